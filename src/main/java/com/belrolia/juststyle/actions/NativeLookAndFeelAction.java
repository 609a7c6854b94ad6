/*
 * Flips the NATIVELF setting, which chooses between the system look and feel and the
 * cross-platform one. The static applyLookAndFeel does the actual switch for any component tree.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.Debug;
import com.belrolia.juststyle.StyleEditorPanel;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class NativeLookAndFeelAction extends BaseAction {
    public NativeLookAndFeelAction(StyleEditorPanel app) {
        super("nativelf", app);
    }

    public void actionPerformed(ActionEvent e) {
        boolean flag = app.getSettings().getBoolean("NATIVELF");
        getApp().getSettings().setString("NATIVELF", String.valueOf(!flag));

        // A live switch happens only when Debug.isEnabled(); otherwise it waits for a restart.
        // Failures during the live switch are ignored and the setting stays flipped.
        if (Debug.isEnabled()) {
            try {
                applyLookAndFeel(getApp().getSettings().getBoolean("NATIVELF"), getApp().getFrame());
                // After a live switch, the view panels are rebuilt using the current STYLED
                // setting. An exception here is also swallowed, and NATIVELF stays flipped.
                getApp().reloadViewPanels(getApp().getSettings().getBoolean("STYLED"));
            } catch (Exception ex) {
                // no-op
            }
        } else {
            JOptionPane.showMessageDialog(app.getFrame(), "You need to restart JustStyle before these option take effect.", "Information", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * A true flag selects UIManager's system look and feel, and false selects the cross-platform
     * one. For example, if the cross-platform class is current and flag is true, the system class
     * is set and comp's tree is updated. If the wanted class is already current, nothing happens.
     * Because comp may be null, the method can run before any frame exists, and then only
     * UIManager changes.
     */
    public static void applyLookAndFeel(boolean flag, Component comp) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException {
        String curlaf = UIManager.getLookAndFeel().getClass().getName();
        String jlaf = UIManager.getCrossPlatformLookAndFeelClassName();
        String llaf = UIManager.getSystemLookAndFeelClassName();
        if (flag) {
            if (!curlaf.equals(llaf)) {
                UIManager.setLookAndFeel(llaf);
                if (comp != null) SwingUtilities.updateComponentTreeUI(comp);
            }
        } else {
            if (!curlaf.equals(jlaf)) {
                UIManager.setLookAndFeel(jlaf);
                if (comp != null) SwingUtilities.updateComponentTreeUI(comp);
            }
        }
    }
}
