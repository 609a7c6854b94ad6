package com.belrolia.juststyle;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import com.belrolia.juststyle.model.CssPage;

/**
 * A table model that displays the properties of a selector:
 * its simple selector and its pseudo class.
 */
public class SelectorTableModel implements TableModel {

	protected CssPage selector;
	protected EventListenerList listenerList = new EventListenerList();

	/**
	 * Constructor
	 * @param cs Css selector
	 */
	public SelectorTableModel(CssPage cs)
	{
		this.selector = cs;
	}

	public void addTableModelListener(TableModelListener l)
	{
		listenerList.add(TableModelListener.class, l);
	}

	protected void finalize()
	{
		Debug.logFinalized(this);
	}

	public void fireTableChanged(TableModelEvent e)
	{
		Object listeners[] = listenerList.getListenerList();
		// Listeners are stored as class and listener pairs; the loop walks them backwards in steps
		// of two.
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			if (listeners[i] == TableModelListener.class)
				((TableModelListener) listeners[i + 1]).tableChanged(e);
	}

	protected void fireRowsChanged(int rowsFrom, int rowsTo)
	{
		fireCellsChanged(TableModelEvent.ALL_COLUMNS, rowsFrom, rowsTo);
	}

	protected void fireCellsChanged(int column, int rowsFrom, int rowsTo)
	{
		fireTableChanged(new TableModelEvent(this, rowsFrom, rowsTo, column, TableModelEvent.UPDATE));
	}

	public Class getColumnClass(int columnIndex)
	{
		switch (columnIndex)
		{
		case 0:
			return CSSDocumentTable.TextInformation.class;

		case 1:
			return String.class;

		default:
			return String.class;
		}
	}

	public int getColumnCount()
	{
		return 2;
	}

	public String getColumnName(int columnIndex)
	{
		switch (columnIndex)
		{
		case 0:
			return "Property";

		case 1:
			return "Value";

		default:
			return "";
		}
	}

	public int getRowCount()
	{
		return 2;
	}

	/**
	 * Column 0 holds fixed row labels, and column 1 the page name and pseudo class. Rows past 1
	 * give an empty string.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		String value = "";
		if (columnIndex == 1)
		{
			switch (rowIndex)
			{
			case 0:
				value = selector.getPageName();
				break;

			case 1:
				value = selector.getPseudoClass();
				break;
			}
		}
		else
		{
			switch (rowIndex)
			{
			case 0:
				value = "Simple selector";
				break;

			case 1:
				value = "Pseudo class";
				break;
			}
		}
		return value;
	}

	/**
	 * Only the value column is editable.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		switch (columnIndex)
		{
		case 0:
			return false;

		case 1:
			return true;

		default:
			return false;
		}
	}

	public void removeTableModelListener(TableModelListener l)
	{
		listenerList.remove(TableModelListener.class, l);
	}

	/** Set the selector shown by this model */
	public void setSelector(CssPage cs)
	{
		this.selector = cs;
		// Reports rows 0 to 1, covering both rows.
		fireRowsChanged(0, getRowCount() - 1);
	}

	/**
	 * Both editable rows replace the selector with the entered text.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		// Only column 1 takes edits. Row 0 sets the page name, row 1 the pseudo class, and only
		// the edited cell is reported as changed.
		if (columnIndex == 1)
		{
			switch (rowIndex)
			{
			case 0:
				selector.replaceSelector(aValue.toString());
				fireCellsChanged(columnIndex, rowIndex, rowIndex);
				break;

			case 1:
				selector.setPseudoClass(aValue.toString());
				fireCellsChanged(columnIndex, rowIndex, rowIndex);
				break;
			}
		}
	}

	public String toString()
	{
		return selector.toString();
	}

}
