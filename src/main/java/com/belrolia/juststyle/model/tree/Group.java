/*
 * Ordered list of Node children kept in a Vector; StyleParser uses it as the root container of the
 * tree.
 */
package com.belrolia.juststyle.model.tree;

import com.belrolia.tools.PropertySuffixes;

import java.util.Vector;

public class Group implements NodeContainer, PropertySuffixes {

	protected Vector items;

	public Group() {
		this(10);
	}
	public Group(int size) {
		this.items = new Vector (size);
	}
	public void add(Node node) {
		items.addElement(node);
	}
	public Node get(int i) {
		return (Node)items.elementAt(i);
	}
	public int size() {
		return items.size();
	}
	/**
	 * Wraps each child in brackets, so an entry color with value red gives "[color[red]]".
	 */
	public String toString() {
		StringBuffer b = new StringBuffer();
		for(int i=0; i<size(); i++) {
			b.append('[');
			b.append(get(i));
			b.append(']');
		}
		return b.toString();
	}
}
