/*
 * Builds a non-modal dialog that stacks an image, a bold product name, the version from Globals
 * and an OK button in one centred column of a GridBagLayout. The constructor lays out the
 * components and then packs, so the window takes its size from their preferred sizes. If building
 * fails, the exception is printed and the dialog is still returned. OK saves the window
 * information through the base dialog, then disposes it.
 */
package com.elnonex.app;

import com.elnonex.Globals;
import com.elnonex.dialogs.SmartBaseElnoNexDialog;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ElnoNexFrame_AboutBox extends SmartBaseElnoNexDialog {
    private JPanel mainPanel = new JPanel();
    private GridBagLayout mainLayout = new GridBagLayout();
    /**
     * The image is loaded as a resource next to ElnoNexFrame's class, not this one, when the field
     * is initialised.
     */
    private JLabel imageLabel = new JLabel(new ImageIcon(ElnoNexFrame.class.getResource("title.gif")));
    private JLabel productLabel = new JLabel();
    private JLabel versionLabel = new JLabel();
    private JButton okButton = new JButton();

    public ElnoNexFrame_AboutBox(Frame parent) {
        super(parent, "About Debt Minder", false);
        try {
            initComponents();
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void initComponents() throws Exception {
        mainPanel.setLayout(mainLayout);
        productLabel.setFont(new Font("Dialog", Font.BOLD, 14));
        productLabel.setText("Debt Minder");
        versionLabel.setText("Version " + Globals.version);
        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButtonOK_actionPerformed(e);
                }
            });
        getContentPane().add(mainPanel);
        // Every row sits in column 0 with no weight and no fill. The 12-pixel top and bottom
        // insets on the first and last rows give the outer margin.
        mainPanel.add(imageLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));
        mainPanel.add(productLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 12, 0, 12), 0, 0));
        mainPanel.add(versionLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 12, 0, 12), 0, 0));
        mainPanel.add(okButton, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));
    }

    void jButtonOK_actionPerformed(ActionEvent e) {
        // Runs before dispose, while the dialog is still open.
        SaveWindowInformation();
        dispose();
    }
}
