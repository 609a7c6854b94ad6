/*
 * Delegates cell rendering to the wrapped renderer but always passes false for isSelected and
 * hasFocus, so the delegate never learns that a cell is selected or focused.
 */
package com.belrolia.juststyle;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class TableCellRendererWrapper implements TableCellRenderer {

  TableCellRenderer delegate;

  public TableCellRendererWrapper (TableCellRenderer realRenderer) {
    delegate = realRenderer;
  }

  public Component getTableCellRendererComponent (JTable table, Object value,
                                                  boolean isSelected, boolean hasFocus,
                                                  int row, int column) {
    Component comp = delegate.getTableCellRendererComponent (table, value, false, false, row, column);

    return comp;
  }
}
