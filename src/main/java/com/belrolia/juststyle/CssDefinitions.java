/*
 * Holds the static reference data for a CSS style editor: a table of property names with the
 * values offered for each, split into sections by header rows whose names start with "~group~". It
 * also holds lookups for the sixteen named colors, the pick-list icons, HTML selectors and length
 * units. The instance methods getPropertyCount and getProperty walk the property table by index,
 * while indexByName builds the reverse map from lower-cased name to index. All tables are filled
 * once by static initializers when the class loads, and most value lists open with "" and close
 * with " ".
 */
package com.belrolia.juststyle;

import com.belrolia.juststyle.model.tree.Entry;

import com.belrolia.juststyle.model.tree.Node;

import java.util.Hashtable;

/**
 * Declared final, so it cannot be subclassed; the public static arrays and Hashtables are still
 * mutable, so any code that writes to them changes what every caller sees.
 */
public final class CssDefinitions {

    /**
     * Maps the CSS color names to their hex values.
     */
    final public static Hashtable namedColors = new Hashtable();
    static {
        // Keys are the lower-case names that also appear as color values in the property table, so
        // a value picked there can be looked up as is; the raw Hashtable returns Object, so
        // callers cast the hex string back to String.
        namedColors.put("black",  "#000000");
        namedColors.put("green",  "#008000");
        namedColors.put("silver", "#c0c0c0");
        namedColors.put("lime",   "#00ff00");
        namedColors.put("gray",   "#808080");
        namedColors.put("olive",  "#808000");
        namedColors.put("white",  "#ffffff");
        namedColors.put("yellow", "#ffff00");
        namedColors.put("maroon", "#800000");
        namedColors.put("navy",   "#000080");
        namedColors.put("red",    "#ff0000");
        namedColors.put("blue",   "#0000ff");
        namedColors.put("purple", "#800080");
        namedColors.put("teal",   "#008080");
        namedColors.put("fuchsia", "#ff00ff");
        namedColors.put("aqua",   "#00ffff");
    }

    /**
     * Provides easy access to all the images used in building the list and table
     * pick lists.
     */
    final public static IconTable icons = new IconTable();
    static {
        // Keys are lower-case: the chooser keys are the lower-cased forms of labels such as "Color
        // Chooser..." in the property table, and "clear" has no counterpart there. Each key is
        // passed to IconTable.putIcon together with a relative image path.
        icons.putIcon("clear", "icons/clear.gif");
        icons.putIcon("color chooser...", "icons/color.gif");
        icons.putIcon("font chooser...", "icons/ff.gif");
        icons.putIcon("file chooser...", "icons/open.gif");
        icons.putIcon("size chooser...", "icons/size.gif");
        icons.putIcon("percentage chooser...", "icons/perc.gif");
        // The sixteen color keys are the same names as in namedColors, so each named color has
        // both a hex value and a swatch icon.
        icons.putIcon("aqua", "icons/aqua.gif");
        icons.putIcon("black", "icons/black.gif");
        icons.putIcon("blue", "icons/blue.gif");
        icons.putIcon("fuchsia", "icons/fuchsia.gif");
        icons.putIcon("gray", "icons/gray.gif");
        icons.putIcon("green", "icons/green.gif");
        icons.putIcon("lime", "icons/lime.gif");
        icons.putIcon("maroon", "icons/maroon.gif");
        icons.putIcon("navy", "icons/navy.gif");
        icons.putIcon("olive", "icons/olive.gif");
        icons.putIcon("purple", "icons/purple.gif");
        icons.putIcon("red", "icons/red.gif");
        icons.putIcon("silver", "icons/silver.gif");
        icons.putIcon("teal", "icons/teal.gif");
        icons.putIcon("white", "icons/white.gif");
        icons.putIcon("yellow", "icons/yellow.gif");
    }


    /**
     * The tables are static; an instance only gives access to getProperty and getPropertyCount,
     * which read the shared propertyTable.
     */
    public CssDefinitions() {
    }

    /**
     * Builds a fresh Entry from the row's name, its whole value array and 0 as the third argument.
     * An index outside 0 to getPropertyCount() - 1 throws ArrayIndexOutOfBoundsException. Index 0
     * gives the name "~group~Font", so callers receive header rows as well as property rows.
     */
    public Node getProperty(int index) {
        return new Entry(propertyTable[index][0][0], propertyTable[index][1], 0);
    }

    /**
     * Counts every row, header rows included, so it is the exclusive upper bound for getProperty
     * and the same bound indexByName loops to.
     */
    public int getPropertyCount() {
        return propertyTable.length;
    }


    /**
     * Categories of value pick lists.
     */
    public static final int MODE_PLAIN = 0;
    /**
     * The five pick-list modes take the consecutive values 0 to 4, starting with MODE_PLAIN.
     */
    public static final int MODE_GROUP = 1;
    public static final int MODE_CHOICE = 2;
    public static final int MODE_RANGE = 3;
    public static final int MODE_TEXT = 4;


    /**
     * The complete set of available properties and values. Each entry holds
     * the property name and the list of values offered for it. Entries whose
     * name starts with "~group~" are section headers.
     */
    final public static String[][][] propertyTable = {
    	{
    		{ "~group~Font"},
    		{"~group~"}
		},
    	{
    		{ "Font-family"},
    		{ "", "Font Chooser...", "serif", "sans-serif", "cursive", "fantasy", "monospace", " "}
		},
    	{
    		{ "Font-style"},
    		{ "", "normal", "italic", "oblique", " "}
		},
    	{
    		{ "Font-variant"},
    		{ "", "normal",	"small-caps", " "}
		},
    	{
    		{ "Font-weight"},
    		{ "", "normal",	"bold", "bolder", "lighter", "100", "200", "300", "400", "500", "600", "700", "800", "900", " "}
		},
    	{
    		{ "Font-size"},
    		{ "", "Size Chooser...", "Percentage Chooser...", "xx-large", "x-large", "large", "medium", "small", "x-small", "xx-small", "smaller", "larger", " "}
		},
    	{
    		{ "Font"},
    		{ "", "Font Chooser...", " "}
   		},
    	{
    		{ "Color"},
    		{ "", "Color Chooser...", "aqua", "black", "blue", "fuchsia", "gray", "green", "lime", "maroon", "navy", "olive", "purple", "red", "silver", "teal", "white", "yellow", " "}
    	},
    	
    	{
    		{ "~group~Color and background"},
    		{"~group~", " "}
		},
    	{
    		{ "Background-color"},
    		{ "", "Color Chooser...", "transparent", "aqua", "black", "blue", "fuchsia", "gray", "green", "lime", "maroon", "navy", "olive", "purple", "red", "silver", "teal", "white", "yellow", " "}
		},
    	{
    		{ "Background-image"},
    		{ "", "File Chooser...", "none", "url()", " "}
		},
    	{
    		{ "Background-repeat"},
    		{ "", "repeat", "repeat-x", "repeat-y", "no-repeat", " "}
		},
    	{
    		{ "Background-attachment"},
    		{  "", "scroll", "fixed", " "}
		},
    	{
    		{ "Background-position"},
    		{ "", "Size Chooser...", "Percentage Chooser...", "top center", "top left", "top right", "center left", "center center", "center right", "bottom left", "bottom center", "bottom right", " "}
		},
    	{
    		{ "Background"},
    		{ "", " "}
		},
    	{
    		{ "~group~Text"},
    		{ "~group~", " "}
    	},
    	{
    		{ "Word-spacing"},
    		{ "", "Size Chooser...", "normal", " "}
    	},
    	{
    		{ "Letter-spacing"},
    		{ "", "Size Chooser...", "normal", " "}
    	},
    	{
    		{ "Text-decoration"},
    		{ "", "none", "underline", "overline", "line-through", "blink", " "}
    	},
    	{
    		{ "Vertical-align"},
    		{ "", "Percentage Chooser...", "baseline", "sub", "super", "top", "text-top", "middle", "bottom", "text-bottom", " "}
    	},
    	{
    		{ "Text-transform"},
    		{ "", "capitalize", "uppercase", "lowercase", "none", " "}
    	},
    	{
    		{ "Text-align"},
    		{ "", "left", "right", "center", "justify", " "}
    	},
    	{
    		{ "Text-indent"},
    		{ "", "Size Chooser...", "Percentage Chooser...", " "}
    	},
    	{
    		{ "Line-height"},
    		{ "", "normal", "Size Chooser...", "Percentage Chooser...", " "}
    	},
    	{
    		{ "~group~Box"},
    		{ "~group~", " "}
	   	},
    	{
    		{ "Margin-top"},
    		{ "", "Size Chooser...", "Percentage Chooser...", "auto", " "}
	   	},
    	{
    		{ "Margin-right"},
    		{ "", "Size Chooser...", "Percentage Chooser...", "auto", " "}
    	},
    	{
    		{ "Margin-bottom"},
    		{ "", "Size Chooser...", "Percentage Chooser...", "auto", " "}
    	},
    	{
    		{ "Margin-left"},
    		{ "", "Size Chooser...", "Percentage Chooser...", "auto", " "}
    	},
    	{
    		{ "Margin"},
    		{ "", "Size Chooser...", "Percentage Chooser...", "auto", " "}
    	},
    	{
    		{ "Padding-top"},
    		{ "", "Size Chooser...", "Percentage Chooser...", " "}
    	},
    	{
    		{ "Padding-right"},
    		{ "", "Size Chooser...", "Percentage Chooser...", " "}
    	},
    	{
    		{ "Padding-bottom"},
    		{ "", "Size Chooser...", "Percentage Chooser...", " "}
    	},
    	{
    		{ "Padding-left"},
    		{ "", "Size Chooser...", "Percentage Chooser...", " "}
    	},
    	{
    		{ "Padding"},
    		{ "", "Size Chooser...", "Percentage Chooser...", " "}
    	},
    	{
    		{ "Border-top-width"},
    		{ "", "Size Chooser...", "thin", "medium", "thick", " "}
    	},
    	{
    		{ "Border-right-width"},
    		{ "", "Size Chooser...", "thin", "medium", "thick", " "}
    	},
    	{
    		{ "Border-bottom-width"},
    		{ "", "Size Chooser...", "thin", "medium", "thick", " "}
    	},
    	{
    		{ "Border-left-width"},
    		{ "", "Size Chooser...", "thin", "medium", "thick", " "}
    	},
    	{
    		{ "Border-width"},
    		{ "", "Size Chooser...", " "}
    	},
    	{
    		{ "Border-color"},
    		{ "", "Color Chooser...", "aqua", "black", "blue", "fuchsia", "gray", "green", "lime", "maroon", "navy", "olive", "purple", "red", "silver", "teal", "white", "yellow", " "}
    	},
    	{
    		{ "Border-style"},
    		{ "", "none", "dotted", "dashed", "solid", "double", "groove", "ridge", "inset", "outset", " "}
    	},
    	{
    		{ "Border-top"},
    		{ "", " "}
		},
    	{
    		{ "Border-right"},
    		{ "", " "}
    	},
    	{
    		{ "Border-bottom"},
    		{ "", " "}
    	},
    	{
    		{ "Border-left"},
    		{ "", " "}
    	},
    	{
    		{ "Border"},
    		{ "", " "}
    	},
    	{
    		{ "Width"},
    		{ "", "Size Chooser...", "Percentage Chooser...", "auto", " "}
    	},
    	{
    		{ "Height"},
    		{ "", "Size Chooser...", "Percentage Chooser...", "auto", " "}
    	},
    	{
    		{ "Float"},
    		{ "", "left", "right", "none", " "}
    	},
    	{
    		{ "Clear"},
    		{ "", "none", "left", "right", "both", " "}
    	},
    	{
    		{ "~group~Classification"},
    		{ "~group~", " "}
    		},
    	{
    		{ "Display"},
    		{ "", "block", "inline", "list-item", "none", " "}
		},
    	{
    		{ "White-space"},
    		{ "", "normal", "pre", "nowrap", " "}
		},
    	{
    		{ "List-style-type"},
    		{ "", "disc", "circle", "square", "decimal", "lower-roman", "upper-roman", "lower-alpha", "upper-alpha", "none", " "}
		},
    	{
    		{ "List-style-image"},
    		{ "", "File Chooser...", "none", "url()", " "}
		},
    	{
    		{ "List-style-position"},
    		{ "", "inside", "outside", " "}
		},
    	{
    		{ "List-style"},
    		{ "", " "}
		},
    	{
    		{ "~group~Unknown"},
    		{ "~group~", " "}
		}
	};

    /**
     * A list of HTML element selectors.
     */
    final public static String[] htmlTags = {
	"*", "a", "a:link", "a:visited", "a:active", "a:hover", "address", "b",
	"big", "blockquote", "body", "button", "caption", "cite", "code", "dd",
	"dfn", "dir", "div", "dl", "dt", "em", "form", "h1", "h2", "h3", "h4",
	"h5", "h6", "head", "hr", "i", "img", "input", "kbd", "li", "menu",
	"ol", "p", "p:first-line", "p:first-letter", "pre", "samp", "small",
	"span", "strike", "strong", "sub", "sup", "table", "td", "th", "tr",
	"tt", "u", "ul", "var"
    };


    /**
     * Stores the descriptions of each of the length units.
     */
    final public static Hashtable unitDescriptions = new Hashtable();
    static {
        // Each description holds the unit, a bracketed relative or absolute tag, a line break,
        // then the explanation, so splitting at '\n' yields a heading and a body; the keys are the
        // unit strings listed in unitsByProperty.
        unitDescriptions.put ("em", "em [relative]\nems, the height of the element's font");
        unitDescriptions.put ("ex", "ex [relative]\nx-height, the height of the letter 'x'");
        unitDescriptions.put ("px", "px [relative]\npixels, relative to canvas ");
        unitDescriptions.put ("in", "in [absolute]\ninches, 1in = 2.54cm");
        unitDescriptions.put ("cm", "cm [absolute]\ncentimeters");
        unitDescriptions.put ("mm", "mm [absolute]\nmillimeters");
        unitDescriptions.put ("pt", "pt [absolute]\npoints, 1pt = 1/72 in");
        unitDescriptions.put ("pc", "pc [absolute]\npicas, 1pc = 12pt");
        // The percentage entry has no bracketed tag, so its heading line is just "%".
        unitDescriptions.put ("%", "%\npercentage");
    }


    /** The set of units that can be used for different measurement groups. */
    final public static String[][] unitsByProperty = {
					{ "em", "ex", "px", "in", "cm", "mm", "pt", "pc"},
					{ "%"},
					{ "em", "ex", "px", "in", "cm", "mm", "pt", "pc", "%"},
					{ "em", "ex", "px"},
					{ "in", "cm", "mm", "pt", "pc"}
				};

    /**
     * Returns a hashtable that maps each lower-cased property name to its
     * index in the property table.
     */
    public static Hashtable indexByName() {
    	// Maps the lower-cased name of every row, header rows included, to its index. For example,
    	// "Font-family" at row 1 becomes the key "font-family" with value 1, and "~group~Font"
    	// becomes "~group~font" with value 0.
    	Hashtable ht = new Hashtable();
    	int count = propertyTable.length;
    	// If two names matched after lower-casing, put would keep only the later row's index.
    	for (int i = 0; i < count; i++)
    		ht.put(propertyTable[i][0][0].toString().toLowerCase(), new Integer(i));
    	// Each call builds a new Hashtable, so changes a caller makes to it reach neither other
    	// callers nor the property table.
    	return ht;
    }

}
