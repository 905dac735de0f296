/*
 * A small calculator dialog that divides the entered payment by the entered balance and shows the
 * result as a percentage with two decimal places. Calculate does the arithmetic and formatting,
 * and the Calculate button only delegates to it. Close saves window information and disposes the
 * dialog.
 */
package com.elnonex.dialogs;

import com.elnonex.customfields.DecimalField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InterestCalculator extends SmartBaseElnoNexDialog 
{
    private JPanel mainPanel = new JPanel();
    private GridBagLayout mainLayout = new GridBagLayout();
    private JLabel balanceLabel = new JLabel();
    private JLabel paymentLabel = new JLabel();
    private DecimalField balanceField = new DecimalField();
    private DecimalField paymentField = new DecimalField();
    /**
     * Disabled because it is display-only; only Calculate writes to it.
     */
    private DecimalField resultField = new DecimalField();
    private JButton calculateButton = new JButton();
    private JButton closeButton = new JButton();
    private JLabel rateLabel = new JLabel();

    public InterestCalculator(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        try
        {
            initComponents();
            // pack sizes the dialog to the preferred sizes set in initComponents, such as the
            // 50x17 balance field.
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public InterestCalculator()
    {
        this(null, "", false);
    }

    private void initComponents() throws Exception
    {
        mainPanel.setLayout(mainLayout);
        balanceLabel.setFont(new Font("Dialog", Font.PLAIN, 9));
        balanceLabel.setText("Account Balance");
        paymentLabel.setFont(new Font("Dialog", Font.PLAIN, 9));
        paymentLabel.setText("Minimum Payment");
        balanceField.setFont(new Font("SansSerif", Font.PLAIN, 9));
        balanceField.setPreferredSize(new Dimension(50, 17));
        balanceField.setText("0.00");
        resultField.setEnabled(false);
        resultField.setFont(new Font("SansSerif", Font.BOLD, 14));
        resultField.setText("0.00");
        resultField.setValue(0.0d);
        paymentField.setFont(new Font("SansSerif", Font.PLAIN, 9));
        paymentField.setText("0.00");
        calculateButton.setFont(new Font("Dialog", Font.PLAIN, 9));
        calculateButton.setText("Calculate");
        calculateButton.addActionListener(new java.awt.event.ActionListener()        
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonCalculate_actionPerformed(e);
            }
        });
        closeButton.setFont(new Font("Dialog", Font.PLAIN, 9));
        closeButton.setText("Close");
        closeButton.addActionListener(new ActionListener() 
        {
          
            public void actionPerformed(ActionEvent e) 
            {
                jButtonClose_actionPerformed(e);
            }
        });
        rateLabel.setText("Monthly Interest Rate");
        rateLabel.setFont(new Font("Dialog", Font.PLAIN, 9));
        this.getContentPane().add(mainPanel, BorderLayout.CENTER);
        
        // Fields sit in column 1 with all the horizontal weight and labels in column 0, on rows 0
        // to 2. Row 3 holds Close and Calculate.
        mainPanel.add(balanceField, new GridBagConstraints(1, 0, 1, 1, 100.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        mainPanel.add(paymentField, new GridBagConstraints(1, 1, 1, 1, 100.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        mainPanel.add(resultField, new GridBagConstraints(1, 2, 1, 1, 100.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        mainPanel.add(calculateButton, new GridBagConstraints(1, 3, 1, 1, 0.0d, 0.0d, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));
        mainPanel.add(closeButton, new GridBagConstraints(0, 3, 1, 1, 0.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add(balanceLabel, new GridBagConstraints(0, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        mainPanel.add(paymentLabel, new GridBagConstraints(0, 1, 1, 1, 0.0d, 0.0d, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        mainPanel.add(rateLabel, new GridBagConstraints(0, 2, 1, 1, 0.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        
        
    }
    
    protected void Calculate()
    {
        // new Double throws NumberFormatException on text it cannot parse, and nothing here
        // catches it.
        double balance = new Double(this.balanceField.getText()).doubleValue();
        double payment = new Double(this.paymentField.getText()).doubleValue();
        // A zero balance, including -0.0, would make the division infinite or NaN, so it beeps and
        // blanks the result instead.
        if (balance == 0)
        {
            // no percent of a zero balance
            Toolkit.getDefaultToolkit().beep();
            this.resultField.setText("");
            return;
        }
        // Example: payment 25 and balance 1000 give 25 / 1000 * 100 = 2.5.
        double interest = ((payment / balance)*100d);
        
        // Rounds to hundredths as a whole number: 2.5 becomes 250, giving whole part 2 and
        // fraction 50, shown as "2.50".
        long hundredths = Math.round(interest * 100d);
        int wholePart = (int) (Math.abs(hundredths) / 100);
        int fractPart = (int) (Math.abs(hundredths) % 100);
        
        // keep two decimal places, e.g. 5.07 instead of 5.7
        String fractText = (fractPart < 10) ? "0" + fractPart : "" + fractPart;
        // Only a nonzero rounded value gets a minus sign, so -0.004 rounds to 0 and shows "0.00".
        this.resultField.setText((hundredths < 0 ? "-" : "") + wholePart + "." + fractText);
    }
    
    void jButtonCalculate_actionPerformed(ActionEvent e)
    {
        Calculate();
    }
    
    void jButtonClose_actionPerformed(ActionEvent e)
    {
        SaveWindowInformation();
        dispose();
    }
}
