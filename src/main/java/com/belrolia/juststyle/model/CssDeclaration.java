package com.belrolia.juststyle.model;

import com.belrolia.juststyle.Debug;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 *  Property/value pair.
 *
 *
 */
public class CssDeclaration implements CssChangeSource, CssCommentable, Cloneable {
	
	protected String property;

	protected String value;

	protected boolean important;
	
	protected EventListenerList listeners = new EventListenerList();
	
	protected String comment;
	
	// CONSTRUCTORS
  
	/**
	 *  Constructs a new property with an empty value.
	 *  By default, <code>important</code> is set to false.
	 */
	public CssDeclaration(String property) {
		// A declaration built this way renders as "" in toCssText until a value is set.
		this(property, new String(), false);
	} // end of CssDeclaration(String)

	/**
	 *  Constructs a property value pair, with !important
	 *  set to 'false'.
	 */
	public CssDeclaration(String property, String value) {
		this(property, value, false);
	} // end of CssDeclaration(String, String)

	/**
	 *  Constructor specifying property and value.
	 *
	 *  @param property the name for this declaration.
	 *  @param value the value for this declaration.
	 *  @param important <code>true</code> iff the 
	 *  	'! important' attribute is set.
	 */
	public CssDeclaration(String property, String value, boolean important) {
		super();

		// property and value are both non-null after construction. toString and toCssText depend
		// on this.
		if (property != null)
			this.property = property;
		else
			throw new IllegalArgumentException("Property is not allowed to be null");
			
		if (value != null) this.value = value;
		else throw new IllegalArgumentException("Value is not allowed to be null");

		this.important = important;
	} // end of CssDeclaration(String, String, boolean)

	// OPERATIONS

	/**
	 *  Adds the specified object to the list of registered listeners.
	 */
	public void addChangeListener(ChangeListener l) {
		listeners.add(ChangeListener.class, l);
	} // end of addChangeListener(ChangeListener)

	/**
	 *  Creates and returns a copy of this object.
	 *
	 *  @return a new object of this class.
	 */
	public Object clone() {
		CssDeclaration clone = null;
		
		try {
			// Object.clone is shallow, so the clone gets its own EventListenerList, starting empty.
			clone = (CssDeclaration)super.clone();
			clone.listeners = new EventListenerList();
		} catch (CloneNotSupportedException cnse) { // never occured
			Debug.logThrowable(cnse);
		} // end of try..catch
		
		return clone;
	} // end of clone()

	protected void finalize() {
		Debug.logFinalized(this);
	} // end of finalize()

	/**
	 *  Triggers all changes for this CssDeclaration.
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
	
	// never return null
	public String getComment() {
		// A null comment is reported as "", as CssCommentable requires.
		if (comment != null) return comment;
		else return "";
	} // end of getComment()
	
	/**
	 *  Retrieves the proper suffix to insert after the
	 *  <code>value</code> if the <code>important</code>
	 *  is set to <code>true</code>.
	 */
	protected String getImportantSuffix() {
		// This suffix is appended straight after the value, so "red" becomes "red ! important".
		if (important) return " ! important";
		else return "";
	} // end of getImportantSuffix()

	/*
	 *  Retrieves qualified name of the property that this
	 *  class is operating on.
	 */
	public String getProperty() {
		return property;
	} // end of getProperty()
	
	/**
	 *  Retrieves value of the property.
	 */	
	public String getValue() {
		return value;
	} // end of getValue()

	/**
	 *  Indicates if the '!important' attribute is set.
	 *
	 *  @return <code>true</code> iff the '!important'
	 *  	attribute is set.
	 */
	public boolean isImportant() {
		return important;
	} // end of isImportant()

	/**
	 *  Removes the specified object to the list of registered listeners.
	 */
	public void removeChangeListener(ChangeListener l) {
		listeners.remove(ChangeListener.class, l);
	} // end of removeChangeListener(ChangeListener)

	/**
	 *  Sets the comment for current declaration.
	 */
	public void setComment(String comment) {
		// The change is fired even when the comment is unchanged.
		this.comment = comment;
		fireStateChanged();
	} // end of setComment(String)

	/**
	 *  Sets or removes the important attribute
	 *  from current property.
	 *
	 *  @param important <code>true</code> if <code>!important</code>
	 *  	is to be set.
	 */
	public void setImportant(boolean important) {
		this.important = important;
		fireStateChanged();
	} // end of setImportant(boolean)

	/**
	 *  Assigns a new string to represent property value.
	 *
	 *  @throws <code>IllegalArgumentException</code> if the new value
	 *  	is <code>null</code>.
	 */
	public void setValue(String value) {
		if (value == null) // value can not be null
			throw new IllegalArgumentException("Value is not allowed to be null");
			
		this.value = value;
		fireStateChanged();
	} // end of setValue(String)

	/**
	 *  Returns the property string name for this object.
	 */
	public String toString() {
		return property;
	} // end of toString()

	public String toCssText() {
		// A blank or whitespace-only value yields "", and the display code then skips the
		// declaration.
		if (this.value.trim().length() > 0) {
			StringBuffer sb = new StringBuffer();
			
			CssComment.appendComment(sb, this);
			
			// For example, property "color", value "red" and important set give "color : red !
			// important;", with any comment written first.
			sb.append(property).append(" : ").append(value).
					append(this.getImportantSuffix()).append(";");
					
			return sb.toString();
		} else return "";
	} // end of toCssText()

} // end of CssDeclaration
