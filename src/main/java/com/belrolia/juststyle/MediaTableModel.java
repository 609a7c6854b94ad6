package com.belrolia.juststyle;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import com.belrolia.juststyle.model.MediaBlock;
import com.belrolia.juststyle.model.MediaRule;

/**
 * Table model with a single row for one MediaRule. Column 0 holds a fixed label and column 1 the
 * media text, which is the only editable cell.
 */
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

	public void fireTableChanged(TableModelEvent tablemodelevent)
	{
		Object aobj[] = listenerList.getListenerList();
		// The listener list stores class and listener pairs, so the loop steps by two from the end
		// and notifies listeners in reverse order of adding.
		for (int i = aobj.length - 2; i >= 0; i -= 2)
			if (aobj[i] == TableModelListener.class)
				((TableModelListener) aobj[i + 1]).tableChanged(tablemodelevent);
	}

	protected void fireRowsChanged(int i, int j)
	{
		fireCellsChanged(TableModelEvent.ALL_COLUMNS, i, j);
	}

	protected void fireCellsChanged(int i, int j, int k)
	{
		// The argument order differs from the event constructor: i is the column, and j and k are
		// the first and last row.
		fireTableChanged(new TableModelEvent(this, j, k, i, TableModelEvent.UPDATE));
	}

	public Class getColumnClass(int i)
	{
		switch (i)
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

	public String getColumnName(int i)
	{
		String s;
		switch (i)
		{
		case 0:
			s = "";
			break;

		case 1:
			s = "Media";
			break;

		default:
			s = "";
			break;
		}
		return s;
	}

	public int getRowCount()
	{
		return 1;
	}

	public Object getValueAt(int i, int j)
	{
		String s = "";
		String s1;
		if (j == 1)
		{
			s1 = model.getMedia();
		}
		else
		{
			s1 = "Media:";
		}
		return s1;
	}

	public boolean isCellEditable(int i, int j)
	{
		boolean flag = false;
		switch (j)
		{
		case 0:
			flag = false;
			break;

		case 1:
			flag = true;
			break;

		default:
			flag = false;
			break;
		}
		return flag;
	}

	public void removeTableModelListener(TableModelListener tablemodellistener)
	{
		listenerList.remove(TableModelListener.class, tablemodellistener);
	}

	public void setModel(MediaRule rule)
	{
		this.model = rule;
		// Reports the single row, 0 to getRowCount() - 1.
		fireRowsChanged(0, getRowCount() - 1);
	}

	public void setValueAt(Object obj, int i, int j)
	{
		// Edits are applied only when the rule is a MediaBlock; otherwise the value is dropped and
		// no event fires.
		if (this.model instanceof MediaBlock)
		{
			((MediaBlock) this.model).setMedia(obj.toString());
			fireCellsChanged(j, i, i);
		}
	}

	public String toString()
	{
		return this.model.toString();
	}


}
