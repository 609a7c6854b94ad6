/*
 * Tree navigation over style nodes: children by index, the parent, leaf status and which child
 * objects are accepted.
 */
package com.belrolia.juststyle.model;

public interface Node {
    boolean accepts(Object object);


    boolean allowsChildren();


    Node getChildAt(int j);


    int getChildCount();


    Node getParent();


    int indexOf(Node node);


    boolean isLeaf();
}
