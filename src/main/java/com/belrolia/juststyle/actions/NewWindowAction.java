package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;

import java.awt.event.ActionEvent;

public class NewWindowAction extends BaseAction {
    public NewWindowAction(StyleEditorPanel app) {
        super("ni", app);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Opens one more editor window through the panel's app field.
        getApp().app.openNewStyleSheet();
    }
}
