package com.belrolia.juststyle.model;

import com.belrolia.juststyle.Displayable;
import com.belrolia.tools.SystemConstants;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Represents an external stylesheet included by
 * another stylesheet.
 */
public class CssImportRule implements Rule, Node, CssMarker, Displayable,
		CssChangeSource, CssCommentable {
	/**
	 * url and media are stored as given and may be null. StringBuffer.append then writes them as
	 * "null".
	 */
	protected String url;
	
	protected String media;
	
	protected EventListenerList listeners = new EventListenerList();
	
	// optional comment
	protected String comment;
	
	public CssImportRule(String styleUrl, String mediaName) {
		super();
		
		url = styleUrl;
		media = mediaName;
	} // end of ctor

	public boolean accepts(Object o) {
		return (o instanceof CssDeclaration);
	} // end of accepts(Object)
	
	/**
	 *  Adds the specified object to the list of registered listeners.
	 */
	public void addChangeListener(ChangeListener l) {
		listeners.add(ChangeListener.class, l);
	} // end of addChangeListener(ChangeListener)
	
	/**
	 *  Copy all present listeners to specified one.
	 */
	protected void copyListenersTo(CssChangeSource cs) {
		Object[] listenersList = listeners.getListenerList();
		
		for (int i = listenersList.length-2; i >= 0; i -= 2) {
			if (listenersList[i] == ChangeListener.class)
			 	cs.addChangeListener((ChangeListener)(listenersList[i+1]));
		} // end of for (i = listenersList.length-2; i >= 0; i-=2)
	} // end of copyListenersTo(CssChangeSource)

	/**
	 *  Triggers all changes for this CssRule.
	 */
	protected void fireStateChanged() {
		// Listeners are notified from last to first, each with its own event.
		Object[] listenersList = listeners.getListenerList();

		// each item in this array is either a listener or
		// a class representing the type of listener
		// their indexes are numbered in pairs
		for (int i = listenersList.length-2; i>=0; i-=2) {
		  if (listenersList[i] == ChangeListener.class)
		    ((ChangeListener)listenersList[i+1]).stateChanged(new ChangeEvent(this));
		}
	} // end of fireStateChanged()

	public boolean allowsChildren() {
		return false;
	} // end of allowsChildren()

	/**
	 *  Returns the child node at index childIndex.
	 *  This rule does not have children, so it always
	 *  returns <code>null</code>.
	 */
	public Node getChildAt(int childIndex) {
		// Unlike CssRuleSet, this returns null rather than throwing.
		return null;
	} // end of getChildAt(int)

 	public int getChildCount() {
		return 0;
	} // end of getChildCount()

	// never return null
	public String getComment() {
		if (comment != null) return comment;
		else return "";
	} // end of getComment()
	
	/**
	 *  Returns the index of node in the receivers children. If the receiver
	 *  does not contain node, -1 will be returned.
	 *
	 *  @param node the requested node to know which index has.
	 *  @return index of specified node, or -1 if node is not leaf of
	 *  	this one.
	 */
	public int indexOf(Node node) {
		return -1;
	}

	public String getMedia() {
		return media;
	} // end of getMedia()

	public Node getParent() {
		// Writes a trace line to standard output on every call and always returns null.
		System.out.println(hashCode() + ".getParent");
		return null;
	}

	public String getUrl() {
		return url;
	} // end of getUrl()

	/**
	 *  Always returns true. This class does not have any child,
	 *  so this class is always a leaf.
	 */	
	public boolean isLeaf() {
		return true;
	} // end of isLeaf()
   	
	/**
	 *  Removes the specified object to the list of registered listeners.
	 */
	public void removeChangeListener(ChangeListener l) {
		listeners.remove(ChangeListener.class, l);
	} // end of removeChangeListener(ChangeListener)

	/**
	 *  Sets the comment for current rule.
	 */
	public void setComment(String comment) {
		this.comment = comment;
		fireStateChanged();
	} // end of setComment(String)
	
	public void setMedia(String m) {
		// A media change is reported even when the value is unchanged.
		media = m;
		
		fireStateChanged();
	} // end of setMedia(String)

	public void setUrl(String url) {
		this.url = url;
		
		fireStateChanged();
	} // end of setUrl(String)

	/**
	 *  Returns the css text for this object.
	 */
	public String toString() {
		// toString returns the full CSS text, unlike CssRuleSet, which returns only its selector.
		return getDisplayName();
	}  // end of toString()

	// never returns null
	public String getDisplayName() {
		StringBuffer sb = new StringBuffer();
		
		// add comment if needed
		CssComment.appendComment(sb, this);
		
		// url "a.css" with media "screen" gives @import url("a.css") screen;. An empty media
		// leaves a space before the ';'.
		sb.append("@import url(\"").append(this.url).append("\") ").
				append(media).append(";").append(SystemConstants.LINE_SEPARATOR);
				
		return sb.toString();
	} // end of getDisplayName()

} // eof CssImportRule
