/*
 * Runs the editor's document commands as a user would, calling each by its action name through
 * Modal.run and checking the dialogs it raises through the Modal objects set up by Modal.press,
 * whose done() text the tests inspect. Sample CSS and HTML texts are written to files with
 * Modal.write, and choose swaps in a file chooser so Open, Save as and export pick a set file.
 * Tests that change the static StyleEditorPanel.settings put the key back in a finally block, so a
 * failed assertion does not leak the value into later tests.
 */
package com.belrolia.juststyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JTree;

import org.junit.Test;

import com.belrolia.juststyle.actions.MainActions;
import com.belrolia.juststyle.css.CssBuilder;
import com.belrolia.juststyle.model.CssImportRule;
import com.belrolia.juststyle.model.CssPage;
import com.belrolia.juststyle.model.CssRule;
import com.belrolia.juststyle.model.MediaBlock;
import com.belrolia.juststyle.model.StyleSheet;
import com.belrolia.tools.TextFileReader;

/**
 * Start, new window, and the document commands: new, open, save, save as, export, recent documents
 * and the parser choice, each run as its menu item runs it.
 */
public class DocumentsTest {

	static final String CSS =
		"@import url(base.css);\n/* rules */\np.note, h1#top { color: red; margin: 1px }\n"
		+ "a:hover { text-decoration: underline }\n@media print { p { font-size: 12pt } }\n"
		+ "@page { margin: 1in }\n";

	/**
	 * A head and a body surround a single style block, so a save in place can be checked for
	 * leaving the markup around the CSS untouched.
	 */
	static final String HTML =
		"<html><head><title>t</title><style type=\"text/css\">p { color: red }</style></head>"
		+ "<body><p>text</p></body></html>";

	/** Makes the editor's file chooser pick <code>file</code>. */
	static void choose(StyleEditorPanel editor, final File file) {
		// The mode argument is ignored and the same file is returned every time, even when it does
		// not exist.
		editor.fileDialog = new FileChooser(editor.getFrame()) {
			public File chooseFile(int mode) {
				return file;
			}
		};
	}

	static void assertSampleTree(StyleSheet sheet) {
		assertEquals(5, sheet.getRuleCount());
		assertTrue(sheet.getRule(0) instanceof CssImportRule);
		assertEquals("p.note, h1#top", ((CssRule)sheet.getRule(1)).getSelector());
		assertEquals(" rules ", ((CssRule)sheet.getRule(1)).getComment());
		assertEquals("a:hover", ((CssRule)sheet.getRule(2)).getSelector());
		assertEquals(1, ((MediaBlock)sheet.getRule(3)).getRuleCount());
		assertTrue(sheet.getRule(4) instanceof CssPage);
	}

	@Test
	public void startShowsTheFileAndNewWindowOpensBesideIt() throws Exception {
		// The splash runs on a daemon thread with a 30 second join, so a splash that waits on a
		// missing image fails the assertion instead of hanging the test run.
		Thread splash = new Thread() {
			public void run() {
				try {
					new SplashWindow(new File("target/files/missing.gif").toURI().toURL()).dispose();
				} catch (Exception e) {
				}
			}
		};
		splash.setDaemon(true);
		splash.start();
		splash.join(30000);
		assertFalse("the splash waits for a missing image", splash.isAlive());
		File file = Modal.write("start.css", CSS);
		StyleEditorPanel editor = Modal.editor(file.getPath());
		JTree tree = editor.getViewPanels().getTree();
		assertSampleTree((StyleSheet)tree.getModel().getRoot());
		assertTrue(editor.getMenuBar().getMenuCount() > 4);
		int windows = Modal.app.getOpenWindows();

		// The new window is expected 16 pixels right and 16 pixels below the first one, with an
		// Untitled sheet.
		Modal evaluation = Modal.press("Evaluate");
		Modal.run(editor, "ni");
		evaluation.done();
		StyleEditorPanel second = Modal.newest();
		assertEquals(windows + 1, Modal.app.getOpenWindows());
		assertEquals(editor.getFrame().getX() + 16, second.getFrame().getX());
		assertEquals(editor.getFrame().getY() + 16, second.getFrame().getY());
		assertEquals("Untitled", second.getStyleSheet().getName());

		// Exit on the second window closes only that window, so the open count drops back to its
		// earlier value.
		Modal.run(second, "exit");
		assertEquals(windows, Modal.app.getOpenWindows());
		assertFalse(second.getFrame().isShowing());
	}

	@Test
	public void everyMenuAndToolbarItemNamesAnAction() {
		ResourceBundle bundle = ResourceBundle.getBundle(StyleEditorPanel.RESOURCE_BUNDLE_NAME);
		MainActions actions = new MainActions(null);
		// Toolbar, add.actions and every menu named in menubar are gathered into one list; "-"
		// entries are separators and are skipped.
		String items = bundle.getString("toolbar") + " " + bundle.getString("add.actions");
		String[] menus = bundle.getString("menubar").split(" ");
		for (int i = 0; i < menus.length; i++)
			items += " " + bundle.getString(menus[i]);
		String[] keys = items.split(" +");
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals("-"))
				continue;
			// A key with a ".action" entry names that action, otherwise the key is the action
			// name; "none" is accepted without a lookup.
			String action = bundle.containsKey(keys[i] + ".action")
				? bundle.getString(keys[i] + ".action") : keys[i];
			assertTrue(keys[i], action.equals("none") || actions.getAction(action) != null);
		}
	}

	@Test
	public void newAsksToSaveThenShowsTheDefaultSheet() throws Exception {
		StyleEditorPanel editor = Modal.editor(Modal.write("new.css", CSS).getPath());
		// Marking the sheet changed makes New ask to save; answering No drops the changes and
		// leaves a sheet with one rule "p".
		editor.getStyleSheet().setModified(true);
		Modal question = Modal.press("No");
		Modal.run(editor, "New");
		assertTrue(question.done().indexOf("save the changes") >= 0);

		StyleSheet sheet = editor.getStyleSheet();
		assertEquals(1, sheet.getRuleCount());
		assertEquals("p", ((CssRule)sheet.getRule(0)).getSelector());
		assertEquals("CSS Editor - Untitled", editor.getFrame().getTitle());
		assertEquals(" ", editor.getStatusBar().getText());
	}

	@Test
	public void openCssFileBuildsTheTreeAndListsParserMessages() throws Exception {
		StyleEditorPanel editor = Modal.editor(null);
		// The h2 rule has an empty value, which brings up the parser errors dialog, yet both extra
		// rules are kept: 5 + 2 = 7 rules, with h3 at index 6.
		File file = Modal.write("open.css", CSS + "h2 { color: ; }\nh3 { color: blue }\n");
		choose(editor, file);
		Modal errors = Modal.press("Cancel");
		Modal.run(editor, "Open");
		assertTrue(errors.done(), errors.dialog.getTitle().equals("Parser errors handler"));

		StyleSheet sheet = editor.getStyleSheet();
		assertEquals(7, sheet.getRuleCount());
		assertEquals("h3", ((CssRule)sheet.getRule(6)).getSelector());
		assertEquals(1, sheet.getLevel());
		assertEquals("CSS Editor - open.css", editor.getFrame().getTitle());
		DocumentInformationTableModel summary = new DocumentInformationTableModel(sheet);
		assertEquals("File type: Cascade Style Sheets 1", summary.getValueAt(1, 0));
		assertEquals("Document changed: no", summary.getValueAt(2, 0));

		// A missing file only shows a message; the editor keeps the very same sheet object.
		choose(editor, new File("target/files/missing.css"));
		Modal missing = Modal.press("OK");
		Modal.run(editor, "Open");
		assertTrue(missing.done().indexOf("does not exist") >= 0);
		assertEquals(sheet, editor.getStyleSheet());
	}

	@Test
	public void htmlStyleBlockIsOpenedAndSavedInPlace() throws Exception {
		// The @font-face rule inside the style block is what brings up the parser errors dialog;
		// an HTML source gives level 3, enables plain CSS export and disables linking to HTML.
		File file = Modal.write("page.html", HTML.replace("<style type=\"text/css\">",
			"<style type=\"text/css\">@font-face { font-family: x }"));
		StyleEditorPanel editor = Modal.editor(null);
		choose(editor, file);
		Modal warning = Modal.press("Cancel");
		Modal.run(editor, "Open");
		warning.done();
		assertEquals("Parser errors handler", warning.dialog.getTitle());
		StyleSheet sheet = editor.getStyleSheet();
		assertEquals(3, sheet.getLevel());
		assertEquals("File type: HyperText Markup Language (HTML)",
			new DocumentInformationTableModel(sheet).getValueAt(1, 0));
		assertTrue(editor.getAction("exportplaincss").isEnabled());
		assertFalse(editor.getAction("linktohtml").isEnabled());

		((CssRule)sheet.getRule(0)).replaceSelector("p.done");
		// Save writes the edited selector back inside the style element, keeps the title and body,
		// and clears the changed flag.
		Modal.run(editor, "Save");
		String html = TextFileReader.readText(file);
		assertTrue(html, html.indexOf("p.done") > html.indexOf("<style"));
		assertTrue(html, html.indexOf("<title>t</title>") >= 0 && html.endsWith("<body><p>text</p></body></html>"));
		assertFalse(sheet.isModified());

		File exported = new File("target/files/exported.css");
		choose(editor, exported);
		Modal done = Modal.press("OK");
		Modal.run(editor, "exportplaincss");
		assertTrue(done.done().indexOf("exported successfully") >= 0);
		// The exported file must hold exactly the sheet's display text.
		assertEquals(sheet.getDisplayName(), TextFileReader.readText(exported));
	}

	@Test
	public void saveAsWritesCssKeepsBackupAndClearsChanged() throws Exception {
		StyleEditorPanel editor = Modal.editor(null);
		File target = Modal.write("saved.css", "old text");
		File backup = new File(target.getPath() + ".bak");
		backup.delete();
		// With BAKMODE on, Save as keeps the old file content as a .bak copy before writing the
		// sheet.
		StyleEditorPanel.settings.setString("BAKMODE", "true");
		try {
			editor.getStyleSheet().setComment("new");
			assertEquals(" Changed", editor.getStatusBar().getText());
			choose(editor, target);
			Modal.run(editor, "saveas");
		} finally {
			StyleEditorPanel.settings.setString("BAKMODE", "false");
		}
		assertEquals(editor.getStyleSheet().getDisplayName(), TextFileReader.readText(target));
		assertEquals("old text", TextFileReader.readText(backup));
		assertFalse(editor.getStyleSheet().isModified());
		assertEquals(" ", editor.getStatusBar().getText());
		assertEquals("CSS Editor - saved.css", editor.getFrame().getTitle());
		// The saved file becomes the first recent document.
		assertEquals(target.getAbsolutePath(), editor.getRecentMenu().getPath(0));
	}

	@Test
	public void linkToHtmlSavesTheChangedSheetFirst() throws Exception {
		File file = Modal.write("link.css", "p { color: red }");
		StyleEditorPanel editor = Modal.editor(file.getPath());
		((CssRule)editor.getStyleSheet().getRule(0)).replaceSelector("p.saved");
		// Yes saves the changed sheet before the Site Manager dialog opens, and Close dismisses
		// that second dialog, reached through answers.next.
		Modal answers = Modal.press("Yes").then("Close");
		Modal.run(editor, "linktohtml");
		assertTrue(answers.done().indexOf("save current CSS document") >= 0);
		assertEquals("Site Manager - link.css", answers.next.dialog.getTitle());
		assertTrue(TextFileReader.readText(file), TextFileReader.readText(file).startsWith("p.saved"));
	}

	@Test
	public void recentDocumentsAreKeptOnceAndReopened() throws Exception {
		File first = Modal.write("recent1.css", "a { color: red }");
		File second = Modal.write("recent2.css", "b { color: red }");
		StyleEditorPanel editor = Modal.editor(first.getPath());
		// Adding the first file again moves it to the top, and no lower entry may repeat it.
		editor.addRecentFile(second);
		editor.addRecentFile(first);
		RecentMenu recent = editor.getRecentMenu();
		assertEquals(first.getAbsolutePath(), recent.getPath(0));
		assertEquals(second.getAbsolutePath(), recent.getPath(1));
		for (int i = 2; i < recent.getItemCount(); i++)
			assertFalse(first.getAbsolutePath().equals(recent.getPath(i)));

		// Exit stores the recent list, so a fresh editor reads it back and can reopen the second
		// file from item 1.
		Modal.run(editor, "exit");
		assertEquals(first.getAbsolutePath(), StyleEditorPanel.settings.getString("RD0", null));
		StyleEditorPanel next = Modal.editor(null);
		assertEquals(second.getAbsolutePath(), next.getRecentMenu().getPath(1));
		next.getRecentMenu().getItem(1).doClick();
		assertEquals("recent2.css", next.getStyleSheet().getName());
	}

	@Test
	public void parserChoiceIsStoredAndUsed() throws Exception {
		// Comments are stripped so both parsers get the same input; the text from the default
		// CssBuilder is the reference both opens are compared with.
		File file = Modal.write("flute.css", CSS.replaceAll("/\\*.*\\*/", ""));
		StyleEditorPanel editor = Modal.editor(null);
		String batik = ((StyleSheet)new CssBuilder().parse(file.getPath())).getDisplayName();
		try {
			Modal choice = Modal.press("Ok", new String[] {CssBuilder.FLUTE_PARSER.first});
			Modal.run(editor, "parsers");
			choice.done();
			assertEquals(CssBuilder.FLUTE_PARSER.second, StyleEditorPanel.settings.getString("CSSPARSER", null));
			choose(editor, file);
			Modal.run(editor, "Open");
			assertEquals(batik, editor.getStyleSheet().getDisplayName());

			// Naming java.lang.String as the parser class makes Open fail with an exception dialog
			// while the previous sheet stays loaded.
			choice = Modal.press("Ok", new String[] {"Other...", "java.lang.String"});
			Modal.run(editor, "parsers");
			choice.done();
			Modal failed = Modal.press("OK");
			Modal.run(editor, "Open");
			assertEquals("Exception while trying to open file", ((java.awt.Dialog)failed.dialog).getTitle());
			failed.done();
			assertEquals(batik, editor.getStyleSheet().getDisplayName());
		} finally {
			StyleEditorPanel.settings.setString("CSSPARSER", CssBuilder.APACHE_PARSER.second);
		}
	}
}
