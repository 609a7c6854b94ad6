/*
 * Read-only, one-column table of three text rows that summarise a StyleSheet: its file or name,
 * its level as a long type name, and whether it was modified. Every column reports
 * TextInformation, so CSSDocumentTable draws the rows with its gray renderer. setStyleSheet
 * replaces the sheet and announces all three rows as updated.
 */
package com.belrolia.juststyle;

import com.belrolia.juststyle.model.StyleSheet;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class DocumentInformationTableModel implements TableModel
{
	/**
	 * These codes index LONG_TYPE_NAMES and SHORT_TYPE_NAMES; the style sheet's level is used
	 * directly as such an index.
	 */
	public final static int TYPE_UNKNOWN = 0;
	public final static int TYPE_CSS1 = 1;
	public final static int TYPE_CSS2 = 2;
	public final static int TYPE_HTML = 3;

	public final static String[] LONG_TYPE_NAMES =
		new String[] {"Unknown", "Cascade Style Sheets 1", "Cascade Style Sheets 2",
			"HyperText Markup Language (HTML)"};
	public final static String[] SHORT_TYPE_NAMES =
		new String[] {"Unknown", "CSS1", "CSS2", "HTML"};
	
	protected EventListenerList listeners = new EventListenerList();
	protected StyleSheet styleSheet;
	
	public DocumentInformationTableModel(StyleSheet styleSheet)
	{	
		this.styleSheet = styleSheet;
	}

	public void addTableModelListener(TableModelListener l)
	{
		listeners.add(TableModelListener.class, l);
	}

    protected void finalize()
	{
        Debug.logFinalized(this);
    }

	public void fireTableChanged(TableModelEvent e)
	{
		// getListenerList alternates class and listener entries, so i points at a class and i+1 at
		// its listener.
		Object[] listenersArray = listeners.getListenerList();

		// Process the listeners last to first, notifying
		// those that are interested in this event.
		for (int i = listenersArray.length-2; i >= 0; i-=2)
		{
			if (listenersArray[i] == TableModelListener.class)
			{
				((TableModelListener)listenersArray[i+1]).tableChanged(e);
			}
		}
	}

	protected void fireRowsChanged(int rowsFrom, int rowsTo)
	{
		fireTableUpdated(TableModelEvent.ALL_COLUMNS, rowsFrom, rowsTo);
	}

	protected void fireTableUpdated(int column, int rowsFrom, int rowsTo)
	{
		fireTableChanged(new TableModelEvent(
			this,
			rowsFrom,
			rowsTo,
			column,
			TableModelEvent.UPDATE));
	}

	public Class getColumnClass(int columnIndex)
	{
		// Every column reports the same marker class, which CSSDocumentTable renders with
		// GrayCellRenderer.
		return CSSDocumentTable.TextInformation.class;
	}

	public int getColumnCount()
	{
		return 1;
	}

	public String getColumnName(int columnIndex)
	{
		return "Summary document information";
	}

	public int getRowCount()
	{
		// The row count is fixed at three, whatever the style sheet holds.
		return 3;
	}

	/**
	 * styleSheet must be set before any row is read, since rows 0 to 2 dereference it.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		String value = "";		
					
		switch(rowIndex)
		{
			case 0:
				// Shows the file when there is one, otherwise falls back to the sheet's name.
				value = "File name: " + 	
					(styleSheet.getFile() != null ? 
						styleSheet.getFile() : 
						styleSheet.getName());
			break;

			case 1:
				// A level of 2 gives "Cascade Style Sheets 2"; a level outside 0..3 throws
				// ArrayIndexOutOfBoundsException.
				value = "File type: " + 
					LONG_TYPE_NAMES[styleSheet.getLevel()];					
			break;
			
			case 2:
				value = "Document changed: ";
				
				if (styleSheet.isModified())
					value += "yes";
				else
					value += "no";
			break;

			default:
				// Any row past the three shown falls back to an asterisk.
				value = "*";
			break;
		}

		return value;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	public void removeTableModelListener(TableModelListener l)
	{
		listeners.remove(TableModelListener.class, l);
	}

	public void setStyleSheet(StyleSheet styleSheet)
	{
		this.styleSheet = styleSheet;
		
		// Announces rows 0 to 2 as updated in all columns, so views redraw the new sheet's
		// details.
		fireRowsChanged(0, getRowCount() - 1);
	}

	/**
	 * Edits are ignored, which matches isCellEditable returning false for every cell.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	}

	public String toString()
	{
		return styleSheet.toString();
	}
}
