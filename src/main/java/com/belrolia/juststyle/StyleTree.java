package com.belrolia.juststyle;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import com.belrolia.juststyle.model.CssBlock;
import com.belrolia.juststyle.model.CssContainer;
import com.belrolia.juststyle.model.CssException;
import com.belrolia.juststyle.model.CssRule;
import com.belrolia.juststyle.model.CssRuleSet;
import com.belrolia.juststyle.model.Node;
import com.belrolia.juststyle.model.Rule;

/**
 * A tree view of the rules of a stylesheet.
 */


public class StyleTree extends JTree
	implements TreeExpansionListener, TreeWillExpandListener {

	static {
		// Set before any tree UI is installed so the custom expand and collapse icons are picked
		// up. The resource paths resolve relative to JustStyle's package.
		UIManager.put("Tree.expandedIcon", new ImageIcon(JustStyle.class.getResource("resources/expanded.gif")));
		UIManager.put("Tree.collapsedIcon",new ImageIcon(JustStyle.class.getResource("resources/collapsed.gif")));
	}

	/**
	 * Creates an editable tree over the given model.
	 */

	public StyleTree(RecordTreeModel model) {
		super(model);

		setEditable(true);
		addTreeWillExpandListener(this);
		// When editing is interrupted, for example by a selection change, the open edit is
		// committed instead of discarded.
		setInvokesStopCellEditing(true);
		setShowsRootHandles(false);
		putClientProperty("JTree.lineStyle", "Angled");
		// Several rules can be selected at once, and deleteSelected removes all of them together.
		getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
	}


	/**
	 * Adds a rule at the selected node. When the root is selected the rule is
	 * inserted after its import rules, otherwise it is added at the selected path.
	 * 
	 * @param rule The rule or item to add.
	 * @throws CssException Propages an exception if there is a problem with
	 *         adding the rule.
	 */

	public void addRule(Rule rule) throws CssException {
		TreePath path = getLeadSelectionPath();
		// The row is read before the model changes so the same row can be reselected afterwards.
		int selected = getMinSelectionRow();

		if (path == null)
			return;

		// A one-element path is the root, and the rule goes right after its import rules, the one
		// place where both an import and any other rule may be inserted.
		if (path.getPathCount() == 1)
			getStyleModel().insertRule(path,
				((CssContainer)path.getLastPathComponent()).getImportCount(),
				rule);
		else
			getStyleModel().insertRule(rule, path);

		// Expanding the target makes the added rule visible.
		if (! ((Node)path.getLastPathComponent()).isLeaf()) {
			expandPath(path);
		}
		setSelectionRow(selected);
	}


	/**
	 * Adds a copy of the selected rule to the tree model.
	 */

	public void cloneSelected() {
		TreePath path = getLeadSelectionPath();
		if (path == null) return;

		int minRow = getMinSelectionRow();

		Object deepest = path.getLastPathComponent();

		// Only rule nodes are copied, and the copy is added at the selected path. A failure is
		// only logged, so it is seen only when Debug is enabled.
		if (deepest instanceof CssRule) {
			CssRuleSet rule = (CssRule)deepest;
			CssBlock newRule;
			try {
				newRule = rule.copy();
				getStyleModel().insertRule((Rule)newRule, path);
			} catch(Exception e) {
				Debug.logThrowable(e);
			}
		}
	}


	/**
	 * Returns the minimum size. This is used by the layout manager for
	 * determining how to draw the tree or leaf and branch nodes.
	 */
	public Dimension getMinimumSize() {
		// !!! put in a constant
		return new Dimension(32 ,32);
	}

	private RecordTreeModel getStyleModel() {
		return (RecordTreeModel)getModel();
	}


	/**
	 * Deletes the selected entries from the tree model. The selection row is
	 * restored after the deletion is done.
	 */

	public void deleteSelected() {
	
		TreePath[] paths =  getSelectionPaths();
		// Read before removal, since removing the nodes drops the selection.
		int minRow = getMinSelectionRow();
		
		if (paths == null) return;

		getStyleModel().removeRules(paths);

		// If the old row no longer exists after removal, the row above it is selected instead.
		if (minRow > getRowCount() - 1) setSelectionRow(minRow - 1);
			else setSelectionRow(minRow);
	}


	/**
	 * Starts editing the selected node.
	 */

	public void startEditing() {
		TreePath treePath = getSelectionPath();
		if (treePath != null)
			startEditingAtPath(treePath);
	}


	// TreeExpansionListener methods
	/** Called whenever an item in the tree has been collapsed */

	public void treeCollapsed(TreeExpansionEvent event) {}

	/** Called whenever an item in the tree has been expanded */

	public void treeExpanded(TreeExpansionEvent event) {}



	// TreeWillExpandListener methods
	/**
	 * Called when the tree is about to collapse. This ensures that the root
	 * item can't be collapsed.
	 */

	public void treeWillCollapse(TreeExpansionEvent event)
		throws ExpandVetoException {
		// Only the root has no parent path. Root handles are hidden, so vetoing its collapse keeps
		// the rules always visible.
		if (event.getPath().getParentPath() == null)
			throw new ExpandVetoException(event,"The root of this tree can't be collapsed");
	}

	/** Called when the tree is about to expand */

	public void treeWillExpand(TreeExpansionEvent event)
		throws ExpandVetoException {
	}


}
