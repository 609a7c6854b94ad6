package com.belrolia.juststyle;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.belrolia.juststyle.model.CssContainer;
import com.belrolia.juststyle.model.CssException;
import com.belrolia.juststyle.model.Node;
import com.belrolia.juststyle.model.Rule;
import com.belrolia.juststyle.model.StyleSheet;

/**
 * Every object passed in is cast to Node, so any other type throws ClassCastException.
 */
public class RecordTreeModel implements TreeModel {

  protected StyleSheet root;
  
  protected EventListenerList listeners = new EventListenerList();
  
  public RecordTreeModel(StyleSheet r){
    
    // The root is never null; setRoot keeps the same rule.
    if(r == null)
      throw new IllegalArgumentException(
          "Root of the tree is not allowed to be null");
    root = r;
  }
  
  public void insertRule(
      Rule rule, TreePath path)
          throws CssException {
    
    // A container target gets the rule at index 0. Otherwise the rule goes right after the node in
    // its parent: a node at index 2 puts the new rule at 3. If neither accepts children, nothing
    // is inserted and no exception is thrown. A root path with a non-container target throws
    // NullPointerException.
    Node node = (Node)path.getLastPathComponent();
    if(node.allowsChildren() && node instanceof CssContainer){
      insertRule(path, 0, rule);
    } 
    else {
      Node parent = (Node)path.getParentPath().
         getLastPathComponent();
      if(parent.allowsChildren() && parent instanceof CssContainer){
        int index = parent.indexOf(node);
        insertRule(path.getParentPath(), index + 1, rule);
      }
    }
  }
  
  public void insertRule(TreePath path, int index, Rule aRule)
      throws CssException {
    
    Node node = (Node) path.getLastPathComponent();
    if(node.allowsChildren()){
      // A node that allows children but is not a CssContainer throws ClassCastException here.
      CssContainer cssContainer = (CssContainer)node;
      if(node.accepts(aRule)){
        cssContainer.insertRule(aRule, index);
        // The event fires only after the container accepted the rule. A CssException from
        // insertRule propagates before any listener hears of it.
        fireTreeNodesInserted(this, path, index, aRule);
      } 
      else
        throw new CssException("Receiver " + node.getClass().getName() +
            " not accepts the " + aRule.getClass().getName());
    } 
    else{
      throw new CssException("Receiver not allows children");
    }
  }
  
  /**
   * Adds a listener for the TreeModelEvent
   * posted after the tree changes.
   */
  public void addTreeModelListener(TreeModelListener l) {
    listeners.add(TreeModelListener.class, l);
  }

  protected void fireTreeNodesChanged(TreePath tp) {
    // Guaranteed to return a non-null array
    Object[] listeners = this.listeners.getListenerList();
    TreeModelEvent e;
    if (tp.getParentPath() == null) {
      // A path holding only the root names the root itself, with no children.
      e = new TreeModelEvent(this, tp.getPath(), null, null);
    } else {
      Object[] parents = tp.getParentPath().getPath();
      Node node = (Node)tp.getLastPathComponent();
      Node parent = (Node)tp.getParentPath().getLastPathComponent();
      int[] childIndices = new int[1];
      Object[] children = new Object[1];
      // The index is looked up in the parent at the time of the event.
      childIndices[0] = parent.indexOf(node);
      children[0] = node;
      e = new TreeModelEvent(this, parents, childIndices, children);
    }
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2) {
      if (listeners[i]==TreeModelListener.class)
        ((TreeModelListener)listeners[i+1]).treeNodesChanged(e);
    }
  }
 
  protected void fireTreeNodesInserted(Object source, TreePath path, 
      int childIndex, Object child) {
    
    fireTreeNodesInserted(source, path, new int[]{childIndex}, 
        new Object[]{child});
  }
  
  protected void fireTreeNodesInserted(Object source, TreePath parent, 
      int[] childIndices, Object[] children) {
    // Guaranteed to return a non-null array
    Object[] listeners = this.listeners.getListenerList();
    TreeModelEvent e = new TreeModelEvent(source, parent, 
        childIndices, children);
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2) {
      if (listeners[i] == TreeModelListener.class) {
        ((TreeModelListener)listeners[i+1]).treeNodesInserted(e);
      }          
    }          
  }
  
  protected void fireTreeNodesRemoved(Object source, TreePath parent, int childIndex,
                                      Object child) {
      fireTreeNodesRemoved(source, parent, new int[]{childIndex},
                           new Object[]{child});
  }      

  protected void fireTreeNodesRemoved(Object source, TreePath parent, 
                                      int[] childIndices, Object[] children) {
      // Guaranteed to return a non-null array
      Object[] listeners = this.listeners.getListenerList();
      TreeModelEvent e = new TreeModelEvent(source, parent,
                                            childIndices, children);
      // Process the listeners last to first, notifying
      // those that are interested in this event
      for (int i = listeners.length-2; i>=0; i-=2) {
          if (listeners[i]==TreeModelListener.class) {
              ((TreeModelListener)listeners[i+1]).treeNodesRemoved(e);
          }          
      }      
  }

  protected void fireTreeStructureChanged() {
    
    // Reports the whole tree, starting from the current root, as changed.
    fireTreeStructureChanged(new TreePath(root));
  }
  
  protected void fireTreeStructureChanged(TreePath parent) {
    // Guaranteed to return a non-null array
    Object[] listeners = this.listeners.getListenerList();
    Object[] path = parent.getPath();
    TreeModelEvent e = new TreeModelEvent(this, path);
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2) {
      if (listeners[i]==TreeModelListener.class)
        ((TreeModelListener)listeners[i+1]).treeStructureChanged(e);
    }
  }
  
  /**
   * Returns the child of parent at index index in the
   * parent's child array.
   */
  public Object getChild(Object parent, int index) {
    
    Node node = (Node)parent;
    return node.getChildAt(index);
  }
  
  /**
   * Returns the number of children of parent.
   */
  public int getChildCount(Object parent) {

    return ((Node)parent).getChildCount();
  }

  /**
   * Returns the index of child in parent.
   */
  public int getIndexOfChild(Object parent, Object child) {
    
    return ((Node)parent).indexOf((Node)child);
  }
  
  /**
   * Returns the root of the tree.
   */
  public Object getRoot() {
    
    return root;
  }
  
  /**
   * Returns true if node is a leaf.
   */
  public boolean isLeaf(Object node) {

    return ((Node)node).isLeaf();
  }
  
  public void removeRule(TreePath path) {
    
    try {
      Object child = path.getLastPathComponent();
      Object parent = path.getParentPath().getLastPathComponent();
      if( child instanceof Rule && parent instanceof CssContainer ) {
        // The index is taken before removal, because afterwards indexOf no longer finds the child.
        // Paths not ending in a Rule under a CssContainer are ignored. A NullPointerException, for
        // example from a root path, is swallowed.
        int index = ((Node)parent).indexOf(
            (Node)child );
        ((CssContainer)parent).removeRule( (Rule)child );
        fireTreeNodesRemoved(this, path.getParentPath(), index, child);
      }
    }
    catch(NullPointerException exc) { }
  }

  public void removeRules(TreePath[] paths) {

    // Each path's index is found at its own removal, so earlier removals shifting siblings do not
    // misplace later events.
    for(int i = 0; i < paths.length; i++)
      removeRule(paths[i]);
  }

  /**
   * Removes a listener previously added with addTreeModelListener
   * .
   */
  public void removeTreeModelListener(TreeModelListener l) {
    listeners.remove(TreeModelListener.class, l);
  }
  
  /**
   * Sets the root of this model. A null value is not allowed as a root.
   */
  public void setRoot(StyleSheet r) {
    if(r == null)
      throw new IllegalArgumentException(
          "Root of the tree is not allowed to be null");
    root = r;
    // Listeners learn of the new root through a structure change at the root.
    fireTreeStructureChanged();
  }
  
  /**
   * Posts a treeNodesChanged event for the node identified by path.
   */
  public void valueForPathChanged(TreePath path, Object newValue) {

    // newValue is not stored; listeners are only notified.
    fireTreeNodesChanged(path);
  }

}
