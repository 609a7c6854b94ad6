package com.belrolia.juststyle;

import java.util.EventObject;

/**
	Implemented by classes that handle an EventObject or one of its subclasses.
 */
public interface EventObjectHandler
{
	/**
	 * Handle the given event.
	 */
  public void handleEvent(EventObject obj);
}
