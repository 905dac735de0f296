/*
 * Builds the tiered interest option panel: a shared enabling checkbox, a read-only description and
 * five tier rows, each pairing a balance field with an interest rate field. jbInit loads the
 * checkbox and all ten fields from the AccountOptionsValue given to the constructor, and
 * setAccountOptionValues later writes the checkbox state and the parsed text of every field back
 * into that same object. Checking the box clears the balance transfer, varying interest and split
 * interest flags and unchecks those panels' static checkboxes. The no-argument constructor builds
 * no components and leaves the options object unset.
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

/**
 * Class for Account Options GUI for Tiered Interest option
 */
public class AccountOptionPanel_TieredInterest extends JPanel {

	// The layout used by this panel
	private GridBagLayout gridBagLayout = new GridBagLayout();

	// The checkbox to determine if Tiered Interest is in effect.
	protected static JCheckBox jCheckBoxEnabled = new JCheckBox();

	/**
	 * Row captions for the five tiers: balance labels go in column 1 and rate labels in column 3,
	 * on rows 4 to 8, with label n on the same row as tierLabeln.
	 */
	private JLabel balanceLabel1 = new JLabel();
	private JLabel balanceLabel2 = new JLabel();
	private JLabel balanceLabel3 = new JLabel();
	private JLabel balanceLabel4 = new JLabel();
	private JLabel balanceLabel5 = new JLabel();

	private JLabel rateLabel1 = new JLabel();
	private JLabel rateLabel2 = new JLabel();
	private JLabel rateLabel3 = new JLabel();
	private JLabel rateLabel4 = new JLabel();
	private JLabel rateLabel5 = new JLabel();

	/**
	 * Tier balances in column 2, one per row; field n is loaded from getTieredInterest_Amountn
	 * with LongToFloatString and saved to setTieredInterest_Amountn with DollarStringToLong.
	 */
	private DecimalField amountField1 = new DecimalField();
	private DecimalField amountField2 = new DecimalField();
	private DecimalField amountField3 = new DecimalField();
	private DecimalField amountField4 = new DecimalField();
	private DecimalField amountField5 = new DecimalField();

	/**
	 * Tier rates in column 4; field n is loaded from getTieredInterest_InterestRaten with
	 * LongToInterestFloatString and saved back through Double and InterestRateToLong.
	 */
	private DecimalField rateField1 = new DecimalField();
	private DecimalField rateField2 = new DecimalField();
	private DecimalField rateField3 = new DecimalField();
	private DecimalField rateField4 = new DecimalField();
	private DecimalField rateField5 = new DecimalField();

	// The area containing the Tiered Interest option description.
	private JTextArea descriptionArea = new JTextArea();

	// The options for this account.
	private AccountOptionsValue accountOptions;

	/**
	 * Tier names in column 0, so each tier row reads tier name, balance label, amount, rate label,
	 * rate from left to right.
	 */
	private JLabel tierLabel1 = new JLabel();
	private JLabel tierLabel2 = new JLabel();
	private JLabel tierLabel3 = new JLabel();
	private JLabel tierLabel4 = new JLabel();
	private JLabel tierLabel5 = new JLabel();

	/**
	 * spacerLabel sits empty in row 1 with no weight; bottomFillerLabel in row 9 has weight 100
	 * both ways and fills both ways, so spare space collects below the tier rows instead of
	 * spreading them apart.
	 */
	private JLabel spacerLabel = new JLabel();
	private JLabel bottomFillerLabel = new JLabel();

	// Default constructor
	public AccountOptionPanel_TieredInterest() {
	}

	/**
	 * The options object is stored before jbInit because jbInit reads it at once; if it is null,
	 * jbInit throws at the first getter, the exception is printed and the panel is left partly
	 * built.
	 */
	public AccountOptionPanel_TieredInterest(AccountOptionsValue accountOptionsValue) {
		this.accountOptions = accountOptionsValue;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only swaps the reference: the fields keep the values loaded by jbInit, but
	 * setAccountOptionValues and the checkbox handler then write to the new object.
	 */
	public void setAccountOptions(AccountOptionsValue accountOptionsValue) {
		this.accountOptions = accountOptionsValue;
	}

	// Component initialization
	void jbInit() throws Exception {
		jCheckBoxEnabled.setHorizontalAlignment(SwingConstants.CENTER);
		jCheckBoxEnabled.setText("Tiered Interest Enabled");
		// the checkbox is shared by every panel: only the newest one answers it
		for (ActionListener old : jCheckBoxEnabled.getActionListeners()) jCheckBoxEnabled.removeActionListener(old);
		jCheckBoxEnabled.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jCheckBoxEnabled_actionPerformed(e);
			}
		});
		jCheckBoxEnabled.setSelected(accountOptions.isTieredInterest_Enabled());

		// Fields are filled before the layout is set; that order is harmless because nothing is
		// added to the panel until the add calls below.
		amountField1.setText(LongTools.LongToFloatString(accountOptions.getTieredInterest_Amount1()));
		amountField2.setText(LongTools.LongToFloatString(accountOptions.getTieredInterest_Amount2()));
		amountField3.setText(LongTools.LongToFloatString(accountOptions.getTieredInterest_Amount3()));
		amountField4.setText(LongTools.LongToFloatString(accountOptions.getTieredInterest_Amount4()));
		amountField5.setText(LongTools.LongToFloatString(accountOptions.getTieredInterest_Amount5()));

		rateField1.setText(LongTools.LongToInterestFloatString(accountOptions.getTieredInterest_InterestRate1()));
		rateField2.setText(LongTools.LongToInterestFloatString(accountOptions.getTieredInterest_InterestRate2()));
		rateField3.setText(LongTools.LongToInterestFloatString(accountOptions.getTieredInterest_InterestRate3()));
		rateField4.setText(LongTools.LongToInterestFloatString(accountOptions.getTieredInterest_InterestRate4()));
		rateField5.setText(LongTools.LongToInterestFloatString(accountOptions.getTieredInterest_InterestRate5()));

		this.setLayout(gridBagLayout);

		balanceLabel1.setText(" Balance :");
		balanceLabel2.setText(" Balance :");
		balanceLabel3.setText(" Balance :");
		balanceLabel4.setText(" Balance :");
		balanceLabel5.setText(" Balance :");
		rateLabel1.setText("Interest Rate :");
		rateLabel2.setText("Interest Rate :");
		rateLabel3.setText("Interest Rate :");
		rateLabel4.setText("Interest Rate :");
		rateLabel5.setText("Interest Rate :");
		rateField1.setToolTipText("");

		descriptionArea.setBackground(new Color(235, 235, 235));
		descriptionArea.setEnabled(false);
		descriptionArea.setFont(new Font("Serif", Font.ITALIC, 12));
		descriptionArea.setBorder(BorderFactory.createLoweredBevelBorder());
		descriptionArea.setMaximumSize(new Dimension(376, 100));
		descriptionArea.setMinimumSize(new Dimension(376, 100));
		descriptionArea.setPreferredSize(new Dimension(376, 100));
		descriptionArea.setEditable(false);
		descriptionArea.setText(Globals.specialOptionDescriptions[Globals.SPECIAL_OPTION_TIERED_INTEREST]);
		descriptionArea.setLineWrap(true);
		descriptionArea.setWrapStyleWord(true);
		
		tierLabel1.setText("Tier 1");
		tierLabel2.setText("Tier 2");
		tierLabel3.setText("Tier 3");
		tierLabel4.setText("Tier 4");
		tierLabel5.setText("Tier 5");
		// Grid plan: checkbox in row 2 over columns 0 to 2, description in row 3 over all five
		// columns, tiers in rows 4 to 8, filler in row 9; no component uses row 0. The static
		// checkbox has one parent, so adding it here moves it out of any earlier panel.
		this.add(jCheckBoxEnabled, new GridBagConstraints(0, 2, 3, 1, 100.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
		this.add(balanceLabel1, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(2, 0, 2, 2), 0, 0));
		this.add(balanceLabel2, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(2, 0, 2, 2), 0, 0));
		this.add(balanceLabel3, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(2, 0, 2, 2), 0, 0));
		this.add(balanceLabel4, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(2, 0, 2, 2), 0, 0));
		this.add(balanceLabel5, new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(2, 0, 2, 2), 0, 0));
		this.add(rateLabel1, new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(2, 12, 2, 2), 0, 0));
		this.add(rateLabel2, new GridBagConstraints(3, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(2, 12, 2, 2), 0, 0));
		this.add(rateLabel3, new GridBagConstraints(3, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(2, 12, 2, 2), 0, 0));
		this.add(rateLabel4, new GridBagConstraints(3, 7, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(2, 12, 2, 2), 0, 0));
		this.add(rateLabel5, new GridBagConstraints(3, 8, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(2, 12, 2, 2), 0, 0));
		// Amount and rate fields have weightx 100 and fill horizontally, so they stretch as the
		// panel widens while the label columns keep their natural width.
		this.add(amountField1, new GridBagConstraints(2, 4, 1, 1, 100.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 12), 0, 0));
		this.add(amountField2, new GridBagConstraints(2, 5, 1, 1, 100.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 12), 0, 0));
		this.add(amountField3, new GridBagConstraints(2, 6, 1, 1, 100.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 12), 0, 0));
		this.add(amountField4, new GridBagConstraints(2, 7, 1, 1, 100.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 12), 0, 0));
		this.add(amountField5, new GridBagConstraints(2, 8, 1, 1, 100.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 12), 0, 0));
		this.add(rateField1, new GridBagConstraints(4, 4, 1, 1, 100.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 12), 0, 0));
		this.add(rateField2, new GridBagConstraints(4, 5, 1, 1, 100.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 12), 0, 0));
		this.add(rateField3, new GridBagConstraints(4, 6, 1, 1, 100.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 12), 0, 0));
		this.add(rateField4, new GridBagConstraints(4, 7, 1, 1, 100.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 12), 0, 0));
		this.add(rateField5, new GridBagConstraints(4, 8, 1, 1, 100.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 12), 0, 0));
		// The description spans columns 0 to 4 with 12-pixel insets; its fixed 376 by 100 size
		// caps its height, while horizontal fill can widen it across the grid.
		this.add(descriptionArea, new GridBagConstraints(0, 3, 5, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 12), 0, 0));
		this.add(tierLabel1, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(2, 12, 2, 2), 0, 0));
		this.add(tierLabel2, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(2, 12, 2, 2), 0, 0));
		this.add(tierLabel3, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(2, 12, 2, 2), 0, 0));
		this.add(tierLabel4, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(2, 12, 2, 2), 0, 0));
		this.add(tierLabel5, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(2, 12, 2, 2), 0, 0));
		this.add(spacerLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(bottomFillerLabel, new GridBagConstraints(1, 9, 1, 1, 100.0, 100.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

	}

	/**
	 * Writes the checkbox, then amounts 1 to 5, then rates 1 to 5. If rateField3 holds text that
	 * new Double cannot parse, NumberFormatException is thrown after the flag, all five amounts
	 * and rates 1 and 2 are already written, leaving rates 4 and 5 unchanged.
	 */
	public void setAccountOptionValues() {
		accountOptions.setTieredInterest_Enabled(jCheckBoxEnabled.isSelected());
		accountOptions.setTieredInterest_Amount1(LongTools.DollarStringToLong(amountField1.getZeroedText()));
		accountOptions.setTieredInterest_Amount2(LongTools.DollarStringToLong(amountField2.getZeroedText()));
		accountOptions.setTieredInterest_Amount3(LongTools.DollarStringToLong(amountField3.getZeroedText()));
		accountOptions.setTieredInterest_Amount4(LongTools.DollarStringToLong(amountField4.getZeroedText()));
		accountOptions.setTieredInterest_Amount5(LongTools.DollarStringToLong(amountField5.getZeroedText()));
		// Rates go through a Double before InterestRateToLong, while amounts are passed to
		// DollarStringToLong as text.
		accountOptions.setTieredInterest_InterestRate1(LongTools.InterestRateToLong(new Double(rateField1
				.getZeroedText())));
		accountOptions.setTieredInterest_InterestRate2(LongTools.InterestRateToLong(new Double(rateField2
				.getZeroedText())));
		accountOptions.setTieredInterest_InterestRate3(LongTools.InterestRateToLong(new Double(rateField3
				.getZeroedText())));
		accountOptions.setTieredInterest_InterestRate4(LongTools.InterestRateToLong(new Double(rateField4
				.getZeroedText())));
		accountOptions.setTieredInterest_InterestRate5(LongTools.InterestRateToLong(new Double(rateField5
				.getZeroedText())));
	}

	/**
	 * Runs only for a user action on the checkbox, against the panel instance whose listener is
	 * currently installed. For example, if split interest is checked and the user checks this box,
	 * the handler sets the split flag false and unchecks the split checkbox, while the tiered flag
	 * stays unchanged until setAccountOptionValues runs.
	 */
	void jCheckBoxEnabled_actionPerformed(ActionEvent e) {

		// If we're enabling things, disable all other options.
		if (jCheckBoxEnabled.isSelected()) {
			// setSelected on the other buttons fires no ActionEvent, so their handlers do not run
			// and cannot uncheck this box in turn; unchecking this box clears nothing.
			accountOptions.setBalanceTransfer_Enabled(false);
			AccountOptionPanel_BalanceTransfer.jCheckBoxEnabled.setSelected(false);
			accountOptions.setVaryingInterest_Enabled(false);
			AccountOptionPanel_VaryingInterest.jCheckBoxEnabled.setSelected(false);
			accountOptions.setSplitInterest_Enabled(false);
			AccountOptionPanel_SplitInterest.jCheckBoxEnabled.setSelected(false);
		}
	}
}
