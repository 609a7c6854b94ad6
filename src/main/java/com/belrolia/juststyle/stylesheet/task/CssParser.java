package com.belrolia.juststyle.stylesheet.task;

import com.belrolia.juststyle.Bounds;
import com.belrolia.juststyle.model.CssBlock;
import com.belrolia.juststyle.model.CssDeclaration;
import com.belrolia.juststyle.model.CssException;
import com.belrolia.juststyle.model.CssRule;
import com.belrolia.juststyle.model.Rule;
import com.belrolia.juststyle.model.StyleSheet;

import java.util.StringTokenizer;

public class CssParser {

	public static String removeComments(String block) {
		Bounds bounds = null;

		while (true) {
			bounds = findComment(block);

			if (bounds.isNonNegative()) {
				block = cut(block, bounds.left, bounds.right + 2);
			}

			if (!bounds.isNonNegative()) {
				break;
			}
		}

		return block;
	}


	/**
	 * Removes the characters from start up to, but not including, end.
	 */
	public static String cut(String text, int start, int end) {
		StringBuffer buffer = new StringBuffer(text.length());
		buffer.append(text.substring(0, start));
		buffer.append(text.substring(end, text.length()));

		return buffer.toString();
	}

	/**
	 * When a property already exists in the block, a later declaration overwrites only its value
	 * instead of adding a second entry, and the existing important flag stays.
	 */
	protected static void parseDeclarations(String block, CssBlock cssblock) {
		StringTokenizer decls = new StringTokenizer(block, ";");

		while (decls.hasMoreTokens()) {
			CssDeclaration decl = CssParser.parseDeclaration(decls.nextToken());

			if (decl != null) {
				CssDeclaration existing = cssblock.findDeclaration(decl.getProperty());

				if (existing != null) {
					existing.setValue(decl.getValue());
				} else {
					cssblock.addDeclaration(decl);
				}
			}
		}
	}

	/**
	 * Rules are added to the sheet as they are found, so a CssException from addRule stops parsing
	 * with the earlier rules already in the sheet.
	 */
	public static StyleSheet parseSheet(String content, StyleSheet sheet) throws CssException {
		content = removeComments(content);

		StringTokenizer rules = new StringTokenizer(content, "}");

		while (rules.hasMoreTokens()) {
			CssBlock cssrule = parseRule(rules.nextToken());

			if (cssrule == null) {
				continue;
			}

			sheet.addRule((Rule) cssrule);
		}

		return sheet;
	}


	protected static Bounds findComment(String block) {
		int left = -1;
		int right = -1;

		if ((left = block.indexOf("/*")) >= 0) {
			right = block.indexOf("*/", left);
		}

		return new Bounds(left, right);
	}


	/**
	 * Returns null for a chunk with an empty property, such as whitespace after the last ';'. A
	 * chunk with no ':' gives a declaration that has only a property.
	 */
	protected static CssDeclaration parseDeclaration(String block) {
		CssDeclaration decl = null;
		StringTokenizer parts = new StringTokenizer(block, ":");

		if (parts.hasMoreTokens()) {
			String property = parts.nextToken().trim();

			if (property.length() <= 0) {
				return decl;
			}

			decl = new CssDeclaration(property);
		}

		if (parts.hasMoreTokens()) {
			// The value is the text before "!". The flag is set only if the rest is "important",
			// ignoring case and surrounding spaces.
			// The value is all the text after the first ':', so "url(http://a)" keeps its colon.
			StringTokenizer valueParts = new StringTokenizer(block.substring(block.indexOf(':') + 1).trim(), "!");

			if (valueParts.hasMoreTokens()) {
				decl.setValue(valueParts.nextToken());
			}

			if (valueParts.hasMoreTokens()) {
				decl.setImportant(valueParts.nextToken().trim().toLowerCase().equals("important"));
			}
		}

		return decl;
	}

	/**
	 * Returns null when a chunk has no non-empty text before a '{', such as whitespace after the
	 * last '}'. For " p { color: red " the selector is "p", and " color: red " is parsed into its
	 * declarations.
	 */
	public static CssBlock parseRule(String rule) {
		CssRule cssrule = null;
		StringTokenizer clauses = new StringTokenizer(rule, "{");

		while (clauses.hasMoreTokens()) {
			String selector = clauses.nextToken().trim();

			if (selector.length() > 0) {
				cssrule = new CssRule(selector);

				if (clauses.hasMoreTokens()) {
					CssParser.parseDeclarations(clauses.nextToken(), cssrule);
				}
			}
		}

		return cssrule;
	}

}
