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
            // Opens SiteManager in mode 2, whereas LinkToHtmlAction passes 1.
            new SiteManager(app.getFrame(), app.getStyleSheet(), 2).show();
        } catch (Exception ex) {
            Debug.logThrowable(ex);
        } finally {
            // The cursor is reset even if the site manager throws.
            getApp().setDefaultCursor();
        }
    }
}
