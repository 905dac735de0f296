/*
 * Builds a non-modal tip dialog owned by the main frame from two parallel arrays. First come one
 * entry per payoff method, titled with the method name and holding its description, then one entry
 * per special option description, each titled "Special Option". The constructor fills the arrays,
 * lays out the icon, title, text area and buttons, shows the tip at currentTip and packs. "Next
 * Tip" advances the index and wraps back to the first tip after the last; "Close" disposes the
 * dialog.
 */
package com.elnonex.dialogs;

import com.elnonex.Globals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Shows the payoff method and special option descriptions, one tip at a time.
 */
public class JTips extends JDialog
{
    private JPanel mainPanel = new JPanel();
    private GridBagLayout mainLayout = new GridBagLayout();
    private JLabel iconLabel = new JLabel();
    private JLabel tipTitleLabel = new JLabel();
    private JTextArea tipArea = new JTextArea();
    private JButton nextButton = new JButton();
    private JButton closeButton = new JButton();
    /**
     * Kept parallel to tips: the same index gives a tip's title and its text.
     */
    private String[] tipTitles;
    private String[] tips;
    private int currentTip = 0;

    public JTips(ImageIcon icon, String title)
    {
        super(Globals.elnoNexFrame, title, false);
        iconLabel.setIcon(icon);

        // The length is the sum of the two Globals array lengths. payoffMethodDescriptions is read
        // at the same indices as payoffMethods, so it needs at least as many entries.
        tipTitles = new String[Globals.payoffMethods.length + Globals.specialOptionDescriptions.length];
        tips = new String[tipTitles.length];
        for (int loop = 0; loop < Globals.payoffMethods.length; loop++) {
            tipTitles[loop] = "Payoff Method: " + Globals.payoffMethods[loop];
            tips[loop] = Globals.payoffMethodDescriptions[loop];
        }
        for (int loop = 0; loop < Globals.specialOptionDescriptions.length; loop++) {
            tipTitles[Globals.payoffMethods.length + loop] = "Special Option";
            // Special options are placed after the payoff methods, offset by their count; with 3
            // methods, the first option lands at index 3. Only these texts are trimmed.
            tips[Globals.payoffMethods.length + loop] = Globals.specialOptionDescriptions[loop].trim();
        }

        try {
            initComponents();
            // ShowTip runs before pack, so the title and text are set when the sizes are computed.
            ShowTip();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initComponents() throws Exception
    {
        mainPanel.setLayout(mainLayout);
        tipTitleLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        tipArea.setBackground(new Color(235, 235, 235));
        tipArea.setBorder(BorderFactory.createLoweredBevelBorder());
        // The fixed preferred size, with word wrapping, keeps the area the same size for every tip
        // instead of fitting it to the text.
        tipArea.setPreferredSize(new Dimension(376, 150));
        tipArea.setEditable(false);
        tipArea.setLineWrap(true);
        tipArea.setWrapStyleWord(true);
        tipArea.setMargin(new Insets(5, 5, 5, 5));
        nextButton.setText("Next Tip");
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonNext_actionPerformed(e);
            }
        });
        closeButton.setText("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        getContentPane().add(mainPanel);
        // The icon spans two rows beside the title and the text. Weight 100 on the title and text
        // cells lets them take any extra space.
        mainPanel.add(iconLabel, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(12, 12, 12, 0), 0, 0));
        mainPanel.add(tipTitleLabel, new GridBagConstraints(1, 0, 2, 1, 100.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 12), 0, 0));
        mainPanel.add(tipArea, new GridBagConstraints(1, 1, 2, 1, 100.0, 100.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 12, 12, 12), 0, 0));
        mainPanel.add(closeButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 12, 12), 0, 0));
        mainPanel.add(nextButton, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 12, 12, 12), 0, 0));
    }

    private void ShowTip()
    {
        tipTitleLabel.setText(tipTitles[currentTip]);
        tipArea.setText(tips[currentTip]);
    }

    void jButtonNext_actionPerformed(ActionEvent e)
    {
        // Wraps with modulo: with 5 tips, index 4 goes back to 0.
        currentTip = (currentTip + 1) % tips.length;
        ShowTip();
    }
}
