/*
 * The tests write HTML pages into a fresh folder under target and run LinkFilesTask or
 * InsertFilesTask on them through run. They then read the files back and check both the changed
 * markup and the logged status lines. makeSite runs before each test, so every test gets its own
 * css/main.css sheet and an empty log.
 */
package com.belrolia.juststyle.stylesheet.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Before;
import org.junit.Test;

import com.belrolia.juststyle.FileUtils;
import com.belrolia.juststyle.Modal;
import com.belrolia.juststyle.model.CssRule;
import com.belrolia.juststyle.model.StyleSheet;
import com.belrolia.juststyle.siteman.FileList;
import com.belrolia.juststyle.siteman.FileListItem;
import com.belrolia.tools.TextFileReader;

/**
 * Linking and inserting the sheet into HTML files, as SiteManager runs the tasks: one FileList per
 * entry and a listener collecting the messages.
 */
public class FilesTaskTest {

	File site;
	StyleSheet sheet;
	StringBuffer log;

	@Before
	public void makeSite() throws Exception {
		// The nanoTime suffix gives each test a new folder, so files left by earlier runs cannot
		// change the results.
		site = new File("target/site" + System.nanoTime()).getAbsoluteFile();
		// The sheet is tied to site/css/main.css; link paths in the tests are worked out from this
		// location.
		sheet = new StyleSheet(Modal.write(new File(site, "css"), "main.css", "p { color: red }"));
		sheet.addRule(new CssRule("p"));
		log = new StringBuffer();
	}

	/**
	 * Every status message becomes one line of log. The result of runAll, true when no file
	 * failed, is returned as is.
	 */
	boolean run(FileTask task, FileListItem item) {
		task.setListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				log.append(((StatusEvent)e).getMessage()).append('\n');
			}
		});
		task.setFileList(new FileList(item));
		return task.runAll();
	}

	/**
	 * The item is split into its parent folder and its name. The recursive flag decides whether
	 * subfolders of a folder item are walked.
	 */
	FileListItem item(File file, boolean recursive) {
		return new FileListItem(file.getParent(), file.getName(), recursive);
	}

	@Test
	public void linkAddsOneLinkPerFile() throws Exception {
		File page = Modal.write(new File(site, "pages"), "a.html", "<html><head><title>a</title></head><body></body></html>");
		assertTrue(run(new LinkFilesTask(sheet, "Relative", false), item(page, false)));
		String html = TextFileReader.readText(page);
		assertTrue(html, html.startsWith("<html><head>"));
		// The link goes straight after <head>, before <title>. Its href climbs from pages to the
		// site root: ../css/main.css.
		assertTrue(html, html.indexOf("<link rel=stylesheet type=\"text/css\" href=\"../css/main.css\"><title>") > 0);
		assertTrue(log.toString(), log.toString().endsWith("a.html - Linked\n"));

		// A second run over the same page leaves it unchanged and logs "Already linked".
		assertTrue(run(new LinkFilesTask(sheet, "Relative", false), item(page, false)));
		assertEquals(html, TextFileReader.readText(page));
		assertTrue(log.toString(), log.toString().endsWith("a.html - Already linked\n"));

		// A link to another sheet does not count as already linked, so main.css is still added.
		page = Modal.write(new File(site, "pages"), "x.html", "<html><head><link rel=\"stylesheet\" href=\"x.css\" /></head></html>");
		assertTrue(log.toString(), run(new LinkFilesTask(sheet, "Relative", false), item(page, false)));
		assertTrue(TextFileReader.readText(page).indexOf("href=\"../css/main.css\"") > 0);
	}

	@Test
	public void pathModesAndAMissingHead() throws Exception {
		File page = Modal.write(site, "b.html", "<html><body></body></html>");
		LinkFilesTask task = new LinkFilesTask(sheet, "Absolute", false);
		// From b.html at the site root, Absolute gives the full file path, Relative gives
		// css/main.css, and Without path gives the bare name.
		assertEquals(sheet.getFile().getAbsolutePath(), task.getPathFor(page));
		assertEquals("css/main.css", new LinkFilesTask(sheet, "Relative", false).getPathFor(page));
		assertEquals("main.css", new LinkFilesTask(sheet, "Without path", false).getPathFor(page));

		// The true flag keeps a .bak copy of the original text. A page with no head gets one after
		// <html>, holding a line break and then the link.
		assertTrue(run(new LinkFilesTask(sheet, "Without path", true), item(page, false)));
		assertEquals("<html><head>\n<link rel=stylesheet type=\"text/css\" href=\"main.css\"></head><body></body></html>"
			.replace("\n", System.getProperty("line.separator")), TextFileReader.readText(page));
		assertEquals("<html><body></body></html>", TextFileReader.readText(new File(site, "b.html.bak")));

		// A <header> tag must not be taken for <head>, so a real head element is still added.
		page = Modal.write(site, "c.html", "<html><body><header>c</header></body></html>");
		assertTrue(run(new LinkFilesTask(sheet, "Without path", false), item(page, false)));
		assertTrue(TextFileReader.readText(page), TextFileReader.readText(page).startsWith("<html><head>"));
		// These two paths share only the root, so the absolute path comes back unchanged.
		assertEquals("/srv/main.css", FileUtils.relativePath("/srv/main.css", "/home/u"));
	}

	@Test
	public void foldersAreWalkedOnlyWhenRecursiveAndBadFilesFail() throws Exception {
		File top = Modal.write(new File(site, "www"), "top.html", "<html><head></head></html>");
		File deep = Modal.write(new File(site, "www/sub"), "deep.html", "<html><head></head></html>");
		File text = Modal.write(new File(site, "www"), "notes.txt", "no markup");

		// With a non-recursive folder item, only top.html is linked and sub/deep.html is left
		// alone. notes.txt has no <html>, so it is logged as failed, left as it was, and the run
		// returns false.
		assertFalse(run(new LinkFilesTask(sheet, "Relative", false), item(top.getParentFile(), false)));
		assertTrue(TextFileReader.readText(top).indexOf("<link") > 0);
		assertFalse(TextFileReader.readText(deep).indexOf("<link") > 0);
		assertTrue(log.toString(), log.toString().indexOf("notes.txt - Selected file does not contains <HTML> tag") >= 0);
		assertEquals("no markup", TextFileReader.readText(text));

		text.delete();
		// With the text file gone, a recursive run succeeds. deep.html, two levels below the site
		// root, gets ../../css/main.css.
		assertTrue(run(new LinkFilesTask(sheet, "Relative", false), item(top.getParentFile(), true)));
		assertTrue(TextFileReader.readText(deep).indexOf("href=\"../../css/main.css\"") > 0);
	}

	@Test
	public void insertWritesTheSheetAsStyleBlock() throws Exception {
		File styled = Modal.write(site, "s.html", "<html><head><style>old { }</style></head></html>");
		File plain = Modal.write(site, "p.html", "<html><body></body></html>");
		// InsertFilesTask writes the sheet's rendered text into a style block. On s.html it
		// replaces the old style content, and on p.html it creates a head holding a text/css style
		// element.
		assertTrue(run(new InsertFilesTask(sheet, false), item(styled, false)));
		assertTrue(run(new InsertFilesTask(sheet, false), item(plain, false)));

		String html = TextFileReader.readText(styled);
		assertFalse(html, html.indexOf("old") >= 0);
		assertTrue(html, html.indexOf(sheet.getDisplayName()) > html.indexOf("<style>"));
		html = TextFileReader.readText(plain);
		assertTrue(html, html.startsWith("<html><head><style type=\"text/css\">"));
		assertTrue(html, html.indexOf(sheet.getDisplayName()) > 0);
		assertTrue(log.toString(), log.toString().endsWith("p.html - Inserted\n"));
	}
}
