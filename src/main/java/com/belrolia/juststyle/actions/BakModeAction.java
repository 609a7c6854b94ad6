/*
 * Toggles the BAKMODE setting by reading it as a boolean and storing the negation back as the
 * string "true" or "false".
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;

import java.awt.event.ActionEvent;

public class BakModeAction extends BaseAction {
    public BakModeAction(StyleEditorPanel app) {
        super("bakmode", app);
    }

    public void actionPerformed(ActionEvent e) {
        boolean flag = getApp().getSettings().getBoolean("BAKMODE");
        getApp().getSettings().setString("BAKMODE", String.valueOf(!flag));
    }
}
