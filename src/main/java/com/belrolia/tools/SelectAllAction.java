/*
 * Popup-menu action that selects all text in the menu's text component; unlike cut, copy and
 * paste, TextPopupMenu never disables it.
 */
package com.belrolia.tools;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Select all action for text popup menu
 *
 **/

final class SelectAllAction extends AbstractAction {
  private final TextPopupMenu menu;

  SelectAllAction(TextPopupMenu menu, String name) {
    super(name);
    this.menu = menu;
  }

  public void actionPerformed(ActionEvent event) {
  	menu.textComponent.selectAll();
  }
}
