/*
 * Edits the persistent charge of a shared AccountOptionsValue, read and written through its
 * PersistentPayment properties. The one-argument constructor stores the value and runs jbInit to
 * load the enabled flag and amount into the widgets. setAccountOptionValues writes them back into
 * whatever object accountOptions refers to at that time, and setAccountOptions only replaces that
 * reference without reloading the fields.
 */
package com.elnonex.panels;

import com.elnonex.Globals;
import com.elnonex.customfields.DecimalField;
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

public class AccountOptionPanel_PersistentCharge extends JPanel
{
    private GridBagLayout layout = new GridBagLayout();
    private JCheckBox enabledCheckBox = new JCheckBox();
    private JLabel amountLabel = new JLabel();
    private DecimalField amountField = new DecimalField ();
    private JTextArea descriptionArea = new JTextArea ();
    private AccountOptionsValue accountOptions;
    private JLabel spacerLabel = new JLabel();

    /**
     * Adds no components and leaves accountOptions null, so setAccountOptions is needed before
     * setAccountOptionValues.
     */
    public AccountOptionPanel_PersistentCharge()
    {
    }

    /**
     * Assigned first because jbInit reads it; exceptions from jbInit are printed and not rethrown.
     */
    public AccountOptionPanel_PersistentCharge (AccountOptionsValue accountOptionsValue)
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
     * Rows are checkbox 0, description 1, amount label and field 2, and spacer 3, which alone has
     * vertical weight and so takes the extra height.
     */
    void jbInit() throws Exception
    {
        enabledCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        enabledCheckBox.setText("Persistent Charge Enabled" );
        enabledCheckBox.setSelected (accountOptions.isPersistentPayment_Enabled());
        this.setLayout(layout);
        amountLabel.setText("Persistent Charge Amount :" );
        // The long amount is formatted with LongToFloatString here and parsed back with
        // DollarStringToLong on write-back; the two must round-trip for an unedited field to keep
        // its value.
        amountField.setText(LongTools.LongToFloatString(accountOptions.getPersistentPayment_Amount()));
        descriptionArea.setBackground(new Color(235, 235, 235));
        descriptionArea.setEnabled(false);
        descriptionArea.setFont(new Font("Serif", Font.ITALIC, 12));
        descriptionArea.setBorder(BorderFactory.createLoweredBevelBorder());
        descriptionArea.setMaximumSize(new Dimension(376, 100));
        descriptionArea.setMinimumSize(new Dimension(376, 100));
        descriptionArea.setPreferredSize(new Dimension(376, 100));
        descriptionArea.setEditable(false);
        descriptionArea.setText(Globals.specialOptionDescriptions[Globals.SPECIAL_OPTION_PERSISTENT_CHARGE]);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        this.add(enabledCheckBox, new GridBagConstraints(0, 0, 2, 1, 100.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
        this.add(amountLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
        this.add(amountField, new GridBagConstraints(1, 2, 1, 1, 100.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 12), 0, 0));
        this.add(descriptionArea, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 12), 0, 0));
        this.add(spacerLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 100.0
            ,GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
    }
    /**
     * The enabled flag is written before the amount, so if converting the amount throws, the flag
     * is already updated.
     */
    public void setAccountOptionValues()
    {
        accountOptions.setPersistentPayment_Enabled(enabledCheckBox.isSelected());
        accountOptions.setPersistentPayment_Amount (LongTools.DollarStringToLong(amountField.getZeroedText()));
    }
}
