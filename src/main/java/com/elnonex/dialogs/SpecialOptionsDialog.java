/*
 * Shows a modal dialog in which the user edits a debt account's special options on twelve tabs,
 * one panel per option. The two-argument constructor stores a working value object and the target
 * AccountOptions, then initComponents builds the panels from that value object and lays them out
 * above Cancel and OK buttons. On OK, every panel writes its controls back into the shared value
 * object, which is then handed to AccountOptions and the portfolio is marked dirty. Cancel only
 * saves window information and disposes, writing nothing back.
 */
package com.elnonex.dialogs;

import com.elnonex.app.ElnoNexFrame;
import com.elnonex.datastructure.AccountOptions;
import com.elnonex.datastructure.AccountOptionsValue;
import com.elnonex.panels.AccountOptionPanel_AnnualFee;
import com.elnonex.panels.AccountOptionPanel_BalanceTransfer;
import com.elnonex.panels.AccountOptionPanel_CompoundInterestDaily;
import com.elnonex.panels.AccountOptionPanel_ExtraPayment;
import com.elnonex.panels.AccountOptionPanel_IntroductoryAPR;
import com.elnonex.panels.AccountOptionPanel_LowedPayment;
import com.elnonex.panels.AccountOptionPanel_ManualPriority;
import com.elnonex.panels.AccountOptionPanel_PersistentCharge;
import com.elnonex.panels.AccountOptionPanel_RecurringPayment;
import com.elnonex.panels.AccountOptionPanel_SplitInterest;
import com.elnonex.panels.AccountOptionPanel_TieredInterest;
import com.elnonex.panels.AccountOptionPanel_VaryingInterest;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * <p>Title: ElnoNex Dialog</p>
 * <p>Description: Allows user to specify special options for a debt account</p>
 */
public class SpecialOptionsDialog extends SmartBaseElnoNexDialog{
  private JPanel buttonPanel = new JPanel();
  private GridBagLayout gridBagLayout = new GridBagLayout();
  private JButton okButton = new JButton();
  private JButton cancelButton = new JButton();
  private JTabbedPane tabbedPane = new JTabbedPane();
  /**
   * Shared by all panels, which read from it when built and write into it on OK; accountOptions
   * receives it only when OK is pressed.
   */
  private AccountOptionsValue accountOptionsValue;  // working data for dialog
  private AccountOptions accountOptions;  // this data will be updated with result at the end

  // the panels
  private AccountOptionPanel_SplitInterest splitInterestPanel = new AccountOptionPanel_SplitInterest();
  private AccountOptionPanel_VaryingInterest varyingInterestPanel = new AccountOptionPanel_VaryingInterest();
  private AccountOptionPanel_IntroductoryAPR introductoryAPRPanel = new AccountOptionPanel_IntroductoryAPR();
  private AccountOptionPanel_RecurringPayment recurringPaymentPanel = new AccountOptionPanel_RecurringPayment();
  private AccountOptionPanel_ExtraPayment extraPaymentPanel = new AccountOptionPanel_ExtraPayment();
  private AccountOptionPanel_ManualPriority manualPriorityPanel = new AccountOptionPanel_ManualPriority();
  private AccountOptionPanel_PersistentCharge persistentChargePanel = new AccountOptionPanel_PersistentCharge();
  private AccountOptionPanel_LowedPayment loweredPaymentPanel = new AccountOptionPanel_LowedPayment();
  private AccountOptionPanel_CompoundInterestDaily compoundInterestDailyPanel = new AccountOptionPanel_CompoundInterestDaily();
  private AccountOptionPanel_AnnualFee annualFeePanel = new AccountOptionPanel_AnnualFee();
  private AccountOptionPanel_BalanceTransfer balanceTransferPanel = new AccountOptionPanel_BalanceTransfer();
  private AccountOptionPanel_TieredInterest tieredInterestPanel = new AccountOptionPanel_TieredInterest();

  /**
   * This constructor leaves both data fields null and never calls initComponents, so the dialog
   * gets no tabs or buttons.
   */
  public SpecialOptionsDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
  }

  /**
   * Delegates with no owner frame, an empty title and non-modal behaviour.
   */
  public SpecialOptionsDialog() {
    this(null, "", false);
  }

  public SpecialOptionsDialog(AccountOptionsValue value, AccountOptions options) {
    // Always modal with no owner frame, so show blocks the caller until OK or Cancel disposes the
    // dialog.
    super(null, "", true);
    this.accountOptionsValue = value;
    this.accountOptions = options;

    // set the values from the value object that will be read by the panels
    splitInterestPanel.setAccountOptions(accountOptionsValue);
    varyingInterestPanel.setAccountOptions(accountOptionsValue);
    introductoryAPRPanel.setAccountOptions(accountOptionsValue);
    recurringPaymentPanel.setAccountOptions(accountOptionsValue);
    extraPaymentPanel.setAccountOptions(accountOptionsValue);
    manualPriorityPanel.setAccountOptions(accountOptionsValue);
    persistentChargePanel.setAccountOptions(accountOptionsValue);
    loweredPaymentPanel.setAccountOptions(accountOptionsValue);
    compoundInterestDailyPanel.setAccountOptions(accountOptionsValue);
    annualFeePanel.setAccountOptions(accountOptionsValue);
    balanceTransferPanel.setAccountOptions(accountOptionsValue);
    tieredInterestPanel.setAccountOptions(accountOptionsValue);

    // initComponents constructs fresh panels from the same value object, replacing the instances
    // configured just above before anything is displayed.
    try {
      initComponents();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The panels must be recreated here before being added to tabbedPane below, because the tabs
   * hold whatever instances the fields reference at that moment.
   */
  private void initComponents() throws Exception {
    splitInterestPanel = new AccountOptionPanel_SplitInterest(accountOptionsValue);
    varyingInterestPanel = new AccountOptionPanel_VaryingInterest(accountOptionsValue);
    introductoryAPRPanel = new AccountOptionPanel_IntroductoryAPR(accountOptionsValue);
    recurringPaymentPanel = new AccountOptionPanel_RecurringPayment(accountOptionsValue);
    extraPaymentPanel = new AccountOptionPanel_ExtraPayment(accountOptionsValue);
    manualPriorityPanel = new AccountOptionPanel_ManualPriority(accountOptionsValue);
    persistentChargePanel = new AccountOptionPanel_PersistentCharge(accountOptionsValue);
    loweredPaymentPanel = new AccountOptionPanel_LowedPayment(accountOptionsValue);
    compoundInterestDailyPanel = new AccountOptionPanel_CompoundInterestDaily(accountOptionsValue);
    annualFeePanel = new AccountOptionPanel_AnnualFee(accountOptionsValue);
    balanceTransferPanel = new AccountOptionPanel_BalanceTransfer(accountOptionsValue);
    tieredInterestPanel = new AccountOptionPanel_TieredInterest(accountOptionsValue);

    buttonPanel.setLayout(gridBagLayout);
    // Only OK is pinned to 73x27; Cancel keeps its default size.
    okButton.setMaximumSize(new Dimension(73, 27));
    okButton.setMinimumSize(new Dimension(73, 27));
    okButton.setPreferredSize(new Dimension(73, 27));
    okButton.setText("OK");
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonOkay_actionPerformed(e);
      }
    });

    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonCancel_actionPerformed(e);
      }
    });
    tabbedPane.setMinimumSize(new Dimension(440, 300));
    tabbedPane.setPreferredSize(new Dimension(440, 300));

    // setup the dialog
    this.setModal(true);
    this.setResizable(false);
    // Despite its name, this panel holds the tabbed pane as well as both buttons, at a fixed
    // 500x450.
    buttonPanel.setMinimumSize(new Dimension(500, 450));
    buttonPanel.setPreferredSize(new Dimension(500, 450));
    // Grid layout: row 0 is the tabbed pane spanning columns 0 and 1; row 1 has Cancel in column 0
    // anchored bottom-left and OK in column 1 anchored bottom-right, each column getting weightx
    // 50 so the buttons sit at opposite corners.
    buttonPanel.add(okButton,
                    new GridBagConstraints(1, 1, 1, 1, 50.0, 0.0
                                           , GridBagConstraints.SOUTHEAST
                                           , GridBagConstraints.NONE
                                           , new Insets(12, 12, 12, 12), 0, 0));
    buttonPanel.add(cancelButton,
                    new GridBagConstraints(0, 1, 1, 1, 50.0, 0.0
                                           , GridBagConstraints.SOUTHWEST
                                           , GridBagConstraints.NONE
                                           , new Insets(12, 12, 12, 12), 0, 0));
    // Weighty 100 against the buttons' 0 gives all extra height to the tabs; the bottom inset is 0
    // because the buttons' own 12-pixel top inset supplies the gap.
    buttonPanel.add(tabbedPane,
                    new GridBagConstraints(0, 0, 2, 1, 100.0, 100.0
                                           , GridBagConstraints.CENTER
                                           , GridBagConstraints.BOTH
                                           , new Insets(12, 12, 0, 12), 0, 0));
    // Insertion order fixes each tab's index, so index 0 selected at the end is Split Interest.
    tabbedPane.add(splitInterestPanel,"Split Interest");
    tabbedPane.add(varyingInterestPanel,"Varying Interest");
    tabbedPane.add(introductoryAPRPanel,"Introductory APR");
    tabbedPane.add(recurringPaymentPanel,"Recurring Payment");
    tabbedPane.add(extraPaymentPanel,"Extra Payment");
    tabbedPane.add(manualPriorityPanel,"Manually Prioritize");
    tabbedPane.add(persistentChargePanel,"Persistent Charge");
    tabbedPane.add(loweredPaymentPanel,"Lowered Payment");
    tabbedPane.add(compoundInterestDailyPanel,"Compound Interest Daily");
    tabbedPane.add(annualFeePanel,"Annual Fee");
    tabbedPane.add(balanceTransferPanel,"Balance Transfer");
    tabbedPane.add(tieredInterestPanel,"Tiered Interest");
    // The whole dialog body goes into the south region of the content pane.
    getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);
    tabbedPane.setSelectedIndex(0);
  }

  /**
   * No panel values are copied into the value object and portfolioDirty is left unchanged, so
   * accountOptions keeps its previous settings.
   */
  void jButtonCancel_actionPerformed(ActionEvent e) {
    SaveWindowInformation();
    this.dispose();
  }

  void jButtonOkay_actionPerformed(ActionEvent e) {
    // Marked dirty unconditionally, even if no option was edited.
    ElnoNexFrame.portfolioDirty = true;

    // set values back into the value object
    splitInterestPanel.setAccountOptionValues();
    varyingInterestPanel.setAccountOptionValues();
    introductoryAPRPanel.setAccountOptionValues();
    recurringPaymentPanel.setAccountOptionValues();
    extraPaymentPanel.setAccountOptionValues();
    manualPriorityPanel.setAccountOptionValues();
    persistentChargePanel.setAccountOptionValues();
    loweredPaymentPanel.setAccountOptionValues();
    compoundInterestDailyPanel.setAccountOptionValues();
    annualFeePanel.setAccountOptionValues();
    balanceTransferPanel.setAccountOptionValues();
    tieredInterestPanel.setAccountOptionValues();

    // Requires accountOptions to be non-null, which only the two-argument constructor guarantees;
    // otherwise this throws a NullPointerException.
    accountOptions.setAccountOptions(accountOptionsValue); // update the account options with result
    // Both OK and Cancel save window information before dispose.
    SaveWindowInformation();
    this.dispose();
  }
}
