/*
 * Popup menu that mirrors a BoundedList of actions. Pushing an action makes the list fire change
 * events, and this menu, as the list's listener, inserts or removes menu items at the same
 * positions, so menu order follows list order with the newest entry first.
 */
package com.belrolia.tools;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Menu with history<br>
 * Use it when need to store last actions, settings or something
 * like this.
 *
 **/

public class HistoryMenu extends JPopupMenu
  implements ChangeListener {

  protected BoundedList items;

  public HistoryMenu(int maxsize) {
    this(null, maxsize);
  }


  public HistoryMenu(String name , int maxsize) {
    super(name);
    items = new BoundedList(maxsize);
    // With move-to-front off, pushing an action that is already present moves it to the top
    // instead of adding a duplicate.
    items.setMoveToFront(false);
    items.addChangeListener(this);
  }

  public Action getAction(int pos) {
    return (Action)items.getItem(pos);
  }

  public void addAction(Action action) {
    items.push(action);
  }

  public void stateChanged(ChangeEvent event) {
    HistoryEvent hevent = (HistoryEvent)(event);
    // BoundedList.push fires type 1 after inserting at index 0 and type 2 after removing at an
    // index; any other type is ignored.
    switch (hevent.getType()) {
      case 1: // item added
          // The item is labeled with the action's ShortDescription value, so that value must be
          // non-null.
          JMenuItem item = new JMenuItem(getAction(hevent.getIndex()).getValue("ShortDescription").toString());
          item.addActionListener(getAction(hevent.getIndex()));
          insert(item, hevent.getIndex());
          ((JMenuItem)getComponentAtIndex(hevent.getIndex())).setText(getAction(hevent.getIndex()).getValue("ShortDescription").toString());
          break;
      case 2: // item removed
          remove(hevent.getIndex());
          break;
      default:
    }
  }
}
