/*
 * Text field built on a CharacterFormattedDocument that exposes its text as a string value.
 */
package com.elnonex.customfields;

import javax.swing.JTextField;

public class CharacterField extends JTextField {

  public CharacterField(String value, int columns)
  {
      super(columns);
      // Installed before setValue so that the initial text goes into this document.
      setDocument(new CharacterFormattedDocument(null));
      setValue(value);
  }

  public CharacterField()
  {
      this("", 1);
  }

  public String getValue()
  {
      return getText();
  }

  public void setValue(String value)
  {
      setText(value);
  }
}
