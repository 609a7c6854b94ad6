/*
 * Hashtable of ImageIcons keyed by name, each loaded from a path relative to the JustStyle class;
 * a load that throws NullPointerException is logged and stores nothing.
 */
package com.belrolia.juststyle;

import java.util.Hashtable;

import javax.swing.ImageIcon;

class IconTable extends Hashtable {
  public IconTable() {
    super (10, 5f);
  }

  public void putIcon (String key, String path) {
    try {
      put (key, new ImageIcon (JustStyle.class.getResource (path)));
    } catch (NullPointerException ex) {
      Debug.logThrowable ("Error while loading " + path);
    }
  }
}
