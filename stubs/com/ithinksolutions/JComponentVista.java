/*
 * Stand-in for iThink Solutions' JComponentVista, which no registry serves: the
 * pages of a component for printing, scaled, cut into page-high strips.
 */
package com.ithinksolutions;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

public class JComponentVista implements Pageable, Printable
{
    private Component component;
    private PageFormat format;
    private double scaleX = 1.0;
    private double scaleY = 1.0;

    public JComponentVista(Component component, PageFormat format)
    {
        this.component = component;
        this.format = format;
    }

    /** Scales the component to the width of the page, keeping its proportions. */
    public void scaleToFitX()
    {
        scaleX = format.getImageableWidth() / component.getWidth();
        scaleY = scaleX;
    }

    /** Scales the component onto one page, keeping its proportions when symmetric. */
    public void scaleToFit(boolean useSymmetricScaling)
    {
        scaleX = format.getImageableWidth() / component.getWidth();
        scaleY = format.getImageableHeight() / component.getHeight();
        if (useSymmetricScaling) {
            scaleX = Math.min(scaleX, scaleY);
            scaleY = scaleX;
        }
    }

    public int getNumberOfPages()
    {
        return (int) Math.ceil(component.getHeight() * scaleY / format.getImageableHeight());
    }

    public PageFormat getPageFormat(int pageIndex)
    {
        return format;
    }

    public Printable getPrintable(int pageIndex)
    {
        return this;
    }

    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
    {
        if (pageIndex >= getNumberOfPages()) return NO_SUCH_PAGE;

        Graphics2D g2 = (Graphics2D) graphics;
        g2.clipRect((int) pageFormat.getImageableX(), (int) pageFormat.getImageableY(),
                    (int) pageFormat.getImageableWidth(), (int) pageFormat.getImageableHeight());
        g2.translate(pageFormat.getImageableX(),
                     pageFormat.getImageableY() - pageIndex * pageFormat.getImageableHeight());
        g2.scale(scaleX, scaleY);
        component.printAll(g2);
        return PAGE_EXISTS;
    }
}
