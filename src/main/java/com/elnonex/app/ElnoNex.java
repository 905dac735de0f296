/*
 * Launches the application: a centred splash screen stays up while the main frame is built, then
 * the frame is placed and shown, and only after that is the splash disposed. The frame goes to the
 * bounds saved in the user preferences when remembering placements is switched on and all four
 * values are stored; otherwise it is centred.
 */
package com.elnonex.app;

import com.elnonex.Globals;
import com.elnonex.dialogs.SplashScreen;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Starts Debt Minder: the splash screen while the main window is built, then
 * the main window where it was left, or centred.
 */
public class ElnoNex {

    public ElnoNex() {
        SplashScreen splash = new SplashScreen();
        center(splash);
        splash.setVisible(true);

        // The frame is built while the splash is already visible, so the splash covers the time
        // this constructor takes.
        ElnoNexFrame frame = new ElnoNexFrame();
        frame.validate();

        if (Globals.userPrefs.getBool(Globals.REMEMBER_WINDOW_PLACEMENTS)
                && Globals.userPrefs.containsKey(Globals.DEBT_MINDER_FRAME_X)
                && Globals.userPrefs.containsKey(Globals.DEBT_MINDER_FRAME_Y)
                && Globals.userPrefs.containsKey(Globals.DEBT_MINDER_FRAME_W)
                && Globals.userPrefs.containsKey(Globals.DEBT_MINDER_FRAME_H)) {
            // All four keys are checked above first, because getProperty on a missing key gives
            // null and Integer.parseInt(null) throws a NumberFormatException.
            frame.setBounds(Integer.parseInt(Globals.userPrefs.getProperty(Globals.DEBT_MINDER_FRAME_X)),
                            Integer.parseInt(Globals.userPrefs.getProperty(Globals.DEBT_MINDER_FRAME_Y)),
                            Integer.parseInt(Globals.userPrefs.getProperty(Globals.DEBT_MINDER_FRAME_W)),
                            Integer.parseInt(Globals.userPrefs.getProperty(Globals.DEBT_MINDER_FRAME_H)));
        } else {
            center(frame);
        }

        frame.setVisible(true);
        // The splash goes only after the frame is visible, so some window is on screen the whole
        // time.
        splash.dispose();
    }

    //Center the window
    private static void center(Window window) {
        // getSize returns a copy, so the clamping below moves the window but never shrinks it. For
        // example, a 2000x600 window on a 1920x1080 screen gives width 1920, so x = 0 and y =
        // (1080-600)/2 = 240.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = window.getSize();

        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }

        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        window.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }

    //Main method
    public static void main(String[] args) {
        new ElnoNex();
    }
}
