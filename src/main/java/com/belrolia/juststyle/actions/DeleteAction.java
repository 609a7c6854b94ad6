/*
 * Registered as "Delete", it only calls deleteSelected on the view panels, with no confirmation or
 * checks of its own.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;

import java.awt.event.ActionEvent;

public class DeleteAction extends BaseAction {
    public DeleteAction(StyleEditorPanel app) {
        super("Delete", app);
    }

    public void actionPerformed(ActionEvent e) {
        getApp().getViewPanels().deleteSelected();
    }
}
