/*
 * Funnels tree and table model events into one EventObjectHandler: every listener method passes
 * its event unchanged to forward, which calls handleEvent. Registering one instance on both a tree
 * model and a table model lets the handler react to either through a single method.
 */
package com.belrolia.juststyle;

import java.util.EventObject;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

public class TreeAndTableChangeForwarder implements TreeModelListener, TableModelListener
{
	/**
	 * Must be non-null before any event arrives, since forward calls it without a check.
	 */
	protected EventObjectHandler handler = null;

	public TreeAndTableChangeForwarder(EventObjectHandler handler)
	{
		this.handler = handler;
	}

	public void forward(EventObject event)
	{
		handler.handleEvent(event);
	}

	public void tableChanged(TableModelEvent e)
	{
		forward(e);
	}

	public void treeNodesChanged(TreeModelEvent e)
	{
		forward(e);
	}

	public void treeNodesInserted(TreeModelEvent e)
	{
		forward(e);
	}

	public void treeNodesRemoved(TreeModelEvent e)
	{
		forward(e);
	}

	public void treeStructureChanged(TreeModelEvent e)
	{
		forward(e);
	}
}
