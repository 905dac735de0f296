/*
 * Right-aligned text field that holds a number in a given NumberFormat. Fields built with
 * updatesFrame set mark the portfolio dirty whenever setValue changes the shown value.
 */
package com.elnonex.customfields;

import com.elnonex.Globals;
import com.elnonex.app.ElnoNexFrame;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JTextField;

public class DecimalField extends JTextField
{
    private NumberFormat format;
    private boolean updatesFrame = false;

    public DecimalField(double value, int columns, NumberFormat f)
    {
        super(columns);
        setDocument(new FormattedDocument(f));
        format = f;
        // The text is still empty at this point, so the old value reads as 0.0; any other initial
        // value counts as a change and marks the portfolio dirty if updatesFrame is set and a
        // frame exists.
        setValue(value);
        setHorizontalAlignment(JTextField.RIGHT);
    }

    public DecimalField(double value, int columns, NumberFormat f, boolean updatesFrame)
    {
        super(columns);
        this.updatesFrame = updatesFrame;
        setDocument(new FormattedDocument(f));
        format = f;
        setValue(value);
        setHorizontalAlignment(JTextField.RIGHT);
    }

    public DecimalField()
    {
        // Uses the default locale's number format, a value of 0, and 17 columns.
        this(0, 17, DecimalFormat.getNumberInstance());
        setHorizontalAlignment(JTextField.RIGHT);
    }

    public String getZeroedText()
    {
        String text = getText();
        // "".equalsIgnoreCase(null) is false, so null text still reaches the null check.
        if("".equalsIgnoreCase(text) || text == null) {
            return "0.0";
        }
        else {
            return text;
        }
    }

    public double getValue()
    {
        double retVal = 0.0;
        try {
            // A lone "." reads as 0.0, and any text that cannot be parsed also falls back to 0.0.
            if(".".equalsIgnoreCase(getText()))
            {
                return 0.0;
            }
            retVal = format.parse(getText()).doubleValue();
        } catch (ParseException e) {
            // unparsable text is treated as 0.0
        }
        return retVal;
    }

    public void setValue(double value)
    {
        // The old value is read before the text changes; setting 5.0 on a field that already reads
        // as 5 does not mark the portfolio dirty.
        double oldValue = getValue();
        setText(format.format(value));
        if(updatesFrame && (Globals.elnoNexFrame != null) && (value != oldValue)) {
            ElnoNexFrame.portfolioDirty = true;
            Globals.elnoNexFrame.initButtonsAndMenus();
        }
    }



}
