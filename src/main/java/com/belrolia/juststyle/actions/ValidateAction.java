package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;

import java.awt.event.ActionEvent;

public class ValidateAction extends BaseAction {
    public ValidateAction(StyleEditorPanel app) {
        super("ni", app);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Delegates straight to validate on the panel's app field.
        getApp().app.validate();
    }
}
