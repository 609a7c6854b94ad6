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
		// The listener class is looked up by name once and cached in a static field, which later
		// calls reuse.
		listenerList.add(tableModelListenerClass != null
				? tableModelListenerClass : (tableModelListenerClass = classForName("javax.swing.event.TableModelListener")), l);
	}

	/**
	 * Turns a missing class into an Error instead of a checked exception, so the lookup can sit
	 * inside an expression.
	 */
	static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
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
			if (aobj[i] == (tableModelListenerClass != null
					? tableModelListenerClass : (tableModelListenerClass = classForName("javax.swing.event.TableModelListener"))))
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
		Class class1;
		switch (i)
		{
		case 0:
			class1 = textInformationClass != null
					? textInformationClass : (textInformationClass = classForName("com.belrolia.juststyle.CSSDocumentTable$TextInformation"));
			break;

		case 1:
			class1 = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
			break;

		default:
			class1 = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
			break;
		}
		return class1;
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
		listenerList.remove(tableModelListenerClass != null
				? tableModelListenerClass : (tableModelListenerClass = classForName("javax.swing.event.TableModelListener")), tablemodellistener);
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

	static Class textInformationClass;
	static Class stringClass;
	static Class tableModelListenerClass;

}
