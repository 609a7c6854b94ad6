package com.belrolia.juststyle.model;

import com.belrolia.juststyle.Debug;
import com.belrolia.juststyle.Displayable;
import com.belrolia.tools.SystemConstants;
import com.belrolia.tools.TextUtils;

import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * This class represents a classical associated css 
 * selector and declarations.
 * Selector may be "body", ".myclass", ".firstLevel .secondLevel", ...
 * A <code>CssRuleSet</code> accept only <code>CssDeclaration</code>
 */
public class CssRuleSet implements CssBlock, Node, Rule, Displayable, 
		CssChangeSource, CssCommentable {
	/**
	 * Holds CssDeclaration objects in insertion order. The same property may appear more than
	 * once.
	 */
	protected Vector declarations = new Vector();
	
	protected String selector;

	protected EventListenerList listeners = new EventListenerList();
	
	// optional comment
	protected String comment;
	
	// CONSTRUCTORS
  
	/**
	 *  Creates new CssRuleSet, with specified selector as name.
	 *  The specified selector must have a value.
	 *
	 *  @throws <code>IllegalArgumentException</code> if <code>selector</code>
	 *  	is <code>null</code>.
	 */
	public CssRuleSet(String selector) {
		super();
		
		if (selector != null) // note selector can equals to empty string
			this.selector = selector;
		else throw new IllegalArgumentException("Selector is not allowed to be null");
	} // end of CssRuleSet(String)

	// OPERATIONS

	/**
	 *  Indicates if this class accepts specified object
	 *  when adding or editing contents.
	 *  A CssRuleSet accepts only CssDeclaration.
	 */
	public boolean accepts(Object o) {
		return (o instanceof CssDeclaration);
	} // end of accepts(Object)

	/**
	 *  Adds the specified object to the list of registered listeners.
	 */
	public void addChangeListener(ChangeListener l) {
		// Listeners are also pushed to existing declarations. Declarations added later receive
		// them in addDeclaration.
		listeners.add(ChangeListener.class, l);
				
		// add specified listener to all the declarations
		for (int i = 0, iMac = getDeclarationCount(); i < iMac; i++)
			getDeclaration(i).addChangeListener(l);
	} // end of addChangeListener(ChangeListener)

	/**
	 *  Adds a declaration to this set.
	 *
	 *  @param newDeclaration the declaration to add.
	 *  @return <code>true</code> if the add operation succeeded.
	 */
	public boolean addDeclaration(CssDeclaration newDeclaration) {
		// adds declaration to this one, even if declaration with same property already exists
		declarations.addElement(newDeclaration);

		// add listeners of this rule set to the CssDeclaration
		copyListenersTo(newDeclaration);
		
		// Listeners are copied before firing, so the new declaration is already wired when the
		// rule set reports the change.
		fireStateChanged();
		
		// This always returns true, because no declaration is ever rejected.
		return true;
	} // end of addDeclaration(CssDeclaration)

	/**
	 *  Copy all present listeners to specified one.
	 */
	protected void copyListenersTo(CssChangeSource cs) {
		Object[] listenersList = listeners.getListenerList();
		
		for (int i = listenersList.length-2; i >= 0; i -= 2) {
			if (listenersList[i] == ChangeListener.class)
			 	cs.addChangeListener(((ChangeListener)listenersList[i+1]));
		} // end of for (i = listenersList.length-2; i >= 0; i -= 2)
	} // end of copyListenersTo(CssChangeSource)

	/**
	 *  Compares the specified object with this object
	 *  for equality. 
	 */
	public boolean equals(Object obj) {
		// Equality is by identity only, so two rule sets with the same selector are never equal.
		// This matches the inherited hashCode.
		return obj == this;
	} // end of equals(Object)

	public boolean allowsChildren() {
		return false;
	} // end of allowsChildren()

	/**
	 *  Returns the child TreeNode at index childIndex.
	 *  This <code>CssRule</code> does not have leaf, so it explicitely throw
	 *  a <code>ArrayIndexOutOfBoundsException</code>.
	 *
	 *  @return this method does not have any possible return value, it always 
	 *  	throw an <code>ArrayIndexOutOfBoundsException</code>.
	 *  @throws <code>ArrayIndexOutOfBoundsException</code> since this node has 
	 *	  no leaf children.
	 */
	public Node getChildAt(int childIndex) {
		// getChildCount is always 0, so this always throws.
		if (getChildCount() == 0)
			throw new ArrayIndexOutOfBoundsException("node has no children");
			
		return null;
	} // end of getChildAt(int)

 	public int getChildCount() {
		return 0;
	} // getChildCount()

	protected void finalize() {
		Debug.logFinalized(this);
	} // end of finalize()

	/**
	 *  Triggers all changes for this CssRule.
	 */
	protected void fireStateChanged() {
		Object[] listenersList = listeners.getListenerList();

		// each item in this array is either a listener or
		// a class representing the type of listener
		// their indexes are numbered in pairs
		for (int i = listenersList.length-2; i>=0; i-=2) {
		  if (listenersList[i] == ChangeListener.class)
		    ((ChangeListener)listenersList[i+1]).stateChanged(new ChangeEvent(this));
		}
	} // end of fireStateChanged()

	public CssBlock copy() {
		// The copy is a CssPageRule for a page and a CssRule otherwise, with no listeners, so
		// the setComment and addDeclaration calls below notify no one.
		CssRuleSet copy = this instanceof CssPageRule
			? (CssRuleSet)new CssPageRule(((CssPageRule)this).getPageName(), ((CssPageRule)this).getPseudoClass())
			: new CssRule(new String(getSelector()));

		copy.setComment(new String(getComment()));
		
		for (int i=0; i<getDeclarationCount(); i++) {
			CssDeclaration cr = getDeclaration(i);
			// Each declaration is rebuilt instead of shared, so edits to the copy never reach the
			// original.
			CssDeclaration crCopy = new CssDeclaration(
					new String(cr.getProperty()),
					new String(cr.getValue()), 
					cr.isImportant());
					
			crCopy.setComment(new String(cr.getComment()));
					
			copy.addDeclaration(crCopy);
		}

		return copy;
	}

	// never return null
	public String getComment() {
		if (comment != null) return comment;
		else return "";
	} // end of getComment()

	/**
	 *  Retrieves the property item at the specified position
	 *  of this set.
	 *
	 *  @param index the 0-based index of the requested property.
	 *  @return the requested property.
	 */
	public CssDeclaration getDeclaration(int index) {
		return (CssDeclaration)declarations.elementAt(index);
	} // end of getDeclaration(int)

	public CssDeclaration findDeclaration(String s) {
		for (int i=0; i<getDeclarationCount(); i++) {
			CssDeclaration cd = getDeclaration(i);
			
			// The match ignores case and returns the first declaration found. A null argument
			// throws NullPointerException.
			if (cd.getProperty().toLowerCase().equals(s.toLowerCase())) return cd;
		}

		return null;
	}
	
 	/**
	 *  Returns the number of properties contained in this set.
	 */
	public int getDeclarationCount() {
		return declarations.size();
	}

	/**
	 *  Returns the index of node in the receivers children. If the receiver
	 *  does not contain node, -1 will be returned.
	 *
	 *  @param node the requested node to know which index has.
	 *  @return index of specified node, or -1 if node is not leaf of
	 *  	this one.
	 */
	public int indexOf(Node node) {
		// This always returns -1, because a rule set has no child nodes.
		return -1;
	}

	public Node getParent() {
		System.out.println(hashCode() + ".getParent");
		return null;
	}

	/**
	 *  Always returns true. This class does not have any child,
	 *  so this class is always a leaf.
	 */	
	public boolean isLeaf() {
		return true;
	} // end of isLeaf()
   	
	public String getSelector() {
		return selector;
	}

	/**
	 *  Removes the specified object to the list of registered listeners.
	 */
	public void removeChangeListener(ChangeListener l) {
		// Removal reaches the declarations as well, mirroring addChangeListener.
		listeners.remove(ChangeListener.class, l);

		for (int i = 0, iMac = getDeclarationCount(); i < iMac; i++)
			getDeclaration(i).removeChangeListener(l);
	} // end of removeChangeListener(ChangeListener)

	/**
	 *  Sets the comment for current rule.
	 */
	public void setComment(String comment) {
		this.comment = comment;
		fireStateChanged();
	} // end of setComment(String)

    /**
     * Replaces selector of this CssRuleSet with specified one.
     *
     * @return previous selector.
     */
	public String replaceSelector(String selector) {
		String oldSelector = getSelector();
		this.selector = selector;
		
		fireStateChanged();
		
		return oldSelector;
	} // end of replaceSelector(String)

	/**
	 *  Returns the property string name for this object.
	 */
	public String toString() {
		return getSelector();
	}  // end of toString()

	// never returns null
	public String getDisplayName() {
		// The output looks like: the comment, then "body", then "{", then one indented line per
		// declaration, then "}", each line ending with LINE_SEPARATOR.
		StringBuffer sb = new StringBuffer();
		int i;
		int nb;
		String tempStatement;
		CssDeclaration tempStatementRule;
		
		nb = getDeclarationCount();
		
		// add comment if needed
		CssComment.appendComment(sb, this);
		
		sb.append(getSelector()).append(SystemConstants.LINE_SEPARATOR);
	
		sb.append("{").append(SystemConstants.LINE_SEPARATOR);
	
		// append all declarations
		for (i=0; i<nb; i++) {			
			tempStatementRule = getDeclaration(i);
			tempStatement = tempStatementRule.toCssText();
			
			if (tempStatement.length() > 0) {
				sb.append(TextUtils.indent).append(tempStatement);
				sb.append(SystemConstants.LINE_SEPARATOR);
			} // end of if (tempStatement.length() > 0)
		} // end of for (i=0; i<nb; i++)
	
		sb.append("}").append(SystemConstants.LINE_SEPARATOR);
		
		return sb.toString();
	} // end of getDisplayName()
	
} // end of CssRuleSet
