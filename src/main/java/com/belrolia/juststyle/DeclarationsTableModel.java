/*
 * Table model for the declaration rows: each row is a Node of the NodeContainer, column 0 returns
 * the node itself and column 1 returns the CssBlock declaration with the node's name. Block nodes
 * have no value and cannot be edited. An edit updates the matching declaration or adds one, then
 * notifies listeners for that cell. setBlock swaps the block and announces every row as updated.
 */
package com.belrolia.juststyle;

import com.belrolia.juststyle.model.CssBlock;
import com.belrolia.juststyle.model.CssDeclaration;
import com.belrolia.juststyle.model.tree.Block;
import com.belrolia.juststyle.model.tree.NodeContainer;
import com.belrolia.juststyle.model.tree.Node;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class DeclarationsTableModel implements TableModel
{
	/**
	 * Column count and names come from this array; getColumnName throws for an index outside 0..1.
	 */
	public final static String[] COLUMN_NAMES =
		new String[] {"Property", "Value"};

	protected EventListenerList listeners = new EventListenerList();

	protected NodeContainer dataSource;
	protected CssBlock block; //used for storing values

	public DeclarationsTableModel(
		NodeContainer dataSource,
		CssBlock block)
	{
		if (dataSource == null)
		{
			throw new IllegalArgumentException(
				"DeclarationsTableModel: DataSource can't be null");
		}

		this.dataSource = dataSource;

		// setBlock stores the block and fires an update; no listener is registered yet, so that
		// first event reaches nobody.
		setBlock(block);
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

	/**
	 * Returns marker classes, so the table picks a renderer and editor per column through its
	 * by-class defaults; any other index is typed String.
	 */
	public Class getColumnClass(int columnIndex)
	{
		switch(columnIndex)
		{
			case 0:
				return Property.class;

			case 1:
				return Value.class;

			default:
				return String.class;
		}
	}

	public int getColumnCount()
	{
		return COLUMN_NAMES.length;
	}

	public String getColumnName(int columnIndex)
	{
		return COLUMN_NAMES[columnIndex];
	}

	public int getRowCount()
	{
		return dataSource.size();
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		switch(columnIndex)
		{
			case 0:
				// The Node itself is returned so the Property renderer can draw it.
				return dataSource.get(rowIndex);

			case 1:
			{
				// The result may be null when the block has no declaration for this node's name.
				Node nod = dataSource.get(rowIndex);

				if (nod instanceof Block)
				{
					return null;
				}

				return block.findDeclaration(nod.getName());
			}

			default:
				return null;
		}
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// Only column 1 is editable, and only for rows that are not Block nodes.
		return columnIndex == 1 ? ! (dataSource.get(rowIndex) instanceof Block) : false;
	}

	public void removeTableModelListener(TableModelListener l)
	{
		listeners.remove(TableModelListener.class, l);
	}

	public void setBlock(CssBlock block)
	{
		if(block == null)
		{
			throw new IllegalArgumentException(
				"DeclarationsTableModel: DataSource can't be null");
		}

		this.block = block;

		// With 5 nodes this announces rows 0 to 4 updated in all columns; an empty container gives
		// rows 0 to -1.
		fireRowsChanged(0, getRowCount() - 1);
	}

	/**
	 * Only column 1 is handled and other columns are ignored; aValue must be non-null, since its
	 * toString is stored.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		switch(columnIndex)
		{
			case 1:
			{
				String propertyName = dataSource.get(rowIndex).getName();

				CssDeclaration existingDeclaration = block.findDeclaration(propertyName);
				// Updating an existing declaration rather than adding one keeps each property name
				// once in the block.
				if(existingDeclaration != null)
				{
					existingDeclaration.setValue(aValue.toString());
				}
				else
				{
					block.addDeclaration(new CssDeclaration(propertyName, aValue.toString()));
				}

				// Announces only the edited cell, for example row 3 and column 1.
				fireTableUpdated(columnIndex, rowIndex, rowIndex);
			}
			break;
		}
	}

	public String toString()
	{
		return block.toString();
	}

	/**
	 * Marker classes with no members; they exist only as column classes that select the renderer
	 * and editor.
	 */
	public final class Property
	{
	}

	public final class Value
	{
	}
}
