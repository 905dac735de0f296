/*
 * Drives the main frame's File menu actions end to end against the global portfolio and the stored
 * preferences. Each test gets a new frame with load-on-start turned off and the dirty flag
 * cleared. Afterwards every window is disposed, the waiting watchers are stopped and the portfolio
 * is emptied, because Globals and the preferences outlive a test. Modal dialogs are answered by
 * registering a watcher with whenShown, choose or answer before the action is called on the event
 * thread, so the dialog is already awaited when it opens. Test files are written to a folder under
 * the user's home directory.
 */
package com.elnonex.app;

import static com.elnonex.SwingSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.elnonex.Globals;
import com.elnonex.utils.ElnoNexPreferences;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JViewport;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.elnonex.customfields.CharacterField;

class FileMenuTest {
    /**
     * The folder where the tests write their files; it is created before each test if missing, and
     * files stay there between tests.
     */
    private static final File folder = new File(System.getProperty("user.home"), "files");
    private ElnoNexFrame frame;

    @BeforeEach
    void newWindow() {
        folder.mkdirs();
        // Turned off before the frame is built, so the constructor does not open a portfolio saved
        // by an earlier test.
        Globals.userPrefs.setPref(Globals.LOAD_LAST_PORTFOLIO_ON_STARTUP_STRING, "false");
        ElnoNexFrame.portfolioDirty = false;
        frame = new ElnoNexFrame();
    }

    @AfterEach
    void close() throws Exception {
        disposeAll();
        clearPortfolio();
        ElnoNexFrame.portfolioDirty = false;
    }

    /**
     * Finds an item of the first menu by its text. The null check is needed because getItem
     * returns null for a separator.
     */
    private JMenuItem fileMenuItem(String text) {
        JMenu fileMenu = frame.getJMenuBar().getMenu(0);
        for (int loop = 0; loop < fileMenu.getItemCount(); loop++) {
            if (fileMenu.getItem(loop) != null && text.equals(fileMenu.getItem(loop).getText())) return fileMenu.getItem(loop);
        }
        throw new AssertionError("no menu item " + text);
    }

    @Test
    void savedPortfolioOpensWithItsAccountsAndOptionsAndIsRemembered() throws Exception {
        ((JMenu) fileMenuItem("Recent Portfolios")).getItem(6).doClick(); // start with no recent portfolios
        // Amounts are in cents and rates in thousandths of a percent. 250000 is 2500.00 and 19900
        // is 19.9 percent, which the table shows later; 900000 appears as 9000.00.
        addAccount("Visa", 250000, 19900, Globals.PAYMENT_TYPE_BOTH, 200, 2500);
        addAccount("Car Loan", 900000, 6500, Globals.PAYMENT_TYPE_FIXED, 30000, 0)
                .getAccountOptions().setAnnualFee_Enabled(true);
        // Refreshes the enabled states after the accounts are added. Since both save items stay
        // disabled, the portfolio is written by calling SavePortfolio directly.
        frame.initButtonsAndMenus();
        assertFalse(fileMenuItem("Save Portfolio As...").isEnabled(), "saving needs a licence");
        assertFalse(fileMenuItem("Save Portfolio").isEnabled());
        // SavePortfolio returns the path it wrote, which later serves as the expected file name
        // and recent entry.
        String saved = Globals.portfolio.SavePortfolio(new File(folder, "debts"));
        clearPortfolio();

        // Blanked so that the check after opening shows the load, and not an earlier save, stored
        // this preference.
        Globals.userPrefs.setPref("LAST SAVED PORTFOLIO", "");
        // Registered before the action runs, so the watcher is already polling when the modal
        // chooser appears.
        var chooser = choose("Choose portfolio to open", new File(saved));
        onEventThread(() -> frame.jMenuItemLoadPortfolio_actionPerformed(null));
        assertNotNull(chooser.get());
        assertEquals(saved, new ElnoNexPreferences().getProperty("LAST SAVED PORTFOLIO"), "the opened file is the current one");
        JTable table = find(frame.getContentPane(), JTable.class);
        assertEquals(2, table.getRowCount());
        // Row 1 is the second account added, the car loan whose annual fee option was enabled; its
        // column 8 is expected to read "A".
        assertEquals("Car Loan", table.getValueAt(1, 0));
        assertEquals("9000.00", table.getValueAt(1, 1));
        assertEquals("A", table.getValueAt(1, 8));
        assertEquals("19.9", table.getValueAt(0, 2));

        JMenu recent = (JMenu) fileMenuItem("Recent Portfolios");
        // The opened file becomes the first recent entry, shown by its full path.
        assertEquals(saved, recent.getItem(0).getText());
        assertTrue(recent.getItem(0).isVisible());

        clearPortfolio();
        // The path is already known, so no chooser watcher is needed.
        recent.getItem(0).doClick();
        assertEquals(2, Globals.portfolio.size(), "a recent portfolio opens");
        clearPortfolio();
        Globals.userPrefs.setPref(Globals.LOAD_LAST_PORTFOLIO_ON_STARTUP_STRING, "true");
        // A new frame built with load-on-start turned on is expected to read the last portfolio in
        // its constructor.
        ElnoNexFrame restarted = new ElnoNexFrame();
        assertEquals(2, Globals.portfolio.size(), "the last portfolio opens on start");

        ((JMenu) restarted.getJMenuBar().getMenu(0).getItem(5)).getItem(6).doClick();
        // The sixth item of the File menu is the recent list, and its seventh item clears it. The
        // stored count becomes "0" and the first entry is hidden.
        assertEquals("0", new ElnoNexPreferences().getProperty("RECENT_PORTFOLIO_COUNT"));
        assertFalse(((JMenu) restarted.getJMenuBar().getMenu(0).getItem(5)).getItem(0).isVisible());
    }

    @Test
    void aFileThatIsNotAPortfolioIsReported() throws Exception {
        // Well-formed XML whose content is not a portfolio.
        File notAPortfolio = new File(folder, "notes.xml");
        Files.writeString(notAPortfolio.toPath(), "<notes><note>pay rent</note></notes>");
        var error = answer("Error Loading Portfolio File", JOptionPane.OK_OPTION);
        // With debug on, a failed load also opens a debug window with a report. The flag is
        // global, so finally turns it off again.
        Globals.debug = true;
        try {
            // The action is empty: the watcher only records the window, so its text area can be
            // read after it is closed.
            var debug = whenShown("Debt Minder Debug Window", dialog -> { });
            onEventThread(() -> frame.LoadPortfolio(notAPortfolio.getPath()));
            assertNotNull(error.get());
            JTextArea report = find(debug.get().getContentPane(), JTextArea.class);
            assertTrue(report.getText().contains("notes.xml"));
            assertTrue(report.getParent() instanceof JViewport, "a long report scrolls");
        } finally {
            Globals.debug = false;
        }
        // The bad file leaves the emptied portfolio empty.
        assertEquals(0, Globals.portfolio.size());
    }

    /**
     * Registers a watcher that cancels the file chooser with the given title.
     */
    private static AtomicReference<JDialog> cancel(String title) {
        return whenShown(title, dialog -> find(dialog, JFileChooser.class).cancelSelection());
    }

    @Test
    void cancelledOrFailedFileChoicesKeepThePortfolioAndSaveAsSetsTheFile() throws Exception {
        addAccount("Visa", 250000, 19900, Globals.PAYMENT_TYPE_BOTH, 200, 2500);
        // Marked dirty so the test can see whether each action clears the flag.
        ElnoNexFrame.portfolioDirty = true;
        cancel("Choose portfolio to open");
        onEventThread(() -> frame.jMenuItemLoadPortfolio_actionPerformed(null));
        assertEquals(1, Globals.portfolio.size(), "a cancelled open keeps the portfolio");
        assertTrue(ElnoNexFrame.portfolioDirty);

        cancel("Choose location to save portfolio");
        onEventThread(() -> frame.jMenuItemSavePortfolioAs_actionPerformed(null));
        assertTrue(ElnoNexFrame.portfolioDirty, "a cancelled Save As saves nothing");

        // The parent folder does not exist, so the save fails and an error box is expected.
        choose("Choose location to save portfolio", new File(folder, "no such folder/debts"));
        var error = answer("Error Saving Portfolio File", JOptionPane.OK_OPTION);
        onEventThread(() -> frame.jMenuItemSavePortfolioAs_actionPerformed(null));
        assertNotNull(error.get(), "a failed save is reported");
        assertTrue(ElnoNexFrame.portfolioDirty);

        File saved = new File(folder, "saved-as.xml");
        // Deleted first, so the later read proves this run wrote the file. The chosen name gets
        // ".xml" added, as the preference check below expects.
        saved.delete();
        choose("Choose location to save portfolio", new File(folder, "saved-as"));
        onEventThread(() -> frame.jMenuItemSavePortfolioAs_actionPerformed(null));
        assertFalse(ElnoNexFrame.portfolioDirty);
        assertEquals(saved.getPath(), new ElnoNexPreferences().getProperty("LAST SAVED PORTFOLIO"));
        Globals.portfolio.getAccountInformation(0).setName("Mastercard");
        // If Save asked for a location, this watcher would cancel it and record the dialog.
        var askedAgain = cancel("Choose location to save portfolio");
        onEventThread(() -> frame.jMenuItemSavePortfolio_actionPerformed(null));
        assertNull(askedAgain.get(), "Save writes to the file Save As chose");
        // The rename made after Save As reaches the file.
        assertTrue(Files.readString(saved.toPath()).contains("Mastercard"));
    }

    @Test
    void preferencesAreKeptAndTheCurrencyShows() throws Exception {
        try {
            var dialog = whenShown("Debt Minder Preferences", preferences -> {
                CharacterField currency = find(preferences.getContentPane(), CharacterField.class);
                // The field receives "£$" and then "£$£", yet the stored value checked below is a
                // single "£", so the field is expected to keep one character.
                currency.setText("£$");
                currency.setText(currency.getText() + "£");
                for (JCheckBox box : findAll(preferences.getContentPane(), JCheckBox.class)) {
                    if (box.getText().equals("Number Months In Payoff Schedule")) box.setSelected(true);
                }
                click(preferences.getContentPane(), "OK");
            });
            onEventThread(() -> frame.jMenuItemPreferences_actionPerformed(null));
            assertNotNull(dialog.get());

            ElnoNexPreferences stored = new ElnoNexPreferences();
            assertEquals("£", stored.getProperty(Globals.CURRENCY_CHARACTER));
            assertEquals("ENABLED", stored.getProperty("NumberPayoffMonths"));
            JTable table = find(frame.getContentPane(), JTable.class);
            assertEquals("Balance (£)", table.getColumnModel().getColumn(1).getHeaderValue());
        } finally {
            // Restores the currency and the month numbering and saves them, because these
            // preferences persist into later tests.
            Globals.userPrefs.setPref(Globals.CURRENCY_CHARACTER, "$");
            Globals.userPrefs.setPref("NumberPayoffMonths", "DISABLED");
            Globals.userPrefs.Save();
        }
    }

    /**
     * The licence components checked after an import; none of them may end up enabled.
     */
    private static final String[] components = {
        Globals.LICENSE_COMPONENT_Save_Portfolio_Enabled, Globals.LICENSE_COMPONENT_Print_Enabled,
        Globals.LICENSE_COMPONENT_More_Than_Four_Accounts_Enabled,
        Globals.LICENSE_COMPONENT_Generate_More_Than_Six_Months_Enabled, Globals.LICENSE_COMPONENT_Export_Schedule_Enabled};

    @Test
    void anImportedLicenceIsReadAndRefused() throws Exception {
        File licence = new File(folder, "license.xml");
        // The licence names Print_Enabled. The test expects the file to be copied and remembered,
        // yet to enable nothing, including the Print menu item.
        Files.writeString(licence.toPath(), "<License><Component name=\"Print_Enabled\">yes</Component></License>");
        choose("Choose license file to import", licence);
        onEventThread(() -> frame.jMenuItemImportLicense_actionPerformed(null));

        assertEquals("license.xml", Globals.userPrefs.getProperty("License File Name"));
        // The copy is expected at the import directory path followed by "_license.xml".
        assertTrue(new File(Globals.GetLicenseImportDirectory() + "_license.xml").exists(), "the licence file was copied");
        for (String component : components) {
            assertFalse(Globals.userPrefs.isComponentEnabled(component), component);
        }
        assertFalse(fileMenuItem("Print...").isEnabled());
    }

    @Test
    void aLicenceComponentCachedInThePreferencesIsClearedOnStart() throws Exception {
        File home = new File(folder, "cached-home");
        home.mkdirs();
        // A properties file in a separate home that points at a licence and holds an empty
        // Print_Enabled entry; the backslash escapes the space in the key.
        Files.writeString(new File(home, ".ElnoNex.properties").toPath(),
                          "License\\ File=" + new File(folder, "license.xml").getPath() + "\nPrint_Enabled=\n");
        List<URL> classPath = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classPath.add(new File(entry).toURI().toURL());
        }
        String userHome = System.getProperty("user.home");
        // user.home is switched before the classes are loaded and restored in finally, since the
        // other tests rely on it.
        System.setProperty("user.home", home.getPath());
        // This loader uses the same class path with the platform loader as parent, so Globals is
        // loaded afresh. Its static initialisation runs again against the new home instead of
        // reusing the class already loaded.
        try (URLClassLoader freshStart = new URLClassLoader(classPath.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())) {
            Class<?> globals = freshStart.loadClass("com.elnonex.Globals");
            // Reflection is needed because classes from the new loader are different types from
            // those this test was compiled against.
            Object prefs = globals.getField("userPrefs").get(null);
            Object enabled = prefs.getClass().getMethod("isComponentEnabled", String.class).invoke(prefs, "Print_Enabled");
            assertEquals(Boolean.FALSE, enabled);
        } finally {
            System.setProperty("user.home", userHome);
        }
    }
}
