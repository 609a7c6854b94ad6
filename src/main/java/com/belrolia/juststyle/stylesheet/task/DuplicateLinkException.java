/*
 * Signals that a file already carries the stylesheet link; the file tasks report it as information
 * and count it as a success.
 */
package com.belrolia.juststyle.stylesheet.task;

public class DuplicateLinkException extends CssParseException {

	public DuplicateLinkException(String message) {
		super(message);
	}
}
