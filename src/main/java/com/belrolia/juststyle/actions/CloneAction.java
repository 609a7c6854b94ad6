/*
 * Registered as "Clone", it only calls cloneSelected on the view panels, with no checks or
 * arguments of its own.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;

import java.awt.event.ActionEvent;

public class CloneAction extends BaseAction {
    public CloneAction(StyleEditorPanel app) {
        super("Clone", app);
    }

    public void actionPerformed(ActionEvent e) {
        getApp().getViewPanels().cloneSelected();
    }
}
