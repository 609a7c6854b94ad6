/*
 * Checked exception that carries a message about a CSS processing problem; DuplicateLinkException
 * extends it.
 */
package com.belrolia.juststyle.stylesheet.task;

public class CssParseException extends Exception {

	public CssParseException(String message) {
		super(message);
	}
}
