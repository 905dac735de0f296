/*
 * Builds a preferences dialog. It reads each stored preference from Globals.userPrefs to set its
 * check boxes and fields, and shows which licensed components are enabled in a bordered panel. The
 * constructor calls initComponents, which fills the widgets from preferences before laying them
 * out. The OK and Cancel listeners forward to the two handler methods at the end. OK either
 * toggles debug mode or writes every field back as a preference string and saves the store; both
 * buttons then record the dialog's geometry through the base class and dispose the dialog.
 */
package com.elnonex.dialogs;

import com.elnonex.Globals;
import com.elnonex.customfields.CharacterField;
import com.elnonex.customfields.WholeNumberField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Extends the base dialog so that SaveWindowInformation records this dialog's size and position
 * under keys prefixed with this class's name.
 */
public class PreferencesDialog extends SmartBaseElnoNexDialog
{
    private JPanel mainPanel = new JPanel();
    /**
     * Grid for the main panel: row 0 holds the license panel, rows 6 and 7 the months and currency
     * rows, rows 8 to 16 nine check boxes, and row 17 the buttons; rows 1 to 5 hold nothing and so
     * take no height.
     */
    private GridBagLayout mainLayout = new GridBagLayout();
    private JLabel licenseFileLabel = new JLabel();
    private JLabel licenseFileNameLabel = new JLabel();
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private JLabel savePortfolioLabel = new JLabel();
    private JLabel printLabel = new JLabel();
    private JLabel moreFourAccountsLabel = new JLabel();
    private JLabel generateMoreSixMonthsLabel = new JLabel();
    private JLabel exportPayoffLabel = new JLabel();
    private JLabel maxPayoffMonthsLabel = new JLabel();
    /**
     * Value labels paired with the caption labels above; each shows Yes! or No. for one licensed
     * component and is set once in initComponents.
     */
    private JLabel savePortfolioValueLabel = new JLabel();
    private JLabel printValueLabel = new JLabel();
    private JLabel moreFourAccountsValueLabel = new JLabel();
    private JLabel generateMoreSixValueLabel = new JLabel();
    private JLabel exportScheduleValueLabel = new JLabel();
    /**
     * Shows and edits Globals.maximumNumberOfGenerateMonths; its text is parsed as a Long only
     * when OK is pressed.
     */
    private WholeNumberField maxMonthsField = new WholeNumberField();
    /**
     * Holds the currency preference text; a lone backtick here makes OK toggle debug mode instead
     * of saving anything.
     */
    private CharacterField currencyField = new CharacterField();
    private JCheckBox canadianAmortizationCheckBox = new JCheckBox();
    private JLabel currencyLabel = new JLabel();
    private JCheckBox loadLastPortfolioCheckBox = new JCheckBox();
    private JCheckBox truncateMinPaymentsCheckBox = new JCheckBox();
    private JCheckBox rememberWindowCheckBox = new JCheckBox();
    private JCheckBox orderPayoffScheduleCheckBox = new JCheckBox();
    private JCheckBox orderPaymentsOnlyCheckBox = new JCheckBox();
    private JCheckBox compareMinimumCheckBox = new JCheckBox();
    private JCheckBox numberMonthsCheckBox = new JCheckBox();
    private JCheckBox includeRecurringCheckBox = new JCheckBox();
    /**
     * Bordered sub-panel with its own grid: row 0 is the title spanning both columns, and rows 1
     * to 6 each hold a caption in column 0 and its value in column 1.
     */
    private JPanel licensePanel = new JPanel();
    private GridBagLayout licenseLayout = new GridBagLayout();
    private JLabel licenseTitleLabel = new JLabel();

    public PreferencesDialog(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        if (getHeight() < getPreferredSize().height)
            setSize(new Dimension(getWidth(), getPreferredSize().height));
        try
        {
            initComponents();
            // pack resizes the dialog to the preferred size of the laid-out panels, replacing any
            // size set just above; an exception from initComponents is printed and construction
            // still completes.
            pack();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Delegates with no owner frame, an empty title and modeless, the same defaults the base class
     * uses.
     */
    public PreferencesDialog()
    {
        this(null, "", false);
    }

    /**
     * Runs in three phases: load the check-box states from preferences, set texts, fonts and
     * tooltips, then place each component in the two grids; it reads preferences but writes none.
     */
    private void initComponents() throws Exception
    {

        // The payoff-month and amortization keys hold ENABLED or DISABLED, while the other seven
        // flags hold true or false; equalsIgnoreCase returns false for a null argument, so a
        // missing key or any other text leaves the box unchecked.
        if ("ENABLED".equalsIgnoreCase(Globals.userPrefs.getProperty("NumberPayoffMonths")))
            numberMonthsCheckBox.setSelected(true);
        else
            numberMonthsCheckBox.setSelected(false);

        if ("ENABLED".equalsIgnoreCase(Globals.userPrefs.getProperty("CanadianAmortization")))
            canadianAmortizationCheckBox.setSelected(true);
        else
            canadianAmortizationCheckBox.setSelected(false);

        // These keys come from Globals constants, the same ones jButtonOkay_actionPerformed
        // writes, so a box reopens in the state last saved.
        if ("true".equalsIgnoreCase(Globals.userPrefs.getProperty(Globals.LOAD_LAST_PORTFOLIO_ON_STARTUP_STRING)))
            loadLastPortfolioCheckBox.setSelected(true);
        else
            loadLastPortfolioCheckBox.setSelected(false);

        if ("true".equalsIgnoreCase(Globals.userPrefs.getProperty(Globals.TRUNCATE_MINIMUM_PAYMENTS)))
            truncateMinPaymentsCheckBox.setSelected(true);
        else
            truncateMinPaymentsCheckBox.setSelected(false);

        if ("true".equalsIgnoreCase(Globals.userPrefs.getProperty(Globals.REMEMBER_WINDOW_PLACEMENTS)))
            rememberWindowCheckBox.setSelected(true);
        else
            rememberWindowCheckBox.setSelected(false);

        if ("true".equalsIgnoreCase(Globals.userPrefs.getProperty(Globals.ORDER_PAYOFF_WINDOW)))
            orderPayoffScheduleCheckBox.setSelected(true);
        else
            orderPayoffScheduleCheckBox.setSelected(false);

        if ("true".equalsIgnoreCase(Globals.userPrefs.getProperty(Globals.ORDER_PAYMENTS_ONLY_WINDOW)))
            orderPaymentsOnlyCheckBox.setSelected(true);
        else
            orderPaymentsOnlyCheckBox.setSelected(false);

        if ("true".equalsIgnoreCase(Globals.userPrefs.getProperty(Globals.COMPARE_AGAINST_MINIMUM)))
            compareMinimumCheckBox.setSelected(true);
        else
            compareMinimumCheckBox.setSelected(false);

        if ("true".equalsIgnoreCase(Globals.userPrefs.getProperty(Globals.STATISTICS_INCLUDE_RECURRING)))
            includeRecurringCheckBox.setSelected(true);
        else
            includeRecurringCheckBox.setSelected(false);

        mainPanel.setLayout(mainLayout);
        licenseFileLabel.setFont(new Font("Dialog", Font.ITALIC, 10));
        licenseFileLabel.setText("License File :");
        // containsKey decides between the stored file name and the fixed text Not Licensed.
        if (Globals.userPrefs.containsKey("License File Name"))
            licenseFileNameLabel.setText(Globals.userPrefs.getProperty("License File Name"));
        else
            licenseFileNameLabel.setText("Not Licensed");
        // Equal minimum, preferred and maximum sizes pin both buttons at 100 by 27 pixels, so the
        // grid can neither stretch nor shrink them.
        okButton.setMaximumSize(new Dimension(100, 27));
        okButton.setMinimumSize(new Dimension(100, 27));
        okButton.setPreferredSize(new Dimension(100, 27));
        okButton.setText("OK");
        // The anonymous listeners only forward the event, so all button logic lives in the handler
        // methods.
        okButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                jButtonOkay_actionPerformed(e);
            }
        });
        cancelButton.setMaximumSize(new Dimension(100, 27));
        cancelButton.setMinimumSize(new Dimension(100, 27));
        cancelButton.setPreferredSize(new Dimension(100, 27));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                jButtonCancel_actionPerformed(e);
            }
        });
        savePortfolioLabel.setFont(new Font("Dialog", Font.ITALIC, 10));
        savePortfolioLabel.setText("Save Portfolio Enabled :");
        printLabel.setFont(new Font("Dialog", Font.ITALIC, 10));
        printLabel.setText("Print Enabled :");
        moreFourAccountsLabel.setFont(new Font("Dialog", Font.ITALIC, 10));
        moreFourAccountsLabel.setText("More Than Four Accounts Enabled :");
        generateMoreSixMonthsLabel.setFont(new Font("Dialog", Font.ITALIC, 10));
        generateMoreSixMonthsLabel.setText("Generate More Than Six Months Enabled :");
        exportPayoffLabel.setFont(new Font("Dialog", Font.ITALIC, 10));
        exportPayoffLabel.setText("Export Payoff Schedule :");
        maxPayoffMonthsLabel.setText("Max. # Payoff Schedule Months :");
        // Each value label reflects isComponentEnabled for one license constant; the result is
        // read once here, so a change while the dialog is open is not shown.
        if (Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Save_Portfolio_Enabled))
            savePortfolioValueLabel.setText("Yes!");
        else
            savePortfolioValueLabel.setText("No.");

        if (Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Print_Enabled))
            printValueLabel.setText("Yes!");
        else
            printValueLabel.setText("No.");

        if (Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_More_Than_Four_Accounts_Enabled))
            moreFourAccountsValueLabel.setText("Yes!");
        else
            moreFourAccountsValueLabel.setText("No.");

        if (Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Generate_More_Than_Six_Months_Enabled))
            generateMoreSixValueLabel.setText("Yes!");
        else
            generateMoreSixValueLabel.setText("No.");

        if (Globals.userPrefs.isComponentEnabled(Globals.LICENSE_COMPONENT_Export_Schedule_Enabled))
            exportScheduleValueLabel.setText("Yes!");
        else
            exportScheduleValueLabel.setText("No.");

        maxMonthsField.setToolTipText("This is the maximum number of months for Debt Minder to project out.");
        // Appending an empty string turns the numeric global into its decimal text, so 120 becomes
        // "120".
        maxMonthsField.setText(Globals.maximumNumberOfGenerateMonths + "");

        currencyField.setToolTipText("Enter your symbol for currency here. For example, in the USA this should be '$'.");
        currencyField.setText(Globals.userPrefs.getProperty(Globals.CURRENCY_CHARACTER) + "");

        canadianAmortizationCheckBox.setToolTipText("Canadian Amortization calculates interest differently than most others - if you have a Canadian Mortgage, enable this feature.");
        canadianAmortizationCheckBox.setText("Canadian Amortization Calculator");


        currencyLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        currencyLabel.setText("Currency Character :");

        loadLastPortfolioCheckBox.setToolTipText("This option tells Debt Minder to load the last portfolio it had open when it was last shut down.");
        loadLastPortfolioCheckBox.setText("Load Last Portfolio On Startup");
        truncateMinPaymentsCheckBox.setToolTipText("This generally should be enabled. Truncates the decimal portion of the minimum payment required.");
        truncateMinPaymentsCheckBox.setText("Truncate Minimum Payments");
        rememberWindowCheckBox.setToolTipText("Remember and reuse window placements and sizes.");
        rememberWindowCheckBox.setText("Remember Window's Size Placements");
        orderPaymentsOnlyCheckBox.setToolTipText("This option orders the payoff columns in the order an account is paid off in your portfolio.");
        orderPaymentsOnlyCheckBox.setText("Order Payments Only Payoff Table");
        orderPayoffScheduleCheckBox.setToolTipText("This option orders the payoff columns in the order an account is paid off in your portfolio.");
        orderPayoffScheduleCheckBox.setText("Order Payoff Schedule Table");
        compareMinimumCheckBox.setToolTipText("This enables the account statistic window to be used to compare against a minimum payment strategy.");
        compareMinimumCheckBox.setText("Enable Minimum Payment Comparison Statistics");
        includeRecurringCheckBox.setToolTipText("This generally should be disabled. Recurring payments will not be included in the account statistic tool.");
        includeRecurringCheckBox.setText("Include Recurring Payments In Comparison Statistics");

        // Minimum and preferred sizes are both fixed at 243 by 150, which sets the panel's share
        // of the packed dialog.
        licensePanel.setLayout(licenseLayout);
        licensePanel.setBorder(BorderFactory.createEtchedBorder());
        licensePanel.setMinimumSize(new Dimension(243, 150));
        licensePanel.setPreferredSize(new Dimension(243, 150));

        // Value labels use bold 10-point Dialog while their captions use italic, so each pair
        // reads as a caption and its value.
        licenseFileNameLabel.setFont(new Font("Dialog", Font.BOLD, 10));
        savePortfolioValueLabel.setFont(new Font("Dialog", Font.BOLD, 10));
        printValueLabel.setFont(new Font("Dialog", Font.BOLD, 10));
        moreFourAccountsValueLabel.setFont(new Font("Dialog", Font.BOLD, 10));
        generateMoreSixValueLabel.setFont(new Font("Dialog", Font.BOLD, 10));
        exportScheduleValueLabel.setFont(new Font("Dialog", Font.BOLD, 10));

        licenseTitleLabel.setFont(new Font("Serif", Font.BOLD, 11));
        licenseTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        licenseTitleLabel.setText("Debt Minder License Information");

        numberMonthsCheckBox.setToolTipText("This will enable the numbering of the months in the payoff schedule.");
        numberMonthsCheckBox.setText("Number Months In Payoff Schedule");

        // Only mainPanel goes into the content pane; licensePanel is nested inside it at row 0
        // further down.
        this.getContentPane().add(mainPanel, null);
        
        //LICENSE PANEL		 ================================================================================================

        licensePanel.add(licenseFileLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 2, 12), 0, 0));

        // Captions sit in column 0 anchored to the right, and values sit in column 1 anchored to
        // the left with a 2-pixel gap, so each pair meets at the column boundary.
        licensePanel.add(savePortfolioLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(2, 12, 2, 12), 0, 0));

        licensePanel.add(printLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(2, 12, 2, 12), 0, 0));

        licensePanel.add(moreFourAccountsLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(2, 12, 2, 12), 0, 0));
        
        licensePanel.add(generateMoreSixMonthsLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 12, 2, 12), 0, 0));
        
        licensePanel.add(exportPayoffLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 12, 2, 12), 0, 0));
        
        licensePanel.add(licenseFileNameLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 2, 2, 12), 0, 0));

        licensePanel.add(savePortfolioValueLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 5), 0, 0));
        
        licensePanel.add(printValueLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 5), 0, 0));
        
        licensePanel.add(moreFourAccountsValueLabel, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 5), 0, 0));
        
        licensePanel.add(generateMoreSixValueLabel, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 5), 0, 0));
        
        licensePanel.add(exportScheduleValueLabel, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 5), 0, 0));

        // The title is added last but placed at row 0 spanning both columns, because the grid
        // position, not the add order, decides where it appears; its weightx of 100 hands the
        // panel's spare width to the columns.
        licensePanel.add(licenseTitleLabel, new GridBagConstraints(0, 0, 2, 1, 100.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 12, 5, 12), 0, 0));
//LICENSE PANEL ================================================================================================
        

        mainPanel.add(maxMonthsField, new GridBagConstraints(1, 6, 1, 1, 100.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 12), 0, 0));
        // The month and currency fields in column 1 fill horizontally with weightx 100, so they
        // take extra width as the dialog widens.
        mainPanel.add(currencyField, new GridBagConstraints(1, 7, 1, 1, 100.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 12), 0, 0));
        mainPanel.add(maxPayoffMonthsLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 12, 2, 12), 0, 0));
        // Unlike the month caption, which is anchored EAST, the currency caption fills its cell
        // and right-aligns its own text, so both captions line up on the right.
        mainPanel.add(currencyLabel, new GridBagConstraints(0, 7, 1, 1, 100.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 12, 2, 12), 0, 0));
        // Each check box starts at column 0, spans both columns and is anchored west, one per row
        // from 8 to 16.
        mainPanel.add(canadianAmortizationCheckBox, new GridBagConstraints(0, 8, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 12), 0, 0));
        mainPanel.add(loadLastPortfolioCheckBox, new GridBagConstraints(0, 9, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 12), 0, 0));
        mainPanel.add(truncateMinPaymentsCheckBox, new GridBagConstraints(0, 10, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 12), 0, 0));
        mainPanel.add(rememberWindowCheckBox, new GridBagConstraints(0, 11, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 12), 0, 0));
        mainPanel.add(orderPayoffScheduleCheckBox, new GridBagConstraints(0, 12, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 12), 0, 0));
        mainPanel.add(orderPaymentsOnlyCheckBox, new GridBagConstraints(0, 13, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 12), 0, 0));
        mainPanel.add(compareMinimumCheckBox, new GridBagConstraints(0, 14, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 12), 0, 0));
        mainPanel.add(numberMonthsCheckBox, new GridBagConstraints(0, 15, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 12), 0, 0));
        mainPanel.add(includeRecurringCheckBox, new GridBagConstraints(0, 16, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 12), 0, 0));

        // OK is anchored southeast and Cancel southwest in row 17, which puts Cancel on the left
        // and OK on the right.
        mainPanel.add(okButton, new GridBagConstraints(1, 17, 2, 1, 0.0, 0.0
                , GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));
        mainPanel.add(cancelButton, new GridBagConstraints(0, 17, 2, 1, 0.0, 0.0
                , GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));
        // The license panel is the only main-panel component with a nonzero weighty, so it absorbs
        // all extra height when the dialog grows.
        mainPanel.add(licensePanel, new GridBagConstraints(0, 0, 2, 1, 100.0, 100.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 12, 5, 12), 0, 0));
    }

    /**
     * Writes no preference except the window geometry that SaveWindowInformation records through
     * setProperty, then releases the dialog.
     */
    void jButtonCancel_actionPerformed(ActionEvent e)
    {
        SaveWindowInformation();
        dispose();
    }

    /**
     * Either toggles debug mode or stores all settings, never both, and in either case then
     * records the geometry and disposes the dialog.
     */
    void jButtonOkay_actionPerformed(ActionEvent e)
    {

        // A backtick as the currency character toggles debug mode instead of saving
        if ("`".equalsIgnoreCase(currencyField.getText()))
        {
            // Flipping the flag leaves every field unsaved, including months and currency;
            // pressing OK again with a backtick flips it back.
            Globals.debug = !Globals.debug;
            Globals.ShowDebugDialog("Globals.debug = " + Globals.debug);
        }
        else
        
        {
	        try
	        {
	            Globals.maximumNumberOfGenerateMonths = new Long(maxMonthsField.getText());
	        }
	        catch (NumberFormatException ex)
	        {
	            // an empty or too large number keeps the months there were
	        }
	        // The global is stored rather than the field text, so a rejected entry re-saves the
	        // value already in effect: typing 12a while 120 is in effect stores 120.
	        Globals.userPrefs.setPref(Globals.MAX_NUM_GEN_MONTHS_STR, Globals.maximumNumberOfGenerateMonths + "");
	        // The currency is stored exactly as the field returns it.
	        Globals.userPrefs.setPref(Globals.CURRENCY_CHARACTER, currencyField.getText());
	        // Rebuilt after the currency preference is written, so a rebuild that reads
	        // preferences sees the new currency.
	        Globals.specialOptionDescriptions = Globals.InternationalizeSpecialOptionDescriptions();
	
	
	        // Each box writes the same key and the same words that initComponents reads; if the
	        // two sides disagree, the box reopens unchecked.
	        if (numberMonthsCheckBox.isSelected())
	            Globals.userPrefs.setPref("NumberPayoffMonths", "ENABLED");
	        else
	            Globals.userPrefs.setPref("NumberPayoffMonths", "DISABLED");
	
	        if (canadianAmortizationCheckBox.isSelected())
	            Globals.userPrefs.setPref("CanadianAmortization", "ENABLED");
	        else
	            Globals.userPrefs.setPref("CanadianAmortization", "DISABLED");
	
	        if (loadLastPortfolioCheckBox.isSelected())
	            Globals.userPrefs.setPref(Globals.LOAD_LAST_PORTFOLIO_ON_STARTUP_STRING, "true");
	        else
	            Globals.userPrefs.setPref(Globals.LOAD_LAST_PORTFOLIO_ON_STARTUP_STRING, "false");
	
	        if (truncateMinPaymentsCheckBox.isSelected())
	            Globals.userPrefs.setPref(Globals.TRUNCATE_MINIMUM_PAYMENTS, "true");
	        else
	            Globals.userPrefs.setPref(Globals.TRUNCATE_MINIMUM_PAYMENTS, "false");
	
	        if (rememberWindowCheckBox.isSelected())
	            Globals.userPrefs.setPref(Globals.REMEMBER_WINDOW_PLACEMENTS, "true");
	        else
	            Globals.userPrefs.setPref(Globals.REMEMBER_WINDOW_PLACEMENTS, "false");
	
	        if (orderPaymentsOnlyCheckBox.isSelected())
	            Globals.userPrefs.setPref(Globals.ORDER_PAYMENTS_ONLY_WINDOW, "true");
	        else
	            Globals.userPrefs.setPref(Globals.ORDER_PAYMENTS_ONLY_WINDOW, "false");
	
	        if (orderPayoffScheduleCheckBox.isSelected())
	            Globals.userPrefs.setPref(Globals.ORDER_PAYOFF_WINDOW, "true");
	        else
	            Globals.userPrefs.setPref(Globals.ORDER_PAYOFF_WINDOW, "false");
	
	        if (compareMinimumCheckBox.isSelected())
	            Globals.userPrefs.setPref(Globals.COMPARE_AGAINST_MINIMUM, "true");
	        else
	            Globals.userPrefs.setPref(Globals.COMPARE_AGAINST_MINIMUM, "false");
	
	        if (includeRecurringCheckBox.isSelected())
	            Globals.userPrefs.setPref(Globals.STATISTICS_INCLUDE_RECURRING, "true");
	        else
	            Globals.userPrefs.setPref(Globals.STATISTICS_INCLUDE_RECURRING, "false");
	
	
	        // Save runs after every setPref, so one write covers all the settings; if it fails, an
	        // error dialog is shown and the dialog still closes afterwards.
	        try
	        {
	            Globals.userPrefs.Save();
	        }
	        catch (Exception ex)
	        {
	            JOptionPane.showMessageDialog(this, "Your preferences could not be saved:\n" + ex, "Error Saving Preferences", JOptionPane.ERROR_MESSAGE);
	        }
        }

        // Geometry is recorded after the save call and in both branches, so the debug-toggle path
        // records it too.
        SaveWindowInformation();
        dispose();
    }
}
