/*
 * Opens the about dialog for the editor, parented to the panel's frame and given the panel, each
 * time the "About" action fires.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.dialog.AboutDialog;

import java.awt.event.ActionEvent;

public class AboutAction extends BaseAction {
    public AboutAction(StyleEditorPanel app) {
        super("About", app);
    }
    public void actionPerformed(ActionEvent e) {
        (new AboutDialog(app.getFrame(), app)).show();
    }
}
