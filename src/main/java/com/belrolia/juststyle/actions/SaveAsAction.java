package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

public class SaveAsAction extends BaseAction {
    public SaveAsAction(StyleEditorPanel app) {
        super("saveas", app);
    }

    public void actionPerformed(ActionEvent e) {
        File file = getApp().chooseFile(JFileChooser.SAVE_DIALOG);
        if (file != null) {
            // The File travels as event source with command "saveas"; SaveAction reads both to
            // pick the target.
            ActionEvent ae = new ActionEvent(file, ActionEvent.ACTION_PERFORMED, "saveas");
            getApp().getAction("Save").actionPerformed(ae);
        }
    }
}
