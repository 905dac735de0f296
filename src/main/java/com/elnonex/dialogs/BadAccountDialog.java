/*
 * Shows a warning for one account whose minimum payment looks like a dollar amount instead of a
 * percentage. The warning text is built from the account's name and stored minimum payment. Close
 * clears PortfolioValidator.canGenerate and leaves the account unchanged. Auto correct rewrites
 * the minimum payment as a rate derived from the balance, marks the portfolio dirty and refreshes
 * the frame's table model. Both paths save window information and dispose the dialog.
 */
package com.elnonex.dialogs;

import com.elnonex.app.ElnoNexFrame;
import com.elnonex.datastructure.Account;
import com.elnonex.utils.LongTools;
import com.elnonex.utils.PortfolioValidator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class BadAccountDialog extends SmartBaseElnoNexDialog
{
    private JPanel panel = new JPanel();
    private Account account;
    private GridBagLayout layout = new GridBagLayout();
    private JButton closeButton = new JButton();

    private JTextArea messageArea = new JTextArea();
    private JLabel statusLabel = new JLabel();
    private JButton autoCorrectButton = new JButton();
    private ElnoNexFrame elnoNexFrame = null;

    /**
     * The account and frame are stored before initGui runs because the message and the
     * auto-correct handler read them; any exception while building is printed, not thrown, so a
     * partly built dialog can still be returned.
     */
    public BadAccountDialog(Frame frame, String title, boolean modal, Account account, ElnoNexFrame dmf)
    {
        super(frame, title, modal);
        this.account = account;
        elnoNexFrame = dmf;
        try
        {
            initGui();
            pack();
        }

        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public BadAccountDialog()
    {
        this(null, "", false, null, null);
    }

    private void initGui() throws Exception
    {
        panel.setLayout(layout);

        closeButton.setText("Close");
        closeButton.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButtonClose_actionPerformed(e);
                }
            });

        // Because the area is disabled, Swing paints its text in the disabled text colour set
        // below, not in the white foreground.
        messageArea.setEnabled(false);
        messageArea.setFont(new Font("Dialog", Font.BOLD, 12));
        messageArea.setForeground(Color.white);
        messageArea.setBorder(BorderFactory.createRaisedBevelBorder());
        messageArea.setMaximumSize(new Dimension(500, 500));
        messageArea.setDisabledTextColor(new Color(171, 0, 66));
        messageArea.setEditable(false);
        messageArea.setMargin(new Insets(10, 10, 10, 10));
        // The text is built once here, so later changes to the account do not update the message.
        messageArea.setText(buildMessage());
        messageArea.setLineWrap(true);
        messageArea.setWrapStyleWord(true);
        statusLabel.setMaximumSize(new Dimension(700, 17));
        statusLabel.setMinimumSize(new Dimension(450, 17));
        statusLabel.setPreferredSize(new Dimension(450, 17));
        autoCorrectButton.setFont(new Font("Serif", Font.BOLD, 10));
        autoCorrectButton.setText(">AUTO CORRECT<");
        autoCorrectButton.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButtonAutoCorrect_actionPerformed(e);
                }
            });

        getContentPane().add(panel);

        // Grid rows: the message fills row 0 across three columns and takes all extra space, the
        // status label sits in row 2, and row 3 holds auto correct at column 0 and close anchored
        // southeast from column 1.
        panel.add(closeButton, new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));

        panel.add(messageArea, new GridBagConstraints(0, 0, 3, 1, 100.0, 100.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));

        panel.add(statusLabel, new GridBagConstraints(0, 2, 2, 1, 100.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        panel.add(autoCorrectButton, new GridBagConstraints(0, 3, 2, 1, 100.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));
    }

    private String buildMessage()
    {
        StringBuffer msg = new StringBuffer();

        msg.append("  Debt Minder has detected that the account named '");
        msg.append(account.getAccountInformation().getName()).append("' ");
        msg.append("has been set up incorrectly.\n\n  The interest rate used to calculate the minimum payment ");
        msg.append("is most likely incorrect. In this type of account, the interest should be set to a percent ");
        // The same stored value is shown twice, first as a percentage through LongToFloatString
        // and then as dollars through LongToDollars, so the user can see which reading applies.
        msg.append("value. It is currently set to ").append(LongTools.LongToFloatString(account.getAccountInformation().getMinimumPayment())).append("%.\n\n  If this amount ");
        msg.append("is actually the real minimum payment amount (").append(LongTools.LongToDollars(account.getAccountInformation().getMinimumPayment())).append(") ");
        msg.append("simply click the AUTO CORRECT button below and Debt Minder will calculate and change the minimum payment value to the correct percent for you. Otherwise, ");
        msg.append("click OK to return to your portfolio and manually correct the error.");
        return (msg.toString());
    }

    void jButtonClose_actionPerformed(ActionEvent e)
    {
        PortfolioValidator.canGenerate = false;
        SaveWindowInformation();
        dispose();
    }

    /**
     * Treats the stored minimum payment as an amount and replaces it with
     * the matching rate relative to the balance.
     */
    void jButtonAutoCorrect_actionPerformed(ActionEvent e)
    {
        // Both values are stored in hundredths, so 250000 becomes 2500.00 and 5000 becomes 50.00;
        // their ratio is 0.02, which becomes 0.2 after the scaling below, and a zero balance gives
        // Infinity or NaN rather than an exception.
        double balance = account.getAccountInformation().getBalance().longValue() / 100.0;
        double payment = account.getAccountInformation().getMinimumPayment().longValue() / 100.0;
        double interest = payment / balance;
        // The ratio is multiplied by ten before InterestRateToLong converts it back to the stored
        // long form.
        interest *= 10;
        account.getAccountInformation().setMinimumPayment(LongTools.InterestRateToLong(interest));
        // The new value is stored before the refresh so the table model reads the corrected
        // payment.
        ElnoNexFrame.portfolioDirty = true;
        elnoNexFrame.getPortfolioTableModel().NewDataAvailable(null);
        // Window information is saved before dispose, in the same order as the close handler.
        SaveWindowInformation();
        dispose();
    }
}
