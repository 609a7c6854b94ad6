/*
 * Reads a whole file into memory through a FileReader, which decodes with the platform default
 * charset. load appends 4096-character chunks to content and closes the reader in finally; each
 * call appends again, so loading twice duplicates the text.
 */
package com.belrolia.juststyle;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class TextFileReader {

  File file;
  StringBuffer content;
  char[] buffer = new char[4096];
  int charsRead;

  public TextFileReader (File file) throws IOException {
    this (file, false);
  }

  public TextFileReader (File file, boolean load) throws IOException {
    this.file = file;
    // The byte length only sets the initial capacity; a missing file reports 0 here and fails
    // later in load.
    content = new StringBuffer ( (int) file.length());

    if (load) {
      load();
    }
  }

  public String getContent() {
    return content.toString();
  }

  public void load() throws IOException {
    try {
      Reader reader = new FileReader (file);
      try {
        while ( (charsRead = reader.read (buffer)) != -1) {
          content.append (new String (buffer, 0, charsRead));
        }
      } finally {
        reader.close();
      }
    } catch (IOException e) {
      throw e;
    }
  }
}
