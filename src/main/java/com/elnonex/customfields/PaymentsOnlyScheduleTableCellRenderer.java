/*
 * Renders each table cell as a new JLabel, left-aligned in the first column and right-aligned
 * elsewhere, with a yellow background on selected cells.
 */
package com.elnonex.customfields;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/*
This class puts the proper alignment on the
account column and right aligns the remaining values
 */
public class PaymentsOnlyScheduleTableCellRenderer implements TableCellRenderer
{
    public  Component getTableCellRendererComponent( JTable table,
                                                     Object value,
                                                     boolean isSelected,
                                                     boolean hasFocus,
                                                     int row,
                                                     int column)

    {
        JLabel label = new JLabel();
        if(column == 0) {
            label.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        // The value must be a String or null; any other type makes this cast throw.
        label.setText((String) value);
        if(column == 0) {
            label.setHorizontalAlignment(SwingConstants.LEFT);
        }
        else {
            label.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        // Unselected labels stay transparent so the table's own background shows through; hasFocus
        // has no effect.
        label.setOpaque(false);
        if(isSelected) {
            label.setBackground(Color.yellow);
            label.setOpaque(true);
        }
        return label;
    }
}
