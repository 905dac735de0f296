/*
 * Plain document that lets an insert through only if the total text stays at one character or
 * fewer, and beeps otherwise.
 */
package com.elnonex.customfields;

import java.awt.Toolkit;
import java.text.Format;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/*
This document holds at most one character
 */
public class CharacterFormattedDocument extends PlainDocument
{
    public CharacterFormattedDocument(Format f)
    {
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
    {
        // For example, typing "b" into "a" gives 2 > 1, so it beeps; a multi-character paste is
        // refused whole, not cut short.
        if(getLength() + str.length() <= 1) {
            super.insertString(offs, str, a);
        }
        else {
            Toolkit.getDefaultToolkit().beep();
        }
    }
}
