/*
 * Registered as "gc", it asks the JVM for a garbage collection through System.gc(), which the JVM
 * may treat only as a hint.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;

import java.awt.event.ActionEvent;

public class GcAction extends BaseAction {
    public GcAction(StyleEditorPanel app) {
        super("gc", app);
    }

    public void actionPerformed(ActionEvent e) {
        System.gc();
    }
}
