/*
 * Edits the selector text of stylesheet rules in place inside a tree. getTreeCellEditorComponent
 * records the node being edited and shows its text; getCellEditorValue, called after it, writes
 * the edited string into that node's selector and returns the node itself. Editing starts only on
 * a left double-click inside the hit region or a request with no event, and only while the
 * selected node is a CssRule.
 */
package com.belrolia.juststyle;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

import com.belrolia.juststyle.model.CssBlock;
import com.belrolia.juststyle.model.CssRule;
import com.belrolia.juststyle.model.StyleSheet;

public class StyleTreeCellEditor extends DefaultTreeCellEditor {
	private Object editedValue = null;
	
	public StyleTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer) {
		super(tree, renderer);
	}
	
	
	protected boolean canEditImmediately(EventObject event) {
		if((event instanceof MouseEvent) && SwingUtilities.isLeftMouseButton((MouseEvent)event)) {
			MouseEvent me = (MouseEvent)event;
			// A single click, or a double-click outside the hit region, does not start editing; a
			// null event comes from programmatic requests such as startEditingAtPath.
			return ((me.getClickCount() == 2) && inHitRegion(me.getX(), me.getY()));
		}
		return ((event == null));
	}
	
	public Object getCellEditorValue() {
		String editString = super.getCellEditorValue().toString();
		
		if (editedValue instanceof CssBlock) {
			((CssBlock)editedValue).replaceSelector(editString);
			// A node that is not a CssBlock yields null rather than the typed text.
			return editedValue;
		} else {
			return null;
		}
	}

	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
		String s;
		
		editedValue = value;
		if (value instanceof CssBlock) {
			((CssBlock)value).getSelector();
		}
		if (value instanceof StyleSheet) {
			s = ((StyleSheet)value).getName();
		} else {
			s = value.toString();
		}
		
		Component component = super.getTreeCellEditorComponent(tree, s, isSelected, expanded, leaf, row);
		return component;
	}
	
	public boolean isCellEditable(EventObject event) {
		if (!tree.isSelectionEmpty()) {
			Object n = tree.getSelectionPath().getLastPathComponent();
			if (n instanceof CssRule) {
				return super.isCellEditable(event);
			} else { // don't edit resource nodes
				return false;
			}
		} else {
			return false;
		}
	}
	
	
	/**
	 * Returning false turns off the default click-pause-click start, so only the double-click
	 * check in canEditImmediately opens the editor.
	 */
	protected boolean shouldStartEditingTimer(EventObject event) {
		return false;
	}
}
