/*
 * Opens a print preview of the given Printable and title on a separate thread once start() is
 * called.
 */
package com.elnonex.utils;

import com.absolutejava.PrintPreview;

import java.awt.print.Printable;

public class PrintThread extends Thread
{
  
  Printable table;
  String tableTitle;
  
  public PrintThread ()
  {
  }
  
  public PrintThread(Printable p, String title)
  {
    table = p;
    tableTitle = title;
  }
  
  public void run()
  {
        new PrintPreview(table, tableTitle, 0);

  }
}
