/*
 * Quits the editor. The window is closed with argument 0 only if confirmSaveChanges returns true,
 * so a false answer cancels the exit.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;

import java.awt.event.ActionEvent;

public class ExitAction extends BaseAction {
    public ExitAction(StyleEditorPanel app) {
        super("exit", app);
    }

    public void actionPerformed(ActionEvent e) {
        if (!getApp().confirmSaveChanges()) return;
        getApp().closeWindow(0);
    }
}
