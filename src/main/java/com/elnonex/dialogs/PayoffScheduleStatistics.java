/*
 * Non-modal dialog that shows figures from Globals.payoffSchedule beside those from
 * Globals.MIN_payoffSchedule. It has a portfolio block and, under an account picker, a block for
 * the chosen account. The labels are created once in initComponents and kept in two grids indexed
 * by figure and column. SetPortfolioInformation and SetAccountInformation only set label texts, so
 * they can be called again to refresh the dialog. A null schedule leaves its column blank.
 */
package com.elnonex.dialogs;

import com.elnonex.Globals;
import com.elnonex.datastructure.PayoffSchedule;
import com.elnonex.utils.LongTools;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Totals of the payoff schedule, for the portfolio and for one account, beside
 * those of the minimum payments schedule when one was generated.
 */
public class PayoffScheduleStatistics extends SmartBaseElnoNexDialog
{
    /**
     * The order of these names must match the order of values built in SetPortfolioInformation,
     * and their count fixes the grid rows 1 to 5, with the header in row 0 and the account picker
     * in row 6.
     */
    private static final String[] portfolioFigures = {"Total Balances", "Initial Monthly Payments",
        "Total Amount Paid", "Total Interest Paid", "Number of Payments"};
    /**
     * The order must match the values in ShowAccountFigures; these fill rows 7 to 9, and the Close
     * button sits in row 10.
     */
    private static final String[] accountFigures = {"Number of Payments", "Total Amount Paid",
        "Total Interest Paid"};

    private JPanel mainPanel = new JPanel();
    private GridBagLayout mainLayout = new GridBagLayout();
    private JComboBox accountComboBox = new JComboBox();
    private JButton closeButton = new JButton();
    // one label a figure and schedule: [figure][0] this schedule, [figure][1] minimum payments
    private JLabel[][] portfolioValues = new JLabel[portfolioFigures.length][2];
    /**
     * Column 0 holds this schedule and column 1 the minimum payments schedule, as in
     * portfolioValues.
     */
    private JLabel[][] accountValues = new JLabel[accountFigures.length][2];

    public PayoffScheduleStatistics()
    {
        super(null, "Account Statistics", false);
        try
        {
            initComponents();
            // Account figures are set before portfolio figures. If Globals.payoffSchedule is null,
            // GetAccountNames throws here; the catch below prints it, and SetPortfolioInformation
            // is then skipped.
            SetAccountInformation();
            SetPortfolioInformation();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void initComponents() throws Exception
    {
        mainPanel.setLayout(mainLayout);
        // Row 0 holds the column headings; the figures start at row 1.
        addRow(0, "Portfolio", new JLabel("Payoff Schedule"), new JLabel("Minimum Payments Only"));
        for (int loop = 0; loop < portfolioFigures.length; loop++)
        {
            // Each label is stored in the grid and added to the panel in the same step, so the
            // grid and the layout share the same label objects.
            addRow(loop + 1, portfolioFigures[loop], portfolioValues[loop][0] = new JLabel(),
                   portfolioValues[loop][1] = new JLabel());
        }
        mainPanel.add(accountComboBox, new GridBagConstraints(0, 6, 3, 1, 100.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 5, 12), 0, 0));
        for (int loop = 0; loop < accountFigures.length; loop++)
        {
            addRow(loop + 7, accountFigures[loop], accountValues[loop][0] = new JLabel(),
                   accountValues[loop][1] = new JLabel());
        }
        // Changing the selected account refills only the account rows.
        accountComboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ShowAccountFigures();
            }
        });
        closeButton.setText("Close");
        closeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The dialog is hidden, not disposed, so when it is shown again it keeps the
                // figures it last had until they are refreshed.
                SaveWindowInformation();
                setVisible(false);
            }
        });
        mainPanel.add(closeButton, new GridBagConstraints(2, 10, 1, 1, 0.0, 0.0,
                GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));
        getContentPane().add(mainPanel);
    }

    private void addRow(int row, String figure, JLabel value, JLabel minimumValue)
    {
        // The figure name goes right-aligned in column 0, and the two value columns share the
        // spare width equally, with weight 50 each.
        mainPanel.add(new JLabel(figure + " :"), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 12, 2, 12), 0, 0));
        mainPanel.add(value, new GridBagConstraints(1, row, 1, 1, 50.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 12, 2, 12), 0, 0));
        mainPanel.add(minimumValue, new GridBagConstraints(2, row, 1, 1, 50.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 12, 2, 12), 0, 0));
    }

    public void SetPortfolioInformation()
    {
        PayoffSchedule[] schedules = {Globals.payoffSchedule, Globals.MIN_payoffSchedule};
        for (int column = 0; column < schedules.length; column++)
        {
            PayoffSchedule ps = schedules[column];
            // The five blanks match the five portfolio figures, so the loop below clears every row
            // of a column that has no schedule.
            String[] figures = (ps == null) ? new String[] {"", "", "", "", ""} : new String[] {
                LongTools.LongToDollars(ps.GetTotalBalances()),
                LongTools.LongToDollars(ps.GetTotalInitialPayments()),
                LongTools.LongToDollars(ps.GetTotalAmountPaidOnPortfolio()),
                LongTools.LongToDollars(ps.GetTotalInterestOnPortfolio()),
                "" + ps.GetTotalNumberOfPaymentsOnPortfolio()};
            for (int loop = 0; loop < figures.length; loop++)
            {
                portfolioValues[loop][column].setText(figures[loop]);
            }
        }
    }

    public void SetAccountInformation()
    {
        // The account names come only from the main schedule; ShowAccountFigures uses the same
        // index in the minimum payments schedule.
        accountComboBox.setModel(new DefaultComboBoxModel(Globals.payoffSchedule.GetAccountNames()));
        ShowAccountFigures();
    }

    private void ShowAccountFigures()
    {
        // The index is -1 when the list is empty, and it is passed to the schedules as it is.
        int account = accountComboBox.getSelectedIndex();
        PayoffSchedule[] schedules = {Globals.payoffSchedule, Globals.MIN_payoffSchedule};
        for (int column = 0; column < schedules.length; column++)
        {
            PayoffSchedule ps = schedules[column];
            // The three blanks match the three account figures.
            String[] figures = (ps == null) ? new String[] {"", "", ""} : new String[] {
                "" + ps.GetNumberOfPaymentsOnAccount(account),
                LongTools.LongToDollars(ps.GetTotalAmountPaidOnAccount(account)),
                LongTools.LongToDollars(ps.GetTotalInterestOnAccount(account))};
            for (int loop = 0; loop < figures.length; loop++)
            {
                accountValues[loop][column].setText(figures[loop]);
            }
        }
    }
}
