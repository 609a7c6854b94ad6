package com.belrolia.tools;

/**
 * Holds some usefull constants for working with
 * file system, for example file separator can be represented
 * as plain text.
 *
 **/

public interface SystemConstants {

  /**
   * Read once when the interface is initialised; later System.setProperty calls are not seen.
   */
  String FILE_SEPARATOR = System.getProperties().
                            getProperty("file.separator");
  String USER_HOME_DIR = System.getProperties().
                            getProperty("user.home");
  /**
   * Short aliases for the same values.
   */
  String SEPARATOR = FILE_SEPARATOR;
  String HOME = USER_HOME_DIR;
  String LINE_SEPARATOR = System.getProperty("line.separator");
  String NEWLINE = LINE_SEPARATOR;
}
