/*
 * Plain document that checks each insert by building the text it would produce and passing it to
 * isNumber. If isNumber refuses it, the document beeps and keeps its text unchanged.
 */
package com.elnonex.customfields;

import java.awt.Toolkit;
import java.text.Format;
import java.text.ParsePosition;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/*
This document lets in a number, as typed or as the
format writes it, and refuses anything else with a beep
 */
public class FormattedDocument extends PlainDocument
{
    private Format format;

    public FormattedDocument(Format f)
    {
        format = f;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
    {
        String currentText = getText(0, getLength());
        // The check sees the whole result, not just the insert: typing "5" at offset 1 in "12"
        // tests "152".
        String proposedText = currentText.substring(0, offs) + str + currentText.substring(offs);

        if(isNumber(proposedText)) {
            super.insertString(offs, str, a);
        }
        else {
            Toolkit.getDefaultToolkit().beep();
        }
    }

    private boolean isNumber(String text)
    {
        // This regex accepts partial entries made while typing, such as "", "-", "." and "12.", so
        // the field may be empty or unfinished.
        if(text.matches("-?[0-9]*\\.?[0-9]*")) {
            return true;
        }
        ParsePosition position = new ParsePosition(0);
        format.parseObject(text, position);
        // Text that the regex refuses passes only if the format consumes all of it, so that the
        // parse index reaches the end, and it contains no letter.
        return position.getIndex() == text.length() && !text.matches(".*\\p{L}.*");
    }
}
