/*
 * Renders each payoff table cell as a new label, styled by the row type that Globals reports for
 * the row index.
 */
package com.elnonex.customfields;

import com.elnonex.Globals;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/*
This class puts the proper alignment on the
account column, right aligns the remaining values AND
formats the cells based on the row type (balance,
payment or interest)

 */
public class PayoffScheduleTableCellRenderer implements TableCellRenderer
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
        // The cast requires the cell value to be a String or null.
        label.setText((String) value);
        if(column == 0) {
            label.setHorizontalAlignment(SwingConstants.LEFT);
        }
        else {
            label.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        // Rows of any other type keep a plain, non-opaque label, so the table background shows
        // through.
        switch(Globals.DeterminePayoffTableRowType(row)) {
            case Globals.PAYOFF_TABLE_ROW_BALANCE: {
                // Balance rows keep the label's default foreground colour.
                label.setBackground(new Color(212, 208, 217));
                label.setFont(Globals.PAYOFF_TABLE_FONT_BALANCE);
                label.setOpaque(true);
                break;
            }
            case Globals.PAYOFF_TABLE_ROW_PAYMENT: {
                label.setBackground(new Color(212, 219, 219));
                label.setForeground(new Color(0, 0, 79));
                label.setFont(Globals.PAYOFF_TABLE_FONT_PAYMENT);
                label.setOpaque(true);
                break;
            }
            case Globals.PAYOFF_TABLE_ROW_INTEREST: {
                label.setBackground(new Color(225, 219, 217));
                label.setForeground(new Color(96, 0, 0));
                label.setFont(Globals.PAYOFF_TABLE_FONT_INTEREST);
                label.setOpaque(true);
                break;
            }
        }
        // Selection overrides only the background and keeps the row's font and foreground colour.
        if(isSelected) {
            label.setBackground(Color.yellow);
            label.setOpaque(true);
        }
        return label;
    }
}
