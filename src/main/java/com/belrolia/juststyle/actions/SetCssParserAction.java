/*
 * Lets the user choose the CSS parser class name, stored in the CSSPARSER setting, from the two
 * CssBuilder presets or an "Other..." entry.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StringPair;
import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.css.CssBuilder;
import com.belrolia.juststyle.dialog.StringChooseDialog;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SetCssParserAction extends BaseAction {
    public SetCssParserAction(StyleEditorPanel app) {
        super("parsers", app);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The third entry pairs the label "Other..." with StringChooseDialog.INPUT instead of a
        // class name.
        StringPair parsers[] = new StringPair[]{
            CssBuilder.APACHE_PARSER, CssBuilder.FLUTE_PARSER,
            new StringPair("Other...", StringChooseDialog.INPUT)
        };
        StringChooseDialog dlg = new StringChooseDialog(
            app.getFrame(), "CSS Parser", "Select the parser for using in JustStyle CSS Editor:", parsers
        );
        // The dialog opens on the stored value. If none is stored, it opens on the first preset's
        // value.
        dlg.selectOption(app.getSettings().getString("CSSPARSER", parsers[0].second));
        String klass = dlg.showAndGetValue();
        // A null value leaves CSSPARSER untouched.
        if (klass == null) {
            // dialog is canceled
            return;
        }
        // Only a non-empty value is saved. An empty one shows an error and keeps the previous
        // setting.
        if (klass.length() > 0) {
            app.getSettings().setString("CSSPARSER", klass);
        } else {
            JOptionPane.showMessageDialog(
                app.getFrame(), "Invalid value for CSS parser name!", "Invalid value", JOptionPane.ERROR_MESSAGE
            );
        }
    }
}
