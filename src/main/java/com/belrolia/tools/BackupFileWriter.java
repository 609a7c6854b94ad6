package com.belrolia.tools;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Write file with backup support.<br>
 * This class can write a file and create backup file.
 *
 **/

public class BackupFileWriter {
  private boolean backup;
  private String content;
  private File file;

  /**
   * Constructs <code>BackupFileWriter</code> for specified
   * <code>file</code> with no backup by default and empty 
   * file content.
   * @param file file to write in future
   * @see #BackupFileWriter(File, String)
   * @see #BackupFileWriter(File, String, boolean)
   */
  public BackupFileWriter(File file) {
    this(file, "");
  }

  /**
   * Constructs <code>BackupFileWriter</code> for specified
   * <code>file</code> with no backup by default and 
   * specified <code>content</code>
   * @param file file to write in future
   * @param content file content
   * @see #BackupFileWriter(File, String, boolean)
   */
  public BackupFileWriter(File file, String content) {
    this(file, content, false);
  }

  /**
   * Constructs <code>BackupFileWriter</code> for specified
   * <code>file</code> with specified <code>backup</code>
   * option and specified file <code>content</code>.
   * @param file file to write in future
   * @param content file content
   * @param backup use backup or no
   */
  public BackupFileWriter(File file, String content,
                          boolean backup) {
    // Content may be null here; it is checked only in save.
    this.file = file;
    this.backup = backup;
    replaceContent(content);
  }

  /**
   * Writes file
   * @throws IOException 
   */
  public void save() throws IOException {
    // Null content is rejected before any file is touched, so neither the file nor its backup
    // changes.
    if (content == null) {
      throw new IllegalStateException("File content "+
                                      "can't be null");
    }
    // The backup is taken only when backup is on and the file already exists. For notes.txt it
    // goes to notes.txt.bak in the same directory and replaces any earlier backup. Reading and
    // writing both use the platform default encoding.
    if (file.exists() && backup) {
      String s = TextFileReader.readText(file);
      Writer writer = new FileWriter(new File(file.getParent(), 
                                              file.getName()+".bak"));
      try {
        writer.write(s.toCharArray());
      } finally {
        writer.close();
      }
    }
    // FileWriter truncates the file, so the old text survives only in the backup.
    Writer writer = new FileWriter(file);
    try {
      writer.write(content.toCharArray());
    } finally {
      writer.close();
    }
  }

  /**
   * Replace file content with the specified <code>String</code>.
   * @param content new file content
   * @return old file content
   */
  public String replaceContent(String content) {
    // Returns the previous content. The first call, from the constructor, returns null.
    String old = this.content;
    this.content = content;
    return old;
  }
}
