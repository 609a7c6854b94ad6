/*
 * Keeps an ordered list of CSS rules with import rules grouped at the front, and relays changes to
 * registered listeners. Adding or inserting a rule first checks canInsertAt against the import
 * count, then updates that count, hands each registered ChangeListener down to the new rule and
 * fires a change event; removal undoes these steps. Listeners added to the container are also
 * added to the rules it holds, so an edit inside a child reaches the same listeners. Each stored
 * rule must implement CssChangeSource, and Displayable for rendering, as the casts require.
 */
package com.belrolia.juststyle.model;

import com.belrolia.juststyle.Displayable;
import com.belrolia.juststyle.Debug;

import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class StyleContainer implements CssContainer, Node, Displayable, CssCommentable, CssChangeSource {
    
    public StyleContainer() {
        super();
        children = new Vector();
        listenerList = new EventListenerList();
    }


    public boolean accepts(Object object) {
        return true;
    }


    /**
     * Registers the listener here and on each rule already held; rules added later receive it
     * through propagateAddListener.
     */
    public void addChangeListener(ChangeListener listener) {
        listenerList.add(ChangeListener.class, listener);

        for (int n = getRuleCount(), i = 0; i < n; i++) {
            ((CssChangeSource) getRule(i)).addChangeListener(listener);
        }
    }


    protected void propagateAddListener(CssChangeSource rule) {
        Object[] listeners = listenerList.getListenerList();

        // EventListenerList stores type and listener pairs in a flat array, so the loop steps by
        // two, reading the type at i and the listener at i+1.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ChangeListener.class) {
                rule.addChangeListener((ChangeListener) listeners[i + 1]);
            }
        }
    }


    /**
     * Appends at the end. An import can be appended only while every held rule is an import;
     * otherwise a CssException is thrown and nothing changes.
     */
    public void addRule(Rule rule) throws CssException {
        if (canInsertAt(rule, children.size())) {
            children.insertElementAt(rule, children.size());

            if (rule instanceof CssImportRule) {
                importCount++;
            }

            propagateAddListener((CssChangeSource) rule);
            fireStateChanged();
        } else {
            throw new CssException("All Imports must be at begin of StyleSheet!");
        }
    }


    /**
     * Inserts at index after the same ordering check that addRule uses; Vector throws if the index
     * is greater than the current size.
     */
    public void insertRule(Rule rule, int index) throws CssException {
        if (canInsertAt(rule, index)) {
            children.insertElementAt(rule, index);

            if (rule instanceof CssImportRule) {
                importCount++;
            }

            propagateAddListener((CssChangeSource) rule);
            fireStateChanged();
        } else {
            throw new CssException("All Imports must be at the begin of StyleSheet!");
        }
    }




    /**
     * Equality is identity, so Vector lookups such as indexOf and removeElement for a container
     * match only that exact instance.
     */
    public boolean equals(Object obj) {
        return obj == this;
    }

    protected void finalize() {
        Debug.logFinalized(this);
    }

    protected void fireStateChanged() {
        Object[] listeners = listenerList.getListenerList();

        // Walks from the last registered listener to the first and gives each one a fresh
        // ChangeEvent.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ChangeListener.class) {
                ((ChangeListener) listeners[i + 1]).stateChanged(new ChangeEvent(this));
            }
        }
    }


    public boolean allowsChildren() {
        return true;
    }


    /**
     * An empty container throws immediately; otherwise an out-of-range index fails inside getRule.
     */
    public Node getChildAt(int i) {
        if (getChildCount() == 0) {
            throw new ArrayIndexOutOfBoundsException("node has no children");
        } else {
            return (Node) getRule(i);
        }
    }


    public int getChildCount() {
        return getRuleCount();
    }


    /**
     * Turns a null comment into the empty string, so rendering can append it directly.
     */
    public String getComment() {
        return (comment != null) ? comment : "";
    }


    public int indexOf(Node node) {
        if (node == null) {
            throw new IllegalArgumentException("argument is null");
        }

        return children.indexOf(node);
    }


    public int getImportCount() {
        return importCount;
    }


    /**
     * Prints a trace line to standard output and always returns null, so a container reports no
     * parent.
     */
    public Node getParent() {
        System.out.println(hashCode() + ".getParent");

        return null;
    }


    public Rule getRule(int i) {
        return (Rule) children.elementAt(i);
    }

    public int getRuleCount() {
        return children.size();
    }


    /**
     * Imports may sit only at positions 0 to importCount, and other rules only at importCount or
     * later. Example with two imports and three other rules: an import fits at 0, 1 or 2 but not
     * at 3; a CssRule fits at 2 through 5 but not at 1.
     */
    public boolean canInsertAt(Object object, int position) {
        if (object instanceof CssImportRule) {
            if (position > importCount) {
                return false;
            }
        } else if (position < importCount) {
            return false;
        }

        return true;
    }


    public boolean isLeaf() {
        return !allowsChildren();
    }

    public void removeChangeListener(ChangeListener listener) {
        listenerList.remove(ChangeListener.class, listener);

        for (int n = getRuleCount(), i = 0; i < n; i++) {
            ((CssChangeSource) getRule(i)).removeChangeListener(listener);
        }
    }


    protected void propagateRemoveListener(CssChangeSource rule) {
        Object[] listeners = listenerList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ChangeListener.class) {
                rule.removeChangeListener((ChangeListener) listeners[i + 1]);
            }
        }
    }


    /**
     * Lowers importCount when an import is removed, so later ordering checks stay in step; the
     * container's listeners are then detached from the rule and a change is fired.
     */
    public void removeRule(int index) {
        Rule rule = getRule(index);

        if (rule instanceof CssImportRule) {
            importCount--;
        }

        children.removeElementAt(index);
        propagateRemoveListener((CssChangeSource) rule);
        fireStateChanged();
    }

    /**
     * Removes the first element equal to rule, then detaches the container's listeners from it and
     * fires a change.
     */
    public void removeRule(Rule rule) {
        if (rule instanceof CssImportRule) {
            importCount--;
        }

        children.removeElement(rule);

        propagateRemoveListener((CssChangeSource) rule);
        fireStateChanged();
    }


    public void setComment(String comment) {
        this.comment = comment;

        fireStateChanged();
    }


    public String toString() {
        return super.toString();
    }

    public String getDisplayName() {
        int numRules = getRuleCount();
        StringBuffer sb = new StringBuffer();

        CssComment.appendComment(sb, this);

        for (int i = 0; i < numRules; ++i) {
            Displayable rule = (Displayable) getRule(i);
            sb.append(rule.getDisplayName());
        }

        return sb.toString();
    }


    protected Vector children;
    protected EventListenerList listenerList;
    /**
     * Number of CssImportRule entries at the front of children; canInsertAt relies on it to keep
     * imports ahead of other rules.
     */
    private int importCount = 0;
    protected String comment;
}
