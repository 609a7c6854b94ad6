package com.belrolia.juststyle;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer with a light gray background.
 */
public class GrayCellRenderer extends DefaultTableCellRenderer {
	private int index = 0;
	
	public GrayCellRenderer() {
		super();
		
		// This sets the unselected background that DefaultTableCellRenderer applies to every
		// unselected cell. Selected cells still use the table's colors.
		setBackground(new Color(225, 225, 225));
	} // end of ctor

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // This adds nothing to the default rendering.
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    } // end of getTableCellRendererComponent(JTable, ...)

} // end of GrayCellRenderer
