package com.elnonex.customfields;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableCellRenderer;

/*
This class shows the icon in a cell whose value is not empty
and nothing in an empty one
 */
public class IconRenderer extends DefaultTableCellRenderer
{
    private ImageIcon icon;

    public IconRenderer(ImageIcon icon)
    {
        super();
        this.icon = icon;
        setHorizontalAlignment(CENTER);
    }

    protected void setValue(Object value)
    {
        setIcon("".equals(value) ? null : icon);
        setText("");
    }
}
