/*
 * A JRadioButton whose seven constructors each call the matching JRadioButton constructor and then
 * pass the new button to StyledLabel.applyPlainStyle. Every way of building the button therefore
 * ends with the same styling step.
 */
package com.belrolia.juststyle;

import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * Styled radio button.
 */
public class StyledRadioButton extends JRadioButton {

    public StyledRadioButton() {

        super();

        // Runs after super(...), so the text, icon and selection state are already set when the
        // style is applied.
        StyledLabel.applyPlainStyle(this);
    }

    public StyledRadioButton(Icon icon) {

        super(icon);

        StyledLabel.applyPlainStyle(this);
    }

    public StyledRadioButton(Icon icon, boolean selected) {

        super(icon, selected);

        StyledLabel.applyPlainStyle(this);
    }

    public StyledRadioButton(String text) {

        super(text);

        StyledLabel.applyPlainStyle(this);
    }

    public StyledRadioButton(String text, boolean selected) {

        super(text, selected);

        StyledLabel.applyPlainStyle(this);
    }

    public StyledRadioButton(String text, Icon icon) {

        super(text, icon);

        StyledLabel.applyPlainStyle(this);
    }

    public StyledRadioButton(String text, Icon icon, boolean selected) {

        super(text, icon, selected);

        StyledLabel.applyPlainStyle(this);
    }
}
