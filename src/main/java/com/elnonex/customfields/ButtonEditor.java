/*
 * Edits a table cell as a button labelled with the cell's value, and opens the edited row's
 * account options dialog when the button is clicked. A click fires editingStopped, JTable then
 * calls getCellEditorValue, and the dialog appears only if the editing flag set when editing began
 * is still true.
 */
package com.elnonex.customfields;

import com.elnonex.Globals;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

public class ButtonEditor extends DefaultCellEditor
{
    protected JButton button;
    private String text;
    /**
     * Set when editing begins and cleared by stopCellEditing or getCellEditorValue, so the dialog
     * opens at most once per edit.
     */
    private boolean editing;
    private int editingRow;

    public ButtonEditor(JCheckBox checkBox)
    {
        super(checkBox);
        button = new JButton();
        button.setOpaque(true);
        button.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    fireEditingStopped();  //Make the renderer reappear.
                }
            }
        );
    }

    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column)
    {
        if (isSelected) {
            button.setForeground(table.getSelectionForeground());
            button.setBackground(table.getSelectionBackground());
        } else{
            button.setForeground(table.getForeground());
            button.setBackground(table.getBackground());
        }
        // A null cell value gives an empty label.
        text = (value == null) ? "" : value.toString();
        button.setText(text);
        editing = true;
        editingRow = row;
        return button;
    }

    public Object getCellEditorValue()
    {
        if(editing) {
            // open the options dialog for the account in the edited row
            Globals.portfolio.getAccount(editingRow).ShowAccountOptionsDialog();
        }
        editing = false;
        return new String(text);
    }

    /**
     * Clears the flag before the parent fires editingStopped, so the getCellEditorValue call that
     * follows opens no dialog.
     */
    public boolean stopCellEditing()
    {
        editing = false;
        return super.stopCellEditing();
    }

    protected void fireEditingStopped()
    {
        super.fireEditingStopped();
    }
    
}
