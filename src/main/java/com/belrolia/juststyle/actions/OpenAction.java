/*
 * Asks to save pending changes, lets the user pick a file, then delegates loading to a new
 * OpenFileAction for its absolute path.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.Debug;
import com.belrolia.juststyle.StyleEditorPanel;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.io.File;

public class OpenAction extends BaseAction {
    public OpenAction(StyleEditorPanel app) {
        super("Open", app);
    }

    public void actionPerformed(ActionEvent e) {
        if (!getApp().confirmSaveChanges()) return;
        try {
            // A null file means the chooser was dismissed, and nothing is opened.
            File file = app.chooseFile(FileDialog.LOAD);
            if (file == null) return;
            (new OpenFileAction(getApp(), file.getAbsolutePath())).actionPerformed(e);
         } catch (Exception ex) {
            // Only logged. OpenFileAction reports its own load failures to the user.
            Debug.logThrowable(ex);
        }
    }
}
