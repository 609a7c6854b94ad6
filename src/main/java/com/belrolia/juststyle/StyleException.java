/*
 * Checked exception with an optional message; both constructors hand straight to Exception.
 */
package com.belrolia.juststyle;

/** 
  Exception class. */
public class StyleException extends Exception {
	//-----------------------------------------------------------------------------
	public StyleException() {
		super();
	}

	public StyleException( String message ) {
		super( message );
	}
	//-----------------------------------------------------------------------------
}
