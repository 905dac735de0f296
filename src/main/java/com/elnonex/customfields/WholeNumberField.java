/*
 * Right-aligned text field whose document refuses, with a beep, any insert that is not all digits,
 * and which reports empty text as "0".
 */
package com.elnonex.customfields;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/*
A text field that takes digits only
 */
public class WholeNumberField extends JTextField
{
    public WholeNumberField()
    {
        super();
        setHorizontalAlignment(JTextField.RIGHT);
        setDocument(new PlainDocument()
        {
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
            {
                // Each inserted string is checked alone: a paste of "12a" is refused whole, and
                // "-" is refused, so negative numbers cannot be entered.
                if(str.matches("[0-9]*")) {
                    super.insertString(offs, str, a);
                }
                else {
                    Toolkit.getDefaultToolkit().beep();
                }
            }
        });
    }

    public String getZeroedText()
    {
        String text = getText();
        // Only empty text is mapped, so callers always get "0" or a string of digits.
        if("".equalsIgnoreCase(text)) {
            return "0";
        }
        else {
            return text;
        }
    }
}
