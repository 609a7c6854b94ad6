package com.belrolia.juststyle.model;

import com.belrolia.juststyle.Debug;

/**
 * CssRuleSet that is meant to be built from a CSS string;
 * parsing is not implemented.
 */
public class CssRuleParser extends CssRuleSet {

	public CssRuleParser(String selector) {
		// Only the selector is stored, and no parsing happens here.
		super(selector);
	} // end of CssRuleParser(String)

	/**
	 * This always throws, so callers must handle Exception.
	 */
	public static CssBlock parseRule2(String ruleText) throws Exception {
		throw new Exception("Method parseRule(String s){} not implemented yet");	
	}

	protected void finalize() {
		Debug.logFinalized(this);
	} // end of finalize()

} // eof CssRuleParser
