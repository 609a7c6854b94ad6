/*
 * Drives a real editor window on a small sheet through the Swing event thread, the way a user
 * would, and checks both the rule model and the text shown after each edit. Each test first calls
 * open(), which writes CSS to a file, opens it through Modal.editor and keeps the sheet and tree.
 * Tree rows are used by index: with nothing expanded, row 0 is the sheet and rows 1 to 4 are the
 * top-level rules in file order. Dialogs raised by an action are answered by a Modal thread
 * started before the action and joined after it.
 */
package com.belrolia.juststyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

import com.belrolia.juststyle.model.CssImportRule;
import com.belrolia.juststyle.model.CssPageRule;
import com.belrolia.juststyle.model.CssRule;
import com.belrolia.juststyle.model.CssRuleSet;
import com.belrolia.juststyle.model.MediaBlock;
import com.belrolia.juststyle.model.StyleSheet;
import com.belrolia.tools.KeyStrokes;

/**
 * Editing a sheet in the window: the declarations table and its choosers, adding rules, the table
 * models of the other nodes, rename, delete, clone, comments, drag and drop.
 */
public class EditingTest {

	/**
	 * Four top-level rules in the order import, rule set, media block, page, so
	 * sheet.getRule(0..3) and tree rows 1..4 follow this order until a test adds or moves rules.
	 */
	static final String CSS = "@import url(a.css);\np { color: red }\n@media print { h1 { margin: 0 } }\n"
		+ "@page { margin: 1in }\n";

	StyleEditorPanel editor;
	StyleSheet sheet;
	JTree tree;

	void open() throws Exception {
		editor = Modal.editor(Modal.write("edit.css", CSS).getPath());
		sheet = editor.getStyleSheet();
		tree = editor.getViewPanels().getTree();
	}

	/**
	 * Selecting through invokeAndWait lets the tree listeners refill the table and enable the
	 * actions before the next assertion reads them.
	 */
	void select(final int row) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				tree.setSelectionRow(row);
			}
		});
	}

	/**
	 * The text component shows the CSS of the selected node, which is why several checks use
	 * startsWith on it.
	 */
	String text() {
		return editor.getViewPanels().getTextComponent().getText();
	}

	/** Types or picks <code>value</code> in the value cell of the property row, as a user does. */
	void edit(String property, final String value) throws Exception {
		final JTable table = editor.getViewPanels().getTable();
		// Rows are matched on the name of the node in column 0, and a later match overrides an
		// earlier one; if none matches, row stays -1 and no cell editor opens.
		int found = -1;
		for (int i = 0; i < table.getRowCount(); i++)
			if (property.equals(((com.belrolia.juststyle.model.tree.Node)table.getValueAt(i, 0)).getName()))
				found = i;
		final int row = found;
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				// The value goes into the combo box's editor and is committed by stopCellEditing,
				// as typing and leaving the cell would; chooser entries open their dialog inside
				// this call, so invokeAndWait blocks until that dialog is answered.
				table.editCellAt(row, 1);
				((EditableComboBox)table.getEditorComponent()).getEditor().setItem(value);
				table.getCellEditor().stopCellEditing();
			}
		});
	}

	@Test
	public void declarationsAreEditedThroughTheValueCell() throws Exception {
		open();
		select(2);
		// The p rule's table starts with a row named Font, so properties are found by name in edit
		// rather than by position.
		assertEquals("Font", ((com.belrolia.juststyle.model.tree.Node)editor.getViewPanels().getTable().getValueAt(0, 0)).getName());
		CssRule p = (CssRule)sheet.getRule(1);

		JTable table = editor.getViewPanels().getTable();
		int last = table.getRowCount() - 1;
		// The last row is selected before the edit to check that rebuilding the table after a
		// change keeps the selected row.
		table.setRowSelectionInterval(last, last);
		edit("font-weight", "bold");
		assertEquals("bold", p.findDeclaration("font-weight").getValue());
		assertEquals(last, table.getSelectedRow());
		assertTrue(text(), text().indexOf("font-weight : bold") > 0);
		assertTrue(sheet.isModified());
		assertEquals(" Changed", editor.getStatusBar().getText());

		// The colour dialog is answered by a thread started beforehand; OK on the chooser stores
		// white in rgb() form.
		Modal colour = Modal.press("OK");
		edit("background-color", "Color Chooser...");
		colour.done();
		assertEquals("rgb(255, 255, 255)", p.findDeclaration("background-color").getValue());

		// Cancel on the chooser leaves the earlier value in place.
		Modal cancelled = Modal.press("Cancel");
		edit("background-color", "Color Chooser...");
		cancelled.done();
		assertEquals("rgb(255, 255, 255)", p.findDeclaration("background-color").getValue());

		// The size chooser's field gets 12, and the stored value comes out as 12em.
		Modal size = Modal.press("Ok", new String[] {"12"});
		edit("margin", "Size Chooser...");
		size.done();
		assertEquals("12em", p.findDeclaration("margin").getValue());

		// A blank value removes the declaration; the four-space indent tells the removed color
		// line apart from background-color, which must stay.
		edit("color", " ");
		assertFalse(text(), text().indexOf("    color") >= 0);
		assertTrue(text(), text().indexOf("background-color : rgb(255, 255, 255)") > 0);
	}

	@Test
	public void selectorsAreAddedAfterTheSelectionOrTheImports() throws Exception {
		open();
		// With the p rule selected, the new rule is inserted right after it, at index 2.
		select(2);
		Modal dialog = Modal.press("Ok", new String[] {"div.box"});
		Modal.run(editor, "Add Selector");
		dialog.done();
		assertEquals("div.box", ((CssRule)sheet.getRule(2)).getSelector());

		// With the sheet itself selected, the new rule goes after the import, at index 1; the
		// tree's Insert key binding runs the same add.
		select(0);
		dialog = Modal.press("Ok", new String[] {"em"});
		Modal.run(tree.getActionForKeyStroke(KeyStrokes.INSERT_KEY), new ActionEvent(tree, 0, null));
		dialog.done();
		assertEquals("em", ((CssRule)sheet.getRule(1)).getSelector());

		// Cancel on the "addat" dialog and an empty selector on Add Selector each leave the rule
		// count unchanged.
		int rules = sheet.getRuleCount();
		dialog = Modal.press("Cancel", new String[] {"ol"});
		Modal.run(editor, "addat");
		dialog.done();
		dialog = Modal.press("Ok", new String[] {""});
		Modal.run(editor, "Add Selector");
		dialog.done();
		assertEquals(rules, sheet.getRuleCount());
	}

	@Test
	public void importMediaAndPageAreAdded() throws Exception {
		open();
		// On the sheet node adding an import is allowed but Delete is not.
		select(0);
		assertTrue(editor.getAction("addimport").isEnabled());
		assertFalse(editor.getAction("Delete").isEnabled());
		Modal input = Modal.press("OK", new String[] {"more.css"});
		Modal.run(editor, "addimport");
		input.done();
		// The new import lands after the existing one, at index 1.
		assertEquals("more.css", ((CssImportRule)sheet.getRule(1)).getUrl());

		// After the new import, row 3 is the p rule at index 2, so the new media block lands right
		// after it at index 3.
		select(3);
		input = Modal.press("OK", new String[] {"screen"});
		Modal.run(editor, "addmedia");
		input.done();
		assertEquals("screen", ((MediaBlock)sheet.getRule(3)).getMedia());

		// The page rule also lands at index 3, right after the p rule, pushing the new media block
		// to index 4.
		input = Modal.press("OK", new String[] {"left"});
		Modal.run(editor, "addpage");
		input.done();
		assertEquals("left", ((CssPageRule)sheet.getRule(3)).getPageName());

		int rules = sheet.getRuleCount();
		input = Modal.press("Cancel", new String[] {"print"});
		Modal.run(editor, "addmedia");
		input.done();
		assertEquals(rules, sheet.getRuleCount());
	}

	@Test
	public void importMediaAndPageAreEditedInTheTable() throws Exception {
		open();
		select(0);
		JTable table = editor.getViewPanels().getTable();
		// For the sheet node, row 1 of the table shows the file type rather than a declaration.
		assertEquals("File type: Cascade Style Sheets 1", table.getValueAt(1, 0));

		// For an import, row 0 holds the URL and row 1 the media list; the rewritten text quotes
		// the URL and puts the media after it, and the single selected row survives each rebuild.
		select(1);
		table.setRowSelectionInterval(0, 0);
		table.getModel().setValueAt("b.css", 0, 1);
		table.getModel().setValueAt("print", 1, 1);
		assertTrue(text(), text().startsWith("@import url(\"b.css\") print;"));
		assertEquals(1, table.getSelectedRowCount());

		new CssDocumentWriter(new DefaultStyledDocument());
		// For a media block, row 0 is its media list, which replaces the whole list at once.
		select(3);
		table.setRowSelectionInterval(0, 0);
		table.getModel().setValueAt("screen, tv", 0, 1);
		assertEquals(1, table.getSelectedRowCount());
		assertEquals("screen, tv", ((MediaBlock)sheet.getRule(2)).getMedia());
		assertTrue(text(), text().startsWith("@media screen, tv"));
		StyledDocument doc = (StyledDocument)editor.getViewPanels().getTextComponent().getDocument();
		// Rules inside a media block are rendered with a left indent, 30 for the nested h1
		// paragraph.
		assertEquals(30f, StyleConstants.getLeftIndent(doc.getParagraphElement(text().indexOf("h1")).getAttributes()), 0);

		// For a page rule, row 0 is the page name and row 1 the pseudo-class; setting the
		// pseudo-class keeps the name, giving "@page first :left".
		select(4);
		table.setRowSelectionInterval(0, 0);
		table.getModel().setValueAt("first", 0, 1);
		assertEquals(1, table.getSelectedRowCount());
		assertEquals("first", ((CssPageRule)sheet.getRule(3)).getPageName());
		assertTrue(text(), text().startsWith("@page first"));
		table.getModel().setValueAt("left", 1, 1);
		assertEquals("first", ((CssPageRule)sheet.getRule(3)).getPageName());
		assertEquals("left", ((CssPageRule)sheet.getRule(3)).getPseudoClass());
		assertTrue(text(), text().startsWith("@page first :left"));
	}

	@Test
	public void rulesAreRenamedClonedCommentedAndDeleted() throws Exception {
		open();
		select(2);
		assertTrue(editor.getAction("Rename").isEnabled());
		// Rename starts in-place editing in the tree; the editing text field is found inside the
		// tree and committed with stopEditing, all on the event thread.
		Modal.run(editor, "Rename");
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				JTextField field = (JTextField)Modal.find(tree, JTextField.class);
				field.setText("p.lead");
				tree.stopEditing();
			}
		});
		CssRule p = (CssRule)sheet.getRule(1);
		assertEquals("p.lead", p.getSelector());

		Modal comment = Modal.press("Ok", new String[] {"intro"});
		Modal.run(editor, "Edit comment");
		comment.done();
		assertEquals("intro", p.getComment());
		assertTrue(text(), text().startsWith("/*intro*/"));

		// Clone inserts a copy right after the original, at index 2, with its selector, comment
		// and declarations.
		Modal.run(editor, "Clone");
		CssRule copy = (CssRule)sheet.getRule(2);
		assertEquals("p.lead", copy.getSelector());
		assertEquals("intro", copy.getComment());
		assertEquals("red", copy.findDeclaration("color").getValue());

		// Adding row 3, the copy, to the selection makes Delete remove both rule sets in one step,
		// leaving import, media and page.
		tree.addSelectionRow(3);
		Modal.run(editor, "Delete");
		assertEquals(3, sheet.getRuleCount());
		assertTrue(sheet.getRule(1) instanceof MediaBlock);

		select(1);
		// The tree's Delete key binding removes the selected import, leaving two rules.
		Modal.run(tree.getActionForKeyStroke(KeyStrokes.DELETE_KEY), new ActionEvent(tree, 0, null));
		assertEquals(2, sheet.getRuleCount());
	}

	/** Drops the node at row <code>from</code> on row <code>to</code>, as DragDropTree.drop does. */
	boolean drag(int from, int to) throws Exception {
		// Sets the private draggedPath by reflection and calls moveDraggedNode with a point two
		// pixels inside the target row, skipping the platform drag gesture; the result tells
		// whether a move took place.
		Field dragged = DragDropTree.class.getDeclaredField("draggedPath");
		dragged.setAccessible(true);
		dragged.set(tree, tree.getPathForRow(from));
		java.awt.Rectangle target = tree.getRowBounds(to);
		return ((DragDropTree)tree).moveDraggedNode(new Point(target.x + 2, target.y + 2));
	}

	@Test
	public void rulesAreDraggedIntoAndOutOfMedia() throws Exception {
		open();
		CssRule p = (CssRule)sheet.getRule(1);
		MediaBlock media = (MediaBlock)sheet.getRule(2);
		// Dropping the p rule (row 2) on the media row (row 3) moves it into the block as its
		// first rule, so the block holds p then h1.
		assertTrue(drag(2, 3));
		assertEquals(2, media.getRuleCount());
		assertEquals(p, media.getRule(0));

		// Once the block at row 2 is expanded, p is row 3; dropping it on the last row, the page,
		// takes it out of the block to top-level index 3, after the page.
		tree.expandRow(2);
		assertTrue(drag(3, tree.getRowCount() - 1));
		assertEquals(p, sheet.getRule(3));

		// Only the effect of dropping the import on the media block is checked: the import stays
		// first and the block keeps its one rule.
		drag(1, 2);
		assertTrue(sheet.getRule(0) instanceof CssImportRule);
		assertEquals(1, media.getRuleCount());
	}

	@Test
	public void modelRules() {
		CssRuleSet rule = new CssRule("a");
		rule.addDeclaration(new com.belrolia.juststyle.model.CssDeclaration("color", "red"));
		// The copy is independent: changing its declaration and selector leaves the original's red
		// and "a".
		CssRuleSet copy = (CssRuleSet)rule.copy();
		copy.getDeclaration(0).setValue("blue");
		copy.replaceSelector("b");
		assertEquals("red", rule.getDeclaration(0).getValue());
		assertEquals("a", rule.getSelector());

		// splitNumericPrefix returns number then unit: "12px" gives 12 and px, a leading sign and
		// decimals stay with the number, a value with no number gives an empty slot 0, and a bare
		// "5" gives null in slot 0.
		assertEquals("12", TextUtil.splitNumericPrefix("12px")[0]);
		assertEquals("px", TextUtil.splitNumericPrefix("12px")[1]);
		assertEquals("-1.5", TextUtil.splitNumericPrefix("-1.5em")[0]);
		assertEquals("", TextUtil.splitNumericPrefix("auto")[0]);
		assertEquals(null, TextUtil.splitNumericPrefix("5")[0]);

		// parseColor reads rgb(), six- and three-digit hex and colour names such as Navy, and
		// returns the given default for a malformed value like #12.
		assertEquals(new java.awt.Color(255, 128, 0), StyleColor.parseColor("rgb(255, 128, 0)", null));
		assertEquals(new java.awt.Color(255, 0, 0), StyleColor.parseColor("#ff0000", null));
		assertEquals(new java.awt.Color(255, 0, 0), StyleColor.parseColor("#f00", null));
		assertEquals(new java.awt.Color(0, 0, 128), StyleColor.parseColor("Navy", null));
		assertEquals(java.awt.Color.white, StyleColor.parseColor("#12", java.awt.Color.white));
	}
}
