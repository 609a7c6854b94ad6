/*
 * Opens a help window on the page "doc/index.htm", passing the panel's runtime class together with
 * that path.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.tools.htmlhelp.HelpFrame;

import java.awt.event.ActionEvent;

public class HelpAction extends BaseAction {
    public HelpAction(StyleEditorPanel app) {
        super("Help", app);
    }

    public void actionPerformed(ActionEvent e) {
        new HelpFrame(app.getClass(), "doc/index.htm");
    }
}
