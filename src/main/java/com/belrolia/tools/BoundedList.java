package com.belrolia.tools;

import java.util.Vector;

import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Bounded List. By default this list allows duplicate objects.
 *
 **/

public class BoundedList {

  protected int maxSize;
  protected boolean moveToFront;
  protected Vector items;
  protected final EventListenerList listeners = new EventListenerList();


  /**
   * A maxSize below 1 is refused with IllegalStateException.
   */
  public BoundedList(int maxSize) {
    if (maxSize <= 0) {
      throw new IllegalStateException("maxSize must be positive integer");
    }
    this.maxSize = maxSize;
    moveToFront = true;
    items = new Vector(getMaxSize());
  }
  /**
   * Adds the <code>listener</code> to be notified when items
   * are added to or removed from the list.
   */
  public void addChangeListener(ChangeListener listener) {
    listeners.add(ChangeListener.class, listener);
  }
  /**
   * Returns <code>true</code> when there is an item in list
   * equals to <code>obj</code>.
   *
   * @param obj reference object with which to compare
   * @return true if this object contains an element with obj,
   *               otherwise false
   */
  public boolean contains(Object obj) { return items.contains(obj); }

  public void fireStateChanged(HistoryEvent evt) {
    Object listeners[] = this.listeners.getListenerList();
    // Listeners are stored as class and listener pairs and notified last-added first.
    for (int i=listeners.length-2; i>=0; i-=2) {
      if (listeners[i] == ChangeListener.class) {
        ((ChangeListener)listeners[i+1]).stateChanged(evt);
      }
    }
  }

  /**
   * Returns the item at position <code>i</code>.
   * @throws ArrayIndexOutOfBoundsException if i < 0 or i >= size()
   */
  public Object getItem(int i) { return items.elementAt(i); }

  /**
   * Max list size
   *
   * @return max list size
   */
  public int getMaxSize() { return maxSize; }

  public boolean isMoveToFront() { return moveToFront; }

  /**
   * Insert an element into the front of the queue.
   * @param obj the element to be inserted into the front of the queue
   * @return null if item was put in queue and queue was not full or
   *          if item is existing and move to front is disabled.
   *          return item deleted from queue when queue was full and
   *          item was put in queue
   */
  public Object push(Object obj) {

    // The newest item is always at index 0. With moveToFront true, an item already present skips
    // the next block and is inserted again as a duplicate.
    Object temp;
    int id;
    
    //If item is existing and move to front is disabled
    if (contains(obj) && !isMoveToFront()) {

      // Get id of this object
      id = items.indexOf(obj);
      // Remove it from queue
      items.remove(id);
      // Removal is reported before insertion so that listeners mirroring indexes stay in step.
      // Example: pushing b onto [c, b, a] sends remove at 1, then add at 0, giving [b, c, a].
      fireStateChanged(new HistoryEvent(this, 2, id));
      // Insert it into front of queue
      items.insertElementAt(obj, 0);
      fireStateChanged(new HistoryEvent(this, 1, 0));
      return null;
    }

    //If queue is not full
    if (size() < getMaxSize()) {
      // Insert this object into front of queue
      items.insertElementAt(obj, 0);
      // Raise event
      fireStateChanged(new HistoryEvent(this, 1, 0));
      return null;
    } else if (size() == getMaxSize()) {
      // Get id of last object we will remove
      id = size() - 1;
      // Get it
      temp = items.elementAt(id);
      // Remove it
      items.removeElementAt(id);
      // Example: with maxSize 3 and [c, b, a], pushing d removes a at index 2, adds d at 0 and
      // returns a.
      fireStateChanged(new HistoryEvent(this, 2, id));
      // Insert new object into front of queue
      items.insertElementAt(obj, 0);
      fireStateChanged(new HistoryEvent(this, 1, 0));

      return temp;
    } else {
      // Reached only when size already exceeds maxSize.
      throw new IllegalStateException("size > maxSize");
    }
  }
  /**
   * Remove the <code>listener</code> as a listener
   * to changes of this list.
   */
  public void removeChangeListener(ChangeListener listener) {
	listeners.remove(ChangeListener.class, listener);
  }

  /**
   * When <code>false</code>, pushing an item that is already in the
   * list moves it to the front instead of adding a duplicate.
   */
  public void setMoveToFront(boolean moveToFront) {
    this.moveToFront = moveToFront;
  }

  public int size() { return items.size(); }

}
