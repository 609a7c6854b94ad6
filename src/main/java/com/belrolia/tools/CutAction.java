/*
 * Popup-menu action that cuts the current selection of the menu's text component; TextPopupMenu
 * disables it whenever nothing is selected.
 */
package com.belrolia.tools;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cut action for text popup menu
 *
 **/

final class CutAction extends AbstractAction {
  private final TextPopupMenu menu;

  CutAction(TextPopupMenu menu, String name) {
    super(name);
    this.menu = menu;
  }

  public void actionPerformed(ActionEvent event) {
  	menu.textComponent.cut();
  }
}
