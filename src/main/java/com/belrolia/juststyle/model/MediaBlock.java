/*
 * Holds the style rules of one @media block and renders them as CSS text. It inherits rule
 * storage, import ordering and change notification from StyleContainer. accepts admits only
 * CssRule children, and listeners are told whenever the media text changes.
 */
package com.belrolia.juststyle.model;

import com.belrolia.juststyle.Displayable;
import com.belrolia.tools.SystemConstants;

/**
 * Represents @media { ... CSS rules here ...} block
 */
public class MediaBlock extends StyleContainer implements MediaRule, Rule, CssMarker {

    public MediaBlock(String media) {
        this.media = media;
    }


    /**
     * Only CssRule style rules are accepted, so other rule kinds get false.
     */
    public boolean accepts(Object object) {
        return (object instanceof CssRule);
    }


    public String getMedia() {
        return media;
    }


    public void setMedia(String s) {
        media = s;

        // Registered listeners hear of the new media text, so a StyleSheet holding this block
        // marks itself modified.
        fireStateChanged();
    }


    public String toString() {
        return (getDisplayName());
    }


    public String getDisplayName() {
        StringBuffer sb = new StringBuffer(10);
        int numRules = getRuleCount();

        CssComment.appendComment(sb, this);

        sb
                .append("@media ")
                .append(getMedia())
                .append(SystemConstants.LINE_SEPARATOR);

        sb.append("{").append(SystemConstants.LINE_SEPARATOR);

        for (int i = 0; i < numRules; ++i) {
            Displayable rule = (Displayable) getRule(i);
            sb.append(rule.getDisplayName());
        }

        sb.append("}").append(SystemConstants.LINE_SEPARATOR);

        return sb.toString();
    }


    protected String media;
}
