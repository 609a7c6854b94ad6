/*
 * Popup-menu action that pastes the clipboard into the menu's text component; TextPopupMenu
 * enables it only when the clipboard has contents and the component is editable.
 */
package com.belrolia.tools;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Paste action for text popup menu
 *
 **/

final class PasteAction extends AbstractAction {
  private final TextPopupMenu menu;

  PasteAction(TextPopupMenu menu, String name) {
    super(name);
    this.menu = menu;
  }

  public void actionPerformed(ActionEvent event) {
  	menu.textComponent.paste();
  }
}
