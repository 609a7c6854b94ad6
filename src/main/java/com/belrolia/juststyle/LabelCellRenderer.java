/*
 * Renders every table cell with one shared opaque label showing white text on black, with one
 * pixel of padding left and right inside whatever border the label already had. The same instance
 * is returned for each cell, and selection, focus, row and column are ignored.
 */
package com.belrolia.juststyle;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/** Simple custom cell TableCellRenderer */
public class LabelCellRenderer extends JLabel implements TableCellRenderer {
//-----------------------------------------------------------------------------
public LabelCellRenderer() {
	setOpaque( true );
	setBackground( new Color( 0, 0, 00 ) ); // black
	setForeground( new Color( 255, 255, 255 ) ); // white
  // consider border too
	Border border = getBorder();
  EmptyBorder padding = new EmptyBorder( 0, 1, 0, 1 );
  setBorder( new CompoundBorder( border, padding ) );
}

public Component getTableCellRendererComponent(
      JTable tb, Object value,
      boolean isSelected, boolean hasFocus,
      int row, int column ) {
  // Cell values must be non-null, since the text comes straight from toString.
  setText( value.toString() );
  return this;
}
//-----------------------------------------------------------------------------
}
