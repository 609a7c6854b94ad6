/*
 * Keeps a tree, a table and a text component in step for one style sheet. Construction parses a
 * definitions resource first, then builds the text editor, the table and the tree. Selecting a
 * tree node swaps the table to a model matching the node's type, creating each model once and
 * reusing it, and writes the node into the text component, either as its display name or through a
 * styled document writer. Table and tree model changes call handleEvent to redraw the text. Delete
 * and Insert on the focused tree remove the selection or prompt for a selector and add a new rule.
 */
package com.belrolia.juststyle;

import com.belrolia.juststyle.dialog.SelectorDialog;
import com.belrolia.juststyle.model.CssException;
import com.belrolia.juststyle.model.CssImportRule;
import com.belrolia.juststyle.model.CssPage;
import com.belrolia.juststyle.model.CssRule;
import com.belrolia.juststyle.model.MediaRule;
import com.belrolia.juststyle.model.Rule;
import com.belrolia.juststyle.model.StyleSheet;
import com.belrolia.juststyle.model.tree.NodeContainer;
import com.belrolia.juststyle.model.tree.StyleParser;
import com.belrolia.tools.KeyStrokes;
import com.belrolia.tools.ScreenUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;
import javax.swing.text.StyledDocument;

/**
	Style sheet editor component, combining three views:
	a. Tree  - style sheet tree view
	b. Table - table view of the selected tree node
	c. Text  - text view of the selected tree node, content is **read-only**
*/
public class ViewPanels implements TreeSelectionListener,  KeyStrokes, EventObjectHandler {

/**
 * Shown when the selected node is none of the handled types, so the table keeps no rows from the
 * previous node.
 */
private final static TableModel EMPTY_MODEL = new DefaultTableModel();
	
/**
 * Passed as styledMode by the one-argument constructor, so that constructor gives the plain text
 * view.
 */
public static final boolean DEFAULT_DISABLED = false;
public static final boolean DEFAULT_ENABLED = true;

/**
 * False gives a ReadOnlyTextArea on a PlainDocument; true gives a JTextPane on a styled document
 * that styledWriter fills.
 */
protected boolean styledMode = false;
protected StyleSheet root = null;
protected StyleTree tree = null;
protected RecordTreeModel treeModel = null;

protected JTable table = null;
/**
 * Each of these models is built on the first selection of a matching node type and then reused;
 * all but documentModel get tableListener once, when built.
 */
protected DeclarationsTableModel declarationsModel = null;
protected DocumentInformationTableModel documentModel = null;
protected ImportTableModel importModel = null;
protected  SelectorTableModel pageModel = null;
protected MediaTableModel mediaModel = null;

protected JTextComponent textComponent = null;
/**
 * Built on the first styled display and bound to that component's document; setStyledMode clears
 * it.
 */
protected CssDocumentWriter styledWriter = null;
protected TreeAndTableChangeForwarder editorHelper = null;

/**
 * Parsed once in the constructor and handed to CSSDocumentTable and DeclarationsTableModel.
 */
protected NodeContainer definitions;

//-----------------------------------------------------------------------------
public ViewPanels( StyleSheet root ) {
	this( root, DEFAULT_DISABLED );
}

public ViewPanels( StyleSheet root, boolean styledMode ) {
	this.root = root;
	this.styledMode = styledMode;
	//
	try {
    // Parsed before the views are built because createTable passes definitions on; any failure
    // aborts construction with IllegalStateException.
    StyleParser parser = new StyleParser( ClassLoader.getSystemResourceAsStream("com/belrolia/juststyle/def/css1") );
    definitions = parser.parse( );
	} catch( Exception E ) {
		E.printStackTrace();
		// The original exception is printed here; callers get only its message text in the
		// unchecked exception.
		throw new IllegalStateException( E.getLocalizedMessage() );
	}
	//
	editorHelper = new TreeAndTableChangeForwarder( this );
	// This order matters: createTree ends in initTree, whose row selection reaches valueChanged,
	// which uses both the table and the text component.
	createTextEditor();
	createTable();
	createTree();
}

public void addRule( Rule item ) throws  CssException {
	// A CssException from the tree reaches the caller unchanged.
	tree.addRule( item );
}
//-----------------------------------------------------------------------------
public void handleEvent( EventObject Eo ) {
	// The event is ignored; the selected node must be Displayable or null, otherwise the cast
	// throws ClassCastException.
	displayContent( (Displayable)getSelectedNode() );
}
//-----------------------------------------------------------------------------
public void cloneSelected() {
	tree.cloneSelected();
}
//-----------------------------------------------------------------------------
private final ActionListener addSelectorAction = new ActionListener() {

public void actionPerformed( ActionEvent event ) {
	// get a selector to be used for the new rule
	final SelectorDialog dialog = new SelectorDialog(
		ScreenUtils.getParentFrame( ViewPanels.this.getTree() ) );
	// Null or empty means the dialog was cancelled: no rule is added, but focus still returns to
	// the tree.
	final String selector = dialog.showAndGetSelection();
	// An empty selector is treated like a cancel, so no rule with an empty selector is ever made
	// here.
	if( null != selector && selector.length() > 0 ) {
		try {
			ViewPanels.this.addRule( new CssRule( selector ) );
		} catch( CssException E ) {
			// Failures to add the rule are logged, not rethrown, so the key action never throws a
			// CssException.
			Debug.logThrowable( E.getMessage() );
		}
	}
	// return focus to tree
	tree.requestFocus();
}
};
//-----------------------------------------------------------------------------
private final ActionListener deleteAction = new ActionListener() {
public void actionPerformed( ActionEvent event ) {
	ViewPanels.this.deleteSelected();
	// return focus to tree
	tree.requestFocus();
}
};
//-----------------------------------------------------------------------------
protected JTable createTable() {
  documentModel = new DocumentInformationTableModel( root );
	// The table starts on documentModel, so it shows document information for root until another
	// node is selected.
	table = new CSSDocumentTable( documentModel, definitions );
	return table;
}
//-----------------------------------------------------------------------------
protected JTextComponent createTextEditor() {
	if( isStyledMode() ) {
		// The minimum size lets containers shrink the pane down to 32 by 32 pixels.
		textComponent = new JTextPane( new DefaultStyledDocument() ) {
		public Dimension getMinimumSize() {
			return new Dimension( 32, 32 );
			}
		};
	} else {
		textComponent = new ReadOnlyTextArea( new PlainDocument() );
	}
	// This makes the component non-editable in both modes, with a monospaced 12-point font,
	// margins and a popup menu.
	TextComponentConfigurator.configure( textComponent);
	return textComponent;
}
//-----------------------------------------------------------------------------
private final TableModelListener tableListener = new TableModelListener() {

public void tableChanged( TableModelEvent Eo ) {
	// Redraws the selected node's text after a table edit, then reports the selected path as
	// changed so the tree can repaint that node.
	handleEvent( null );
	( (RecordTreeModel)tree.getModel() ).fireTreeNodesChanged( tree.getSelectionPath() );
}
};
//-----------------------------------------------------------------------------
protected JTree createTree() {
	treeModel = new RecordTreeModel( root );
	tree = new DragDropTree( treeModel );
	//
	CssTreeCellRenderer renderer = new CssTreeCellRenderer( root.getLevel() );
	tree.setCellRenderer( renderer );
	tree.setCellEditor( new StyleTreeCellEditor( tree, renderer ) );
	//
	tree.getModel().addTreeModelListener( treeListener );
	// This panel is registered as the selection listener before initTree selects a row, so the
	// first selection already fills the table and text.
	tree.addTreeSelectionListener( this );
	//
	tree.registerKeyboardAction(
		deleteAction, DELETE_KEY, JComponent.WHEN_FOCUSED );
	tree.registerKeyboardAction(
		addSelectorAction, INSERT_KEY, JComponent.WHEN_FOCUSED );
	//
	initTree( tree );
	return tree;
}
//-----------------------------------------------------------------------------
private final TreeModelListener treeListener = new TreeModelListener() {

public void treeNodesChanged( TreeModelEvent Tme ) {
	handleEvent( null );
}

public void treeNodesInserted( TreeModelEvent Tme ) {
	handleEvent( null );
}

public void treeNodesRemoved( TreeModelEvent Tme ) {
}

public void treeStructureChanged( TreeModelEvent Tme ) {
	handleEvent( null );
}
};
//-----------------------------------------------------------------------------
public Object getSelectedNode() {
	// Gives null when nothing is selected, which displayContent turns into empty text.
	return tree.getLastSelectedPathComponent();
}
//-----------------------------------------------------------------------------
protected void finalize() {
	Debug.logFinalized( this );
}
//-----------------------------------------------------------------------------
protected void showDeclarations( CssRule source ) {
	// The listener is attached only when the model is built, so reusing the model never adds a
	// second listener.
	if( declarationsModel == null ) {
		declarationsModel = new DeclarationsTableModel( definitions, source );
		declarationsModel.addTableModelListener( tableListener );
	}
	declarationsModel.setBlock( source );
	if( getTable().getModel() != declarationsModel )
		getTable().setModel( declarationsModel );
}
//-----------------------------------------------------------------------------
protected void showDocument( StyleSheet source ) {
	// documentModel is already built in createTable, and it never gets tableListener, so edits in
	// the document table do not redraw the text.
	if( documentModel == null ) {
		documentModel = new DocumentInformationTableModel( root );
	}
	documentModel.setStyleSheet( source );
	if( getTable().getModel() != documentModel )
		getTable().setModel( documentModel );
}
//-----------------------------------------------------------------------------
protected void showImport( CssImportRule source ) {
	if( importModel == null ) {
		importModel = new ImportTableModel( source );
		importModel.addTableModelListener( tableListener );
	}
	importModel.setSource( source );
	if( getTable().getModel() != importModel )
		getTable().setModel( importModel );
}
//-----------------------------------------------------------------------------
protected void showMedia( MediaRule source ) {
	if( mediaModel == null ) {
		mediaModel = new MediaTableModel( source );
		mediaModel.addTableModelListener( tableListener );
	}
	mediaModel.setModel( source );
	if( getTable().getModel() != mediaModel )
		getTable().setModel( mediaModel );
}
//-----------------------------------------------------------------------------
protected void showPage( CssPage source ) {
	if( pageModel == null ) {
		pageModel = new  SelectorTableModel( source );
		pageModel.addTableModelListener( tableListener );
	}
	pageModel.setSelector( source );
	if( getTable().getModel() != pageModel )
		getTable().setModel( pageModel );
}
//-----------------------------------------------------------------------------
public StyleSheet getRoot() {
	return root;
}
//-----------------------------------------------------------------------------
public StyleSheet getCurrentRoot() {
	return getRoot();
}
//-----------------------------------------------------------------------------
public JTable getTable() {
	return table;
}
//-----------------------------------------------------------------------------
public JTextComponent getTextComponent() {
	return textComponent;
}
//-----------------------------------------------------------------------------
public JTree getTree() {
	return tree;
}
//-----------------------------------------------------------------------------
public boolean isStyledMode() {
	return styledMode;
}
//-----------------------------------------------------------------------------
public void deleteSelected() {
	tree.deleteSelected();
}
//-----------------------------------------------------------------------------
public void renameSelected() {
	tree.startEditing();
}
private void initTree( JTree tree ) {
  ( (CssTreeCellRenderer)tree.getCellRenderer() ).loadIcons( root.getLevel() );
	// For example, with root and two children showing, the row count is 3, so row 0 is expanded
	// and row 1, the first child, is selected; with one row only, the root is selected.
	if( tree.getRowCount() > 1 ) {
		tree.expandRow( 0 );
		tree.setSelectionRow( 1 );
	} else
		tree.setSelectionRow( 0 );
	tree.revalidate();
}
//-----------------------------------------------------------------------------
public void setRoot( StyleSheet newRoot ) {
	// The field is set before initTree runs, so the icon level is read from the new root;
	// documentModel is refreshed even if no sheet is currently selected.
	this.root = newRoot;
	treeModel.setRoot( newRoot );
	documentModel.setStyleSheet( newRoot );
	// apply new tree
	initTree( tree );
}
//-----------------------------------------------------------------------------
public void updateRoot( StyleSheet newRoot ) {
	setRoot( newRoot );
}
//-----------------------------------------------------------------------------
public void setStyledMode( boolean styledMode ) {
	// createTextEditor builds and stores a new component; anyone holding the old one from
	// getTextComponent must fetch it again.
	this.styledMode = styledMode;
	// The writer is bound to the old document, so the next display makes a new one.
	styledWriter = null;
	createTextEditor();
}
//-----------------------------------------------------------------------------
public String toString() {
	return root.getName();
}
//-----------------------------------------------------------------------------
public void displayContent( Object object ) {
	// Null, as when nothing is selected, simply clears the text.
	if( object == null ) {
		textComponent.setText( "" );
	}	else {
		try {
			if( !isStyledMode() ) {
				// Plain mode needs a Displayable; any other object fails the cast and is only
				// logged below.
				displayItem( (Displayable)object );
			} else {
        int pos = textComponent.getCaretPosition();
				// writer is  used for StyledDocument interface, so cast to subtype
				if( styledWriter == null ) {
					styledWriter = new CssDocumentWriter( (StyledDocument) getTextComponent().getDocument() );
				}
				// The document is emptied first so the writer starts from blank text; the caret
				// then goes back to the start.
				textComponent.setText( "" );
				styledWriter.writeNode( object );
				textComponent.setCaretPosition( 0 ); // back to top
			}
		} catch( Exception E ) {
			// Failures are logged, not rethrown, so the text may be left partly written.
			Debug.logThrowable( E );
		}
	}
}
//-----------------------------------------------------------------------------
/** Display *Displayable* like in simple EDIT box. */
public void displayItem( final Displayable doc ) {
	// For example, a caret at 10 with new text of length 4 ends at 4; a caret at 3 stays at 3.
	int pos = textComponent.getCaretPosition();
	textComponent.setText( doc.getDisplayName() );
	// The old caret is kept, or put at the end when the new text is shorter.
	textComponent.setCaretPosition( Math.min( pos, textComponent.getDocument().getLength() ) );
}
//-----------------------------------------------------------------------------
public void renderDocument( final DocumentWritable writer ) {
	int pos = textComponent.getCaretPosition();
	textComponent.setText( "" );
	try {
		// In plain mode the document is not a StyledDocument; the failed cast is caught and
		// logged, leaving the text empty.
		writer.writeTo( (StyledDocument) textComponent.getDocument() );
	} catch( Exception E ) {
		Debug.logThrowable( E );
	}
	// The same clamping as in displayItem keeps the old caret within the new text length.
	textComponent.setCaretPosition( Math.min( pos, textComponent.getDocument().getLength() ) );
}
//-----------------------------------------------------------------------------
// show model  to tree selection
public void valueChanged( TreeSelectionEvent Tse ) {
	Object source = getSelectedNode();
	// Discards any cell edit in progress without storing it, so it never lands in the model that
	// is about to replace it.
	table.editingCanceled( new ChangeEvent( this ) );
	if( source instanceof CssRule ) {
		showDeclarations( (CssRule)source );
	}	else if( source instanceof StyleSheet ) {
		showDocument( (StyleSheet)source );
	}	else if( source instanceof CssImportRule ) {
		showImport( (CssImportRule)source );
	}	else if( source instanceof MediaRule ) {
		showMedia( (MediaRule)source );
	}	else if( source instanceof CssPage ) {
		showPage( (CssPage)source );
	}	else {
		// Unhandled node types get the empty model; their text is still shown, and the early
		// return skips the column resize.
		table.setModel( EMPTY_MODEL );
		displayContent( source );
		return;
	}
	// The table built by createTable is a CSSDocumentTable, but the check keeps the cast from
	// failing on any other table type.
	if( table instanceof CSSDocumentTable ) {
		((CSSDocumentTable)table).resizeColumns( 1 );
	}
	// Text is written last, after the table model has been switched for this node.
	displayContent( source );
}
//-----------------------------------------------------------------------------
}
