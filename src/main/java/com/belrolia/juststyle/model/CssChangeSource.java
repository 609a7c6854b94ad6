package com.belrolia.juststyle.model;

import javax.swing.event.ChangeListener;

/**
 * Defines methods used by classes that 
 * can start a dialog with clients to 
 * maitain them informed about their 
 * dedicated class state.
 */
public interface CssChangeSource {

	/**
	 *  Adds the specified object to the list of registered listeners.
	 */
	public void addChangeListener(ChangeListener l);
	
	/**
	 *  Removes the specified object from the list of registered listeners.
	 */
	public void removeChangeListener(ChangeListener l);
	
} // eof CssChangeSource
