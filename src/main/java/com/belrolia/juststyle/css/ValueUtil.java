package com.belrolia.juststyle.css;

import org.w3c.css.sac.LexicalUnit;

/**
 * Bridges the LexicalUnit values of the SAC model to a css based
 * String <code>LexicalUnit</code> to String value.
 */
public class ValueUtil {
	/**
	 * Formats a LexicalUnit chain as CSS text.
	 */
	public static String format(LexicalUnit value) {
		return formatChain(value);
	}
	/**
	 * Formats <code>value</code> and all following LexicalUnits,
	 * separated by spaces.
	 */
	public static String formatChain(LexicalUnit value) {
		// Recursion adds one frame per unit in the chain, and value must be non-null. For example
		// 1px, solid, red gives "1px solid red".
		UnitFormatter f = new UnitFormatter(value);
		if (value.getNextLexicalUnit() != null) {
			return f.format() + ' ' + formatChain(value.getNextLexicalUnit());
		} else {
			return f.format();
		}
	}
}
