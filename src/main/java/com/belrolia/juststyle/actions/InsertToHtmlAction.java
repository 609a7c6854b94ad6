/*
 * Opens SiteManager in insert mode for the current style sheet. Any exception is logged, and the
 * cursor is reset afterwards.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.Debug;
import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.siteman.SiteManager;

import java.awt.event.ActionEvent;

public class InsertToHtmlAction extends BaseAction {
    public InsertToHtmlAction(StyleEditorPanel app) {
        super("inserttohtml", app);
    }
    public void actionPerformed(ActionEvent e) {
        try {
            new SiteManager(app.getFrame(), app.getStyleSheet(), SiteManager.MODE_INSERT).show();
        } catch (Exception ex) {
            Debug.logThrowable(ex);
        } finally {
            // This runs in every case, so a wait cursor set elsewhere is cleared even when
            // SiteManager fails.
            getApp().setDefaultCursor();
        }
    }
}
