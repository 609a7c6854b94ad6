/*
 * Validates registration details from RegistrationDialog, stores them in settings, removes the
 * registration menu and then shows the about dialog.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.Debug;
import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.dialog.RegistrationDialog;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class RegisterAction extends BaseAction {
    public RegisterAction(StyleEditorPanel app) {
        super("reg", app);
    }

    public void actionPerformed(ActionEvent e) {
        RegistrationDialog rd = new RegistrationDialog(app.getFrame());
        String val[] = rd.showAndGetCredentials();
        try {
            // If the dialog returns null, indexing throws NullPointerException, which is caught
            // below and treated as a cancel.
            val[0] = val[0].trim();
            val[1] = val[1].trim();
            // The name and code must be non-empty after trimming, and the code length must be
            // even, so a 3-character code is rejected before checkRegistration is even called.
            // Finally, checkRegistration(code, name) must return a positive value.
            if (val[0].length() <= 0 || val[1].length() <= 0 || val[1].length()%2 != 0 || getApp().checkRegistration(val[1], val[0]) <= 0) {
                JOptionPane.showMessageDialog(getApp(), "Invalid registration information!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The name is stored as REGN and the code as REGC, only after every check above
            // passes.
            getApp().getSettings().setString("REGN", val[0]);
            getApp().getSettings().setString("REGC", val[1]);
            getApp().removeRegistrationMenu();
            getApp().getToolBar().revalidate();
            // The about dialog is opened through a new AboutAction instance with the same event.
            new AboutAction(app).actionPerformed(e);
        } catch (NullPointerException ex) {
            // Canceled
        } catch (Exception ex) {
            Debug.logThrowable(ex);
        }
    }
}
