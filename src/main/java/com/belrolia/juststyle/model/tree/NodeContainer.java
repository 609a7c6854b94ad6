/*
 * Indexed container of Node children, implemented by Group.
 */
package com.belrolia.juststyle.model.tree;

public interface NodeContainer {
	public void add(Node node);
	public Node get(int i);
	public int size();
}
