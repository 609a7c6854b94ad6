package com.belrolia.juststyle;

import com.belrolia.juststyle.model.CssImportRule;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Table model of an @import rule: its URL and its media.
 */
public class ImportTableModel implements TableModel {

  //------------------------------------------------------------------------
  //  Class fields
  //------------------------------------------------------------------------

  /** Listeners. */
  protected EventListenerList listeners = new EventListenerList();

  /**
   * Inner <code>CssImportRule</code> object to view or modify.
   */
  protected CssImportRule source;

  //------------------------------------------------------------------------
  //  Constructors / finallizers
  //------------------------------------------------------------------------

  /**
   * Constructor. Initializes object and its properties.
   *
   * @param source  <code>CssImportRule</code> object to view or modify.
   */
  public ImportTableModel(CssImportRule source) {
    // The rule is stored by reference, not copied, so edits made through setValueAt change this
    // object directly.
    this.source = source;
  }

  //------------------------------------------------------------------------
  //  Implementing interfaces
  //------------------------------------------------------------------------

  /**
   * Adds a TableModelListener to the TableModel.
   *
   * @param l TableModelListener to be added.
   */
  public void addTableModelListener(TableModelListener l) {
    listeners.add(TableModelListener.class, l);
  }

  /**
   * Finalizer.
   */
  protected void finalize() {
    Debug.logFinalized(this);
  }

  /**
   * Signals to TableModel listeners that change in table data occured.
   *
   * @param e TableModelEvent to fire.
   */
  public void fireTableChanged(TableModelEvent e) {
    Object[] listenerList = listeners.getListenerList();
    // EventListenerList keeps class and listener pairs in one flat array, so the loop steps by two
    // from the last pair and notifies later listeners first.
    for (int i = listenerList.length - 2; i >= 0; i-=2) {
      if (listenerList[i] == TableModelListener.class) {
        ((TableModelListener)listenerList[i+1]).tableChanged(e);
      }
    }
  }

  /**
   * Notifies table listeners about the given rows in all columns.
   *
   * @param from Start row.
   * @param to End row.
   */
  protected void fireRowsChanged(int from, int to) {
    fireTableUpdated(TableModelEvent.ALL_COLUMNS, from, to);
  }

  /**
   * Notifies table listeners about the given rows.
   *
   * @param col Column number.
   * @param from Start row.
   * @param to End row.
   */
  protected void fireTableUpdated(int col, int from, int to) {
    fireTableChanged(
        new TableModelEvent(this, from, to, col, TableModelEvent.UPDATE));
  }

  /**
   * Returns the class of each column.
   *
   * @param col Column number.
   * @return Column class.
   */
  public Class getColumnClass(int col) {
    switch(col) {
      case 0:
        return CSSDocumentTable.TextInformation.class;
      case 1:
        return String.class;
    }
    // Indexes other than 0 and 1 fall back to String.
    return String.class;
  }

  /**
   * Returns the number of columns in the model.
   *
   * @return Columns count.
   */
  public int getColumnCount() {
    return 2;
  }

  /**
   * Get the name of the given column.
   *
   * @param columnIndex Column number.
   * @return Column name.
   */
  public String getColumnName(int columnIndex) {
    switch(columnIndex) {
      case 0:
        return "Property";
      case 1:
        return "Value";
    }
    return "";
  }

  /**
   * Returns the number of rows in the model.
   *
   * @return Rows count.
   */
  public int getRowCount() {
    // The row count is fixed: row 0 is the rule's URL and row 1 its media, matching getValueAt and
    // setValueAt.
    return 2;
  }

  /**
   * Get the value from the table.
   *
   * @param row Row.
   * @param col Column.
   * @return Value in the given cell.
   */
  public Object getValueAt(int row, int col) {
    // Rows outside 0 and 1 give an empty string, and any column other than 1 shows the row label
    // instead of the rule's data.
    String value = "";
    if (col == 1) {
      switch (row) {
        case 0:
          value = source.getUrl();
          break;
        case 1:
          value = source.getMedia();
      }
    }
    else {
      switch (row) {
        case 0:
          value = "URL";
          break;
        case 1:
          value = "Media";
      }
    }
    return value;
  }

  /**
   * Return whether or not the cell is editable by the view.
   *
   * @param row Row.
   * @param col Coloumn.
   * @return <code>false</code> for first column and <code>true</code> for
   *  the second one.
   */
  public boolean isCellEditable(int row, int col) {
    // Only the value column can be edited; labels in column 0 and any other index stay read-only.
    switch(col) {
      case 0:
        return false;
      case 1:
        return true;
    }
    return false;
  }

  /**
   * Removes a TableModelListener from the TableModel.
   *
   * @param l TableModelListener to remove.
   */
  public void removeTableModelListener(TableModelListener l) {
    listeners.remove(TableModelListener.class, l);
  }

  /**
   * Sets current <code>CssImportRule</code> object and notifies
   * table listeners.
   *
   * @param source  New <code>CssImportRule</code> object to view.
   */
  public void setSource(CssImportRule source) {
    this.source = source;
    // After swapping the rule, every column is reported as changed so views redraw both values.
    fireRowsChanged(0, getRowCount() - 1);
  }

  /**
   * Set the value in the model.
   *
   * @param value    Value to set.
   * @param row      Row.
   * @param col Column.
   */
  public void setValueAt(Object value, int row, int col) {
    // Only the row picks the field and the column is not checked, so this relies on isCellEditable
    // allowing column 1 alone. A null value throws on toString(), and rows other than 0 and 1 are
    // ignored without an event.
    switch (row) {
      case 0:
        source.setUrl(value.toString());
        fireTableUpdated(col, row, row);
        break;
      case 1:
        source.setMedia(value.toString());
        fireTableUpdated(col, row, row);
    }
  }

  /**
   * Returns object representation.
   *
   * @return Object representation.
   */
  public String toString() {
    return source.toString();
  }
}
