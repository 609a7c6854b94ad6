/*
 * Writes the current style sheet's getDisplayName() text to a user-chosen file through
 * BackupFileWriter. The panel's isBackupMode() setting is passed along, and the outcome is
 * reported in a dialog.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.tools.BackupFileWriter;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class ExportPlainCssAction extends BaseAction {
    public ExportPlainCssAction(StyleEditorPanel app) {
        super("exportplaincss", app);
    }

    public void actionPerformed(ActionEvent e) {
        File file = getApp().chooseFile(FileDialog.SAVE);
        // A null file means no target was chosen, so nothing is written.
        if (file != null) {
            try {
                (new BackupFileWriter(file, getApp().getStyleSheet().getDisplayName(), app.isBackupMode())).save();
                JOptionPane.showMessageDialog(getApp().getFrame(), "CSS exported successfully into the file \""+file.getName()+"\".", "Exported successfully", JOptionPane.INFORMATION_MESSAGE);
            } catch (IOException ex) {
                // An IOException from save skips the success message. The error dialog has no
                // parent frame and shows the file name plus the exception text.
                JOptionPane.showMessageDialog(null, "Error while trying to save file: "+file.getName()+"\n"+ex.toString());
            }
        }
    }
}
