package com.belrolia.juststyle;

import com.belrolia.juststyle.model.CssBlock;
import com.belrolia.juststyle.model.CssCommentable;
import com.belrolia.juststyle.model.CssContainer;
import com.belrolia.juststyle.model.CssDeclaration;
import com.belrolia.juststyle.model.CssImportRule;
import com.belrolia.juststyle.model.CssPage;
import com.belrolia.juststyle.model.CssRule;
import com.belrolia.juststyle.model.MediaRule;
import com.belrolia.juststyle.model.StyleSheet;

import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class CssDocumentWriter {

  /**
   * Prefix for every declaration line; media contents get their extra indent from paragraph
   * attributes instead.
   */
  private static final String indent = "    ";
  /**
   * Each writer has its own attribute set, so the media indent is the same for every writer.
   */
  private final SimpleAttributeSet attributes = new SimpleAttributeSet();
  private static final String newline = System.getProperty ("line.separator");

  /**
   * Every write appends at document.getLength(), so output appears in the order the write calls
   * are made.
   */
  protected StyledDocument document;

  public CssDocumentWriter (StyledDocument document) {
    this.document = document;
    // Must run after the field initializer has created the attribute set; that set is still empty
    // here, so the left indent comes out as 30 points.
    initAttributes();
  }

  public void writeDeclaration (CssDeclaration dec) throws BadLocationException {
    // A declaration whose value is empty or the "~group~" marker is skipped entirely, its comment
    // included.
    if (dec.getValue().length() > 0 && !dec.getValue().equals ("~group~")) {

      if (dec.getComment().length() > 0) {
        document.insertString (document.getLength(), "/*" + dec.getComment() + "*/\n", null);
      }
      document.insertString (document.getLength(), indent, null);
      // Example: property "color", value "red", marked important, is written as four spaces,
      // "color : red ! important;" and a line separator, each part with its own HighlightStyles
      // set.
      document.insertString (document.getLength(), dec.getProperty(), HighlightStyles.errorStyle);
      document.insertString (document.getLength(), " : ", HighlightStyles.operatorStyle);
      document.insertString (document.getLength(), dec.getValue(), HighlightStyles.numberStyle);
      if (dec.isImportant()) {
        document.insertString (document.getLength(), " ! ", HighlightStyles.stringStyle);
        document.insertString (document.getLength(), "important", HighlightStyles.stringStyle);
      }
      document.insertString (document.getLength(), ";", HighlightStyles.identifierStyle);
      document.insertString (document.getLength(), newline, null);
    }
  }

  public void writeImport (CssImportRule i) throws BadLocationException {
    if (i.getComment().length() > 0) {
      document.insertString (document.getLength(), "/*" + i.getComment() + "*/\n", null);
    }
    // Output reads e.g. @import url("a.css") print; an empty media string leaves a space before
    // the semicolon.
    document.insertString (document.getLength(), "@import ", HighlightStyles.commentStyle);
    document.insertString (document.getLength(), "url(\"" + i.getUrl() + "\") ", HighlightStyles.errorStyle);
    document.insertString (document.getLength(), i.getMedia() + ";", HighlightStyles.numberStyle);
    document.insertString (document.getLength(), newline, null);
  }

  /**
   * Adds 30 to any left indent already stored in the attribute set.
   */
  private void initAttributes() {
    float indentation = 30;

    // calculate indent
    Float leftIndent = (Float) attributes.getAttribute (StyleConstants.LeftIndent);

    if (leftIndent != null) {
      indentation += leftIndent.floatValue();
    }

    StyleConstants.setLeftIndent (attributes, indentation);
  }

  public void writeMedia (MediaRule media) throws BadLocationException {
    // The casts require the MediaRule also to be a CssCommentable and a CssContainer, otherwise a
    // ClassCastException ends the write before anything is inserted.
    if ( ( (CssCommentable) media).getComment().length() > 0) {
      document.insertString (document.getLength(), "/*" + ( (CssCommentable) media).getComment() + "*/\n", null);
    }

    document.insertString (document.getLength(), "@media ", HighlightStyles.commentStyle);
    document.insertString (document.getLength(), media.getMedia(), HighlightStyles.keywordStyle);
    document.insertString (document.getLength(), newline, null);
    document.insertString (document.getLength(), "{", HighlightStyles.commentStyle);
    document.insertString (document.getLength(), newline, null);

    // Offset where the first child starts, so the indent below covers the children but not the
    // @media header or the opening brace.
    int start = document.getLength();
    int count = ( (CssContainer) media).getRuleCount();
    for (int i = 0; i < count; i++) {
      writeNode ( ( (CssContainer) media).getRule (i));
    }
    // Skipped when the children produced no text; replace=false merges the left indent into the
    // existing paragraph attributes instead of dropping them. A nested media rule reuses the same
    // set, so its contents get the same 30 rather than a deeper indent.
    if (document.getLength() - start != 0) {
      document.setParagraphAttributes (start, document.getLength() - start, attributes, false);
    }

    document.insertString (document.getLength(), "}", HighlightStyles.commentStyle);
    document.insertString (document.getLength(), newline, null);
  }

  public void writePage (CssPage p) throws BadLocationException {
    // Declarations go through writeDeclaration, so empty or group-marker ones are left out between
    // the braces.
    int count = p.getDeclarationCount();

    if ( ( (CssCommentable) p).getComment().length() > 0) {
      document.insertString (document.getLength(), "/*" + ( (CssCommentable) p).getComment() + "*/\n", null);
    }

    document.insertString (document.getLength(), "@page ", HighlightStyles.commentStyle);
    document.insertString (document.getLength(), p.getSelector(), HighlightStyles.keywordStyle);
    document.insertString (document.getLength(), newline, null);
    document.insertString (document.getLength(), "{", HighlightStyles.commentStyle);
    document.insertString (document.getLength(), newline, null);

    for (int i = 0; i < count; i++) {
      writeDeclaration (p.getDeclaration (i));
    }

    document.insertString (document.getLength(), "}", HighlightStyles.commentStyle);
    document.insertString (document.getLength(), newline, null);
  }

  /**
   * Same layout as writePage without an at-keyword: the selector line, then the declarations
   * inside braces.
   */
  public void writeRule (CssBlock rule) throws BadLocationException {
    int count = rule.getDeclarationCount();

    if ( ( (CssCommentable) rule).getComment().length() > 0) {
      document.insertString (document.getLength(), "/*" + ( (CssCommentable) rule).getComment() + "*/\n", null);
    }

    document.insertString (document.getLength(), rule.getSelector(), HighlightStyles.keywordStyle);
    document.insertString (document.getLength(), newline, null);
    document.insertString (document.getLength(), "{", HighlightStyles.commentStyle);
    document.insertString (document.getLength(), newline, null);

    for (int i = 0; i < count; i++) {
      writeDeclaration (rule.getDeclaration (i));
    }

    document.insertString (document.getLength(), "}", HighlightStyles.commentStyle);
    document.insertString (document.getLength(), newline, null);
  }

  /**
   * Writes only the optional comment and the children, with no header or braces; nested style
   * sheets come back here through writeNode.
   */
  public void writeGroup (CssContainer group) throws BadLocationException {
    int count = group.getRuleCount();

    if ( ( (CssCommentable) group).getComment().length() > 0) {
      document.insertString (document.getLength(), "/*" + ( (CssCommentable) group).getComment() + "*/\n", null);
    }

    for (int i = 0; i < count; i++) {
      writeNode (group.getRule (i));
    }
  }

  /**
   * Branches are tested in order, so a node matching several types is written by the first; a node
   * of none of these types, null included, writes nothing.
   */
  public void writeNode (Object node) throws BadLocationException {
    if (node instanceof StyleSheet) {
      writeGroup ( (CssContainer) node);

    } else if (node instanceof CssRule) {
      // Nodes that pass the CssRule test are written as CssBlock, so each CssRule must also be a
      // CssBlock.
      writeRule ( (CssBlock) node);

    } else if (node instanceof CssImportRule) {
      writeImport ( (CssImportRule) node);

    } else if (node instanceof CssPage) {
      writePage ( (CssPage) node);

    } else if (node instanceof MediaRule) {
      writeMedia ( (MediaRule) node);
    }
  }
}
