/*
 * Receives the parse events of a SAC parser and builds a StyleSheet model from them; the parser
 * class is loaded by name from the CSSPARSER setting. A TreePath marks the current container:
 * startDocument makes the root, startMedia, startPage and startSelector push a new node, their end
 * callbacks pop it, and property adds declarations to the CssBlock at its tip. Comment texts are
 * stacked as they arrive and handed by attachComments to the next node built. Selectors and media
 * lists are written back to text, and values go through ValueUtil. By default the builder is its
 * own error handler and prints each problem to standard output.
 */
package com.belrolia.juststyle.css;

import com.belrolia.juststyle.model.CssContainer;
import com.belrolia.juststyle.model.CssPageRule;
import com.belrolia.juststyle.model.CssDeclaration;
import com.belrolia.juststyle.model.CssBlock;
import com.belrolia.juststyle.model.CssException;
import com.belrolia.juststyle.model.CssImportRule;
import com.belrolia.juststyle.model.CssRule;
import com.belrolia.juststyle.model.CssPage;
import com.belrolia.juststyle.model.CssCommentable;
import com.belrolia.juststyle.model.MediaRule;
import com.belrolia.juststyle.model.StyleSheet;
import com.belrolia.juststyle.model.MediaBlock;
import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.Displayable;
import com.belrolia.juststyle.StringPair;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Stack;

import javax.swing.tree.TreePath;

import org.w3c.css.sac.AttributeCondition;
import org.w3c.css.sac.CSSException;
import org.w3c.css.sac.CSSParseException;
import org.w3c.css.sac.CombinatorCondition;
import org.w3c.css.sac.Condition;
import org.w3c.css.sac.ConditionalSelector;
import org.w3c.css.sac.DescendantSelector;
import org.w3c.css.sac.DocumentHandler;
import org.w3c.css.sac.ElementSelector;
import org.w3c.css.sac.ErrorHandler;
import org.w3c.css.sac.InputSource;
import org.w3c.css.sac.LangCondition;
import org.w3c.css.sac.LexicalUnit;
import org.w3c.css.sac.Parser;
import org.w3c.css.sac.SACMediaList;
import org.w3c.css.sac.Selector;
import org.w3c.css.sac.SelectorList;
import org.w3c.css.sac.SiblingSelector;
import org.w3c.css.sac.SimpleSelector;

/**
 * Builds the style sheet model from the events of a SAC parser.
 */
public class CssBuilder implements DocumentHandler, ErrorHandler {

	/**
	 * Each pair holds a display label first and the parser class name second; the constructor
	 * loads the second part by reflection.
	 */
	public static final StringPair APACHE_PARSER = new StringPair(
		"Parser by Apache Software Foundation (CSS2, default)",
		"org.apache.batik.css.parser.Parser");
	public static final StringPair FLUTE_PARSER = new StringPair(
		"Flute for Java 1.2 by W3C (CSS2)",
		"org.w3c.flute.parser.Parser");

	/**
	 * Gets this builder as its document handler and, until setErrorHandler is called again, as its
	 * error handler.
	 */
	protected final Parser parser;
	/**
	 * Path from the root StyleSheet to the node now being filled; null until startDocument runs,
	 * so events before it would fail.
	 */
	protected TreePath path;
	/**
	 * Comment texts not yet attached to a node, pushed in the order they arrive.
	 */
	protected Stack comments;
	/**
	 * Set by parse before parsing. The warnings built from url.toString() rely on it being set.
	 */
	protected URL url;
	protected ErrorHandler errorHandler;
	
	/**
	 * Any failure to load or create the parser, such as an unknown class name, becomes an
	 * IllegalStateException carrying the cause's class name and message.
	 */
	public CssBuilder() {
		path = null;
		comments = new Stack();
		String parserSetting = StyleEditorPanel.settings.getString("CSSPARSER", APACHE_PARSER.second);
		if (parserSetting != null) {
			try {
				Class pc = Class.forName(parserSetting);
				parser = (Parser)pc.newInstance();
			} catch(Exception e) {
				throw new IllegalStateException(e.getClass().getName() + ": " + e.getMessage());
			}
			// Registers this builder for the parse events, which then arrive at the callbacks
			// below.
			parser.setDocumentHandler(this);
			setErrorHandler(this);
		} else throw new IllegalStateException("Parser name is not defined!");
	}
	/**
	 * Comments come before the node they belong to, so they wait on the stack until attachComments
	 * runs for that node.
	 */
	public void comment(String text) throws CSSException {
		comments.push(text);
	}
	public void endDocument(InputSource source) throws CSSException {
	}
	public void endFontFace() throws CSSException {
		getErrorHandler().warning(new CSSParseException("@@UNSUPPORTED endFontFace", url.toString(), -1, -1));
	}
	public void endMedia(SACMediaList media) throws CSSException {
		// Pops only if startMedia pushed a MediaRule; when startMedia skipped or failed, the
		// parent stays at the tip and is not popped by mistake.
		if (path.getLastPathComponent() instanceof MediaRule) {
			path = path.getParentPath();
		}
	}
	public void endPage(String name, String pseudoPage) throws CSSException {
		if (path.getLastPathComponent() instanceof CssPage) {
			path = path.getParentPath();
		}
	}
	public void endSelector(SelectorList selectors) throws CSSException {
		if (path.getLastPathComponent() instanceof CssBlock) {
			path = path.getParentPath();
		}	
	}
	/**
	 * None of the three handlers throw, so after a problem parsing goes on as far as the parser
	 * allows.
	 */
	public void error(CSSParseException e) throws CSSException {
		printError(e);
	}
	public void fatalError(CSSParseException e) throws CSSException {
		printError(e);
	}
	public ErrorHandler getErrorHandler() {
		return errorHandler;
	}
	/**
	 * Appends the CSS text of a condition; an AND condition recurses into both halves, so p.a#b
	 * gives ".a" then "#b". Condition types not listed append nothing.
	 */
	protected void appendCondition(Condition c, StringBuffer r) {
		switch (c.getConditionType()) {
			case Condition.SAC_AND_CONDITION:
				CombinatorCondition cc = (CombinatorCondition)c;
				appendCondition(cc.getFirstCondition(), r);
				appendCondition(cc.getSecondCondition(), r);
				break;
			case Condition.SAC_CLASS_CONDITION:
				r.append("."+((AttributeCondition)c).getValue());
				break;
			case Condition.SAC_ID_CONDITION:
				r.append("#"+((AttributeCondition)c).getValue());
				break;
			case Condition.SAC_ATTRIBUTE_CONDITION:
				r.append("["+((AttributeCondition)c).getValue()+"]");
				break;
			case Condition.SAC_LANG_CONDITION:
				LangCondition lc = (LangCondition)c;
				r.append(":lang(" + lc.getLang() + ")");
				break;
			case Condition.SAC_PSEUDO_CLASS_CONDITION:
				r.append(":"+((AttributeCondition)c).getValue());
				break;
			default:
				break;
		}
	}
	/**
	 * Appends the CSS text of one selector, recursing into ancestors first; for example a
	 * descendant of div with child p gives "div p", and a conditional selector on p with class
	 * note gives "p.note".
	 */
	protected void appendSelector(Selector selector, StringBuffer bu) {
		switch (selector.getSelectorType()) {
			case Selector.SAC_CHILD_SELECTOR:
				DescendantSelector dec = (DescendantSelector)selector;
				appendSelector(dec.getAncestorSelector(), bu);
				// A pseudo element, as in p:first-line, comes as a child selector too.
				bu.append(dec.getSimpleSelector().getSelectorType() == Selector.SAC_PSEUDO_ELEMENT_SELECTOR ? ":" : " > ");
				appendSelector(dec.getSimpleSelector(), bu);
				break;
			case Selector.SAC_CONDITIONAL_SELECTOR:
				ConditionalSelector cond = (ConditionalSelector)selector;
				SimpleSelector simpleSelector = cond.getSimpleSelector();
				Condition condition = cond.getCondition();
				appendSelector(simpleSelector, bu);
				appendCondition(condition, bu);
				break;
			case Selector.SAC_DESCENDANT_SELECTOR:
				dec = (DescendantSelector)selector;
				appendSelector(dec.getAncestorSelector(), bu);
				bu.append(" ");
				appendSelector(dec.getSimpleSelector(), bu);
				break;
			case Selector.SAC_DIRECT_ADJACENT_SELECTOR:
				SiblingSelector ss = (SiblingSelector)selector;
				appendSelector(ss.getSelector(), bu);
				bu.append(" + ");
				appendSelector(ss.getSiblingSelector(), bu);
				break;
			// A null local name appends nothing, so a class condition on such a selector prints as
			// just ".note".
			case Selector.SAC_PSEUDO_ELEMENT_SELECTOR:
			case Selector.SAC_ELEMENT_NODE_SELECTOR:
				ElementSelector ee = (ElementSelector)selector;
				if (ee.getLocalName() != null) {
					bu.append(ee.getLocalName());
				}
				break;
			default:
				getErrorHandler().warning(new CSSParseException("Selector type unknown", url.toString(), -1, -1));
				break;
		}
	}
	/**
	 * Joins the media names with ", " and drops the trailing separator, so screen and print give
	 * "screen, print"; an empty list gives an empty string.
	 */
	protected String mediaToString(SACMediaList mediaList) {
		StringBuffer medias = new StringBuffer(10);
		for (int i=0; i<mediaList.getLength(); i++) {
			medias.append(mediaList.item(i));
			medias.append(", ");
		}
		if (medias.length() >= 2) {
			return medias.substring(0, medias.length()-2);
		}
		return medias.toString();
	}
	public void ignorableAtRule(String atRule) throws CSSException {
		getErrorHandler().warning(new CSSParseException("ignorableAtRule: " + atRule, url.toString(), -1, -1));
	}
	/**
	 * Imports are kept only directly under the style sheet. Comments are attached after addRule,
	 * so when it throws they stay pending for the next node.
	 */
	public void importStyle(String uri, SACMediaList media, String defaultNamespaceURI) throws CSSException {
		Object parent = path.getLastPathComponent();
		if (parent instanceof StyleSheet) {
			String medias = mediaToString(media);
			try {
				CssImportRule importRule = new CssImportRule(uri, medias);
				((StyleSheet)parent).addRule(importRule);
				attachComments(importRule);
			} catch (CssException e) {
				getErrorHandler().warning(new CSSParseException("importStyle: " + e.getMessage(), uri.toString(), -1, -1));
			}
		}
	}
	/**
	 * Parses the file named by the first argument and prints the display name of the root to
	 * standard error; the exit status is 0 even after a failure.
	 */
	public static void main(String[] args) {
		try {
			CssBuilder builder = new CssBuilder();
			Displayable s = (Displayable)builder.parse(args[0]);
			System.err.println(s.getDisplayName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.exit(0);
	}
	public void namespaceDeclaration(String prefix, String uri) throws CSSException {
		getErrorHandler().warning(new CSSParseException("@@UNSUPPORTED namespaceDeclaration: perfix=" + prefix + ", uri=" + uri, uri.toString(), -1, -1));
	}
	/**
	 * baseUrl must not be null; its text becomes the URI of the input and of the builder's own
	 * warnings.
	 */
	public Object parse(InputStream input, URL baseUrl) throws MalformedURLException, IOException {
		InputSource in = new InputSource();
		url = baseUrl;
		in.setByteStream(input);
		in.setURI(baseUrl.toString());
		// Closed also when parseStyleSheet throws.
		try {
			parser.parseStyleSheet(in);
		} finally {
			input.close();
		}
		// The root StyleSheet when every start callback was matched by its end, otherwise the node
		// left at the tip of the path.
		return path.getLastPathComponent();
	}
	public Object parse(String uri) throws MalformedURLException, IOException {
		// Builds a file URL from the path as given, so a relative path such as a.css gives
		// file:a.css.
		this.url = new URL("file", null, -1, uri);
		return parse(url.openStream(), url);
	}
	/**
	 * Ignored unless a CssBlock is at the tip; then pending comments stay on the stack.
	 */
	public void property(String name, LexicalUnit value, boolean important) throws CSSException {
		Object parent = path.getLastPathComponent();
		if (parent instanceof CssBlock) {
			// A property repeated in the same block overwrites the value and the important flag of
			// the existing declaration instead of adding a second one, and its comment is replaced
			// by the pending ones.
			CssDeclaration declaration = ((CssBlock)parent).findDeclaration(name);
			if (declaration != null) {
				declaration.setValue(ValueUtil.format(value));
				declaration.setImportant(important);
			} else {
				declaration = new CssDeclaration(name, ValueUtil.format(value), important);
				((CssBlock)parent).addDeclaration(declaration);
			}
			attachComments(declaration);
		}
	}
	/**
	 * Popping reverses the arrival order: comments "a" then "b" give "ba". The stack is emptied
	 * even when the target cannot take a comment, so those texts are dropped.
	 */
	protected void attachComments(Object parent) {
		StringBuffer comment = new StringBuffer();
		while (!comments.empty()) {
			comment.append((String)comments.pop());
		}
		if (parent instanceof CssCommentable) {
			((CssCommentable)parent).setComment(comment.toString());
		}
	}
	/**
	 * Sets the handler on the parser as well, so parser errors and the builder's own warnings
	 * reach the same handler.
	 */
	public void setErrorHandler(ErrorHandler handler) {
		this.errorHandler = handler;
		parser.setErrorHandler(handler);
	}
	public void startDocument(InputSource source) throws CSSException {
		StyleSheet root = new StyleSheet();
		path = new TreePath(root);
		// Comments before the first rule therefore go to the style sheet itself.
		attachComments(root);
	}
	public void startFontFace() throws CSSException {
		getErrorHandler().warning(new CSSParseException("@@UNSUPPORTED startFontFace", url.toString(), -1, -1));
	}
	/**
	 * Media blocks are pushed only under the style sheet; elsewhere nothing is pushed, and rules
	 * inside the block go into the current parent.
	 */
	public void startMedia(SACMediaList mediaList) throws CSSException {
		Object parent = path.getLastPathComponent();
		String medias = mediaToString(mediaList);
		MediaBlock mediaBlock = new MediaBlock(medias);
		if (parent instanceof StyleSheet) {
			try {
				((StyleSheet)parent).addRule(mediaBlock);
				path = path.pathByAddingChild(mediaBlock);
				attachComments(mediaBlock);
			} catch (CssException e) {
				getErrorHandler().warning(new CSSParseException("startMedia: " + e.getMessage(), url.toString(), -1, -1));
			}
		}
	}
	public void startPage(String name, String pseudoPage) throws CSSException {
		Object parent = path.getLastPathComponent();
		if (parent instanceof CssContainer) {
			try {
				// A page rule without a name gets an empty name. Unlike the other start callbacks,
				// any Exception here becomes a warning.
				CssPageRule page = new CssPageRule(name != null ? name : "", pseudoPage);
				attachComments(page);
				((CssContainer)parent).addRule(page);
				path = path.pathByAddingChild(page);
			} catch (Exception e) {
				getErrorHandler().warning(new CSSParseException("startPage: " + e.getMessage(), url.toString(), -1, -1));
			}
		}
	}
	public void startSelector(SelectorList selectors) throws CSSException {
		// An empty list pushes no node; endSelector then pops only if a CssBlock is at the tip.
		if (selectors.getLength() <= 0) return;

		Object parent = path.getLastPathComponent();
		StringBuffer buffer = new StringBuffer(10);
		for (int i = 0; i < selectors.getLength(); i++) {
			appendSelector(selectors.item(i), buffer);
			buffer.append(", ");
		}
		// Cuts the trailing ", ", so selectors h1 and p.note give the rule text "h1, p.note".
		CssRule rule = new CssRule(buffer.substring(0, buffer.length()-2));
		if (parent instanceof CssContainer) {
			try {
				// Comments are attached before addRule, so they are used up even if it throws.
				// startMedia attaches afterwards, so on failure its comments pass to the next
				// node.
				attachComments(rule);
				((CssContainer)parent).addRule(rule);
				path = path.pathByAddingChild(rule);
			} catch (CssException e) {
				getErrorHandler().warning(new CSSParseException("startSelector: " + e.getMessage(), url.toString(), -1, -1));
			}
		}
	}
	/**
	 * Prints as "uri [error at line L column C] : message"; warnings made by this builder carry -1
	 * for line and column.
	 */
	protected static void printError(CSSParseException e) {
		System.out.println(e.getURI() + " [error at line " + e.getLineNumber() + " column " + e.getColumnNumber() + "] : " + e.getMessage());
	}
	public void warning(CSSParseException e) throws CSSException {
		printError(e);
	}
}
