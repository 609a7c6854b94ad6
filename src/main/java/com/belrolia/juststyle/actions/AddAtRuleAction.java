/*
 * Registered under "addat", it asks for a selector through SelectorDialog and adds a new CssRule
 * built from that text to the view panels.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.Debug;
import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.dialog.SelectorDialog;
import com.belrolia.juststyle.model.CssException;
import com.belrolia.juststyle.model.CssRule;

import java.awt.event.ActionEvent;

public class AddAtRuleAction extends BaseAction {
    public AddAtRuleAction(StyleEditorPanel app) {
        super("addat", app);
    }

    /**
     * Same flow as AddSelectorAction. Canceled or empty input adds nothing, and CssException
     * errors are only logged.
     */
    public void actionPerformed(ActionEvent e) {
        SelectorDialog sd = new SelectorDialog(app.getFrame());
        String val = sd.showAndGetSelection();
        if (val != null && val.length() > 0) {
            try {
                // The text goes to the CssRule constructor exactly as the dialog returned it,
                // without trimming. A CssException from the constructor or from addRule is caught
                // below.
                app.getViewPanels().addRule(new CssRule(val));
            } catch (CssException e1) {
                Debug.logThrowable(e1);
            }
        }
    }
}
