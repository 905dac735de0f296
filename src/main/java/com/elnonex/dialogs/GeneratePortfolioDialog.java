/*
 * Collects a payoff method, a starting month and year, and either a dollar amount or a number of
 * months. It then builds a PayoffSchedule from Globals.portfolio and runs the matching generator
 * over it. The results go into shared Globals fields: payoffSchedule, payoffScheduleName,
 * calendarMonth and MIN_payoffSchedule. The constructor must compute the minimum payments before
 * initComponents, which uses them to fill the amount field. Choosing a method swaps which input is
 * visible and updates the description text. Generate and Cancel both save window information and
 * dispose the dialog, but only Generate changes Globals.
 */
package com.elnonex.dialogs;

import com.elnonex.Globals;
import com.elnonex.customfields.DecimalField;
import com.elnonex.customfields.WholeNumberField;
import com.elnonex.datastructure.PayoffSchedule;
import com.elnonex.generators.GeneratorBase;
import com.elnonex.generators.Generator_HighestBalance;
import com.elnonex.generators.Generator_HighestInterest;
import com.elnonex.generators.Generator_LowestBalance;
import com.elnonex.generators.Generator_LowestInterest;
import com.elnonex.utils.LongTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * This dialog gives the user some option when it comes to generating a new payoff schedule
 *
 */
public class GeneratePortfolioDialog extends SmartBaseElnoNexDialog 
{
    private JPanel mainPanel = new JPanel();
    private GridBagLayout mainLayout = new GridBagLayout();
    private JButton generateButton = new JButton();
    private JButton cancelButton = new JButton();
    private JLabel monthLabel = new JLabel();
    /**
     * The selected index (0 to 11) is used directly as the calendar month index, both for new
     * schedules and for Globals.calendarMonth.
     */
    private JComboBox monthComboBox = new JComboBox(Globals.months);
    private JLabel yearLabel = new JLabel();
    /**
     * Its items are Strings, so selecting a year and reading one back both go through String
     * values, never ints.
     */
    private JComboBox yearComboBox = new JComboBox(BuildYearArray());
    private JTextArea descriptionTextArea = new JTextArea();
    private JLabel payoffMethodLabel = new JLabel();
    /**
     * The selected index is compared with the Globals.PAYOFF_METHOD_* constants and also indexes
     * Globals.payoffMethodDescriptions, so those arrays and constants must stay in the same order.
     */
    private JComboBox payoffMethodComboBox = new JComboBox(Globals.payoffMethods);
    private JLabel totalAmountLabel = new JLabel();
    /**
     * Built in the constructor rather than here because it needs the DecimalFormat configured
     * there; initComponents must not run before it exists.
     */
    private DecimalField totalAmountField;
    private JLabel statusLabel = new JLabel();
    private JTextField statusField = new JTextField();
    private JPanel statusPanel = new JPanel();
    private GridBagLayout statusLayout = new GridBagLayout();
    private JProgressBar progressBar = new JProgressBar();
    /**
     * Sum of the minimum payments, in the same long units that LongTools.DollarStringToLong
     * returns. It is set by DetermineMinimumPayments and is the threshold for the under-minimum
     * warning.
     */
    private Long minimumPayments; 
    private JLabel monthsLabel = new JLabel();
    /**
     * Only shown for the fixed-number-of-months methods; its text is parsed on every Generate,
     * even while hidden.
     */
    private WholeNumberField monthsField = new WholeNumberField();
    
    private JCheckBox compareCheckBox = new JCheckBox();
    
    public GeneratePortfolioDialog(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        // Must come before initComponents, which formats minimumPayments into the amount field.
        this.DetermineMinimumPayments();
        
        try
        {
            // The format allows at most 2 fraction digits and 15 integer digits, and shows
            // positive numbers with a leading space.
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance();
            df.setMaximumFractionDigits(2);
            df.setMaximumIntegerDigits(15);
            df.setPositivePrefix(" ");
            // The field starts at 0; initComponents then overwrites its text with the
            // minimum-payment total.
            this.totalAmountField = new DecimalField(0d,18,df);
            initComponents();
            
            // Any value other than "true" (ignoring case), including a missing preference, leaves
            // the box unchecked.
            if ( "true".equalsIgnoreCase(Globals.userPrefs.getProperty(Globals.COMPARE_AGAINST_MINIMUM)) )
                compareCheckBox.setSelected(true);
            else
                compareCheckBox.setSelected(false);
                
            this.descriptionTextArea.setText(Globals.payoffMethodDescriptions[Globals.PAYOFF_METHOD_HIGHESTINTEREST]);

            // Calendar.MONTH is zero-based (January is 0), which matches the indexes of
            // monthComboBox.
            int month = Calendar.getInstance().get(Calendar.MONTH);
            int year = Calendar.getInstance().get(Calendar.YEAR);
            
            // Make the default the NEXT calendar month
            if ( ++month == 12 ) 
            {
                // Example: in December MONTH is 11, and ++month gives 12, so the default becomes
                // month 0 (January) of the following year.
                month = 0;
                year++;
            }
            
            // Prefixing with "" turns the year into a String so it can equal a combo item. The
            // next year always falls inside the y-20 to y+29 range that BuildYearArray builds.
            this.yearComboBox.setSelectedItem("" + year);
            this.monthComboBox.setSelectedItem(Globals.months[month]);
            // This listener is added only after the default selection is made, so only later user
            // choices reach it.
            this.payoffMethodComboBox.setSelectedItem(Globals.payoffMethods[Globals.PAYOFF_METHOD_HIGHESTINTEREST]);
            this.payoffMethodComboBox.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                    JComboBox cb = (JComboBox)e.getSource();
                    // The combo index indexes the description array directly, so each method entry
                    // needs a matching description.
                    descriptionTextArea.setText(Globals.payoffMethodDescriptions[cb.getSelectedIndex()]);
                }
            });
    }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Builds a throwaway schedule with month index 1 and year 1, and reads only its first line
     * item's total minimums. It caches the result in minimumPayments and also returns it as a
     * primitive.
     */
    public long DetermineMinimumPayments()
    {
        PayoffSchedule ps = new PayoffSchedule(Globals.portfolio,1,1);        
        
        minimumPayments = ps.GetFirstLineItem().TotalLineItemMinimums();
        
        return minimumPayments.longValue();
    }

    /**
     * Defaults to no owner, an empty title and non-modal, but initComponents later forces the
     * dialog modal and replaces the title.
     */
    public GeneratePortfolioDialog()
    {
        this(null, "", false);
    }
    
    /**
     * Wires the listeners and styles the widgets, then lays out mainPanel by grid row: 0 method, 1
     * compare checkbox, 2 description, 3 amount, 4 months (hidden), 5 month and year, 6 buttons, 7
     * status strip.
     */
    private void initComponents() throws Exception
    {
        mainPanel.setLayout(mainLayout);
        generateButton.setText("Generate");
        generateButton.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                jButtonGenerate_actionPerformed(e);
            }
        });
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                jButtonCancel_actionPerformed(e);
            }
        });
        monthLabel.setText("Month");
        yearLabel.setText("Year");
        // These override the modal flag and title that the constructor passed on.
        this.setModal(true);
        this.setTitle("Generate Payoff Schedule");
        descriptionTextArea.setBackground(new Color(235, 235, 235));
        descriptionTextArea.setEnabled(false);
        descriptionTextArea.setFont(new Font("SansSerif", Font.ITALIC, 12));
        descriptionTextArea.setBorder(BorderFactory.createLoweredBevelBorder());
        descriptionTextArea.setMinimumSize(new Dimension(325, 110));
        descriptionTextArea.setPreferredSize(new Dimension(325, 110));
        descriptionTextArea.setDisabledTextColor(new Color(84, 84, 84));
        descriptionTextArea.setEditable(false);
        descriptionTextArea.setMargin(new Insets(5, 5, 5, 5));
        descriptionTextArea.setText(Globals.payoffMethodDescriptions[Globals.PAYOFF_METHOD_HIGHESTINTEREST]);
        descriptionTextArea.setLineWrap(true);
        descriptionTextArea.setWrapStyleWord(true);
        payoffMethodLabel.setText("Payoff Method");
        totalAmountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        totalAmountLabel.setText(" Total dollar amount to pay bills with");
        monthsLabel.setText("Total number of months to pay bills in");
        // Pre-fills the amount with the total minimum payments, so the default input never
        // triggers the under-minimum warning.
        totalAmountField.setText(LongTools.LongToFloatString(this.minimumPayments));
        statusLabel.setFont(new Font("Dialog", Font.PLAIN, 9));
        statusLabel.setForeground(new Color(140, 140, 140));
        statusLabel.setMaximumSize(new Dimension(27, 16));
        statusLabel.setMinimumSize(new Dimension(27, 16));
        statusLabel.setPreferredSize(new Dimension(27, 16));
        statusLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        statusLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        statusLabel.setText("Status");
        statusField.setBackground(SystemColor.control);
        statusField.setEnabled(false);
        statusField.setFont(new Font("SansSerif", Font.PLAIN, 9));
        statusField.setMinimumSize(new Dimension(120, 16));
        statusField.setPreferredSize(new Dimension(120, 16));
        statusField.setEditable(false);
        statusField.setText("Waiting for parameters");
        statusPanel.setLayout(statusLayout);
        statusPanel.setBackground(new Color(214, 211, 203));
        // Both months widgets start hidden because the default method, highest interest, is driven
        // by an amount.
        monthsLabel.setVisible(false);
        monthsField.setText("12");
        monthsField.setVisible(false);
        // Fires on user choices and on programmatic selection changes, and keeps the visible
        // inputs matched to the method.
        payoffMethodComboBox.addItemListener(new ItemListener() 
        {
            public void itemStateChanged(ItemEvent e) 
            {
                jComboBoxPayoffMethod_itemStateChanged(e);
            }
        });
        compareCheckBox.setFont(new Font("Dialog", Font.PLAIN, 10));
        compareCheckBox.setText("Enable Minimum Payment Payoff Portfolio Comparisons Statistics (slower)");
        
        // Generate sits in the last column (5) and Cancel spans columns 0 to 2 of the same row 6.
        mainPanel.add(
            generateButton, 
            new GridBagConstraints(5, 6, 1, 1, 50.0, 0.0, 
                            GridBagConstraints.SOUTHEAST, 
                            GridBagConstraints.NONE, 
                            new Insets(12, 12, 12, 12), 2, 0));

        mainPanel.add(
            cancelButton, 
            new GridBagConstraints(0, 6, 3, 1, 50.0, 0.0, 
                            GridBagConstraints.SOUTHWEST, 
                            GridBagConstraints.NONE, 
                            new Insets(12, 12, 12, 0), 0, 0));

        mainPanel.add(
            monthLabel, 
            new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, 
                            GridBagConstraints.SOUTHWEST, 
                            GridBagConstraints.NONE, 
                            new Insets(12, 12, 12, 0), 0, 0));

        mainPanel.add(
            monthComboBox, 
            new GridBagConstraints(1, 5, 3, 1, 50.0, 0.0, 
                            GridBagConstraints.SOUTHWEST, 
                            GridBagConstraints.HORIZONTAL, 
                            new Insets(12, 12, 12, 12), 0, 0));

        mainPanel.add(
            yearLabel, 
            new GridBagConstraints(4, 5, 1, 1, 0.0, 0.0, 
                            GridBagConstraints.SOUTHWEST, 
                            GridBagConstraints.NONE, 
                            new Insets(12, 12, 12, 12), 0, 0));

        mainPanel.add(
            yearComboBox, 
            new GridBagConstraints(5, 5, 1, 1, 50.0, 0.0, 
                            GridBagConstraints.SOUTHWEST, 
                            GridBagConstraints.HORIZONTAL, 
                            new Insets(12, 12, 12, 12), 0, 0));

        // The description spans all six columns and gets nearly all the vertical weight, so it
        // absorbs any extra height.
        mainPanel.add(
            descriptionTextArea, 
            new GridBagConstraints(0, 2, 6, 1, 100.0, 95.0, 
                            GridBagConstraints.CENTER, 
                            GridBagConstraints.BOTH, 
                            new Insets(12, 12, 0, 12), 0, 0));

        mainPanel.add(
            payoffMethodLabel, 
            new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, 
                            GridBagConstraints.NORTHEAST, 
                            GridBagConstraints.NONE, 
                            new Insets(12, 12, 2, 12), 0, 0));

        mainPanel.add(
            payoffMethodComboBox, 
            new GridBagConstraints(2, 0, 4, 1, 100.0, 0.0, 
                            GridBagConstraints.NORTHEAST, 
                            GridBagConstraints.HORIZONTAL, 
                            new Insets(12, 12, 2, 12), 0, 0));
                            
        mainPanel.add(
            totalAmountLabel, 
            new GridBagConstraints(0, 3, 4, 1, 100.0, 0.0, 
                            GridBagConstraints.SOUTHEAST, 
                            GridBagConstraints.HORIZONTAL, 
                            new Insets(12, 12, 12, 12), 0, 0));

        mainPanel.add(
            totalAmountField, 
            new GridBagConstraints(4, 3, 2, 1, 0.0, 0.0, 
                            GridBagConstraints.CENTER, 
                            GridBagConstraints.HORIZONTAL, 
                            new Insets(12, 12, 12, 12), 0, 0));                            

        // mainPanel goes into the content pane here; the components added to it afterwards still
        // appear, because a Swing container can take children after it is attached.
        this.getContentPane().add(mainPanel, BorderLayout.NORTH);   

        mainPanel.add(
            statusPanel, 
            new GridBagConstraints(0, 7, 6, 1, 100.0, 0.0, 
                            GridBagConstraints.SOUTHWEST, 
                            GridBagConstraints.BOTH, 
                            new Insets(0, 0, 0, 0), 0, 0));

        statusPanel.add(
            statusLabel, 
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
                            GridBagConstraints.SOUTHEAST, 
                            GridBagConstraints.NONE, 
                            new Insets(0, 5, 5, 5), 0, 0));

        statusPanel.add(
            statusField, 
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 
                            GridBagConstraints.SOUTHWEST, 
                            GridBagConstraints.HORIZONTAL, 
                            new Insets(5, 5, 5, 5), 0, 0));

        // The progress bar takes all the horizontal weight in the status strip. This same bar is
        // handed to every generator so it can report progress.
        statusPanel.add(
            progressBar, 
            new GridBagConstraints(2, 0, 1, 1, 100.0, 0.0, 
                            GridBagConstraints.SOUTHWEST, 
                            GridBagConstraints.HORIZONTAL, 
                            new Insets(5, 5, 5, 12), 0, 0));
        // The months label and field reuse row 4 and sit in the same column spans as the amount
        // row. Only one of the two rows is visible at a time.
        mainPanel.add(
            monthsLabel, 
            new GridBagConstraints(0, 4, 5, 1, 100.0, 0.0, 
                            GridBagConstraints.SOUTHEAST, 
                            GridBagConstraints.HORIZONTAL, 
                            new Insets(12, 12, 12, 12), 0, 0));
                            
        mainPanel.add(
            monthsField, 
            new GridBagConstraints(5, 4, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, 
                GridBagConstraints.HORIZONTAL, 
                new Insets(12, 12, 12, 12), 0, 0));         
        
        mainPanel.add(compareCheckBox, new GridBagConstraints(0, 1, 6, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 12), 0, 0));        
    }
    
    /**
     * Leaves Globals untouched; only the window information is saved before closing.
     */
    void jButtonCancel_actionPerformed(ActionEvent e)
    {
        SaveWindowInformation();
        this.dispose();
    }
    
    /**
     * Returns 50 year strings running from 20 years before the current year to 29 years after it.
     * The index is loop - (y - 20), so year y-20 lands at 0, y at 20 and y+29 at 49. It is static
     * so field initializers can call it before the constructor body runs.
     */
    public static String[] BuildYearArray()
    {
        String[] years = new String[50];
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        for (int loop =  (y - 20); loop < (y + 30); loop++)
            years[loop - (y - 20)] = "" + loop;
        return years;
    }

    void jButtonGenerate_actionPerformed(ActionEvent e)
    {
        // Both this value and minimumPayments are longs from LongTools, so the comparison on the
        // next line is in the same units.
        long userInput = LongTools.DollarStringToLong(this.totalAmountField.getText()).longValue();
        if (userInput < this.minimumPayments.longValue())
        {
            Toolkit.getDefaultToolkit().beep();
            // Choosing No or closing the prompt returns before any preference or global is
            // changed.
            int reallyGenerate = JOptionPane.showConfirmDialog(this, "" 
            + (LongTools.LongToDollars(new Long(userInput))) + " is less than the total minimum payments (" + LongTools.LongToDollars(this.minimumPayments) + ") for these accounts. Minimum payments\n"
            +"will be used until your amount is greater than the minimum payments. Do you still want to continue\n"
            +"with this schedule generation?\n\n"
            ,"Continue Generation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            if (reallyGenerate != JOptionPane.YES_OPTION)
                return;
        }
        
        // The checkbox state is stored before generation so that getBool at the end reads the same
        // choice.
        if ( compareCheckBox.isSelected() )
            Globals.userPrefs.setPref(Globals.COMPARE_AGAINST_MINIMUM,"true");
        else
            Globals.userPrefs.setPref(Globals.COMPARE_AGAINST_MINIMUM,"false");
        
        try
        {
            // An exception from saving is swallowed, so generation continues with the preference
            // set only in memory.
            Globals.userPrefs.Save();
        }
        catch(Exception e1)
        {
        }

        // This only beeps and shows a notice; generation continues past it in this method either
        // way.
        if ( !Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Generate_More_Than_Six_Months_Enabled) ) 
        {
            Toolkit.getDefaultToolkit().beep();
            PleaseRegister.showConfirmDialog(
                "   This copy of Debt Minder is not yet registered and thereby limited to projecting payoff schedules "
                + "six months into the future. If you decide to support this product, a personalized license key will be sent to you that "
                + "will allow your projections to be infinitely forward looking! ");
        }
        
        
        // throws if the total amount field is not a number, before the schedule in use is replaced
        new Double(totalAmountField.getText());
        // Parsed for every method, so non-numeric text in the hidden months field throws here.
        // That happens before Globals.payoffSchedule is replaced.
        int months = new Integer(this.monthsField.getText()).intValue();

        PayoffSchedule payoffSchedule = GetNewPayoffSchedule();
        // From this point the global schedule is the new one, even if generation fails later.
        Globals.payoffSchedule = payoffSchedule;
        GeneratorBase generator = null;
        
        Globals.calendarMonth = monthComboBox.getSelectedIndex();

        statusField.setText("Generating Schedule!");
        // generator.run() blocks this event-dispatch thread, so the status text is painted
        // immediately; otherwise it would not show until after the run.
        statusField.paintImmediately(statusField.getVisibleRect());

        // Only the selected index decides the generator; each branch also sets the name stored in
        // Globals.payoffScheduleName.
        switch(this.payoffMethodComboBox.getSelectedIndex())
        {
            case Globals.PAYOFF_METHOD_HIGHESTINTEREST:
                {
                    Globals.payoffScheduleName = "Payoff Schedule: Power Pay Highest Interest Account";
                    generator = new Generator_HighestInterest(payoffSchedule, new Long(userInput), this.progressBar);
                    break;
                }
            case Globals.PAYOFF_METHOD_LOWESTINTEREST:
                {
                    Globals.payoffScheduleName = "Payoff Schedule: Power Pay Lowest Interest Account";
                    generator = new Generator_LowestInterest(payoffSchedule, new Long(userInput), this.progressBar);
                    break;
                }
            case Globals.PAYOFF_METHOD_LOWESTBALANCE:
                {
                     Globals.payoffScheduleName = "Payoff Schedule: Power Pay Lowest Balance Account";
                     generator = new Generator_LowestBalance(payoffSchedule, new Long(userInput), this.progressBar);
                     break;
                }
            case Globals.PAYOFF_METHOD_HIGHESTBALANCE:
                {
                    Globals.payoffScheduleName = "Payoff Schedule: Power Pay Highest Balance Account";
                    generator = new Generator_HighestBalance(payoffSchedule, new Long(userInput), this.progressBar);
                    break;
                }
            case Globals.PAYOFF_METHOD_NUMBEROFMONTHSHIGHESTINTEREST: // Predetermined schedule Highest interest and fixed months
                {
                    Globals.payoffScheduleName = "Predetermined Payoff Schedule: Power Pay Highest Interest Account";
                    // First we need to determine the amount of money needed to generate x schedule in amount months
                    generator = new Generator_HighestInterest(this, this.progressBar, months);
                    // A fresh schedule for the same month and year, so the real run starts from
                    // the portfolio rather than from the first pass.
                    Globals.payoffSchedule = payoffSchedule = GetNewPayoffSchedule(); // re-set the payoffSchedule object
                    generator = new Generator_HighestInterest(payoffSchedule, generator.getMonthlyAmount(), this.progressBar); // generate the schedule now for real.. it should come out the same
                    break;
                }
            case Globals.PAYOFF_METHOD_NUMBEROFMONTHSLOWESTINTEREST:
                {
                    Globals.payoffScheduleName = "Predetermined Payoff Schedule: Power Pay Lowest Interest Account";
                    generator = new Generator_LowestInterest(this, this.progressBar, months);
                    Globals.payoffSchedule = payoffSchedule = GetNewPayoffSchedule(); // re-set the payoffSchedule object
                    generator = new Generator_LowestInterest(payoffSchedule, generator.getMonthlyAmount(), this.progressBar); // generate the schedule now for real.. it should come out the same
                    break;
                }
            case Globals.PAYOFF_METHOD_NUMBEROFMONTHSLOWESTBALANCE:
                {
                    Globals.payoffScheduleName = "Predetermined Payoff Schedule: Power Pay Lowest Balance Account";
                    generator = new Generator_LowestBalance(this, this.progressBar, months);
                    Globals.payoffSchedule = payoffSchedule = GetNewPayoffSchedule(); // re-set the payoffSchedule object
                    generator = new Generator_LowestBalance(payoffSchedule, generator.getMonthlyAmount(), this.progressBar); // generate the schedule now for real.. it should come out the same
                    break;
                }
            case Globals.PAYOFF_METHOD_NUMBEROFMONTHSHIGHESTBALANCE:
                {
                    Globals.payoffScheduleName = "Predetermined Payoff Schedule: Power Pay Highest Balance Account";
                    generator = new Generator_HighestBalance(this, this.progressBar, months);
                    Globals.payoffSchedule = payoffSchedule = GetNewPayoffSchedule(); // re-set the payoffSchedule object
                    generator = new Generator_HighestBalance(payoffSchedule, generator.getMonthlyAmount(), this.progressBar); // generate the schedule now for real.. it should come out the same
                    break;
                }
            // An extra amount of 0 with the highest-interest generator yields a schedule of
            // minimum payments only.
            case Globals.PAYOFF_METHOD_MINIMUMPAYMENTS: // Minimum payment generation
                {
                    Globals.payoffScheduleName = "Payoff Schedule: Minimum Payments Only";
                    generator = new Generator_HighestInterest(payoffSchedule, new Long(0), this.progressBar);
                    break;
                }
        }    
        
        // Now generate it! 
        generator.run();
        
        // Only reached if run() returns normally; an exception leaves the dialog open with
        // "Generating Schedule!" still shown.
        statusField.setText("Done.");
        statusField.paintImmediately(statusField.getVisibleRect());

        // Also generate a minimum-payments-only schedule for comparison, if enabled
        if ( Globals.userPrefs.getBool(Globals.COMPARE_AGAINST_MINIMUM) )
            generateMinimumComparison();
        else
            Globals.MIN_payoffSchedule = null;
        
        // The window information is saved only after every generation step above has finished.
        SaveWindowInformation();
        this.dispose();
    }
    
    /**
     * Builds a second schedule from the same month and year, with an extra amount of 0, so it
     * holds minimum payments only. It is published in Globals.MIN_payoffSchedule before it runs
     * and reuses the same progress bar. It calls run(false), unlike the main run().
     */
    private void generateMinimumComparison()
    {
        PayoffSchedule payoffSchedule = GetNewPayoffSchedule();
        Globals.MIN_payoffSchedule = payoffSchedule;
        GeneratorBase generator = new Generator_HighestInterest(payoffSchedule, new Long(0), this.progressBar);
        generator.run(false);
    }
    
    /**
     * The handler reads the current selection instead of the event, so both the deselect and
     * select events of one change give the same result.
     */
    void jComboBoxPayoffMethod_itemStateChanged(ItemEvent e)
    {
        switch(this.payoffMethodComboBox.getSelectedIndex())
        {
            case Globals.PAYOFF_METHOD_HIGHESTINTEREST:
            case Globals.PAYOFF_METHOD_LOWESTINTEREST:
            case Globals.PAYOFF_METHOD_LOWESTBALANCE:
            case Globals.PAYOFF_METHOD_HIGHESTBALANCE:
            case Globals.PAYOFF_METHOD_MINIMUMPAYMENTS:
                this.totalAmountLabel.setVisible(true);
                this.totalAmountField.setVisible(true);
                this.monthsLabel.setVisible(false);
                this.monthsField.setVisible(false);
                break;
            // Every index not listed above, namely the four NUMBEROFMONTHS methods, is driven by a
            // month count, so the amount input is hidden.
            default:
                this.monthsLabel.setVisible(true);
                this.monthsField.setVisible(true);
                this.totalAmountField.setVisible(false);
                this.totalAmountLabel.setVisible(false);
        }
    }

    /**
     * The month index is zero-based. The year String from the combo is parsed to an int, which
     * works because BuildYearArray fills the combo with numeric strings only.
     */
    public PayoffSchedule GetNewPayoffSchedule()
    {
        return new PayoffSchedule(Globals.portfolio, 
            this.monthComboBox.getSelectedIndex(), 
            new Integer((String)this.yearComboBox.getSelectedItem()).intValue());
    }
}
