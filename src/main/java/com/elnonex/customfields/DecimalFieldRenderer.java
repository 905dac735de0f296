/*
 * Default table cell renderer that right-aligns every cell it draws.
 */
package com.elnonex.customfields;

import javax.swing.table.DefaultTableCellRenderer;

public class DecimalFieldRenderer extends DefaultTableCellRenderer
{
    public DecimalFieldRenderer()
    {
        super();
        setHorizontalAlignment(RIGHT);
    }
}
