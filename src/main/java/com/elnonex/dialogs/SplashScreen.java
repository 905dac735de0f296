/*
 * Shows a fixed-size, non-resizable dialog with a title image above a small version line. The
 * constructor builds the components in initComponents and then packs the dialog. Both sit in a
 * GridBagLayout panel, where the image cell takes all extra space. Closing the window calls the
 * inherited SaveWindowInformation.
 */
package com.elnonex.dialogs;

import com.elnonex.Globals;
import com.elnonex.app.ElnoNexFrame;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>Title: ElnoNex Begin Dialog</p>
 * <p>Description: Splash screen</p>
 */
public class SplashScreen extends SmartBaseElnoNexDialog {
  private JPanel mainPanel = new JPanel();
  /**
   * The image is resolved relative to ElnoNexFrame's class, not this dialog's. Field initializers
   * run before the constructor's try block, so a failure here is not caught there.
   */
  private ImageIcon titleIcon = new ImageIcon(ElnoNexFrame.class.getResource("title.gif"));
  private JLabel iconLabel = new JLabel(titleIcon);
  private GridBagLayout gridBagLayout = new GridBagLayout();
  private JLabel versionLabel = new JLabel();

  public SplashScreen(Frame frame, String title, boolean modal) {
    super(frame, title, modal);

    // Any exception from setup is printed and swallowed, so the dialog still exists but may be
    // partly built and unpacked.
    try {
      initComponents();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public SplashScreen() {
    // No owner frame, an empty title and a modeless dialog.
    this(null, "", false);
  }

  private void initComponents() throws Exception {
    mainPanel.setLayout(gridBagLayout);
    iconLabel.setMaximumSize(new Dimension(470, 300));
    iconLabel.setMinimumSize(new Dimension(470, 284));
    iconLabel.setPreferredSize(new Dimension(470, 284));
    iconLabel.setIconTextGap(0);
    iconLabel.setText("  ");
    this.setResizable(false);
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        this_windowClosing(e);
      }
    });
    mainPanel.setMaximumSize(new Dimension(470, 400));
    mainPanel.setMinimumSize(new Dimension(470, 305));
    mainPanel.setPreferredSize(new Dimension(470, 305));
    versionLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
    versionLabel.setText("Version :" + Globals.version);
    this.getContentPane().add(mainPanel, null);
    // Weights of 100 and fill BOTH give this cell all extra space. ipadx and ipady are added to
    // the label's size when the layout computes this cell, for example 470 + 359 = 829 pixels of
    // requested width.
    mainPanel.add(iconLabel,
                  new GridBagConstraints(0, 0, 1, 1, 100.0, 100.0
                                         , GridBagConstraints.CENTER
                                         , GridBagConstraints.BOTH
                                         , new Insets(0, 0, 0, 0), 359, 283));
    // Row 1 sits under the image, and zero weights keep the label at its natural size, centered.
    mainPanel.add(versionLabel,
                  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                         , GridBagConstraints.CENTER
                                         , GridBagConstraints.NONE
                                         , new Insets(0, 0, 0, 0), 0, 0));
  }

  void this_windowClosing(WindowEvent e) {
    SaveWindowInformation();
  }
}
