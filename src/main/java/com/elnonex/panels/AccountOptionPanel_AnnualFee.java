/*
 * Edits the annual-fee settings of one AccountOptionsValue. The constructor copies its enabled
 * flag, amount, month and close-when-paid-off flag into Swing widgets, and setAccountOptionValues
 * later copies the widget states back into the same object. Nothing is written while the user
 * edits, so the caller decides when changes are committed. The no-argument constructor builds no
 * widgets, and setAccountOptions only swaps the target object without reloading the widgets.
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
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class AccountOptionPanel_AnnualFee extends JPanel {

  private GridBagLayout gridBagLayout = new GridBagLayout();
  private JCheckBox enabledCheckBox = new JCheckBox();
  private JLabel annualFeeLabel = new JLabel();
  private DecimalField annualFeeField = new DecimalField();
  private JTextArea descriptionArea = new JTextArea();
  private AccountOptionsValue accountOptions;
  private JLabel spacerLabel = new JLabel();
  /**
   * Entries come from Globals.months; the selected index, not the text, is what gets stored as the
   * fee month.
   */
  private JComboBox monthComboBox = new JComboBox(Globals.months);
  private JLabel monthLabel = new JLabel();
  private JCheckBox closeWhenPaidOffCheckBox = new JCheckBox();

  public AccountOptionPanel_AnnualFee() {
  }

  /**
   * Any exception from jbInit is printed and swallowed, so the panel may come back with only part
   * of its widgets configured.
   */
  public AccountOptionPanel_AnnualFee(AccountOptionsValue av) {
    accountOptions = av;
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only replaces the object setAccountOptionValues writes to; the widgets keep the values read
   * from the previous object.
   */
  public void setAccountOptions(AccountOptionsValue av) {
    accountOptions = av;
  }

  void jbInit() throws Exception {
    enabledCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
    enabledCheckBox.setText("Annual Fee Enabled");
    enabledCheckBox.setSelected(accountOptions.isAnnualFee_Enabled());
    this.setLayout(gridBagLayout);
    annualFeeLabel.setText("Annual Fee :");
    // The stored amount is a long shown through LongTools' string conversion, and
    // setAccountOptionValues applies the reverse conversion with DollarStringToLong.
    annualFeeField.setText(LongTools.LongToFloatString(accountOptions.getAnnualFee_Amount()));
    descriptionArea.setBackground(new Color(235, 235, 235));
    descriptionArea.setEnabled(false);
    descriptionArea.setFont(new Font("Serif", Font.ITALIC, 12));
    descriptionArea.setBorder(BorderFactory.createLoweredBevelBorder());
    descriptionArea.setMaximumSize(new Dimension(376, 100));
    descriptionArea.setMinimumSize(new Dimension(376, 100));
    descriptionArea.setPreferredSize(new Dimension(376, 100));
    descriptionArea.setEditable(false);
    descriptionArea.setText(Globals.specialOptionDescriptions[Globals.SPECIAL_OPTION_ANNUAL_FEE]);
    descriptionArea.setLineWrap(true);
    descriptionArea.setWrapStyleWord(true);

    monthLabel.setText("Month Annual Fee Occurs On:");

    // A null month, or an index the combo box rejects, throws here, and the selection falls back
    // to the current month; Calendar.MONTH is zero-based like the combo index, so January is 0 in
    // both.
    try {
      monthComboBox.setSelectedIndex(accountOptions.getAnnualFee_Month().intValue());
    } catch (Exception ex) {
      monthComboBox.setSelectedIndex(Calendar.getInstance().get(Calendar.MONTH));
    }

    try {
      closeWhenPaidOffCheckBox.setSelected(accountOptions.isAnnualFee_CloseWhenPaidOff());
    } catch (Exception ex) {
      closeWhenPaidOffCheckBox.setSelected(false);
    }
    closeWhenPaidOffCheckBox.setText("Close Account When Paid Off");

    this.add(enabledCheckBox, new GridBagConstraints(0, 0, 4, 1, 100, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
    this.add(annualFeeLabel, new GridBagConstraints(0, 2, 2, 1, 0, 0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
    this.add(annualFeeField, new GridBagConstraints(2, 2, 1, 1, 100, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 12), 0, 0));
    // Placement comes from gridx and gridy, not from add order, so this description in row 1 sits
    // between the enabled box in row 0 and the fee row 2.
    this.add(descriptionArea, new GridBagConstraints(0, 1, 4, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 12), 0, 0));
    // This spacer's weighty of 100 is the only vertical weight in the panel, so extra height goes
    // to rows 3 and 4 instead of spreading the upper rows apart.
    this.add(spacerLabel,
             new GridBagConstraints(0, 3, 1, 2, 0, 100, GridBagConstraints.CENTER,
                                    GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
    this.add(monthComboBox,
             new GridBagConstraints(2, 3, 1, 1, 100, 0, GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 12), 0, 0));
    this.add(monthLabel,
             new GridBagConstraints(0, 3, 2, 1, 100, 0, GridBagConstraints.NORTHEAST,
                                    GridBagConstraints.NONE, new Insets(5, 12, 0, 5), 0, 0));

    this.add(closeWhenPaidOffCheckBox,
             new GridBagConstraints(0, 4, 3, 1, 100, 0, GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.HORIZONTAL, new Insets(5, 12, 5, 5), 0, 0));
  }

  public void setAccountOptionValues() {
    accountOptions.setAnnualFee_Enabled(enabledCheckBox.isSelected());
    accountOptions.setAnnualFee_CloseWhenPaidOff(closeWhenPaidOffCheckBox.isSelected());
    accountOptions.setAnnualFee_Amount(LongTools.DollarStringToLong(annualFeeField.getZeroedText()));
    // The month is written as the combo index, so a panel that fell back to the current month
    // stores that month even if the user never touched the combo box.
    accountOptions.setAnnualFee_Month(new Integer(monthComboBox.getSelectedIndex()));
  }
}
