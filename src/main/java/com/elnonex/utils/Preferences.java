/*
 * User settings held as Properties, loaded when constructed from ".<name>.properties" in the
 * user's home directory. They are changed with setPref and read with getProperty or getBool; Save
 * then rewrites the whole file.
 */
package com.elnonex.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The user's settings, kept in a file named after the application in the
 * user's home directory.
 */
public class Preferences extends Properties
{
  private String name;

  public Preferences(String name)
  {
    this.name = name;

    // Any IOException, including a file that does not exist, leaves the settings empty; the stream
    // is closed either way.
    try (InputStream in = new FileInputStream(getFile()))
    {
      load(in);
    }
    catch (IOException ex)
    {
      // no settings saved yet
    }
  }

  public void setPref(String key, String value)
  {
    setProperty(key, value);
  }

  public boolean getBool(String key)
  {
    // Only "true", in any case, gives true; a missing key or any other value gives false.
    return "true".equalsIgnoreCase(getProperty(key));
  }

  public String getUserHome()
  {
    return new File(System.getProperty("user.home")).getAbsolutePath();
  }

  public void Save() throws IOException
  {
    File file = getFile();
    // Any missing parent folders are created; the result of mkdirs is ignored, so a failure shows
    // up as the IOException from FileOutputStream.
    file.getParentFile().mkdirs();

    try (OutputStream out = new FileOutputStream(file))
    {
      // store writes the header comment and a timestamp line above the entries.
      store(out, name + " preferences");
    }
  }

  private File getFile()
  {
    return new File(getUserHome(), "." + name + ".properties");
  }
}
