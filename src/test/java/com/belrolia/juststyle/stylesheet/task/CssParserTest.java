/*
 * Checks that CssParser.parseSheet fills the StyleSheet it is given with rules and declarations
 * taken directly from CSS text.
 */
package com.belrolia.juststyle.stylesheet.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.belrolia.juststyle.model.CssRule;
import com.belrolia.juststyle.model.StyleSheet;

public class CssParserTest {

	@Test
	public void parseSheetTurnsTextIntoRulesAndDeclarations() throws Exception {
		// The input mixes a leading comment, a rule written with no spaces and a url value that
		// contains colons.
		StyleSheet sheet = CssParser.parseSheet(
			"/* top */ a { color: red !important; margin: 0; margin: 2px }\n b{x:y}\n"
			+ "c { background: url(http://host/i.gif) }", new StyleSheet());

		assertEquals(3, sheet.getRuleCount());
		CssRule a = (CssRule)sheet.getRule(0);
		assertEquals("a", a.getSelector());
		// Margin is given twice but counts once, and the later value, 2px, is the one kept.
		assertEquals(2, a.getDeclarationCount());
		assertTrue(a.findDeclaration("color").isImportant());
		// The !important marker is split from the value into its own flag. The value is trimmed
		// before comparing, since it may keep surrounding spaces.
		assertEquals("red", a.findDeclaration("color").getValue().trim());
		assertEquals("2px", a.findDeclaration("margin").getValue().trim());
		assertFalse(a.findDeclaration("margin").isImportant());
		assertEquals("y", ((CssRule)sheet.getRule(1)).findDeclaration("x").getValue());
		// The colons inside url(...) do not end the property name or split the value.
		assertEquals("url(http://host/i.gif)", ((CssRule)sheet.getRule(2)).findDeclaration("background").getValue());
	}
}
