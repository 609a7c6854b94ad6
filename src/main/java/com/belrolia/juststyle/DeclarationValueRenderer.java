package com.belrolia.juststyle;

import java.awt.Component;

import javax.swing.JTable;

import com.belrolia.juststyle.model.tree.Block;
import com.belrolia.juststyle.model.tree.Node;

/**
 * Second cell renderer, which gives specially painted
 * cells in tree.
 */
public class DeclarationValueRenderer extends GrayCellRenderer {

  //------------------------------------------------------------------------
  //  Class fields
  //------------------------------------------------------------------------

  /**
   * Default label component renderer.
   */
  private final LabelCellRenderer renderer = new LabelCellRenderer();

  /**
   * Renders blocks with the label renderer and other nodes with the
   * default renderer.
   *
   * @param table Table being rendered.
   * @param value Current value of renderered cell.
   * @param isSelected Is row selected.
   * @param hasFocus <code>true</code> if cell has a focus.
   * @param row Current row.
   * @param column Current column.
   *
   * @return <code>Component</code> which will be displayed.
   */
  public Component getTableCellRendererComponent(JTable table, Object value,
    boolean isSelected, boolean hasFocus, int row, int column) {
    // Blocks use the label renderer and all other nodes use the gray renderer. Both receive the
    // node's name with selection and focus forced off. The value must be a non-null Node.
    if (value instanceof Block) {
      return renderer.getTableCellRendererComponent(table,
        ((Node)value).getName(), false, false, row, column);
    } else {
      return super.getTableCellRendererComponent(table,
        ((Node)value).getName(), false, false, row, column);
    }
  }
}
