package com.elnonex.dialogs;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Debug Dialog for Debt Minder.
 *
 * This dialog is for error reporting.
 *
 */
public class DebugDialog extends JDialog
{
    /**
     * The panel to contain all controls.
     */
    private JPanel panel = new JPanel();

    /**
     * The layout manager for this dialog
     */
    private GridBagLayout layout = new GridBagLayout();

    /**
     * The Close button
     */
    private JButton closeButton = new JButton();

    /**
     * A string containing the error message.
     */
    private String errorMessage = "";

    /**
     * The area to display the message to the user.
     */
    private JTextArea messageArea = new JTextArea();

    /**
     * Scrolls the message when it is longer than the area.
     */
    private JScrollPane messageScrollPane = new JScrollPane(messageArea);

    /**
     * The constructor.
     *
     * @param frame
     * a Frame to use as the parent for this dialog
     * @param title
     * the dialog title
     * @param modal
     * whether the dialog is modal
     * @param message
     * the error message to display
     */
    public DebugDialog(Frame frame, String title, boolean modal, String message)
    {
        super(frame, title, modal);
        errorMessage = message;
        try
        {
            // An exception while building controls is only printed, leaving the dialog as far as
            // it got.
            initGui();
        }

        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Default construtor.
     */
    public DebugDialog()
    {
        this(null, "", false, null);
    }

    /**
     * Build the dialog's controls.
     */
    private void initGui() throws Exception
    {
        panel.setLayout(layout);

        // The button is held at the same 500 pixel width as the message pane so both fill the
        // single column evenly.
        closeButton.setMaximumSize(new Dimension(500, 27));
        closeButton.setMinimumSize(new Dimension(500, 27));
        closeButton.setPreferredSize(new Dimension(500, 27));
        closeButton.setText("Close");
        closeButton.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButtonClose_actionPerformed(e);
                }
            });

        panel.setPreferredSize(new Dimension(500, 500));
        messageScrollPane.setMinimumSize(new Dimension(500, 500));
        messageScrollPane.setPreferredSize(new Dimension(500, 500));
        messageArea.setText(errorMessage);
        // With line wrap on, the area follows the viewport width, so only vertical scrolling is
        // needed; words are not split.
        messageArea.setLineWrap(true);
        messageArea.setWrapStyleWord(true);

        getContentPane().add(panel);
        panel.add(closeButton, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));
        // Fill NONE keeps the scroll pane at its 500 by 500 size; the space its weights claim goes
        // around it instead.
        panel.add(messageScrollPane, new GridBagConstraints(0, 0, 1, 1, 100.0, 100.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }

    void jButtonClose_actionPerformed(ActionEvent e)
    {
        dispose();
    }
}
