/*
 * A disabled menu item labelled "empty" that cannot be clicked.
 */
package com.belrolia.juststyle;

import javax.swing.JMenuItem;

final class EmptyMenuItem extends JMenuItem {

  /**
   * Constructor.
   */
  public EmptyMenuItem() {
    super("empty");
    setEnabled(false);
  }
}
