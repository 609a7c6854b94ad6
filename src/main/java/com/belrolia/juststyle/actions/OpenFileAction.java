/*
 * Loads a file into the editor, as either an HTML page with an embedded style block or a plain CSS
 * file. It parses the content with CssBuilder, collecting parser messages in a modal
 * CSSErrorDialog, and then installs the sheet in the panel. The sheet is tagged Level.HIGH for the
 * HTML case and Level.LOW for plain CSS, and SaveAction later chooses how to write the file from
 * that level.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.CSSErrorDialog;
import com.belrolia.juststyle.HtmlStyleWriter;
import com.belrolia.juststyle.Debug;
import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.StyleException;
import com.belrolia.juststyle.TextFileReader;
import com.belrolia.juststyle.css.CssBuilder;
import com.belrolia.juststyle.model.Level;
import com.belrolia.juststyle.model.StyleSheet;

import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;

import javax.swing.JOptionPane;

public class OpenFileAction extends BaseAction {
    /**
     * Fixed at construction, so each instance always opens one path.
     */
    private String filePath;

    public OpenFileAction(StyleEditorPanel app, String filePath) {
        super("openfile", app);
        this.filePath = filePath;
    }

    public void actionPerformed(ActionEvent e) {
        File file = new File(filePath);
        // This empty sheet is what the panel receives if the plain CSS parse below fails.
        StyleSheet st = new StyleSheet();
        if (getApp().confirmSaveChanges()) {
            // A missing file stops the action here. checkFileExists handles any message.
            if (getApp().checkFileExists(file)) {
                try {
                    app.setWaitCursor();
                    TextFileReader txt = new TextFileReader(file, true);
                    String content = txt.getContent();
                    // This dialog receives the parser's errors and the fatal message added below.
                    CSSErrorDialog errHandler = new CSSErrorDialog(app.getFrame(), "Parser errors handler", true);
                    CssBuilder builder = new CssBuilder();
                    builder.setErrorHandler(errHandler);
                    try {
                        // first try the file as HTML with a style block
                        String style = HtmlStyleWriter.extractStyleContent(content);
                        // The extracted block is parsed from its bytes in the platform default
                        // charset. The file URL built from filePath is passed along as the
                        // document location.
                        st = (StyleSheet)builder.parse(new ByteArrayInputStream(style.getBytes()), new URL("file", null, -1, filePath));
                        // HIGH makes a later save insert the style block back into this HTML file.
                        st.setLevel(Level.HIGH);
                    } catch (StyleException pe) {
                        // otherwise parse it as a plain CSS file
                        try {
                            // Reached when extractStyleContent (or the HTML parse) throws
                            // StyleException. The whole file is parsed again by path.
                            st = (StyleSheet)builder.parse(file.getAbsolutePath());
                        } catch (Exception ex1) {
                            // A failed plain parse is reported in the error dialog rather than
                            // thrown, so loading continues with the empty sheet from above.
                            errHandler.addMessage("Fatal error: "+ex1.getLocalizedMessage());
                        } finally {
                            // This is in finally, so even a failed parse yields a LOW sheet.
                            st.setLevel(Level.LOW);
                        }
                    }
                    st.setFile(file);
                    // A freshly loaded sheet starts unmodified, and it is recorded as a recent
                    // file after the title update.
                    st.setModified(false);
                    getApp().setStyleSheet(st);
                    getApp().updateTitle();
                    getApp().addRecentFile(file);
                } catch (Exception ex) {
                    // Any other failure, such as a read error, is shown to the user and logged,
                    // and the current document stays as it was.
                    JOptionPane.showMessageDialog(app.getFrame(), ex.getMessage(), "Exception while trying to open file", JOptionPane.ERROR_MESSAGE);
                    Debug.logThrowable(ex);
                } finally {
                    getApp().setDefaultCursor();
                }
            }
        }
     }
}
