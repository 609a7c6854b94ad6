/*
 * Lets the user pick a selector in SelectorDialog and appends a CssRule for it through the view
 * panels' addRule.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.Debug;
import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.dialog.SelectorDialog;
import com.belrolia.juststyle.model.CssException;
import com.belrolia.juststyle.model.CssRule;

import java.awt.event.ActionEvent;

public class AddSelectorAction extends BaseAction {
    public AddSelectorAction(StyleEditorPanel app) {
        super("Add Selector", app);
    }

    /**
     * Canceled or empty input adds nothing. CssException errors are only logged, with no message
     * to the user.
     */
    public void actionPerformed(ActionEvent e) {
        SelectorDialog sd = new SelectorDialog(app.getFrame());
        // The result is used only when it is non-null and non-empty.
        String val = sd.showAndGetSelection();
        if (val != null && val.length() > 0) {
            try {
                // The selector string reaches the CssRule constructor unchanged, and that
                // constructor may reject it with a CssException.
                app.getViewPanels().addRule(new CssRule(val));
            } catch (CssException ex) {
                Debug.logThrowable(ex);
            }
        }
    }
}
