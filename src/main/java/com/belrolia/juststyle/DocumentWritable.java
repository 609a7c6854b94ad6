package com.belrolia.juststyle;

import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

/**
 * Interface for objects that get written to a styled document.
 */
public interface DocumentWritable {

  /**
   * Writes content to the document.
   *
   * @param doc The styled document the content is written to.
   */
  public void writeTo (StyledDocument doc) throws BadLocationException;

  /**
   * Returns a short description of the content.
   */
  public String getTitle();
}
