package com.belrolia.juststyle.model;

/**
 * User defined rule, that correspond to
 * <i>@page</i> CSS rule. This rule accepts
 * some declarations that are optionnaly associated
 * with a pseudo-class (:left, :right, ...).
 */
public interface CssPage extends CssMarker, CssBlock {

	/**
	 *  Retrieves the pseudo class name
	 *  for this page, or an empty string if
	 *  the page has not pseudo classes.
	 *  Always returns valid value, never null.
	 */
	public String getPseudoClass();
	
	/**
	 *  Returns the selector name for this
	 *  page, or an empty string if the page
	 *  has not name.
	 *  Always returns valid value, never null.
	 */
	public String getPageName();

	/** Sets the pseudo class name for this page. */
	public void setPseudoClass(String name);
	
} // eof CssPage
