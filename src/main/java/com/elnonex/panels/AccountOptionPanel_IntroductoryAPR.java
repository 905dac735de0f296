/*
 * Edits the introductory APR settings of a shared AccountOptionsValue in a Swing panel. The
 * one-argument constructor stores the value object and then runs jbInit, which loads the enabled
 * flag, months left and two stored rates into a checkbox and input fields below a read-only
 * description. setAccountOptionValues reads the widgets back into whatever object accountOptions
 * refers to at that moment. setAccountOptions only swaps that reference and does not refresh the
 * fields, so they keep showing what jbInit loaded.
 */
package com.elnonex.panels;

import com.elnonex.Globals;
import com.elnonex.customfields.DecimalField;
import com.elnonex.customfields.WholeNumberField;
import com.elnonex.datastructure.AccountOptionsValue;
import com.elnonex.utils.LongTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class AccountOptionPanel_IntroductoryAPR extends JPanel
{
    private GridBagLayout layout = new GridBagLayout();

    private JCheckBox enabledCheckBox = new JCheckBox();
    private JLabel monthsLeftLabel = new JLabel();
    private JLabel introductoryRateLabel = new JLabel();
    private JLabel normalRateLabel = new JLabel();

    private WholeNumberField monthsLeftField = new WholeNumberField ();
    private DecimalField introductoryRateField = new DecimalField ();
    private DecimalField normalRateField = new DecimalField ();

    private JTextArea descriptionArea = new JTextArea ();
    private AccountOptionsValue accountOptions;
    private JLabel spacerLabel = new JLabel();

    /**
     * Builds no components and leaves accountOptions null, so an instance made this way needs
     * setAccountOptions before setAccountOptionValues is called.
     */
    public AccountOptionPanel_IntroductoryAPR()
    {
    }

    /**
     * The assignment must come before jbInit, which reads every initial value from accountOptions;
     * any exception from jbInit, such as one caused by a null argument, is printed and swallowed,
     * leaving the panel partly built.
     */
    public AccountOptionPanel_IntroductoryAPR (AccountOptionsValue accountOptionsValue)
    {
        accountOptions = accountOptionsValue;
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    public void setAccountOptions (AccountOptionsValue accountOptionsValue)
    {
        accountOptions = accountOptionsValue;
    }

    /**
     * Grid rows are checkbox 0, description 1, the three label and field pairs 3 to 5 with labels
     * in column 0 and fields in column 1, and the spacer 6.
     */
    void jbInit() throws Exception
    {
        enabledCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        enabledCheckBox.setText("Introductory APR Enabled" );
        enabledCheckBox.setSelected (accountOptions.isIntroductoryAPR_Enabled ());
        this.setLayout(layout);
        monthsLeftLabel.setText("Months Left of Introductory APR :");
        introductoryRateLabel.setText("Introductory APR :");
        normalRateLabel.setText("Normal Interest Rate :");
        // The stored months value is converted with toString, so it must not be null here.
        monthsLeftField.setText (accountOptions.getIntroductoryAPR_MonthsLeft().toString());
        // Rates are stored as longs and shown through LongToInterestFloatString, and
        // setAccountOptionValues parses them back with InterestRateToLong, so the two conversions
        // must agree for an untouched field to store the same value again.
        introductoryRateField.setText (LongTools.LongToInterestFloatString(accountOptions.getIntroductoryAPR_IntroductoryRate()));
        normalRateField.setText (LongTools.LongToInterestFloatString(accountOptions.getIntroductoryAPR_NormalRate()));
        descriptionArea.setBackground(new Color(235, 235, 235));
        // Disabled and non-editable, the area only displays the text Globals holds at the
        // SPECIAL_OPTION_INTRODUCTORY_APR index.
        descriptionArea.setEnabled(false);
        descriptionArea.setFont(new Font("Serif", Font.ITALIC, 12));
        descriptionArea.setBorder(BorderFactory.createLoweredBevelBorder());
        // Giving the same 376 by 100 as minimum, maximum and preferred size fixes the height the
        // layout allots the description.
        descriptionArea.setMaximumSize(new Dimension(376, 100));
        descriptionArea.setMinimumSize(new Dimension(376, 100));
        descriptionArea.setPreferredSize(new Dimension(376, 100));
        descriptionArea.setEditable(false);
        descriptionArea.setText(Globals.specialOptionDescriptions[Globals.SPECIAL_OPTION_INTRODUCTORY_APR]);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        this.add(enabledCheckBox, new GridBagConstraints(0, 0, 2, 1, 100.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
        this.add(monthsLeftLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
        this.add(introductoryRateLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
        this.add(normalRateLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
        this.add(monthsLeftField, new GridBagConstraints(1, 3, 1, 1, 100.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 12), 0, 0));
        this.add(introductoryRateField, new GridBagConstraints(1, 4, 2, 1, 100.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 12), 0, 0));
        this.add(normalRateField, new GridBagConstraints(1, 5, 1, 1, 100.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 12), 0, 0));
        this.add(descriptionArea, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 12), 0, 0));
        // Only the spacer has vertical weight, so it takes all extra height and keeps the rows
        // above packed at the top.
        this.add(spacerLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 100.0
            ,GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
    }
    /**
     * Writes enabled, introductory rate, normal rate and months left in that order; text the
     * Double or Long constructor cannot parse throws NumberFormatException, and any setters before
     * that point have already been applied.
     */
    public void setAccountOptionValues()
    {
        accountOptions.setIntroductoryAPR_Enabled(enabledCheckBox.isSelected());
        accountOptions.setIntroductoryAPR_IntroductoryRate (LongTools.InterestRateToLong(new Double(introductoryRateField.getZeroedText())));
        accountOptions.setIntroductoryAPR_NormalRate (LongTools.InterestRateToLong(new Double(normalRateField.getZeroedText())));
        accountOptions.setIntroductoryAPR_MonthsLeft (new Long(monthsLeftField.getZeroedText()));
    }
}
