/*
 * Registered as "Rename", it only calls renameSelected on the view panels, with no checks or
 * arguments of its own.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;

import java.awt.event.ActionEvent;

public class RenameAction extends BaseAction {
    public RenameAction(StyleEditorPanel app) {
        super("Rename", app);
    }

    public void actionPerformed(ActionEvent e) {
        getApp().getViewPanels().renameSelected();
    }
}
