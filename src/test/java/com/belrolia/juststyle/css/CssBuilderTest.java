package com.belrolia.juststyle.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

import com.belrolia.juststyle.model.CssImportRule;
import com.belrolia.juststyle.model.MediaBlock;
import com.belrolia.juststyle.model.StyleSheet;

public class CssBuilderTest {

	static File write(String name, String text) throws Exception {
		File file = new File("target", name);
		FileWriter out = new FileWriter(file);
		out.write(text);
		out.close();
		return file;
	}

	@Test
	public void parsesRulesImportsMediaAndComments() throws Exception {
		File file = write("builder.css",
			"@import url(base.css) print;\n/* head */\np.note { color: red; margin: 1px }\n"
			+ "@media screen { h1 { font-weight: bold } }\n");
		StyleSheet sheet = (StyleSheet)new CssBuilder().parse(file.getPath());

		assertEquals(3, sheet.getDepth());
		assertTrue(sheet.getRule(0) instanceof CssImportRule);
		assertTrue(sheet.getRule(2) instanceof MediaBlock);
		assertEquals("@import url(\"base.css\") print;\n/* head */\np.note\n{\n    color : red;\n"
			+ "    margin : 1px;\n}\n@media screen\n{\nh1\n{\n    font-weight : bold;\n}\n}\n",
			sheet.getDisplayName());
	}
}
