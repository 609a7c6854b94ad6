package com.belrolia.tools;

import java.util.HashMap;

import javax.swing.Action;

/**
 * Generic action map<br>
 * useful if need to assign an action to buttons by name.
 * <br><br>Usage example:
 * <pre>
 * new ActionMap(
	 new Action[] { 
	 myAction1,
	 myAction2,
	 myAction3});
 * </pre>
 * 
 **/
 
public class ActionMap {

  protected final HashMap actions;

  public ActionMap() {
  	actions = new HashMap();
  }


  public ActionMap(Action actions[]) {
  	int i;

  	// When two actions share a name, the later one replaces the earlier one.
  	this.actions = new HashMap(actions.length);
	for (i=0; i<actions.length; i++)
	  putAction(actions[i]);
  }

  public boolean containsAction(String name) {
  	return actions.containsKey(name);
  }


  public Action getAction(String name) {
  	return (Action)actions.get(name);
  }

  public Action putAction(Action action) {
  	// Keyed by the action's Name value. Returns the replaced action, or null when the name was
  	// new.
  	return (Action)actions.put(action.getValue("Name"), action);
  }
  
}
