/*
 * Registered as "addmedia", it prompts for a media list and adds a new MediaBlock for it to the
 * view panels.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.model.CssException;
import com.belrolia.juststyle.model.MediaBlock;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class AddMediaAction extends BaseAction {
    public AddMediaAction(StyleEditorPanel app) {
        super("addmedia", app);
    }

    public void actionPerformed(ActionEvent e) {
        String val = JOptionPane.showInputDialog(app.getFrame(), "Enter Medias", "New Media", JOptionPane.PLAIN_MESSAGE);
        if (val != null && val.length() > 0) {
            try {
                // The input is passed untrimmed. Unlike the selector and page actions, a
                // CssException here is reported to the user rather than only logged.
                app.getViewPanels().addRule(new MediaBlock(val));
            } catch (CssException ex) {
                JOptionPane.showMessageDialog(app.getFrame(), ex.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
