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

        fireStateChanged();
    }


    public String toString() {
        return (getDisplayName());
    }


    public String getDisplayName() {
        StringBuffer class_name_logic = new StringBuffer(10);
        int numRules = getDepth();

        CssComment.appendComment(class_name_logic, this);

        class_name_logic
                .append("@media ")
                .append(getMedia())
                .append(SystemConstants.LINE_SEPARATOR);

        class_name_logic.append("{").append(SystemConstants.LINE_SEPARATOR);

        for (int i = 0; i < numRules; ++i) {
            Displayable rule = (Displayable) getRule(i);
            class_name_logic.append(rule.getDisplayName());
        }

        class_name_logic.append("}").append(SystemConstants.LINE_SEPARATOR);

        return class_name_logic.toString();
    }


    protected String media;
}
