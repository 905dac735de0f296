/*
 * Shows and edits the varying-interest settings of one AccountOptionsValue. jbInit copies the
 * stored threshold and two rates into text fields and lays out the form, and
 * setAccountOptionValues parses the fields back into the same object. Ticking the checkbox
 * switches off three rival options. The enable checkbox is static, so every instance shares one
 * component, and the split-interest, tiered-interest and balance-transfer panels expose theirs the
 * same way. Editing a field changes the model only when setAccountOptionValues runs.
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
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class AccountOptionPanel_VaryingInterest  extends JPanel {
	 
	private GridBagLayout layout = new GridBagLayout();
	/**
	 * Static, so one component serves all instances and is reached from other panels; adding it to
	 * a second container moves it out of the first.
	 */
	static protected JCheckBox jCheckBoxEnabled = new JCheckBox();
	private JLabel balanceThresholdLabel = new JLabel();
	private JLabel belowThresholdRateLabel = new JLabel();
	private JLabel aboveThresholdRateLabel = new JLabel();
	private DecimalField balanceThresholdField = new DecimalField();
	private DecimalField belowThresholdRateField = new DecimalField();
	private DecimalField aboveThresholdRateField = new DecimalField();
	private JTextArea descriptionArea = new JTextArea();
	
	/**
	 * Both loading and saving go through this; it must be non-null before jbInit or any handler
	 * runs.
	 */
	private AccountOptionsValue accountOptions;
	private JLabel spacerLabel= new JLabel();
	
  /**
   * Builds no components and leaves accountOptions null, so the panel stays empty.
   */
  public AccountOptionPanel_VaryingInterest()
  {
	  
  }
  
  public AccountOptionPanel_VaryingInterest(AccountOptionsValue accountOptions)
  {
	  this.accountOptions=accountOptions;
	  
      // Any exception while building, including a NullPointerException from a null accountOptions,
      // is only printed, leaving a partly built panel.
      try {
          jbInit();
        }
        catch (Exception exception) {
          exception.printStackTrace();
        }
  }
  
  /**
   * Only swaps the reference; the fields keep the values jbInit loaded, and the next
   * setAccountOptionValues writes them into the new object.
   */
  public void setAccountOptions(AccountOptionsValue accountOptions)
  {
	  this.accountOptions=accountOptions;
  }

  void jbInit() throws Exception {
	
	jCheckBoxEnabled.setHorizontalAlignment(SwingConstants.CENTER);
	jCheckBoxEnabled.setText("Varying Interest Enabled");
	// the checkbox is shared by every panel: only the newest one answers it
	for (ActionListener old : jCheckBoxEnabled.getActionListeners()) jCheckBoxEnabled.removeActionListener(old);
	jCheckBoxEnabled.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { jCheckBoxEnabled_actionPerformed(e); }});
	// setSelected fires no ActionEvent, so loading a stored true does not clear the rival options.
	jCheckBoxEnabled.setSelected(accountOptions.isVaryingInterest_Enabled());
	
	setLayout(layout);
	
	balanceThresholdLabel.setText("Balance Threshold :");
	belowThresholdRateLabel.setText("Interest Rate Below Threshold :");
	aboveThresholdRateLabel.setText("Interest Rate Above Threshold :");
	
	
	
	// The threshold uses money formatting and the rates use interest formatting, matching the
	// DollarStringToLong and InterestRateToLong parses in setAccountOptionValues.
	balanceThresholdField.setText(LongTools.LongToFloatString(accountOptions.getVaryingInterest_BalanceThreshold()));
	belowThresholdRateField.setText(LongTools.LongToInterestFloatString(accountOptions.getVaryingInterest_InterestRateBelowThreshold()));
	aboveThresholdRateField.setText(LongTools.LongToInterestFloatString(accountOptions.getVaryingInterest_InterestRateAboveThreshold()));
	
	descriptionArea.setBackground(new Color(235, 235, 235));
	descriptionArea.setEnabled(false);
	descriptionArea.setFont(new Font("Serif", Font.ITALIC, 12));
	descriptionArea.setBorder(BorderFactory.createLoweredBevelBorder());
	descriptionArea.setMaximumSize(new Dimension(376, 100));
	descriptionArea.setMinimumSize(new Dimension(376, 100));
	descriptionArea.setPreferredSize(new Dimension(376, 100));
	descriptionArea.setEditable(false);
	
	descriptionArea.setText(Globals.specialOptionDescriptions[Globals.SPECIAL_OPTION_VARYING_INTEREST]);
	descriptionArea.setLineWrap(true);
	descriptionArea.setWrapStyleWord(true);
	
    // Checkbox on row 0 across two columns, description on row 1, label and field pairs on rows 3
    // to 5 with the fields taking the horizontal slack.
    this.add(jCheckBoxEnabled, new GridBagConstraints(0, 0, 2, 1, 100.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
    this.add(balanceThresholdLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
    this.add(belowThresholdRateLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
    this.add(aboveThresholdRateLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
    this.add(balanceThresholdField, new GridBagConstraints(1, 3, 1, 1, 100.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 12), 0, 0));
    this.add(belowThresholdRateField, new GridBagConstraints(1, 4, 2, 1, 100.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 12), 0, 0));
    this.add(aboveThresholdRateField, new GridBagConstraints(1, 5, 1, 1, 100.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 12), 0, 0));
    this.add(descriptionArea, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 12), 0, 0));
    // weighty 100 gives this spacer all extra height, keeping the form at the top.
    this.add(spacerLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 100.0
            ,GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
  
  }
  
  /**
   * Writes in order enabled, threshold, above rate, below rate; unparsable rate text makes new
   * Double throw NumberFormatException after the earlier values are already stored.
   */
  public void setAccountOptionValues()
  {
	accountOptions.setVaryingInterest_Enabled(jCheckBoxEnabled.isSelected());
	accountOptions.setVaryingInterest_BalanceThreshold(LongTools.DollarStringToLong(balanceThresholdField.getZeroedText()));
	accountOptions.setVaryingInterest_InterestRateAboveThreshold(LongTools.InterestRateToLong(new Double(aboveThresholdRateField.getZeroedText())));
	accountOptions.setVaryingInterest_InterestRateBelowThreshold(LongTools.InterestRateToLong(new Double(belowThresholdRateField.getZeroedText())));
  }


  /**
   * Selecting clears split interest, tiered interest and balance transfer in the model and unticks
   * their static checkboxes; setSelected fires no ActionEvent there, so those panels' handlers do
   * not run. Unticking changes nothing else.
   */
  void jCheckBoxEnabled_actionPerformed(ActionEvent e) {
    if (jCheckBoxEnabled.isSelected())
    {
    	// if this is enabled, disable several others
    	accountOptions.setSplitInterest_Enabled(false);
    	AccountOptionPanel_SplitInterest.jCheckBoxEnabled.setSelected(false);
    	
    	accountOptions.setTieredInterest_Enabled(false);
    	AccountOptionPanel_TieredInterest.jCheckBoxEnabled.setSelected(false);
    	
    	accountOptions.setBalanceTransfer_Enabled(false);
    	AccountOptionPanel_BalanceTransfer.jCheckBoxEnabled.setSelected(false);
    
    }
    
  }
}
