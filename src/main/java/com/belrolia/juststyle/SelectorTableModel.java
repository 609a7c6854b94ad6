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

	public void fireTableChanged(TableModelEvent tablemodelevent)
	{
		Object aobj[] = listenerList.getListenerList();
		// Listeners are stored as class and listener pairs; the loop walks them backwards in steps
		// of two.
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
		// i is the column, and j and k are the first and last row.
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
		String s = "";
		switch (i)
		{
		case 0:
			s = "Property";
			break;

		case 1:
			s = "Value";
			break;

		default:
			s = "";
			break;
		}
		return s;
	}

	public int getRowCount()
	{
		return 2;
	}

	/**
	 * Column 0 holds fixed row labels, and column 1 the page name and pseudo class. Rows past 1
	 * give an empty string.
	 */
	public Object getValueAt(int i, int j)
	{
		String s1 = "";
		if (j == 1)
		{
			switch (i)
			{
			case 0:
				s1 = selector.getPageName();
				break;

			case 1:
				s1 = selector.getPseudoClass();
				break;
			}
		}
		else
		{
			switch (i)
			{
			case 0:
				s1 = "Simple selector";
				break;

			case 1:
				s1 = "Pseudo class";
				break;
			}
		}
		return s1;
	}

	/**
	 * Only the value column is editable.
	 */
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
	public void setValueAt(Object obj, int i, int j)
	{
		// Only column 1 takes edits. Row 0 sets the page name, row 1 the pseudo class, and only
		// the edited cell is reported as changed.
		if (j == 1)
		{
			switch (i)
			{
			case 0:
				selector.replaceSelector(obj.toString());
				fireCellsChanged(j, i, i);
				break;

			case 1:
				selector.setPseudoClass(obj.toString());
				fireCellsChanged(j, i, i);
				break;
			}
		}
	}

	public String toString()
	{
		return selector.toString();
	}

}
