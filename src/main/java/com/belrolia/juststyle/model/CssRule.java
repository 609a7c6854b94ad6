package com.belrolia.juststyle.model;

import com.belrolia.juststyle.Debug;

/**
 * A style rule: a selector with its declarations. Building one from CSS
 * text (parseRule) is not implemented.
 */
public class CssRule extends CssRuleSet {

	public CssRule(String selector) {
		// Only the selector is stored, and no parsing happens here.
		super(selector);
	} // end of CssRule(String)

	/**
	 * This always throws, so callers must handle Exception.
	 */
	public static CssBlock parseRule(String ruleText) throws Exception {
		throw new Exception("Method parseRule(String s){} not implemented yet");	
	}

	protected void finalize() {
		Debug.logFinalized(this);
	} // end of finalize()

} // eof CssRule
