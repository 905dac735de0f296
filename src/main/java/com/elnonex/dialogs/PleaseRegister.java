/*
 * Shows a plain message dialog over Globals.elnoNexFrame, with the given text in a wrapped,
 * read-only text area and the frame's registration image as its icon. It only informs the user and
 * returns nothing.
 */
package com.elnonex.dialogs;

import com.elnonex.Globals;
import com.elnonex.app.ElnoNexFrame;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

/**
 * Tells the user that a feature needs a registered copy of Debt Minder.
 */
public class PleaseRegister
{
    public static void showConfirmDialog(String message)
    {
        JTextArea messageArea = new JTextArea(message, 6, 40);
        messageArea.setLineWrap(true);
        messageArea.setWrapStyleWord(true);
        messageArea.setEditable(false);
        // Not opaque, so the text area shows the dialog's background; the 6 rows by 40 columns set
        // its preferred size.
        messageArea.setOpaque(false);

        JOptionPane.showMessageDialog(Globals.elnoNexFrame, messageArea, "Please Register",
                                      JOptionPane.PLAIN_MESSAGE, ElnoNexFrame.pleaseRegisterImage);
    }
}
