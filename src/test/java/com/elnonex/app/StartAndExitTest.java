/*
 * Starts the application through its main method and ends it through the File menu and the quit
 * handler. It checks that the window placement kept in user preferences is restored on start and
 * written on exit, and that an unlicensed exit saves no portfolio. Exit paths are run through
 * exitStatusOf, which reports the status they exit with; teardown disposes the windows and clears
 * the shared portfolio.
 */
package com.elnonex.app;

import static com.elnonex.SwingSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.elnonex.Globals;
import com.elnonex.dialogs.SplashScreen;
import com.elnonex.tables.SortTableCellRenderer;
import com.elnonex.utils.AppleQuitHandler;
import com.elnonex.utils.ElnoNexPreferences;

import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StartAndExitTest {

    @AfterEach
    void close() throws Exception {
        disposeAll();
        clearPortfolio();
    }

    @Test
    void startShowsSplashThenTheWindowWhereItWasLeft() throws Exception {
        // The placement is stored before main runs, so the frame should open at x 40, y 50 with a
        // size of 700 by 400.
        Globals.userPrefs.setPref(Globals.REMEMBER_WINDOW_PLACEMENTS, "true");
        Globals.userPrefs.setPref(Globals.DEBT_MINDER_FRAME_X, "40");
        Globals.userPrefs.setPref(Globals.DEBT_MINDER_FRAME_Y, "50");
        Globals.userPrefs.setPref(Globals.DEBT_MINDER_FRAME_W, "700");
        Globals.userPrefs.setPref(Globals.DEBT_MINDER_FRAME_H, "400");

        ElnoNex.main(new String[0]);

        ElnoNexFrame frame = shownFrame(ElnoNexFrame.class);
        assertEquals("Debt Minder", frame.getTitle());
        assertEquals(new Rectangle(40, 50, 700, 400), frame.getBounds());
        // The splash screen is still among the known windows but is no longer displayable, so it
        // was shown and then disposed.
        assertTrue(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof SplashScreen && !w.isDisplayable()),
                   "the splash screen was shown and closed");
        assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
        assertEquals("Portfolio", frame.getJMenuBar().getMenu(1).getText());
        assertEquals("Help", frame.getJMenuBar().getMenu(2).getText());
        assertTrue(frame.jButtonPleaseRegister.isShowing(), "unregistered, so the Please Register button is there");

        JTable table = find(frame.getContentPane(), JTable.class);
        // An empty portfolio gives no rows, yet the last of the 19 columns still has a sorting
        // header renderer.
        assertEquals(19, table.getColumnCount());
        assertEquals(0, table.getRowCount());
        assertTrue(table.getColumnModel().getColumn(18).getHeaderRenderer() instanceof SortTableCellRenderer);
    }

    @Test
    void unlicensedExitSavesNothingAndStoresTheWindowPlacement() throws Exception {
        ElnoNexFrame frame = new ElnoNexFrame();
        frame.setBounds(10, 20, 640, 320);
        // A changed portfolio with one account is what would make exit offer to save, so handlers
        // for the save question and the file chooser are registered. The test expects neither of
        // them to be used.
        addAccount("Visa", 200000, 19900, Globals.PAYMENT_TYPE_BOTH, 300, 2500);
        ElnoNexFrame.portfolioDirty = true;

        File file = new File(System.getProperty("user.home"), "exit.xml");
        var asked = answer("Save Current Portfolio?", JOptionPane.YES_OPTION);
        choose("Choose location to save portfolio", file);
        assertEquals(0, exitStatusOf(() -> frame.jMenuFileExit_actionPerformed(null)));

        assertNull(asked.get(), "saving needs a licence, so nothing is asked");
        assertFalse(file.exists());
        // A fresh preferences object reads what exit stored: the width 640 and the y of 20 passed
        // to setBounds.
        ElnoNexPreferences stored = new ElnoNexPreferences();
        assertEquals("640", stored.getProperty(Globals.DEBT_MINDER_FRAME_W));
        assertEquals("20", stored.getProperty(Globals.DEBT_MINDER_FRAME_Y));
    }

    @Test
    void appleQuitRunsExit() throws Exception {
        // Set before the frame is built and cleared in finally, so the property does not reach
        // later tests in the same JVM.
        System.setProperty("mrj.version", "test");
        try {
            ElnoNexFrame frame = new ElnoNexFrame();
            // Marked unchanged so quitting has nothing to save; handleQuit should then exit with
            // status 0.
            ElnoNexFrame.portfolioDirty = false;
            assertEquals(0, exitStatusOf(() -> new AppleQuitHandler(frame).handleQuit()));
        } finally {
            System.clearProperty("mrj.version");
        }
    }
}
