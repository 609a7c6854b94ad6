/*
 * These tests check how CssBuilder turns a CSS file on disk into a StyleSheet: which rules it
 * yields, in what order, and the text the sheet renders through getDisplayName. Each test writes
 * its input with Modal.write and parses it by path. It then checks rule types, declarations and
 * the rendered text. The last test runs CssBuilder's main in a separate JVM and compares what it
 * prints.
 */
package com.belrolia.juststyle.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;

import com.belrolia.juststyle.Modal;
import com.belrolia.juststyle.model.CssImportRule;
import com.belrolia.juststyle.model.CssRule;
import com.belrolia.juststyle.model.MediaBlock;
import com.belrolia.juststyle.model.StyleSheet;

public class CssBuilderTest {

	@Test
	public void parsesRulesImportsMediaAndComments() throws Exception {
		File file = Modal.write("builder.css",
			"@import url(base.css) print;\n/* head */\np.note { color: red; margin: 1px }\n"
			+ "@media screen { h1 { font-weight: bold } }\n");
		StyleSheet sheet = (StyleSheet)new CssBuilder().parse(file.getPath());

		assertEquals(3, sheet.getRuleCount());
		assertTrue(sheet.getRule(0) instanceof CssImportRule);
		assertTrue(sheet.getRule(2) instanceof MediaBlock);
		// In the rendering, the import URL is quoted and each declaration sits on its own
		// four-space-indented line as "name : value;". The rule inside @media is nested within the
		// block's own braces.
		assertEquals("@import url(\"base.css\") print;\n/* head */\np.note\n{\n    color : red;\n"
			+ "    margin : 1px;\n}\n@media screen\n{\nh1\n{\n    font-weight : bold;\n}\n}\n",
			sheet.getDisplayName());
	}

	@Test
	public void repeatedPropertyKeepsLastValueAndImportsStayFirst() throws Exception {
		File file = Modal.write("rules.css",
			"@import url(a.css);\n@import url(b.css) print;\np { color: red; color: blue }\n/* tail */ h1 { }\n");
		StyleSheet sheet = (StyleSheet)new CssBuilder().parse(file.getPath());

		// There are four rules: two imports, p and h1. The comment before h1 does not count as a
		// rule.
		assertEquals(4, sheet.getRuleCount());
		assertEquals(2, sheet.getImportCount());
		assertEquals("b.css", ((CssImportRule)sheet.getRule(1)).getUrl());
		CssRule p = (CssRule)sheet.getRule(2);
		// Color is declared twice, but only one declaration is kept, and it holds the later value,
		// blue.
		assertEquals(1, p.getDeclarationCount());
		assertEquals("blue", p.findDeclaration("color").getValue());
		// The comment in front of h1 is attached to that rule, with its inner spaces kept.
		assertEquals(" tail ", ((CssRule)sheet.getRule(3)).getComment());
		// The imports sit at 0 and 1, so a new import fits at 2, right after them, but not at 3,
		// after the p rule. A normal rule is refused at 1, among the imports.
		assertTrue(sheet.canInsertAt(new CssImportRule("c.css", ""), 2));
		assertFalse(sheet.canInsertAt(new CssImportRule("c.css", ""), 3));
		assertFalse(sheet.canInsertAt(p, 1));
	}

	@Test
	public void pseudoElementsAttrFunctionsAndQuotedStringsKeepTheirForm() throws Exception {
		File file = Modal.write("values.css", "a:after { content: attr(title) }\nq:before { content: 'say \"hi\"' }\n");
		StyleSheet sheet = (StyleSheet)new CssBuilder().parse(file.getPath());

		assertEquals("a:after", ((CssRule)sheet.getRule(0)).getSelector());
		assertEquals("attr(title)", ((CssRule)sheet.getRule(0)).findDeclaration("content").getValue());
		// The single-quoted string comes back wrapped in double quotes, with its inner double
		// quotes escaped by backslashes.
		assertEquals("\"say \\\"hi\\\"\"", ((CssRule)sheet.getRule(1)).findDeclaration("content").getValue());
	}

	@Test
	public void commandLinePrintsTheParsedSheet() throws Exception {
		File file = Modal.write("main.css", "em { color: red }");
		// The child JVM runs headless with user.home under target, and it reuses this test's class
		// path so CssBuilder can be found.
		Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
			"-Djava.awt.headless=true", "-Duser.home=target/home",
			"-cp", System.getProperty("java.class.path"), CssBuilder.class.getName(), file.getPath())
			.redirectErrorStream(true).start();
		InputStream in = java.getInputStream();
		StringBuffer out = new StringBuffer();
		// Stderr is merged into this stream, so any error text would also end up in the compared
		// string.
		for (int c; (c = in.read()) != -1; )
			out.append((char)c);
		// The output is read to the end before waiting. This way the child cannot stall on a full
		// output pipe.
		java.waitFor();
		// The output is the rendered sheet followed by one extra newline.
		assertEquals("em\n{\n    color : red;\n}\n\n", out.toString());
	}
}
