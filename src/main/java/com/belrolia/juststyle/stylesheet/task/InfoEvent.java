/*
 * Status event for informational outcomes, told apart from plain StatusEvent failures by its type.
 */
package com.belrolia.juststyle.stylesheet.task;

public class InfoEvent extends StatusEvent {

	public InfoEvent(Object source, String message) {
		super(source, message);
	}
}
