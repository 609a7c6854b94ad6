package com.belrolia.juststyle.model.tree;

/**
 * A special Entry created for a block opened by a '{' character.
 */
public class Block extends Entry {
	/**
	 * Calls <code>Entry(name)</code>;
	 */
	public Block(String name) {
		// Block adds no state. It is only a distinct type for nodes opened by '{'.
		super(name);
	}
	/**
	 * Calls <code>Entry(name, values)</code>;
	 */
	public Block(String name, Object[] values) {
		super(name, values);
	}
	/**
	 * Calls <code>Entry(name, values, index)</code>;
	 */
	public Block(String name, Object[] values, int index) {
		super(name, values, index);
	}
}
