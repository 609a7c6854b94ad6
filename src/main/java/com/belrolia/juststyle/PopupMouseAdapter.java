package com.belrolia.juststyle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Utlity class for popups.
 */
public class PopupMouseAdapter extends MouseAdapter {
  /**
   * Hold reference to popup menu
   */
  JPopupMenu popupMenu;
	  
  /**
   * Constructor
   * @param popupMenu Popup menu to show.
   */
  public PopupMouseAdapter(JPopupMenu popupMenu) {
  	this.popupMenu = popupMenu;
  }
  
  /**
   * Shows popup
   * @param e Mouse event that may trigger the popup.
   */
  private void showPopup(MouseEvent e) {
    // Platforms raise the popup trigger on either press or release, so both handlers forward here
    // and only the trigger event opens the menu.
    if (e.isPopupTrigger()) {
      popupMenu.show(e.getComponent(), e.getX(), e.getY());
    }
  }
  
  public void mousePressed(MouseEvent e) {
  	showPopup(e);
  }
  
  public void mouseReleased(MouseEvent e) {
  	showPopup(e);
  }
}
