/*
 * Common superclass of the editor's actions: it passes the action name to AbstractAction and keeps
 * the editor panel that every subclass acts on.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;

import javax.swing.AbstractAction;

public abstract class BaseAction extends AbstractAction {
    protected StyleEditorPanel app;

    public BaseAction(String name, StyleEditorPanel app) {
        super(name);
        this.app = app;
    }
    public StyleEditorPanel getApp() {
        return app;
    }
}
