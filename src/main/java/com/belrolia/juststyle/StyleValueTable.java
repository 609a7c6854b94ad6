package com.belrolia.juststyle;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * A titled map from lower-cased keys to values, filled from "key=value" lines.
 */
public class StyleValueTable extends Hashtable {

	String title;
	int kind;
	public static final int DEFAULT_TYPE = CssTextUtils.openChar;
	public static final int ALT_TYPE = CssTextUtils.closeChar;


	public StyleValueTable(String title, String[] values) {
		this(title, values, DEFAULT_TYPE);
	}

	public StyleValueTable(String title, String[] values, int type) {
		super(values.length);
		this.title = title;
		kind = type;
		for (int i = 0; i < values.length; i++) {
			// A blank line gives a null key and is skipped; a key without value gets "". When a key
			// repeats, the later line's value replaces the earlier one.
			StringPair kv = parseAssignment(values[i].trim());
			if (kv.first != null)
				put(kv.first.toLowerCase(), kv.second == null ? "" : kv.second);
		}
	}

	/**
	 * Splits on '=' and trims both parts, e.g. " color = red " gives key "color" and value "red".
	 */
	public static StringPair parseAssignment(String line) {
		StringTokenizer tokenizer = new StringTokenizer(line, "=");
		String key = null, value = null;
		while (tokenizer.hasMoreTokens()) {
			key = tokenizer.nextToken().trim();
			if (tokenizer.hasMoreTokens())
				value = tokenizer.nextToken().trim();
		}
		return new StringPair(key, value);
	}

	public String toString() {
		return title + super.toString();
	}


}
