package com.belrolia.juststyle;

import javax.swing.JPopupMenu;
import javax.swing.JTree;

/**
 * Tree popup listener that keeps a reference to the style editor panel.
 */
public class TreePopupHandler extends TreePopupListener {
	/**
	 * Style editor panel
	 */
	StyleEditorPanel editor;
	/**
	 * Constructor
	 */
	public TreePopupHandler(JPopupMenu nodePopup, JPopupMenu blankPopup, 
							JTree tree, StyleEditorPanel editor) {
		// Popup behaviour is inherited from TreePopupListener; this constructor only adds the
		// panel reference.
		super(nodePopup, blankPopup, tree);
		this.editor = editor;
	}
}
