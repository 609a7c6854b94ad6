package com.belrolia.tools;

import java.io.File;
import java.io.FileFilter;

/**
 * File filter that accepts only directories
 *
 **/

public class DirectoryFilter implements FileFilter {

  /**
   * Pass to File.listFiles to keep only subdirectories.
   */
  public boolean accept(File file) { return file.isDirectory(); }
}
