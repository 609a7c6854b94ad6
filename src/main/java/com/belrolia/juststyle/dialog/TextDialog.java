package com.belrolia.juststyle.dialog;

import com.belrolia.tools.ButtonDialog;
import com.belrolia.tools.ScreenUtils;
import com.belrolia.tools.TextPopupMenu;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JTextArea;

/**
 * Asks to edit or enter text. Accepts constructor specifying
 * dialog parent and dialog caption<br>
 * Returns <code>null</code> if canceled or <code>String</code>
 * containing entered text<br>
 */
public class TextDialog extends ButtonDialog {
    protected JTextArea textArea = new JTextArea();
    protected TextPopupMenu textAreaKit = new TextPopupMenu(textArea);
    protected String result = null;
    
    /**
     * Creates text dialog
     * @param owner owner dialog or frame
     * @param title dialog title
     */
    public TextDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        getContentPane().add(createScrollPane(textArea, 40), BorderLayout.CENTER);
        getContentPane().add(createHorizontalButtonPanel(true, true, false), BorderLayout.SOUTH);
    }

    /**
     * Sets specified text, shows dialog centered and returns result
     */
    public String editText(String text) {
        setText(text);
        ScreenUtils.showCentered(this);
        return result;
    }

    /*
     * Discards changes
     */
    public void onCancel() {
        result = null;
        dispose();
    }

    public void onHelp() {
        dispose();
    }
    
    /**
     * Stores entered text and closes dialog
     */
    public void onOk() {
        // OK always yields a non-null string, so a null from editText means the dialog was
        // canceled.
        result = textArea.getText();
        if (result == null) {
            result = "";
        }
        dispose();
    }
    
    /**
     * editText calls this before showing the dialog, so the area opens holding the given text.
     */
    public void setText(String text) {
        textArea.setText(text);
    }
}
