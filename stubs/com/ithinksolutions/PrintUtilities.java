/*
 * Stand-in for iThink Solutions' PrintUtilities, which no registry serves: prints
 * a component, fitted to one page, after the print dialog.
 */
package com.ithinksolutions;

import java.awt.Component;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public class PrintUtilities
{
    public static void printComponent(Component component)
    {
        PrinterJob job = PrinterJob.getPrinterJob();
        JComponentVista vista = new JComponentVista(component, job.defaultPage());
        vista.scaleToFit(true);
        job.setPageable(vista);

        try {
            if (job.printDialog()) job.print();
        }
        catch (PrinterException ex) {
            System.out.println(ex);
        }
    }
}
