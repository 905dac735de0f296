/*
 * Stand-in for absolutejava's PrintPreview, which no registry serves: a window
 * showing each page that a Printable draws.
 */
package com.absolutejava;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class PrintPreview extends JFrame
{
    public PrintPreview(Printable printable, String title, int orientation)
    {
        super(title);
        PageFormat format = new PageFormat();
        format.setOrientation(orientation);
        Box pages = Box.createVerticalBox();

        try {
            for (int pageIndex = 0; ; pageIndex++) {
                BufferedImage page = new BufferedImage((int) format.getWidth(), (int) format.getHeight(),
                                                       BufferedImage.TYPE_INT_RGB);
                Graphics2D g2 = page.createGraphics();
                g2.setColor(Color.white);
                g2.fillRect(0, 0, page.getWidth(), page.getHeight());
                g2.setColor(Color.black);
                int result = printable.print(g2, format, pageIndex);
                g2.dispose();
                if (result == Printable.NO_SUCH_PAGE) break;
                pages.add(new JLabel("Page " + (pageIndex + 1), new ImageIcon(page), JLabel.CENTER));
            }
        }
        catch (PrinterException ex) {
            pages.add(new JLabel(ex.toString()));
        }

        getContentPane().add(new JScrollPane(pages));
        setSize(700, 800);
        setVisible(true);
    }
}
