/*
 * Renders a table cell as an opaque button labelled with the cell's value, reusing one button
 * instance for every cell it paints.
 */
package com.elnonex.customfields;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/*
This class draws a cell as a button showing its value
 */
public class ButtonRenderer extends JButton implements TableCellRenderer
{
    public ButtonRenderer()
    {
        // Without opacity, the background set for each cell would not be painted.
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
        if(isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        } else{
            setForeground(table.getForeground());
            // Unselected cells take the look-and-feel's button background rather than the table's,
            // so they read as buttons.
            setBackground(UIManager.getColor("Button.background"));
        }
        // A null value shows as an empty label.
        setText((value == null) ? "" : value.toString());
        return this;
    }
}
