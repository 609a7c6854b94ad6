package com.belrolia.juststyle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTree;

/**
 * Listener for popup menus.
 * If the mouse click occurs over a node of the tree, the 'nodePopup' gets
 * shown, if not, 'blankPopup'.
 */
public class TreePopupListener extends MouseAdapter {

  protected JTree tree;
  protected JPopupMenu nodePopup;
  protected JPopupMenu blankPopup;

  /**
   * Constructor.
   * @param nodePopup Popup menu shown over a tree node.
   * @param blankPopup Popup menu shown if click occurs not on a node.
   * @param tree JComponent that delivers information about the tree structure.
   */
  public TreePopupListener (JPopupMenu nodePopup, JPopupMenu blankPopup, JTree tree) {
    this.nodePopup = nodePopup;
    this.blankPopup = blankPopup;
    this.tree = tree;
  }

  protected void maybeShowPopup (MouseEvent e) {
    if (e.isPopupTrigger()) {
      int row = tree.getRowForLocation (e.getX(), e.getY());
      if (row > -1) {
        // Selects the row under the cursor first, so popup actions act on the clicked node.
        tree.setSelectionRow (row);
        nodePopup.show (e.getComponent(), e.getX(), e.getY());
      } else {
        tree.setSelectionRow (row); // clear selection
        blankPopup.show (e.getComponent(), e.getX(), e.getY());
      }
    }
  }

  /**
   * Both press and release are checked because platforms differ in which event is the popup
   * trigger.
   */
  public void mousePressed (MouseEvent e) {
    maybeShowPopup (e);
  }

  public void mouseReleased (MouseEvent e) {
    maybeShowPopup (e);
  }
}
