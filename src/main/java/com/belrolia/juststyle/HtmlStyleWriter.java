package com.belrolia.juststyle;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import com.belrolia.tools.BackupFileWriter;
import com.belrolia.tools.SystemConstants;

/**
  *  This class allows you to read an html file
  *  and to edit the style information of html code.
  *  
  */
public class HtmlStyleWriter implements SystemConstants {
	
  	// OPERATIONS

	/**
	 *  Associates a new stylesheet in specified html file.
	 *
	 *  @param htmlFile the html file.
	 *  @param stylesheetFile the stylesheet file.
	 */
	public static void linkStylesheet(File htmlFile, File stylesheetFile)
			throws StyleException, IOException {
		// The single file is wrapped in a one-element array so every single-file overload ends up
		// in the array version.
		File[] files = new File[1];
		
		files[0] = stylesheetFile;
		linkStylesheet(htmlFile, files);
	} // end of linkStylesheet(File, File)

	/**
	 *  Associates a new stylesheet in specified html file.
	 *
	 *  @param htmlFile the html file.
	 *  @param stylesheetFiles the stylesheet files.
	 */
	public static void linkStylesheet(File htmlFile, File[] stylesheetFiles)
			throws StyleException, IOException {
		TextFileReader reader = new TextFileReader(htmlFile);
		String originalHtml;
		
		reader.load();
		// The markup is kept as read; the tag search ignores case, and the linked html is written back.
		originalHtml = reader.getContent();
		
		StringBuffer html = new StringBuffer(originalHtml);
		linkStylesheet(html, stylesheetFiles);
		new BackupFileWriter(htmlFile, html.toString()).save();
	} // end of linkStylesheet(File, File[])

	/**
	 *  Associates a new stylesheet in specified html.
	 *
	 *  @param html a string which represents an html code.
	 *  @param stylesheetFile the stylesheet file.
	 */
	public static void linkStylesheet(StringBuffer html, File stylesheetFile)
			throws StyleException {
		File[] files = new File[1];
		
		files[0] = stylesheetFile;
		linkStylesheet(html, files);
	} // end of linkStylesheet(StringBuffer, File)

	/**
	 *  Associates a new stylesheet in specified html.
	 *
	 *  @param html a string which represents an html code.
	 *  @param stylesheetHref the file path of stylesheet.
	 *  @see java.io.File#getAbsolutePath
	 */
	public static void linkStylesheet(StringBuffer html, String stylesheetHref)
			throws StyleException {
		String[] hrefs = new String[1];
		
		hrefs[0] = stylesheetHref;
		linkStylesheet(html, hrefs);
	} // end of linkStylesheet(StringBuffer, String)

	/**
	 *  Associates a new stylesheet linked to specified stylesheetFiles 
	 *  in specified html.
	 *   
	 *  @param html a string which represents an html code.
	 *  @param stylesheetFiles the array of stylesheet files.
	 */
	public static void linkStylesheet(StringBuffer html, File[] stylesheetFiles)
			throws StyleException {
		// Each file becomes its absolute path. A null element throws NullPointerException here
		// before any href is written.
		String[] hrefs = new String[stylesheetFiles.length];
		
		for (int i=0 ; i<stylesheetFiles.length; i++)
			hrefs[i] = absolutePathOf(stylesheetFiles[i]);
			
		linkStylesheet(html, hrefs);
	} // end of linkStylesheet(StringBuffer, File[])

	/**
	 *  Associates given stylesheetFiles to given html one.
	 *  The links are inserted after the <head> tag; if there is none,
	 *  they are wrapped in a new <head> tag inserted after the <html> tag.
	 *   
	 *  @param html a string which represents an html code.
	 *  @param stylesheetHrefs the array of hrefs of stylesheet files.
	 *  @see java.io.File#getAbsolutePath
	 */
	public static void linkStylesheet(StringBuffer html, String[] stylesheetHrefs)
			throws StyleException {
		// The link text is built in full before the document is searched, so a missing <html> tag
		// leaves html unchanged.
		StringBuffer newStyle = new StringBuffer();
		StringBuffer sb;
		int i;
		Bounds iBounds;
		int insertPos;
		
		// first, builds newStyle string which represents stylesheet link to
		// insert
		for (i=0, sb = newStyle; i<stylesheetHrefs.length; i++) {
			try {
				// Each href gets its own link tag on a new line, so two hrefs give two link lines
				// in the order of the array.
				sb.append(NEWLINE).append("<link rel=stylesheet type=\"text/css\" href=\"").
						append(stylesheetHrefs[i]).append("\">");
			} catch (NullPointerException npe) {
				Debug.logThrowable(npe);
			}
		}
		
		// find <head> tag
		iBounds = CssTextUtils.findRule(html.toString(), "head");
		// A right bound of -1 means the tag was not found. Otherwise right + 1 is taken as the
		// position just after the opening tag.
		if (iBounds.right == -1) { // can not find head tag ?!
			// then find <html> tag
			iBounds = CssTextUtils.findRule(html.toString(), "html");
			// With neither <head> nor <html> present, nothing is inserted and html is left
			// untouched.
			if (iBounds.right == -1) throw new StyleException("Selected file does not " +
					"contains <HTML> tag");
			else { // got html tag, so wrap newStyle in a <head> tag
				// With no head element, the links are wrapped in one, giving <head> plus the links
				// plus </head>, placed right after <html>.
				newStyle = new StringBuffer(wrapInTag(newStyle.toString(), "head"));
				
				insertPos = iBounds.right;
			}
		} // found <head> tag
		else {
			insertPos = iBounds.right;
		}
		
		// newStyle is inserted right after the found opening tag
		html.insert(insertPos+1, newStyle);
	} // end of linkStylesheet(StringBuffer, String[])

	/**
	 * The href written for a file is its absolute path.
	 */
	public static String absolutePathOf(File stylesheetFile) {
		return stylesheetFile.getAbsolutePath(); 
	} // end of absolutePathOf(File)

	/**
	 *  Extracts the style content from an html code.
	 *
	 *  @param html the html code.
	 *  @return a string if found, an empty string ("") otherwise.
	 */
	public static String extractStyleContent(String html) throws StyleException {
		String styleContent = "";
		// HTML_DEFAULT selects the opening tag and HTML_ALT the closing tag. The closing tag is
		// searched for only after the opening one.
		Bounds openStyleIbounds = CssTextUtils.findRuleOfType(html, "style", StyleValueTable.DEFAULT_TYPE);
		Bounds closeStyleIbounds;
		int commentStart;
		int commentEnd;
		
		if (openStyleIbounds.right != -1) { // there is some style content
			// find closing tag
			closeStyleIbounds = CssTextUtils.findRuleFrom(html, "style", StyleValueTable.ALT_TYPE, 
					openStyleIbounds.right);
					
			if (closeStyleIbounds.left != -1) { // there is a closing tag
				// This takes the text between the '>' of the opening tag and the '<' of the
				// closing tag.
				styleContent = html.substring(openStyleIbounds.right+1, closeStyleIbounds.left);
				
				// search for <!-- comment -->
				commentStart = styleContent.indexOf("<!--");
				commentEnd = styleContent.indexOf("-->");
				
				// The comment markers are stripped only when both are present, using the first of
				// each. For example, "<!-- p{} -->" gives " p{} ".
				if (commentStart != -1 && commentEnd != -1)
					styleContent = styleContent.substring(commentStart+4, commentEnd);
			}
		}
		else { // can not found style tag ?
			// This fallback only checks that the document is HTML. A document with <html> but no
			// style block returns "".
			openStyleIbounds = CssTextUtils.findRuleOfType(html.toString(), "html", StyleValueTable.DEFAULT_TYPE);
			
			if (openStyleIbounds.right == -1) // can not found html tag ?!
				throw new StyleException("Selected file do not contains <HTML> tag");
		}
				
		// The result is "" when there is no style tag, or when there is no closing style tag.
		return styleContent;
	} // end of extractStyleContent(String)

	/**
	 *  Inserts a new style block in specified html file.
	 *  If the selected file does not contain a <head> tag, 
	 *  it will be created.
	 *  Note : if a style block already exists, specified styleBlock 
	 *  is append to it, at the beginning of it. 
	 *  
	 *  @param html the html document in which the style block will be inserted.
	 *  @param styleBlock the style block to insert.
	 *  @throws StyleException if the document selected does not contains 
	 *  <html> tag defining good HTML content.
	 */
	public static void insertStyleBlock(StringBuffer html, String styleBlock) 
			throws StyleException {
		// Existing style content is kept, and the new block goes in front of it.
		insertStyleBlock(html, styleBlock, false);
	} // end of insertStyleBlock(StringBuffer, String)
	
	/**
	 *  Inserts a new style block in specified html file.
	 *  If the selected file does not contain a <head> tag, 
	 *  it will be created.
	 *  Note : if a style block already exists, specified styleBlock 
	 *  is append to it, at the beginning of it. 
	 *  
	 *  @param html the html document in which the style block will be inserted.
	 *  @param styleBlock the style block to insert.
	 *  @param replaceExisting if true, the html inside the first <style> tag 
	 *  will be deleted.
	 *  @throws StyleException if the document selected does not contains 
	 *  <html> tag defining good HTML content.
	 */
	public static void insertStyleBlock(StringBuffer html, String styleBlock, 
			boolean replaceExisting) throws StyleException {
		int insertPos = 0;
		// styleBlock sits inside HTML comment markers. Nothing separates its last character from
		// "-->".
		String newStyle = NEWLINE + "<!--" + NEWLINE + styleBlock + "-->" +
				NEWLINE;
		Bounds iBounds;
		
		// find first <style> tag
		iBounds = CssTextUtils.findRuleFrom(html.toString(), "style", StyleValueTable.DEFAULT_TYPE, 0);
		// An existing style block is searched for first, so the new content joins it instead of
		// adding a second <style>.
		if (iBounds.right == -1) { // can not find style tag ?!
			// then find <head> tag
			iBounds = CssTextUtils.findRuleFrom(html.toString(), "head", StyleValueTable.DEFAULT_TYPE, 0);
			if (iBounds.right == -1) { // can not find head tag ?!
				// then find <html> tag
				iBounds = CssTextUtils.findRuleFrom(html.toString(), "html", StyleValueTable.DEFAULT_TYPE, 0);
				if (iBounds.right == -1) throw new StyleException("Selected file do not " +
						"contains <HTML> tag");
				else { // got html tag, so wrap newStyle in a <style> tag and a
					// <head> tag
					newStyle = wrapInTag(wrapInTag(newStyle, "style", "type=\"text/css\""), "head");
					
					insertPos = iBounds.right;
				}
			}
			else { // got head tag, so wrap newStyle in a <style> tag and insert it
				// in the <head> tag
				newStyle = wrapInTag(newStyle, "style", "type=\"text/css\"");
				
				insertPos = iBounds.right;
			}
		} // found <style> tag
		else {
			insertPos = iBounds.right;
			
			if (replaceExisting) {
				// deletes the text after first opening tag till 
				// the closing corresponding one
				Bounds closingStyleBounds = CssTextUtils.findRuleFrom(html.toString(), "style",
						StyleValueTable.ALT_TYPE, insertPos);
				
				// A closing style tag must follow. If its left bound is -1, substring throws. The
				// tail starts at the '<' of the closing tag.
				String tailHtml = html.toString().substring(closingStyleBounds.left);
				
				// The tail has to be taken before truncating, because setLength drops it. Only the
				// text up to the opening tag's '>' is kept, which leaves the block empty.
				html.setLength(insertPos + 1);
				html.append(tailHtml);
			}
		}
		
		// newStyle is inserted right after the found opening tag
		html.insert(insertPos+1, newStyle);
	} // end of insertStyleBlock(StringBuffer, String, boolean)

	/**
	 *  Returns all hrefs of the LINK tags in the head of the html file.
	 *
	 *  @param htmlFile the file to parse.
	 *  @return a new array, never null.
	 */
	public static String[] readLinkHrefs(File htmlFile) throws IOException {
		TextFileReader htmlReader = new TextFileReader(htmlFile);
		
		htmlReader.load();
		// The content is lowercased, so every href returned is lowercase.
		return extractLinkHrefs(htmlReader.getContent().toLowerCase().trim());
	} // end of readLinkHrefs(File)
	
	/**
	 *  Returns all hrefs of the LINK tags in the head of the given 
	 *  html element.
	 *
	 *  @param htmlElt the HTML document to parse.
	 *  @return an array containing all found hrefs, never null.
	 */
	public static String[] extractLinkHrefs(String htmlElt) {
		String html = htmlElt;
		Vector linkedHrefs = new Vector();
		int currIndex = 0;
		Bounds openHeadBounds;
		Bounds closeHeadBounds;
		Bounds linkBounds;
		String statementsContent;
		Hashtable properties;
		
		// extract head content
		openHeadBounds = CssTextUtils.findRuleOfType(html, "head", StyleValueTable.DEFAULT_TYPE);
		// Only the first opening and first closing head tags are used. Links outside the head are
		// never read.
		closeHeadBounds = CssTextUtils.findRuleOfType(html, "head", StyleValueTable.ALT_TYPE);
		
		if (!openHeadBounds.isInvalid() && !closeHeadBounds.isInvalid()) {
			// The head content starts at the '>' of <head>, so any positions found below are
			// relative to this substring.
			statementsContent = html.substring(openHeadBounds.right, 
					closeHeadBounds.left);
					
			// parse statements content
			for (; currIndex != -1; currIndex = linkBounds.right) {
				linkBounds = CssTextUtils.findRuleFrom(statementsContent, "link",
						StyleValueTable.DEFAULT_TYPE, currIndex);
				
				if (linkBounds.left != -1 && linkBounds.right != -1) {
					// Both '<' and '>' are dropped, so "<link href=a.css>" is parsed as "link
					// href=a.css".
					properties = CssTextUtils.parseStatement(statementsContent.substring(
							linkBounds.left+1, linkBounds.right));
					
					// extract href
					try {
						// Hashtable.get returns null for a missing href, and toString then throws.
						// That link is skipped without being added.
						linkedHrefs.addElement(new String(properties.get("href").toString().toLowerCase().replace("\"", "")));
					} catch (NullPointerException npe) { } // this LINK tag does not have an href attribute
				}
			} // end of rules loop
		}
		
		// The array has exactly one entry per href found. It is empty when no head is found.
		String[] result = new String[linkedHrefs.size()];
		
		linkedHrefs.copyInto(result);
		return result;
	} // end of extractLinkHrefs(String)

	public static String wrapInTag(String content, String tag) {
		return wrapInTag(content, tag, null);
	} // end of wrapInTag(String, String)

	/**
	 * For example, ("x", "style", "type=\"text/css\"") gives <style type="text/css">x</style>. A
	 * null attributes value leaves out the space and the attributes.
	 */
	public static String wrapInTag(String content, String tag, String attributes) {
		if (attributes != null) {
			return new StringBuffer().append("<").append(tag).
					append(' ').append(attributes).append(">").append(content).
					append("</").append(tag).append(">").toString();
		}
		else {
			return new StringBuffer().append("<").append(tag).
					append(">").append(content).append("</").
					append(tag).append(">").toString();
		}
	} // end of wrapInTag(String, String, String)
	
} // end of HtmlStyleWriter
