/*
 * JTable that prints itself page by page as plain text: each page has a title line with the page
 * number, a line of column names, and then as many rows as fit. Every cell is drawn as its
 * String.valueOf text in an equal-width column clipped to that width.
 */
package com.elnonex.tables;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/*
A table that prints its title, column names and rows as text, page by page
 */
public class PrintableStringifiedTable extends JTable implements Printable
{
	private String title = "";

	public PrintableStringifiedTable(TableModel model)
	{
		super(model);
	}

	public void setTitle(String newTitle)
	{
		title = newTitle;
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		FontMetrics metrics = g.getFontMetrics();
		int lineHeight = metrics.getHeight();
		// the title and the column names head every page
		int rowsPerPage = (int) (pf.getImageableHeight() / lineHeight) - 2;
		// For example, a 720-point imageable height with 12-point lines gives 60 lines, so 58 rows
		// per page, and page 2 starts at row 116.
		int firstRow = pageIndex * rowsPerPage;

		// The max with 1 lets an empty table still print page 0, with its title and column names.
		// With 100 rows and 58 per page, page 2 (firstRow 116) returns NO_SUCH_PAGE.
		if (firstRow >= Math.max(getRowCount(), 1))
			return NO_SUCH_PAGE;

		int columnWidth = (int) (pf.getImageableWidth() / getColumnCount());
		int x = (int) pf.getImageableX();
		int y = (int) pf.getImageableY() + metrics.getAscent();

		g.drawString(title + " (page " + (pageIndex + 1) + ")", x, y);
		// The loop starts one row early so that its first pass draws the column names; that index,
		// which is -1 on page 0, never reaches getValueAt.
		for (int row = firstRow - 1; row < Math.min(getRowCount(), firstRow + rowsPerPage); row++)
		{
			y += lineHeight;
			for (int col = 0; col < getColumnCount(); col++)
			{
				String text = (row < firstRow) ? getColumnName(col) : String.valueOf(getValueAt(row, col));
				// Each cell gets its own clipped Graphics that is 4 points narrower than its
				// column, so long text is cut off instead of running into the next cell; y -
				// ascent is the top of the line.
				Graphics cell = g.create(x + col * columnWidth, y - metrics.getAscent(), columnWidth - 4, lineHeight);
				cell.drawString(text, 0, metrics.getAscent());
				cell.dispose();
			}
		}
		return PAGE_EXISTS;
	}
}
