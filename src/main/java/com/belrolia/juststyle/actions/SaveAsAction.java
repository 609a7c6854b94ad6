/*
 * Asks the user for a destination file and passes it to the registered "Save" action, which does
 * the actual writing.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.io.File;

public class SaveAsAction extends BaseAction {
    public SaveAsAction(StyleEditorPanel app) {
        super("saveas", app);
    }

    public void actionPerformed(ActionEvent e) {
        File file = getApp().chooseFile(FileDialog.SAVE);
        if (file != null) {
            // The File travels as the event source with command "saveas". SaveAction reads both
            // fields to choose its target.
            ActionEvent ae = new ActionEvent(file, ActionEvent.ACTION_PERFORMED, "saveas");
            getApp().getAction("Save").actionPerformed(ae);
        }
    }
}
