/*
 * Adapts one MediaRule to a Swing table with one row and two columns: a fixed "Media:" label and
 * the rule's media text. Edits reach the rule only when it is a MediaBlock. Both edits and
 * setModel notify registered table listeners with an UPDATE event, which fireCellsChanged builds
 * and fireTableChanged delivers.
 */
package com.belrolia.juststyle;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import com.belrolia.juststyle.model.MediaBlock;
import com.belrolia.juststyle.model.MediaRule;

public class MediaTableModel implements TableModel
{
	protected MediaRule model;
	protected EventListenerList listenerList = new EventListenerList();

	public MediaTableModel(MediaRule m)
	{
		this.model = m;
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
		// EventListenerList keeps class/listener pairs in one flat array, so the loop steps by two
		// from the last pair and notifies listeners in reverse order of registration.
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
			return "";

		case 1:
			return "Media";

		default:
			return "";
		}
	}

	public int getRowCount()
	{
		return 1;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		String value;
		// The row index is ignored because there is only one row; column 1 reads the rule's media,
		// and every other column gets the label.
		if (columnIndex == 1)
		{
			value = model.getMedia();
		}
		else
		{
			value = "Media:";
		}
		return value;
	}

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

	public void setModel(MediaRule rule)
	{
		this.model = rule;
		// Reports the single row, 0 to getRowCount() - 1.
		fireRowsChanged(0, getRowCount() - 1);
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		// A rule that is not a MediaBlock takes no edit and fires no event, even though column 1
		// is reported as editable.
		if (this.model instanceof MediaBlock)
		{
			((MediaBlock) this.model).setMedia(aValue.toString());
			fireCellsChanged(columnIndex, rowIndex, rowIndex);
		}
	}

	public String toString()
	{
		return this.model.toString();
	}


}
