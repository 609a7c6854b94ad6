package com.belrolia.juststyle.model;

/**
 * This interface defines a general object
 * that contains declarations.
 */
public interface CssBlock {

	/**
	 *  Adds a Declaration to this block.
	 *
	 *  @param newDeclaration the declaration set to add.
	 *  @return <code>true</code> if the add operation succeeded,
	 *  	<code>false</code> otherwise.
	 */
	public boolean addDeclaration(CssDeclaration newDeclaration);
	
	/**
	 *  Retrieves the property item at the specified position
	 *  of this Statement.
	 *
	 *  @param index the 0-based index of the requested property.
	 *  @return the requested property.
	 */
	public CssDeclaration getDeclaration(int index);
	
	/**
	 *  Retrieves the property item with specified name.
	 *
	 *  @param name the name of the property to retrieve. This value is case
	 *		insensitive.
	 *
	 *  @return the requested property or <code>null</code> if it was not
	 *		found.
	 */
	public CssDeclaration findDeclaration(String name);
	
	/**
	 * Valid indexes for getDeclaration run from 0 to this count minus one.
	 */
	public int getDeclarationCount();
	
	/**
	 * findDeclaration matches names ignoring case. For CssPageRule, the selector is the page name
	 * followed by any pseudo-class.
	 */
	public String getSelector();
	
	/**
	 *  Replaces the current selector with specified <code>newSelector</code>.
	 */
	public String replaceSelector(String newSelector);
	
} // end of CssBlock
