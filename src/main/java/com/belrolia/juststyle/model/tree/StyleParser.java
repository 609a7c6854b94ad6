package com.belrolia.juststyle.model.tree;

import java.io.IOException;
import java.io.InputStream;

import javax.swing.tree.TreePath;

/**
 * Parses a simple style stream into a tree of Entry and Block nodes.
 * Entries are written as <code>name = value, value;</code> and blocks
 * are opened with '{' and closed with '}'.
 */
public final class StyleParser {
	/**
	 * Input stream the styles are read from.
	 */
	protected InputStream input;
	/**
	 * The tree path of the nodes currently being edited while parsing.
	 */
	protected TreePath path;
	
	/**
	 * Constructs a parser reading from the given stream.
	 */
	public StyleParser(InputStream input) {
		this.input = input;
	}
	/**
	 * Parses the stream from the constructor into a NodeContainer tree.
	 * Throws an IllegalStateException on an unexpected '}'.
	 */
	public NodeContainer parse() throws IOException {
		// Holds the text read since the last delimiter.
		StringBuffer key = new StringBuffer(10);
		int i;
		Group group = new Group(100);
		path = new TreePath(group);
		// Each byte becomes one char, so multi-byte encodings are not decoded.
		while ((i = input.read()) != -1) {
			switch (i) {
				// Tabs and line breaks are dropped, not turned into spaces, so they never separate
				// words.
				case '\t' :
				case '\n' :
				case '\r' :
					continue;
				case ' ' :
					int len = key.length();
					// Leading spaces are dropped and runs of spaces collapse to one: "a   b" gives
					// "a b".
					if (len > 0 && key.charAt(len-1) != ' ') {
						key.append((char)i);
					}
					continue;
				case '{' :
					// trim removes the single trailing space that the collapse rule can leave.
					Block block = new Block(key.toString().trim());
					((Group)path.getLastPathComponent()).add(block);
					key.setLength(0);
					break;
				case '}' :
					if (!(path.getLastPathComponent() instanceof Node)) {
						if (!(path.getLastPathComponent() instanceof NodeContainer)) {
							throw new IllegalStateException("Unexpected }");
						}
					} else {
						path = path.getParentPath();
					}
					key.setLength(0);
					break;
				case '=' :
					Entry entry = new Entry(key.toString().trim());
					((Group)path.getLastPathComponent()).add(entry);
					// The entry becomes the path end, so the following ',' and ';' add values to
					// it.
					path = path.pathByAddingChild(entry);
					key.setLength(0);
					break;
				case ';' :
					String value = key.toString().trim();
					if (value.length() > 0) {
						Entry last = (Entry)path.getLastPathComponent();
						// A ';' appends the last value plus a " " element: {"a"} followed by "b;"
						// gives {"a", "b", " "}.
						Object[] newValues = new Object[last.getValues().length+2];
						System.arraycopy(last.getValues(), 0, newValues, 0, last.getValues().length);
						newValues[last.getValues().length] = value;
						newValues[last.getValues().length+1] = " ";
						last.setValues(newValues);
						last.setIndex(newValues.length-1);
					}
					// Returns to the parent even when the final value was empty; a ';' at top level
					// keeps the group.
					if (path.getParentPath() != null)
						path = path.getParentPath();
					key.setLength(0);
					break;
				case ',' :
					value = key.toString().trim();
					if (value.length() > 0) {
						Entry last = (Entry)path.getLastPathComponent();
						// A ',' grows the array by one and stays inside the entry.
						Object[] newValues = new Object[last.getValues().length+1];
						System.arraycopy(last.getValues(), 0, newValues, 0, last.getValues().length);
						newValues[last.getValues().length] = value;
						last.setValues(newValues);
					}
					key.setLength(0);
					break;
				default:
					key.append((char)i);
			}
		}
		return group;
	}
}
