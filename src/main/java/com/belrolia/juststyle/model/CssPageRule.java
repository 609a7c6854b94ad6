package com.belrolia.juststyle.model;

import com.belrolia.tools.SystemConstants;
import com.belrolia.tools.TextUtils;

public class CssPageRule extends CssRuleSet implements CssPage, CssMarker {
	protected String pageName = "";
	protected String pseudoClass = "";

	public CssPageRule(String pageName, String pseudoClass) {
		// The page name is also passed as the inherited selector.
		super(pageName);
		
		setPageName(pageName);
		setPseudoClass(pseudoClass);
	} // end of ctor

	/**
	 *  Indicates if this class accepts specified type
	 *  when adding or editing contents.
	 *  A CssPageRule accepts no type.
	 */
	public boolean accepts(Class type) {
		// This overloads accepts(Class). The inherited accepts(Object) is separate and still
		// accepts CssDeclaration.
		return false;
	} // end of accepts(Class)

	// never return null
	public String getPseudoClass() {
		return pseudoClass;
	} // end of getPseudoClass()

	public String getSelector() {
		String selector = getPageName();
		
		// With page name "first" and pseudo-class "left", the selector is "first :left". With an
		// empty name, it is " :left".
		if (getPseudoClass().trim().length() > 0) // add pseudo class
			selector = new StringBuffer(selector).append(" :").append(getPseudoClass()).
					toString();

		return selector;
	} // end of getSelector()

	// always return valid value, never null
	public String getPageName() {
		return pageName;
	} // end of getPageName()

	public void setPseudoClass(String name) {
		if (name != null) pseudoClass = name;
	} // end of setPseudoClass(String)

    /**
     * Replaces the page name of this rule with specified one.
     *
     * @return always <code>null</code>.
     */
	public String replaceSelector(String selector) {
		// Only pageName changes here. The inherited selector field stays as it is, and getSelector
		// here does not read it.
		setPageName(selector);
		fireStateChanged();
		
		return null;
	} // end of replaceSelector(String)

	public void setPageName(String selector) {
		// A null selector leaves the current name in place, which keeps getPageName non-null.
		if (selector != null) pageName = selector;
	} // end of setPageName(String)

	// never returns null
	public String getDisplayName() {
		StringBuffer sb = new StringBuffer(10);
		int i;
		int nb;
		String tempStatement;
		CssDeclaration tempStatementRule;
		
		// add comment if needed
		CssComment.appendComment(sb, this);

		sb.append("@page ");
		sb.append(getSelector()).append(SystemConstants.LINE_SEPARATOR);

		sb.append("{").append(SystemConstants.LINE_SEPARATOR);

		// append all declarations
		for (i=0, nb=getDeclarationCount(); i<nb; i++) {			
			tempStatementRule = getDeclaration(i);
			tempStatement = tempStatementRule.toCssText();
			
			// Declarations whose text is empty, such as blank values, are left out of the block.
			if (tempStatement.length() > 0) {
				sb.append(TextUtils.indent).append(tempStatement);
				sb.append(SystemConstants.LINE_SEPARATOR);
			} // end of if (tempStatement.length() > 0)
		} // end of for (i=0; i<nb; i++)

		sb.append("}").append(SystemConstants.LINE_SEPARATOR);

		return sb.toString();
	} // end of getDisplayName()

 } // eof CssPageRule
