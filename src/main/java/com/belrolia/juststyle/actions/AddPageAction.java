/*
 * Registered as "addpage", it prompts for a page selector and adds a CssPageRule built from it to
 * the view panels.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.Debug;
import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.model.CssException;
import com.belrolia.juststyle.model.CssPageRule;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class AddPageAction extends BaseAction {
    public AddPageAction(StyleEditorPanel app) {
        super("addpage", app);
    }
    public void actionPerformed(ActionEvent e) {
        String val = JOptionPane.showInputDialog(app.getFrame(), "Enter Page selector", "New Page", JOptionPane.PLAIN_MESSAGE);
        if (val != null && val.length() > 0) {
            try {
                // The selector is used as typed, with an empty string as the second constructor
                // argument.
                app.getViewPanels().addRule(new CssPageRule(val, ""));
            } catch (CssException e1) {
                // This is logged only, so the user gets no feedback when the page rule cannot be
                // built.
                Debug.logThrowable(e1);
            }
        }
    }
}
