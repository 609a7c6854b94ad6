package com.belrolia.juststyle;

import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * Styled radio button.
 */
public class StyledRadioButton extends JRadioButton {

    /**
     * Each constructor mirrors a JRadioButton constructor. It applies the plain style after super,
     * once text, icon and selection are set.
     */
    public StyledRadioButton() {

        super();

        StyleHelper.applyPlainStyle(this);
    }

    public StyledRadioButton(Icon icon) {

        super(icon);

        StyleHelper.applyPlainStyle(this);
    }

    public StyledRadioButton(Icon icon, boolean selected) {

        super(icon, selected);

        StyleHelper.applyPlainStyle(this);
    }

    public StyledRadioButton(String text) {

        super(text);

        StyleHelper.applyPlainStyle(this);
    }

    public StyledRadioButton(String text, boolean selected) {

        super(text, selected);

        StyleHelper.applyPlainStyle(this);
    }

    public StyledRadioButton(String text, Icon icon) {

        super(text, icon);

        StyleHelper.applyPlainStyle(this);
    }

    public StyledRadioButton(String text, Icon icon, boolean selected) {

        super(text, icon, selected);

        StyleHelper.applyPlainStyle(this);
    }
}
