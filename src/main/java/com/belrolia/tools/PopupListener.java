/*
 * Mouse listener that shows a given popup menu on the clicked component at the mouse position.
 */
package com.belrolia.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Mouse listener for popup menu
 *
 **/

public class PopupListener extends MouseAdapter {

  protected JPopupMenu popup;

  public PopupListener(JPopupMenu popup) {
    this.popup = popup;
  }

  /**
   * Both press and release route here because platforms differ on which of the two events reports
   * the popup trigger.
   */
  protected void showPopup(MouseEvent event) {
    if (event.isPopupTrigger())
      popup.show(event.getComponent(),
                 event.getX(), event.getY());
  }

  public void mousePressed(MouseEvent event) {
    showPopup(event);
  }

  public void mouseReleased(MouseEvent event) {
    showPopup(event);
  }
}
