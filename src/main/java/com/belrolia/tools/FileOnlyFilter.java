package com.belrolia.tools;

import java.io.File;
import java.io.FileFilter;

/**
 * File filter that accepts only files, not directories
 *
 **/

public class FileOnlyFilter implements FileFilter {

  /**
   * Accepts every entry that is not a directory, not only regular files.
   */
  public boolean accept(File file) {
    return !file.isDirectory();
  }
}
