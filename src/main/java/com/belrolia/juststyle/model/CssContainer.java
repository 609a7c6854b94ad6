package com.belrolia.juststyle.model;

/**
 * Rules are held by index position. insertRule and getRule use the same positions, counted against
 * getRuleCount.
 */
public interface CssContainer {

	public void removeRule(Rule r);
	
	/**
	 *  Inserts specified rule in Stylesheet, at specified index.
	 *  
	 *  @param r the Rule to insert.
	 *  @param index the position where specified Rule must be inserted
	 *  in the stylesheet.
	 *  @throws CssException if an Exception occured while inserting Rule.
	 */
	public void insertRule(Rule r, int index) throws CssException;
	
	/**
	 *  Returns the number of import rules, which come before all other rules.
	 */
	public int getImportCount();
	
	/**
	 *  Returns the requested Rule.
	 */
	public Rule getRule(int index);
		
	/**
	 *  Returns the number of rules in this stylesheet.
	 */
	public int getRuleCount();
	
	public void removeRule(int index);

	public void addRule(Rule r) throws CssException;

} // eof CssContainer
