/*
 * Attaches the current style sheet to HTML documents through SiteManager in attach mode. The sheet
 * must first be saved to a file with no pending changes, and it must be at Level.LOW.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.Debug;
import com.belrolia.juststyle.model.Level;
import com.belrolia.juststyle.siteman.SiteManager;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class LinkToHtmlAction extends BaseAction {
    public LinkToHtmlAction(StyleEditorPanel app) {
        super("linktohtml", app);
    }

    public void actionPerformed(ActionEvent e) {
        // An unsaved new sheet (no file) and a modified one both require a save first. Answering
        // No aborts the action.
        if (getApp().getStyleSheet().getFile() == null || getApp().getStyleSheet().isModified()) {
            int ch = JOptionPane.showConfirmDialog(app
                .getFrame(), "You must save current CSS document,\nbefore trying to attach it to HTML documents.\nSave it now?", "Save current document?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE
            );
            if (ch == JOptionPane.YES_OPTION) {
                // This reuses the registered "Save" action with the same event. For a sheet
                // without a file, that action hands off to "saveas".
                getApp().getAction("Save").actionPerformed(e);
            } else {
                return;
            }
            // The save may be canceled or may fail, so the file and modified flag are checked
            // again. The action stops silently if either is still unresolved.
            if (getApp().getStyleSheet().getFile() == null || getApp().getStyleSheet().isModified()) {
                return;
            }
        }
        // level 1 is a plain CSS file
        if (app.getStyleSheet().getLevel() != Level.LOW) {
            // A Level.HIGH sheet, one taken from an HTML style block, is refused here with a
            // dialog that has no parent frame.
            JOptionPane.showMessageDialog(null, "It is not a plain CSS document.\nPlease use \"Export plain CSS...\" choice in the \"File\" menu.");
            return;
        }
        try {
            // As in InsertToHtmlAction, errors are only logged, and the cursor is reset in the
            // finally block.
            new SiteManager(app.getFrame(), app.getStyleSheet(), SiteManager.MODE_ATTACH).show();
        } catch (Exception ex) {
            Debug.logThrowable(ex);
        } finally {
            getApp().setDefaultCursor();
        }
    }
}
