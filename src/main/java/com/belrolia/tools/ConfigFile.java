package com.belrolia.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Configuration file<br>
 * Plain key=value file, read and written with
 * <code>java.util.Properties</code>.
 *
 **/

public class ConfigFile {

  protected File file;
  protected Properties values = new Properties();

  public ConfigFile(String path) {
    file = new File(path);
  }

  /**
   * Creates the file, and its folder, when they do not exist yet.
   */
  public void createIfMissing() throws IOException {
    if (file.getParentFile() != null) {
      file.getParentFile().mkdirs();
    }
    file.createNewFile();
  }

  /**
   * Reads all values from the file.
   */
  public void loadFile() throws IOException {
    InputStream in = new FileInputStream(file);
    try {
      values.load(in);
    } finally {
      in.close();
    }
  }

  /**
   * Writes all values to the file.
   */
  public void save() throws IOException {
    OutputStream out = new FileOutputStream(file);
    try {
      values.store(out, null);
    } finally {
      out.close();
    }
  }

  public String getString(String key, String defaultValue) {
    return values.getProperty(key, defaultValue);
  }

  public void setString(String key, String value) {
    values.setProperty(key, value);
  }

  /**
   * Returns false when the key is absent.
   */
  public boolean getBoolean(String key) {
    return getBoolean(key, false);
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    return Boolean.valueOf(getString(key, String.valueOf(defaultValue))).booleanValue();
  }

  /**
   * Returns defaultValue when the key is absent or not a number.
   */
  public int getInt(String key, int defaultValue) {
    try {
      return Integer.parseInt(getString(key, String.valueOf(defaultValue)));
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public void setInt(String key, int value) {
    setString(key, String.valueOf(value));
  }
}
