/*
 * Writes the current style sheet to its file, or to a file supplied by the "saveas" action. Plain
 * CSS sheets are written whole, and HTML-based sheets have their style block inserted into the
 * existing HTML content. Afterwards it clears the modified flag, records the file and refreshes
 * the title.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.HtmlStyleWriter;
import com.belrolia.juststyle.Debug;
import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.TextFileReader;
import com.belrolia.juststyle.model.Level;
import com.belrolia.juststyle.model.StyleSheet;
import com.belrolia.tools.BackupFileWriter;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JOptionPane;

public class SaveAction extends BaseAction {
    public SaveAction(StyleEditorPanel app) {
        super("Save", app);
    }

    public void actionPerformed(ActionEvent e) {
        StyleSheet st = getApp().getStyleSheet();
        File file = st.getFile();

        File targetFile = null;
        try {
            // SaveAsAction calls this with command "saveas" and the chosen File as the event
            // source. Any other command saves to the sheet's current file.
            if (e.getActionCommand().equals("saveas")) {
                targetFile = (File)e.getSource();
            } else {
                targetFile = file;
            }
        } catch (Exception ex) {
            Debug.logThrowable(ex);
        }

        // For example, a new document has no file yet, so "saveas" picks one and calls back here
        // with a saveas event.
        if (targetFile == null) {
            getApp().getAction("saveas").actionPerformed(e);
            return;
        }
        try {
            getApp().setWaitCursor();
            // plain CSS file
            if (st.getLevel() == Level.LOW) {
                (new BackupFileWriter(targetFile, st.getDisplayName(), app.isBackupMode())).save();
            }
            // style block inside an HTML file
            if (st.getLevel() == Level.HIGH) {
                // The current HTML text of the target is read so that only the style block is
                // replaced. The rest of the page is written back as it was.
                TextFileReader txt = new TextFileReader(targetFile, true);
                String content = txt.getContent();
                StringBuffer buf = new StringBuffer(content);
                // The sheet's getDisplayName() text is placed in the buffer as the page's style
                // block.
                HtmlStyleWriter.insertStyleBlock(buf, st.getDisplayName(), true);
                (new BackupFileWriter(targetFile, buf.toString(), app.isBackupMode())).save();
            }
            // These steps run only when the write did not throw, so a failed save leaves the sheet
            // marked as modified.
            st.setModified(false);
            // Clears "Changed" from the status bar.
            getApp().getStatusBar().setText("");
            // Save action may be called from the "Save as..." action. In this case
            // we set new file name.
            st.setFile(targetFile);
            // The recent-file entry uses the path that was actually written.
            getApp().addRecentFile(targetFile);
        } catch (Exception ex) {
            // The message names the target file and shows the exception text, with no parent
            // frame.
            JOptionPane.showMessageDialog(null, "Error while trying to save file: "+targetFile.getName()+"\n"+ex.toString());
        } finally {
            // The title is refreshed even after a failure.
            getApp().updateTitle();
            getApp().setDefaultCursor();
        }
    }
}
