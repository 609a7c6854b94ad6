/*
 * Replaces the current document with StyleSheet.createDefault() after confirmSaveChanges allows
 * it, showing a wait cursor meanwhile.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.model.StyleSheet;

import java.awt.event.ActionEvent;

public class NewAction extends BaseAction {
    public NewAction(StyleEditorPanel app) {
        super("New", app);
    }

    public void actionPerformed(ActionEvent e) {
        if (!getApp().confirmSaveChanges()) return;
        getApp().setWaitCursor();
        // This is not wrapped in try/finally, so an exception here would leave the wait cursor
        // set.
        StyleSheet style = StyleSheet.createDefault();
        getApp().setStyleSheet(style);
        getApp().setDefaultCursor();
    }
}
