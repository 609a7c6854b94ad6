package com.belrolia.juststyle;

/**
 * Modes for writing the path of a referenced resource.
 */
public interface PathModes
{
	/**
	 * Modes are these strings, so changing the text changes the mode value.
	 */
	public static final String ABSOLUTE = "Absolute";
	public static final String RELATIVE = "Relative";
	public static final String WITHOUT_PATH = "Without path";
}
