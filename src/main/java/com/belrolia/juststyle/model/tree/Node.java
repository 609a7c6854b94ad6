package com.belrolia.juststyle.model.tree;

/**
 * Node intereface instances are objects that have a name String and
 * a value array, which in view, displays the String or Object
 * that can be displayed respectively. The index of the Node
 * in an Entry is used to know which value must be displayed.
 */
public interface Node {
	/**
	 * Returns the index pointing the value array.
	 */
	public int getIndex();
	/**
	 * Returns the identifying name of this Node.
	 */
	public String getName();
	/**
	 * Returns the value array that is shown to the user.
	 */
	public Object[] getValues();
}
