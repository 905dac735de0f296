/*
 * Table cell editor that starts on a single click. When built on a text field, it selects the
 * whole text when editing starts and again when the field gains focus, so typing replaces the old
 * value. shouldSelectCell always returns true, so the clicked cell also becomes selected.
 */
package com.elnonex.customfields;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class PortfolioCellEditor extends DefaultCellEditor
{
    /**
     * Set only by the text-field constructor; the focus handler, attached only there, relies on
     * it.
     */
    JTextField saveTextField = null;

    public class FocusEventHandler implements FocusListener
    {
        public void focusGained(FocusEvent e)
        {
            // Deferred so it runs after events already queued, whose handling could otherwise move
            // the caret and clear the selection.
            SwingUtilities.invokeLater(
                                      new Runnable() {
                                            public void run() {
                                                saveTextField.selectAll();
                                            }
                                        }
                                      );
        }

        public void focusLost(FocusEvent e)
        {
        }
    }

     public PortfolioCellEditor(JCheckBox checkBox) {
         super(checkBox);
     }

     public PortfolioCellEditor(JComboBox comboBox) {
         super(comboBox);
     }

     public boolean shouldSelectCell(EventObject anEvent)
     {
         return true;
     }

     public PortfolioCellEditor(JTextField textField)
     {
         super(textField);
         saveTextField = textField;
         textField.addFocusListener(new FocusEventHandler());
         setClickCountToStart(1);
     }

     public Component getTableCellEditorComponent(JTable table,
                                                  Object value,
                                                  boolean isSelected,
                                                  int row,
                                                  int column)
     {
         // The cast assumes the text-field constructor was used.
         JTextField c = (JTextField)super.getTableCellEditorComponent(table, value, isSelected, row, column);
         c.selectAll();
         return c;
     }
}
