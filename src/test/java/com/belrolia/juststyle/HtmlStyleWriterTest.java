/*
 * Tests the static helpers of HtmlStyleWriter on strings and on a file: reading the content of a
 * style element, putting new style text into a page, and adding a stylesheet link to a page on
 * disk.
 */
package com.belrolia.juststyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Test;

import com.belrolia.tools.TextFileReader;

/**
 * Finding and replacing the style block of an HTML document.
 */
public class HtmlStyleWriterTest {

	@Test
	public void styleBlockIsFoundWithOrWithoutComments() throws Exception {
		// An HTML comment wrapper is stripped while the spaces inside it are kept, tags match in
		// any case, a page with no style element gives "", and plain CSS with no HTML throws
		// StyleException.
		assertEquals(" p{} ", HtmlStyleWriter.extractStyleContent("<html><style><!-- p{} --></style></html>"));
		assertEquals("a{}", HtmlStyleWriter.extractStyleContent("<HTML><HEAD><STYLE>a{}</STYLE></HEAD></HTML>"));
		assertEquals("", HtmlStyleWriter.extractStyleContent("<html><body></body></html>"));
		try {
			HtmlStyleWriter.extractStyleContent("p { color: red }");
			fail("plain CSS taken as HTML");
		} catch (StyleException e) {
		}
	}

	@Test
	public void styleBlockIsReplacedOrCreated() throws Exception {
		String nl = System.getProperty("line.separator");
		StringBuffer html = new StringBuffer("<html><head><style>old{}</style></head><body/></html>");
		// Existing style content is replaced and wrapped in an HTML comment with platform line
		// separators; without a style element a typed one is put first in head, and a missing head
		// is created before body.
		HtmlStyleWriter.insertStyleBlock(html, "new{}", true);
		assertEquals("<html><head><style>" + nl + "<!--" + nl + "new{}-->" + nl + "</style></head><body/></html>",
			html.toString());

		html = new StringBuffer("<html><head><title>t</title></head></html>");
		HtmlStyleWriter.insertStyleBlock(html, "a{}", true);
		assertTrue(html.toString(), html.toString().startsWith("<html><head><style type=\"text/css\">"));
		assertTrue(html.toString(), html.toString().endsWith("</style><title>t</title></head></html>"));

		html = new StringBuffer("<html><body/></html>");
		HtmlStyleWriter.insertStyleBlock(html, "a{}", true);
		assertTrue(html.toString(), html.toString().startsWith("<html><head><style type=\"text/css\">"));
		assertTrue(html.toString(), html.toString().endsWith("</style></head><body/></html>"));
	}

	@Test
	public void linkingAFileWritesItBack() throws Exception {
		File page = Modal.write("linked.html", "<HTML><Head><Title>T</Title></Head></HTML>");
		File css = new File("target/files/linked.css");
		// The link goes right after the head tag on a new line, with the CSS file's absolute path,
		// and the page is rewritten on disk.
		HtmlStyleWriter.linkStylesheet(page, css);
		assertEquals("<HTML><Head>" + System.getProperty("line.separator") + "<link rel=stylesheet type=\"text/css\" href=\""
			+ css.getAbsolutePath() + "\"><Title>T</Title></Head></HTML>", TextFileReader.readText(page));
	}
}
