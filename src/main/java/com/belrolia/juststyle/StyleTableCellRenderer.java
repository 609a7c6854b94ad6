package com.belrolia.juststyle;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.belrolia.juststyle.model.CssDeclaration;

public class StyleTableCellRenderer extends DefaultTableCellRenderer {

	private final LabelCellRenderer fallbackRenderer = new LabelCellRenderer();
	private int defaultColumn = 0;


	/**
	 * Renders a declaration by its value. An empty cell whose row is not
	 * editable is drawn by the fallback renderer.
	 * 
	 * @param tab The table being drawn.
	 * @param val The declaration in the cell, or null.
	 * @param sel A true or false indicating if the item is selected.
	 * @param hasFocus Whether the cell has the focus.
	 * @param row The row for the item being drawn on the table.
	 * @param column The column for the item being drawn on the table.
	 * @return the proper component
	 */
	public Component getTableCellRendererComponent
	(JTable tab, Object val, boolean sel, boolean hasFocus, int row, int column) {

		CssDeclaration decl;
		String valstr;
		
		// An empty cell is drawn by the fallback renderer, unselected and unfocused, when column 1
		// of its row is not editable. This checks column 1 whatever column is being drawn. An
		// editable empty cell goes through the normal path with an empty string and keeps its
		// selection look.
		if (val == null) {
			if (!tab.getModel().isCellEditable(row, 1)) {
				return fallbackRenderer.getTableCellRendererComponent(tab, "", false, false, row, column);
			} else {
				valstr = "";
			}
		} else {
			// Any non-null value must be a CssDeclaration, or this cast throws ClassCastException.
			decl = (CssDeclaration)val;
			valstr = decl.getValue();
		}
		Component rendComp = super.getTableCellRendererComponent(tab, valstr, sel, hasFocus, row, column);
		
		return rendComp;
	}


}
