package com.belrolia.juststyle;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import javax.swing.tree.TreePath;

import com.belrolia.juststyle.model.Node;
import com.belrolia.juststyle.model.Rule;
import com.belrolia.juststyle.model.StyleContainer;
import com.belrolia.juststyle.model.StyleSheet;

/** Alternative Tree which is able to do several actions by drag'n'drop. */
public class DragDropTree extends StyleTree implements DropTargetListener, DragSourceListener, DragGestureListener
{

	// ===============================================================
	// Members
	// ===============================================================
	protected DropTarget dropTarget = null;
	protected DragSource dragSource = null;
	/** current dragged path which is used during drag and drop */
	private TreePath draggedPath = null;

	// ===============================================================
	// Public Constructors
	// ===============================================================

	/**
	 * Constructs a drag and drop tree for the given model.
	 * @param model
	 */
	public DragDropTree(RecordTreeModel model)
	{
		super(model);
		// The tree is both drop target and drag source for its own nodes. Copy and move gestures
		// both start a drag, but drops are always accepted as moves.
		dropTarget = new DropTarget(this, this);
		dragSource = new DragSource();
		dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY | DnDConstants.ACTION_MOVE, this);
	}

	// ===============================================================
	// Public Methods
	// ===============================================================

	/** This message goes to DragSourceListener, informing it that the
	  *  dragging has ended
	  */
	public void dragDropEnd(DragSourceDropEvent dsde)
	{
		// Cleared when the drag ends either way; handleDragOver and moveDraggedNode read
		// draggedPath, so they rely on a drag started from this tree.
		draggedPath = null;
	}

	/** this message goes to DragSourceListener, informing it
	  * that the dragging has entered the DropSite.
	  */
	public void dragEnter(DragSourceDragEvent dsde)
	{
		dsde.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
	}

	/**
	 * this message goes to DropTargetListener, informing it
	 * that the dragging has entered the DropSite.
	 * 
	 * @param dtde a <code>DropTargetDragEvent</code> object.
	 */
	public void dragEnter(DropTargetDragEvent dtde)
	{
		// fall trough to dragOver() by design
		handleDragOver(dtde);
	}

	/** this message goes to DragSourceListener, informing it that
	  * the dragging has exited the DropSite.
	  */
	public void dragExit(DragSourceEvent dse)
	{
		dse.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
	}

	/** this message goes to DropTargetListener, informing it that
	  * the dragging has exited the DropSite.
	  */
	public void dragExit(DropTargetEvent dte)
	{
	}

	/**
	 * A <code>DragGestureRecognizer</code> has detected
	 * the platform-dependent drag initiating gesture and
	 * is notifying this listener
	 * in order for it to initiate the action for the user.
	 * <P>
	 * @param dge the <code>DragGestureEvent</code> describing
	 * the gesture that has just occurred
	 */
	public void dragGestureRecognized(DragGestureEvent dge)
	{
		// Maps the drag origin to a row; outside any row the path is null and no drag starts.
		Point _pointLoc = dge.getDragOrigin();
		int row = getRowForLocation(_pointLoc.x, _pointLoc.y);
		draggedPath = getPathForRow(row);
		if (draggedPath == null)
			return;
		Object obj = draggedPath.getLastPathComponent();
		// Style sheets stay in place; only nodes below them can be dragged.
		if (obj instanceof StyleSheet)
		{
			// we dont allow to drag stylesheet only everything under that
			return;
		}
		if (row != -1 && obj != null)
		{
			// Dragged nodes must be Displayable. Their display name becomes the string payload
			// that drop and handleDragOver check for.
			Displayable disp = (Displayable) obj;
			String _string = disp.getDisplayName();
			StringSelection text = new StringSelection(_string);
			dragSource.startDrag(dge, DragSource.DefaultCopyNoDrop, text, this);
		}
	}

	/** this message goes to DragSourceListener,
	  * informing it that the dragging is currently occurring over
	  * a DropSite
	  */
	public void dragOver(DragSourceDragEvent dsde)
	{
		dsde.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
	}

	/** this message goes to DropTargetListener,
	  * informing it that the dragging is currently ocurring
	  * over the DropSite.
	  */
	public void dragOver(DropTargetDragEvent dtde)
	{
		handleDragOver(dtde);
	}

	/** the Drop
	  */
	public void drop(DropTargetDropEvent dtde)
	{
		try
		{
			Transferable tr = dtde.getTransferable();
			/* flavor 'should' always be plain string */
			if (tr.isDataFlavorSupported(DataFlavor.stringFlavor))
			{
				// The string payload is read, but the move uses draggedPath, not the text.
				dtde.acceptDrop(DnDConstants.ACTION_MOVE);

				String str = (String) tr.getTransferData(DataFlavor.stringFlavor);
				boolean moved = moveDraggedNode(dtde.getLocation());

				// mark that drop is completed, successfully only if the node moved
				dtde.getDropTargetContext().dropComplete(moved);
			}
			else
			{
				dtde.rejectDrop();
			}
		}
		catch (IOException io)
		{
			Debug.logThrowable(io.getMessage());
			dtde.rejectDrop();
		}
		catch (UnsupportedFlavorException ufe)
		{
			Debug.logThrowable(ufe.getMessage());
			dtde.rejectDrop();
		}
	}

	/** this message goes to DragSourceListener, informing it
	  * that the drop action has changed.
	  */
	public void dropActionChanged(DragSourceDragEvent dsde)
	{
		Debug.logThrowable("dropActionChanged");
	}

	/** this message goes to DropTargetListener, informing it
	  * that the drop action has changed.
	  */
	public void dropActionChanged(DropTargetDragEvent dsde)
	{
	}

	/**
	 * Moves the dragged node in the tree to to the target location of this tree.
	 * @return <b>true</b> on success
	 */
	public boolean moveDraggedNode(Point aLocation)
	{
		try
		{
			RecordTreeModel _model = (RecordTreeModel) this.getModel();
			// The target is the closest row, so a drop below the last row lands on the last row.
			TreePath _pathTarget = this.getPathForRow(this.getClosestRowForLocation(aLocation.x, aLocation.y));
			// The selection row is read before the tree changes and restored afterwards.
			int _targetSelectedRow = this.getMinSelectionRow();
			Rule _value = (Rule) draggedPath.getLastPathComponent();
			if (_pathTarget == null)
			{
				return false;
			}
			Node nodeTarget = (Node) _pathTarget.getLastPathComponent();
			// get index from original location!
			Node v = (Node) draggedPath.getParentPath().getLastPathComponent();
			Node c = (Node) draggedPath.getLastPathComponent();
			// The old index is taken before removal, so a failed insert can put the node back in
			// the same place.
			int index = v.indexOf(c);
			try
			{
				// Remove comes before insert; if the insert throws, the node goes back under its
				// old parent at its old index.
				_model.removeRule(draggedPath);
				_model.insertRule(_value, _pathTarget);
			}
			catch (Exception ex)
			{
				// insert back
				_model.insertRule(draggedPath.getParentPath(), index, _value);
			}
			// make sure we see an expanded node
			if (!((Node) _pathTarget.getLastPathComponent()).isLeaf())
				expandPath(_pathTarget);
			// restore selection
			setSelectionRow(_targetSelectedRow);
			return (true);
		}
		catch (Exception e)
		{
			Debug.logThrowable(e);
			return (false);
		}
	}

	/** Determines if the target location for the draged object can accept the drop.
	 * 
	 * @param dtde the <code>DropTargetDragEvent</code> describing
	 * the gesture that has just occurred*/
	private void handleDragOver(DropTargetDragEvent dtde)
	{
		try
		{
			Point loc = dtde.getLocation();
			// The target uses the closest row, but the selected-row check uses the exact row under
			// the pointer.
			int targetRow = getClosestRowForLocation(loc.x, loc.y);
			// check if the drag is over the selected row itself
			boolean overSelectedRow = getLeadSelectionRow() == getRowForLocation(loc.x, loc.y) ? true : false;
			// the only allowed flavour to drop on a jtree is a String containing object
			if (!dtde.getCurrentDataFlavorsAsList().contains(DataFlavor.stringFlavor)
					|| overSelectedRow
					|| targetRow == -1)
			{
				dtde.rejectDrag();
			}
			else
			{
				// Identifiy if the location accepts the drag object
				TreePath _pathTarget = getPathForRow(targetRow);
				Node node = (Node) _pathTarget.getLastPathComponent();
				Node nodeContainer = null;
				int newInsertIndex = 0;
				// A drop onto a container inserts at index 0. A drop onto anything else inserts
				// after that node, provided its parent is a container.
				if (node.allowsChildren() && (node instanceof StyleContainer))
				{
					nodeContainer = node;
				}
				else
				{
					// If the current location of the drag is not acceptable get one level up.
					Node parentNode = (Node) _pathTarget.getParentPath().getLastPathComponent();
					if (parentNode.allowsChildren() && (parentNode instanceof StyleContainer))
					{
						nodeContainer = parentNode;
						// insert after the target node
						newInsertIndex = parentNode.indexOf(node) + 1;
					}
				}
				// Is the dragged object accepted by the drop target.
				StyleContainer mod = (StyleContainer) nodeContainer;
				Object draggedObj = draggedPath.getLastPathComponent();

				// Both the type check and the position check must pass.
				if (mod != null && mod.accepts(draggedObj) && mod.canInsertAt(draggedObj, newInsertIndex))
				{
					dtde.acceptDrag(DnDConstants.ACTION_MOVE);
				}
				else
				{
					dtde.rejectDrag();
					return;
				}

			}
		}
		catch (Exception e)
		{
			Debug.logThrowable(e);
		}
	}

}
