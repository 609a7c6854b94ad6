package com.belrolia.juststyle.model;

/**
 * Exception thrown when an error occured
 * while editing the CSS model.  
 */
public class CssException extends Exception {
	
	/**
	 * With no message given, getMessage returns null.
	 */
	public CssException() {
		super();
	} // end of ctor

	public CssException(String errMsg) {
		super(errMsg);
	}

} // eof CssException
