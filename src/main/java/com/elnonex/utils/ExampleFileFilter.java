/*
 * File chooser filter that accepts every directory, and any file whose text after the last dot, in
 * lower case, is one of the extensions given to addExtension, which are also stored in lower case.
 */
package com.elnonex.utils;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the files with one of the added extensions, in any case.
 */
public class ExampleFileFilter extends FileFilter
{
  private ArrayList extensions = new ArrayList();
  private String description = "";

  public void addExtension(String extension)
  {
    extensions.add(extension.toLowerCase());
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public String getDescription()
  {
    return description;
  }

  public boolean accept(File file)
  {
    if ( file.isDirectory() )
    {
      return true;
    }

    String name = file.getName();
    // "Plan.CSV" gives "csv" and "a.tar.gz" gives "gz"; a name with no dot gives lastIndexOf -1,
    // so the whole name is compared, and a file named "csv" matches the extension csv.
    return extensions.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
  }
}
