/*
 * Toggles the STYLED setting and immediately rebuilds the view panels with the new value.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;

import java.awt.event.ActionEvent;

public class StyledAction extends BaseAction {
    public StyledAction(StyleEditorPanel app) {
        super("styled", app);
    }

    public void actionPerformed(ActionEvent e) {
        boolean flag = app.getSettings().getBoolean("STYLED");
        getApp().getSettings().setString("STYLED", String.valueOf(!flag));
        // The setting is read back after being written, so the panels are rebuilt with the value
        // that was just stored.
        getApp().reloadViewPanels(getApp().getSettings().getBoolean("STYLED"));
    }
}
