/*
 * Builds seven shared text attribute sets for syntax highlighting, each created once in the static
 * initializer and then tuned through configure. Only the keyword, error, comment and string sets
 * get colors and font flags; the number, operator and identifier sets stay empty, so text given
 * them keeps the document's default look.
 */
package com.belrolia.juststyle;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public final class HighlightStyles {
    public static final SimpleAttributeSet errorStyle;
    public static final SimpleAttributeSet numberStyle;
    public static final SimpleAttributeSet operatorStyle;
    public static final SimpleAttributeSet identifierStyle;
    public static final SimpleAttributeSet commentStyle;
    public static final SimpleAttributeSet stringStyle;
    public static final SimpleAttributeSet keywordStyle;

    static {
        errorStyle = new SimpleAttributeSet();
        numberStyle = new SimpleAttributeSet();
        operatorStyle = new SimpleAttributeSet();
        identifierStyle = new SimpleAttributeSet();
        commentStyle = new SimpleAttributeSet();
        stringStyle = new SimpleAttributeSet();

        keywordStyle = new SimpleAttributeSet();

        // Keywords are bold dark blue, errors plain dark red, comments bold green and strings bold
        // pure red; none of them sets a background or italic.
        configure(
            keywordStyle,
            new Color(0, 0, 160),
            null,
            true,
            false);
        configure(
            errorStyle,
            new Color(160, 0, 0),
            null,
            false,
            false);
        configure(commentStyle, new Color(0, 128, 0), null, true, false);
        configure(stringStyle, new Color(255, 0, 0), null, true, false);
    }

    static void configure(
        SimpleAttributeSet simpleAttributeSet,
        Color fgColor,
        Color bgColor,
        boolean isBold,
        boolean isItalic) {
        // A null set is ignored and a null color leaves that attribute unset, but bold and italic
        // are always written, so each call fixes both flags even when they are false.
        if (simpleAttributeSet == null)
            return;
        if (fgColor != null)
            StyleConstants.setForeground(simpleAttributeSet, fgColor);
        if (bgColor != null)
            StyleConstants.setBackground(simpleAttributeSet, bgColor);
        StyleConstants.setBold(simpleAttributeSet, isBold);
        StyleConstants.setItalic(simpleAttributeSet, isItalic);
    }
}
