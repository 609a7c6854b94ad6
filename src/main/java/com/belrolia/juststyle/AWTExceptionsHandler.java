/*
 * Passes each throwable given to handle on to Debug.logThrowable; the constant holds the property
 * name AWT reads to find such a handler.
 */
package com.belrolia.juststyle;

public class AWTExceptionsHandler
{
	public final static String HANDLER_PROPERTY = "sun.awt.exception.handler";

	public void handle(Throwable t)
	{
		Debug.logThrowable(t);
	}
}
