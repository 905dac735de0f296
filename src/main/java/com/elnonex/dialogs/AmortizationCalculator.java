/*
 * Dialog that solves the fixed-payment loan formula in either direction. With "Loan Amount"
 * selected it fills in the monthly payment from the principal; with "Loan Payment" selected it
 * fills in the principal from the payment. The radio buttons deselect each other and enable only
 * the input field, and Generate runs Calculate. Calculate reads the duration in years and the
 * annual rate, optionally converts the rate with Canadianize, and writes the result into the
 * disabled field. Amounts pass between the fields and the math as whole cents through LongTools,
 * and every close path saves window information before hiding.
 */
package com.elnonex.dialogs;

import com.elnonex.Globals;
import com.elnonex.customfields.DecimalField;
import com.elnonex.customfields.WholeNumberField;
import com.elnonex.utils.LongTools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class AmortizationCalculator extends SmartBaseElnoNexDialog {
	private JPanel contentPanel = new JPanel();
    private GridBagLayout contentLayout = new GridBagLayout();
    private JRadioButton loanAmountButton = new JRadioButton();
    private JRadioButton loanPaymentButton = new JRadioButton();
    private JLabel durationLabel = new JLabel();
    private JLabel interestLabel = new JLabel();
    private DecimalField loanAmountField = new DecimalField();
    private DecimalField loanPaymentField  = new DecimalField();
    /**
     * The duration is a whole number of years; Calculate multiplies it by 12 to get the number of
     * monthly payments.
     */
    private WholeNumberField durationField  = new WholeNumberField(); // no decimals allowed
    private DecimalField interestRateField  = new DecimalField();
    private JButton generateButton = new JButton();
    private JButton closeButton = new JButton();

  public AmortizationCalculator(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      initComponents();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public AmortizationCalculator() {
    this(null, "", false);
  }

  private void initComponents() throws Exception {
  	
  	contentPanel.setLayout(contentLayout);
  	
    loanAmountButton.setFont(new Font("Dialog", Font.PLAIN, 9));
    // Loan Amount mode is the starting state, which is why the payment field starts disabled.
    loanAmountButton.setSelected(true);
    loanAmountButton.setText("Loan Amount");
    loanAmountButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonLoanAmount_actionPerformed(e);
      }
    });
    loanPaymentButton.setFont(new Font("Dialog", Font.PLAIN, 9));
    loanPaymentButton.setText("Loan Payment");
    loanPaymentButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonLoanPayment_actionPerformed(e);
      }
    });
    durationLabel.setFont(new Font("Dialog", Font.PLAIN, 9));
    durationLabel.setText("Loan Duration (yrs)");
    interestLabel.setFont(new Font("Dialog", Font.PLAIN, 9));
    interestLabel.setText("Annual Interest Rate");
    loanAmountField.setFont(new Font("SansSerif", Font.PLAIN, 9));
    loanAmountField.setPreferredSize(new Dimension(50, 17));
    loanAmountField.setText("0.00");
    durationField.setFont(new Font("SansSerif", Font.PLAIN, 9));
    durationField.setText("20");
    interestRateField.setFont(new Font("SansSerif", Font.PLAIN, 9));
    interestRateField.setText("5.9");
    loanPaymentField.setEnabled(false);
    loanPaymentField.setFont(new Font("SansSerif", Font.PLAIN, 9));
    generateButton.setFont(new Font("Dialog", Font.PLAIN, 9));
    generateButton.setText("Generate");
    generateButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonGenerate_actionPerformed(e);
      }
    });
    closeButton.setFont(new Font("Dialog", Font.PLAIN, 9));
    closeButton.setText("Close");
    closeButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonClose_actionPerformed(e);
      }
    });
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        this_windowClosing(e);
      }
      public void windowClosed(WindowEvent e) {
        this_windowClosed(e);
      }
    });

    this.getContentPane().add(contentPanel, BorderLayout.CENTER);
    // Labels and radio buttons sit in column 0. Input fields sit in column 1 with weightx 100 so
    // they take any extra width. Close and Generate share row 4.
    contentPanel.add(loanAmountButton, 
		   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				     ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
    contentPanel.    add(loanPaymentButton, 
		   new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
				     ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
    contentPanel.    add(durationLabel, 
		   new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				     ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    contentPanel.    add(interestLabel, 
		   new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
				     ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
    contentPanel.    add(loanAmountField, 
		   new GridBagConstraints(1, 0, 1, 1, 100.0, 0.0
				     ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    contentPanel.    add(loanPaymentField, 
		   new GridBagConstraints(1, 1, 1, 1, 100.0, 0.0
				     ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    contentPanel.    add(durationField, 
		   new GridBagConstraints(1, 2, 1, 1, 100.0, 0.0
				     ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    contentPanel.    add(interestRateField, 
		   new GridBagConstraints(1, 3, 1, 1, 100.0, 0.0
				     ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    contentPanel.    add(generateButton, 
		   new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
				     ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));
    contentPanel.    add(closeButton, 
		   new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
				     ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
  }

  protected void jRadioButtonLoanAmount_actionPerformed(ActionEvent e)
  {
  	// The buttons are not in a ButtonGroup, so each handler clears the other button itself. It
  	// also blanks and disables the field that will receive the result.
  	loanPaymentButton.setSelected(false);
  	loanPaymentField.setEnabled(false);
  	loanPaymentField.setText("");
  	loanAmountField.setEnabled(true);
  }
  
  
  protected void jRadioButtonLoanPayment_actionPerformed(ActionEvent e)
  {
  	loanAmountButton.setSelected(false);
  	loanAmountField.setEnabled(false);
  	loanAmountField.setText("");
  	loanPaymentField.setEnabled(true);
  }
  
  protected void Calculate()
  {
  	long principleAmt;
	long paymentAmt = 0;
	
  	long n = 12;
  	
  	long y = new Long(durationField.getText()).longValue();
  	long r = LongTools.InterestFloatStringToLong(interestRateField.getText());
  	// The parsed rate is divided by 1000 here, and the formulas below treat rDbl as an annual
  	// percentage. Dividing it by 1200 (12 months times 100) gives the monthly rate j.
  	double rDbl = (double)r / 1000d;
  	
  	
  	double j;
  	
  	
  	
  	// The conversion applies only when the CanadianAmortization preference equals "ENABLED",
  	// ignoring case; any other value keeps the nominal rate.
  	if ("ENABLED".equalsIgnoreCase(Globals.userPrefs.getProperty("CanadianAmortization")))
  	{
  		rDbl = Canadianize(rDbl);
  	}
  	
  	
  	
  	try {
  		// figure out the payment given the loan amount
	  	if (loanAmountButton.isSelected())
	  	{
	  		j = rDbl/1200;

	  		n = y*12;
	  		principleAmt = LongTools.DollarStringToLong(loanAmountField.getText());
	  		double principleAmount = (double)principleAmt/100;
	  		// without interest the loan is paid in equal parts
	  		double paymentAmount = (j == 0) ? principleAmount / n : principleAmount*(j/(1-Math.pow((1+j),-n)));
	  		// The cast truncates toward zero, so fractions of a cent are dropped rather than
	  		// rounded.
	  		paymentAmt = (long)(paymentAmount*100);
	  		loanPaymentField.setText(LongTools.LongToFloatString(new Long(paymentAmt)));
	  		
	  	
	  	}
	  	else // assume we want to figure out the loan amount given the payment
	  	{
	  	
	  		j = rDbl/1200;

	  		n = y*12;
	  		paymentAmt = LongTools.DollarStringToLong(loanPaymentField.getText());
	  		double paymentAmount = (double)paymentAmt/100;
	  		// The same formula is solved for the principal: P = payment/(j/(1−(1+j)^−n)). A
	  		// payment of 716.43 a month at 6% over 20 years gives back about 100000. At 0%, the
	  		// principal is simply the payment times the number of months.
	  		double principleAmount = (j == 0) ? paymentAmount * n : paymentAmount / (j/(1-Math.pow((1+j),-n)));
	  		principleAmt = (long)(principleAmount*100);
	  		
	  		loanAmountField.setText(LongTools.LongToFloatString(new Long(principleAmt)));
	  	}
  	}
  	catch (Exception e)
  	{
  		// Any exception inside the try is only printed, and the output field keeps whatever text
  		// it had.
  		e.printStackTrace(System.err);
  	}
  	
  }
  
  void jButtonGenerate_actionPerformed(ActionEvent e) {

    Calculate();
  }

  /**
   * Converts an annual rate compounded twice a year into the equivalent annual rate compounded
   * monthly. The half-year factor (1 + r/200) raised to 1/6 gives the monthly factor, and (factor
   * − 1)·1200 turns it back into a percentage. For 6, 1.03^(1/6) ≈ 1.0049386, which gives about
   * 5.926.
   */
  double Canadianize(double inValue)
  {
  	double semiAnnualFactor = (1 + (inValue/200));
  	double monthlyExponent = 	(double)1/6;
  	
  	double returner = (Math.pow(semiAnnualFactor,monthlyExponent)-1)*1200;
  	
  	return(returner);
  }


  
  /**
   * The Close button, windowClosing and windowClosed all save window information and then hide the
   * dialog; none of them disposes it.
   */
  void jButtonClose_actionPerformed(ActionEvent e) {

    SaveWindowInformation();
    setVisible(false);

  }

  void this_windowClosing(WindowEvent e) {

    SaveWindowInformation();
    setVisible(false);

  }

  void this_windowClosed(WindowEvent e) {

    SaveWindowInformation();
    setVisible(false);

  }

}
