/*
 * Edits the extra-payment settings of one AccountOptionsValue: an enabled flag, one checkbox per
 * month and a payment amount. jbInit copies the stored values into the widgets and lays them out
 * as a three-column month grid, with the amount and the Check All and Uncheck All buttons below
 * it. The two buttons only change checkbox states; nothing reaches the account object until
 * setAccountOptionValues copies all fourteen values back. The no-argument constructor leaves the
 * panel empty and without an object to write to.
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class AccountOptionPanel_ExtraPayment extends JPanel {

  private GridBagLayout gridBagLayout = new GridBagLayout();
  private JCheckBox enabledCheckBox = new JCheckBox();
  private JTextArea descriptionArea = new JTextArea();
  private AccountOptionsValue accountOptions;
  private JLabel spacerLabel = new JLabel();
  /**
   * The month boxes are declared in grid order, row by row (January, May, September, February and
   * so on), while the grid itself lists months down its columns.
   */
  private JCheckBox januaryCheckBox = new JCheckBox();
  private JCheckBox mayCheckBox = new JCheckBox();
  private JCheckBox septemberCheckBox = new JCheckBox();
  private JCheckBox februaryCheckBox = new JCheckBox();
  private JCheckBox juneCheckBox = new JCheckBox();
  private JCheckBox octoberCheckBox = new JCheckBox();
  private JCheckBox marchCheckBox = new JCheckBox();
  private JCheckBox julyCheckBox = new JCheckBox();
  private JCheckBox novemberCheckBox = new JCheckBox();
  private JCheckBox aprilCheckBox = new JCheckBox();
  private JCheckBox augustCheckBox = new JCheckBox();
  private JCheckBox decemberCheckBox = new JCheckBox();
  private JButton checkAllButton = new JButton();
  private JButton uncheckAllButton = new JButton();
  private JLabel paymentAmountLabel = new JLabel();
  private DecimalField paymentAmountField = new DecimalField();
  /**
   * Empty label used only as a layout filler in the far corner of the grid.
   */
  private JLabel bottomFillerLabel = new JLabel();

  public AccountOptionPanel_ExtraPayment() {
  }

  /**
   * Exceptions from jbInit are printed and not rethrown, so a failure part-way leaves later
   * widgets without text, state or position.
   */
  public AccountOptionPanel_ExtraPayment(AccountOptionsValue av) {
    accountOptions = av;
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only retargets setAccountOptionValues; the checkboxes and amount field are not reloaded from
   * av.
   */
  public void setAccountOptions(AccountOptionsValue av) {
    accountOptions = av;
  }

  void jbInit() throws Exception {
    enabledCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
    enabledCheckBox.setText("Extra Payment Enabled");
    enabledCheckBox.setSelected(accountOptions.isExtraPayment_Enabled());
    this.setLayout(gridBagLayout);
    descriptionArea.setBackground(new Color(235, 235, 235));
    descriptionArea.setEnabled(false);
    descriptionArea.setFont(new Font("Serif", Font.ITALIC, 12));
    descriptionArea.setBorder(BorderFactory.createLoweredBevelBorder());
    descriptionArea.setMaximumSize(new Dimension(376, 88));
    descriptionArea.setMinimumSize(new Dimension(376, 88));
    descriptionArea.setPreferredSize(new Dimension(376, 88));
    descriptionArea.setEditable(false);
    descriptionArea.setText(Globals.specialOptionDescriptions[Globals.SPECIAL_OPTION_EXTRA_PAYMENT]);
    descriptionArea.setLineWrap(true);
    descriptionArea.setWrapStyleWord(true);
    januaryCheckBox.setText("January");
    mayCheckBox.setText("May");
    septemberCheckBox.setText("September");
    februaryCheckBox.setText("February");
    juneCheckBox.setText("June");
    octoberCheckBox.setText("October");
    marchCheckBox.setText("March");
    julyCheckBox.setText("July");
    novemberCheckBox.setText("November");
    aprilCheckBox.setText("April");
    augustCheckBox.setText("August");
    decemberCheckBox.setText("December");
    // Each month is loaded from its own stored flag; the enabled checkbox never disables these
    // boxes, so months stay editable while extra payment is off.
    januaryCheckBox.setSelected(accountOptions.isExtraPayment_January());
    mayCheckBox.setSelected(accountOptions.isExtraPayment_May());
    septemberCheckBox.setSelected(accountOptions.isExtraPayment_September());
    februaryCheckBox.setSelected(accountOptions.isExtraPayment_February());
    juneCheckBox.setSelected(accountOptions.isExtraPayment_June());
    octoberCheckBox.setSelected(accountOptions.isExtraPayment_October());
    marchCheckBox.setSelected(accountOptions.isExtraPayment_March());
    julyCheckBox.setSelected(accountOptions.isExtraPayment_July());
    novemberCheckBox.setSelected(accountOptions.isExtraPayment_November());
    aprilCheckBox.setSelected(accountOptions.isExtraPayment_April());
    augustCheckBox.setSelected(accountOptions.isExtraPayment_August());
    decemberCheckBox.setSelected(accountOptions.isExtraPayment_December());
    // The stored payment is a long shown through LongTools and converted back with
    // DollarStringToLong on save.
    paymentAmountField.setText(LongTools.LongToFloatString(accountOptions.getExtraPayment_Payment()));
    checkAllButton.setMaximumSize(new Dimension(100, 27));
    checkAllButton.setMinimumSize(new Dimension(100, 27));
    checkAllButton.setPreferredSize(new Dimension(100, 27));
    checkAllButton.setText("Check All");
    // Forwards to the handler that selects all twelve month boxes in the widgets only.
    checkAllButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonCheckAll_actionPerformed(e);
      }
    });
    uncheckAllButton.setMaximumSize(new Dimension(100, 27));
    uncheckAllButton.setMinimumSize(new Dimension(100, 27));
    uncheckAllButton.setPreferredSize(new Dimension(100, 27));
    uncheckAllButton.setText("Uncheck All");
    uncheckAllButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonUnCheckAll_actionPerformed(e);
      }
    });
    paymentAmountLabel.setText("Payment Amount");

    // Rows start at 1; row 0 holds nothing, and an empty row takes no height in GridBagLayout.
    add(enabledCheckBox, new GridBagConstraints(0, 1, 5, 1, 100, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
    add(descriptionArea, new GridBagConstraints(0, 2, 5, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 12, 6, 12), 0, 0));
    // Spanning rows 3 to 13 with weighty 100, this spacer is one of two components that absorb
    // spare height; bottomFillerLabel is the other.
    add(spacerLabel,
        new GridBagConstraints(0, 3, 1, 11, 0, 100, GridBagConstraints.CENTER,
                               GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));

    // Months run down the columns: January to April in column 1 (spanning 2), May to August in
    // column 3, September to December in column 4, over rows 3 to 6. The equal weightx of 33
    // shares extra width among the three month columns.
    add(januaryCheckBox,
        new GridBagConstraints(1, 3, 2, 1, 33, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 12), 0, 0));
    add(mayCheckBox,
        new GridBagConstraints(3, 3, 1, 1, 33, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 12), 0, 0));
    add(septemberCheckBox,
        new GridBagConstraints(4, 3, 1, 1, 33, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 12), 0, 0));
    add(februaryCheckBox,
        new GridBagConstraints(1, 4, 2, 1, 33, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 12), 0, 0));
    add(juneCheckBox,
        new GridBagConstraints(3, 4, 1, 1, 33, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 12), 0, 0));
    add(octoberCheckBox,
        new GridBagConstraints(4, 4, 1, 1, 33, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 12), 0, 0));
    add(marchCheckBox,
        new GridBagConstraints(1, 5, 2, 1, 33, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 12), 0, 0));
    add(julyCheckBox,
        new GridBagConstraints(3, 5, 1, 1, 33, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 12), 0, 0));
    add(novemberCheckBox,
        new GridBagConstraints(4, 5, 1, 1, 33, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 12), 0, 0));
    add(aprilCheckBox,
        new GridBagConstraints(1, 6, 2, 1, 33, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 12), 0, 0));
    add(augustCheckBox,
        new GridBagConstraints(3, 6, 1, 1, 33, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 12), 0, 0));
    add(decemberCheckBox,
        new GridBagConstraints(4, 6, 1, 1, 33, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 12), 0, 0));

    // Check All sits right-aligned under the September column and Uncheck All left-aligned under
    // January, both in row 8 below the amount in row 7.
    add(checkAllButton, new GridBagConstraints(4, 8, 1, 1, 0, 0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 5, 12, 12), 0, 0));
    add(uncheckAllButton,
        new GridBagConstraints(1, 8, 2, 1, 0, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(5, 12, 12, 5), 0, 0));
    add(paymentAmountLabel,
        new GridBagConstraints(1, 7, 2, 1, 0, 0, GridBagConstraints.EAST,
                               GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
    // The amount field spans the May and September columns with weightx 100, while its label
    // right-aligns across the January column.
    add(paymentAmountField,
        new GridBagConstraints(3, 7, 2, 1, 100, 0, GridBagConstraints.CENTER,
                               GridBagConstraints.HORIZONTAL, new Insets(5, 12, 5, 12), 0, 0));
    // Placed at column 9, row 9, past every other cell, with weight 100 in both directions, so it
    // takes part of the spare width and height at the far right and bottom.
    add(bottomFillerLabel,
        new GridBagConstraints(9, 9, 1, 1, 100, 100, GridBagConstraints.CENTER,
                               GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * Only changes checkbox state; the account object keeps its old months until
   * setAccountOptionValues is called.
   */
  void jButtonCheckAll_actionPerformed(ActionEvent e) {
    januaryCheckBox.setSelected(true);
    mayCheckBox.setSelected(true);
    septemberCheckBox.setSelected(true);
    februaryCheckBox.setSelected(true);
    juneCheckBox.setSelected(true);
    octoberCheckBox.setSelected(true);
    marchCheckBox.setSelected(true);
    julyCheckBox.setSelected(true);
    novemberCheckBox.setSelected(true);
    aprilCheckBox.setSelected(true);
    augustCheckBox.setSelected(true);
    decemberCheckBox.setSelected(true);
  }

  /**
   * Mirror of the Check All handler, clearing all twelve months in the widgets only.
   */
  void jButtonUnCheckAll_actionPerformed(ActionEvent e) {
    januaryCheckBox.setSelected(false);
    mayCheckBox.setSelected(false);
    septemberCheckBox.setSelected(false);
    februaryCheckBox.setSelected(false);
    juneCheckBox.setSelected(false);
    octoberCheckBox.setSelected(false);
    marchCheckBox.setSelected(false);
    julyCheckBox.setSelected(false);
    novemberCheckBox.setSelected(false);
    aprilCheckBox.setSelected(false);
    augustCheckBox.setSelected(false);
    decemberCheckBox.setSelected(false);
  }

  /**
   * Writes every field regardless of the enabled flag, months in calendar order, so months chosen
   * while extra payment is off are still stored. Requires accountOptions to be set first.
   */
  public void setAccountOptionValues() {
    accountOptions.setExtraPayment_Enabled(enabledCheckBox.isSelected());
    accountOptions.setExtraPayment_January(januaryCheckBox.isSelected());
    accountOptions.setExtraPayment_February(februaryCheckBox.isSelected());
    accountOptions.setExtraPayment_March(marchCheckBox.isSelected());
    accountOptions.setExtraPayment_April(aprilCheckBox.isSelected());
    accountOptions.setExtraPayment_May(mayCheckBox.isSelected());
    accountOptions.setExtraPayment_June(juneCheckBox.isSelected());
    accountOptions.setExtraPayment_July(julyCheckBox.isSelected());
    accountOptions.setExtraPayment_August(augustCheckBox.isSelected());
    accountOptions.setExtraPayment_September(septemberCheckBox.isSelected());
    accountOptions.setExtraPayment_October(octoberCheckBox.isSelected());
    accountOptions.setExtraPayment_November(novemberCheckBox.isSelected());
    accountOptions.setExtraPayment_December(decemberCheckBox.isSelected());
    accountOptions.setExtraPayment_Payment(LongTools.DollarStringToLong(paymentAmountField.getZeroedText()));
  }
}
