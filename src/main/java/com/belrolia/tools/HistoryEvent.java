package com.belrolia.tools;

import javax.swing.event.ChangeEvent;

/**
 * Change of a <code>BoundedList</code>: type 1 is an item
 * added at index, type 2 an item removed from index.
 *
 **/

public class HistoryEvent extends ChangeEvent {

  protected int type;
  protected int index;

  public HistoryEvent(Object source, int type, int index) {
    super(source);
    this.type = type;
    this.index = index;
  }

  public int getType() { return type; }

  public int getIndex() { return index; }
}
