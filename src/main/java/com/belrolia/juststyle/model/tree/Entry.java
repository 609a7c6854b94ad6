package com.belrolia.juststyle.model.tree;

/**
 * Basic Key-Value pair for style processing. Like "color:red" or
 * "background:url(img.gif) fixed no-repeat". The key is called
 * name and value for an array of objects. E.g. "red" and
 * "img.gif", "fixed", "no-repeat".
 */
public class Entry implements Node {
	/**
	 * The key, e.g. "color" in "color:red".
	 */
	protected String name;
	protected Object[] values;
	protected int index;
	
	/**
	 * Calls <code>Entry(name, new Object[0], -1)</code>;
	 */
	public Entry(String name) {
		// An empty array, not null, so toString and StyleParser can read the length before any
		// value is added.
		this(name, new Object[0]);
	}
	/**
	 * Calls <code>Entry(name, values, -1)</code>;
	 */
	public Entry(String name, Object[] values) {
		// An index of -1 means no display index has been set yet.
		this(name, values, -1);
	}
	/**
	 * Constucts a named Entry with values and an index
	 * signalizing which index must be displayed.
	 */
	public Entry(String name, Object[] values, int index) {
		this.name = name;
		this.values = values;
		this.index = index;
	}
	/**
	 * Returns the index pointing the value array.
	 */
	public int getIndex() {
		return index;
	}
	/**
	 * Returns the identifying name of this Node.
	 */
	public String getName() {
		return name;
	}
	/**
	 * Returns the value array that is shown to the user.
	 */
	public Object[] getValues() {
		return values;
	}
	/**
	 * Called by StyleParser.parse() when it encounters a ';'.
	 */
	public void setIndex(int index) {
		this.index = index;
	}
	/**
	 * Called by StyleParser.parse() when it encounters a ','
	 * or a ';'.
	 */
	public void setValues(Object[] values) {
		this.values = values;
	}
	/**
	 * Returns the name followed by the values in brackets.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append(name);
		result.append("[");
		// Reads through getValues(), so a subclass that overrides it is printed with its own
		// values.
		Object[] values = getValues();
		for (int i=0; i<values.length; i++) {
			// Every value must be non-null, or this throws NullPointerException.
			result.append(values[i].toString());
			// Separators go only between values: "color" with {"red", "blue"} gives "color[red,
			// blue]".
			if (i<values.length-1)
				result.append(", ");
		}
		result.append("]");
		return result.toString();
	}
}
