/*
 * Edits the balance-transfer settings of one AccountOptionsValue: jbInit loads the enabled flag,
 * amount and interest rate into widgets, and setAccountOptionValues writes them back. The enabled
 * checkbox is a static field shared by every instance and reachable from other option panels. This
 * panel in turn clears the static enabled checkboxes of the tiered, varying and split interest
 * panels. Turning balance transfer on therefore disables those three options at once, in the
 * account object and on screen, while the amount and rate wait for setAccountOptionValues.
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
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class AccountOptionPanel_BalanceTransfer extends JPanel {

  private GridBagLayout gridBagLayout = new GridBagLayout();
  /**
   * Static, so every instance places and reads the same checkbox; a Swing component has one
   * parent, so adding it to a new panel removes it from the previous one.
   */
  protected static JCheckBox jCheckBoxEnabled = new JCheckBox();
  private JLabel amountLabel = new JLabel();
  private JLabel interestRateLabel = new JLabel();
  private DecimalField amountField = new DecimalField();
  private DecimalField interestRateField = new DecimalField();
  private JTextArea descriptionArea = new JTextArea();
  private AccountOptionsValue accountOptions;
  private JLabel spacerLabel = new JLabel();

  public AccountOptionPanel_BalanceTransfer() {
  }

  public AccountOptionPanel_BalanceTransfer(AccountOptionsValue av) {
    accountOptions = av;
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setAccountOptions(AccountOptionsValue av) {
    accountOptions = av;
  }

  void jbInit() throws Exception {
    jCheckBoxEnabled.setHorizontalAlignment(SwingConstants.CENTER);
    jCheckBoxEnabled.setText("Balance Transfer Enabled");
    // the checkbox is shared by every panel: only the newest one answers it
    for (java.awt.event.ActionListener old : jCheckBoxEnabled.getActionListeners()) jCheckBoxEnabled.removeActionListener(old);
    // The listener calls back into this instance, so the exclusion in the handler writes into this
    // panel's accountOptions.
    jCheckBoxEnabled.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBoxEnabled_actionPerformed(e);
      }
    });
    // setSelected fires no ActionEvent, so loading a stored enabled value does not clear the other
    // interest options.
    jCheckBoxEnabled.setSelected(accountOptions.isBalanceTransfer_Enabled());
    this.setLayout(gridBagLayout);
    amountLabel.setText("Balance Transfer Amount :");
    interestRateLabel.setText("Balance Transfer Interest Rate :");
    amountField.setText(LongTools.LongToFloatString(accountOptions.getBalanceTransfer_Amount()));
    // The rate uses its own interest string conversion, matched by InterestRateToLong when saving.
    interestRateField.setText(LongTools.LongToInterestFloatString(accountOptions.getBalanceTransfer_InterestRate()));
    descriptionArea.setBackground(new Color(235, 235, 235));
    descriptionArea.setEnabled(false);
    descriptionArea.setFont(new Font("Serif", Font.ITALIC, 12));
    descriptionArea.setBorder(BorderFactory.createLoweredBevelBorder());
    descriptionArea.setMaximumSize(new Dimension(376, 100));
    descriptionArea.setMinimumSize(new Dimension(376, 100));
    descriptionArea.setPreferredSize(new Dimension(376, 100));
    descriptionArea.setEditable(false);
    descriptionArea.setText(Globals.specialOptionDescriptions[Globals.SPECIAL_OPTION_BALANCE_TRANSFER]);
    descriptionArea.setLineWrap(true);
    descriptionArea.setWrapStyleWord(true);

    this.add(jCheckBoxEnabled, new GridBagConstraints(0, 0, 2, 1, 100, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
    this.add(amountLabel, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
    this.add(interestRateLabel, new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
    this.add(amountField, new GridBagConstraints(1, 2, 1, 1, 100, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 12), 0, 0));
    this.add(interestRateField,
             new GridBagConstraints(1, 3, 2, 1, 100, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 12), 0, 0));
    this.add(descriptionArea,
             new GridBagConstraints(0, 1, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 12), 0, 0));
    // Row 4 is left empty; the spacer in row 5 carries the only vertical weight and takes up spare
    // height below the rate row.
    this.add(spacerLabel,
             new GridBagConstraints(0, 5, 1, 1, 0, 100, GridBagConstraints.CENTER,
                                    GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
  }

  public void setAccountOptionValues() {
    accountOptions.setBalanceTransfer_Enabled(jCheckBoxEnabled.isSelected());
    accountOptions.setBalanceTransfer_Amount(LongTools.DollarStringToLong(amountField.getZeroedText()));
    // The rate text goes through new Double, so text that does not parse throws
    // NumberFormatException after the enabled flag and amount have already been written, leaving
    // the stored rate unchanged.
    accountOptions.setBalanceTransfer_InterestRate(LongTools.InterestRateToLong(new Double(interestRateField.getZeroedText())));
  }

  void jCheckBoxEnabled_actionPerformed(ActionEvent e) {
    // Only turning the option on clears the others; unchecking it restores nothing. setSelected on
    // the other panels' static checkboxes fires no ActionEvent, so no action listeners on those
    // boxes run in turn.
    if (jCheckBoxEnabled.isSelected()) {
      // balance transfer cannot be combined with tiered, varying or split interest
      accountOptions.setTieredInterest_Enabled(false);
      AccountOptionPanel_TieredInterest.jCheckBoxEnabled.setSelected(false);
      accountOptions.setVaryingInterest_Enabled(false);
      AccountOptionPanel_VaryingInterest.jCheckBoxEnabled.setSelected(false);
      accountOptions.setSplitInterest_Enabled(false);
      AccountOptionPanel_SplitInterest.jCheckBoxEnabled.setSelected(false);
    }
  }
}
