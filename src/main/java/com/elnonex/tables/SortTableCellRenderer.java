/*
 * A table header renderer that copies the header's colours, font and border onto itself and shows
 * the column name. It adds a small triangle icon only after setAscending has been called.
 * setAscending records the direction and marks the column sorted. neutralize hides the icon but
 * keeps the direction, which isAscending still reports.
 */
package com.elnonex.tables;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/*
Header renderer that draws the column name and, once the
column is sorted, an arrow for the direction of the sort
 */
public class SortTableCellRenderer extends DefaultTableCellRenderer
{
    private boolean ascending = false;
    private boolean sorted = false;

    /**
     * Draws a filled 8-by-8 triangle. When ascending, it points up, with the tip at y+1 and the
     * base at y+7; otherwise it points down. The flag is read at paint time, so the icon follows
     * the latest setAscending.
     */
    private Icon arrow = new Icon()
    {
        public int getIconWidth() { return 8; }

        public int getIconHeight() { return 8; }

        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            g.setColor(Color.darkGray);
            if(ascending) {
                g.fillPolygon(new int[] {x, x + 8, x + 4}, new int[] {y + 7, y + 7, y + 1}, 3);
            }
            else {
                g.fillPolygon(new int[] {x, x + 8, x + 4}, new int[] {y + 1, y + 1, y + 7}, 3);
            }
        }
    };

    public SortTableCellRenderer()
    {
        setHorizontalAlignment(CENTER);
        // The text sits to the left of the icon, so the arrow follows the column name.
        setHorizontalTextPosition(LEFT);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
        JTableHeader header = table.getTableHeader();
        setForeground(header.getForeground());
        setBackground(header.getBackground());
        setFont(header.getFont());
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        setText((value == null) ? "" : value.toString());
        setIcon(sorted ? arrow : null);
        return this;
    }

    public boolean isAscending()
    {
        return ascending;
    }

    public void setAscending(boolean ascending)
    {
        this.ascending = ascending;
        sorted = true;
    }

    // clears the mark; the direction is kept so the next click reverses it
    public void neutralize()
    {
        sorted = false;
    }
}
