package com.belrolia.juststyle.model;

/**
 * Defines methods for classes that can
 * be commented, and have a comment associated
 * with them.
 */
public interface CssCommentable {

	/**
	 *  Returns the comment attached to this
	 *  element, or an empty string, but never
	 *  a null value.
	 */
	public String getComment();
	
	/**
	 *  Defines or replaces the comment
	 *  associated with this element.
	 */
	public void setComment(String s);
	
} // eof CssCommentable
