/*
 * Registered as "addimport", it prompts for a URL and adds an import rule for it to the view
 * panels. Errors are shown to the user in a dialog.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.model.CssException;
import com.belrolia.juststyle.model.CssImportRule;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class AddImportAction extends BaseAction {
    public AddImportAction(StyleEditorPanel app) {
        super("addimport", app);
    }

    public void actionPerformed(ActionEvent e) {
        String val = JOptionPane.showInputDialog(app.getFrame(), "Enter URL", "New Import statement", JOptionPane.PLAIN_MESSAGE);
        // A null result (prompt closed) and an empty string both add nothing.
        if (val != null && val.length() > 0) {
            try {
                // The URL is passed as typed, with an empty string as the second constructor
                // argument.
                app.getViewPanels().addRule(new CssImportRule(val, ""));
            } catch (CssException ex) {
                JOptionPane.showMessageDialog(app.getFrame(), ex.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
