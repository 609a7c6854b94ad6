/*
 * Makes a button look sunk only while the mouse is held on it, by swapping borders on press and
 * release. The constructor installs a blank border of the same size, so the content does not shift
 * when the bevel replaces it.
 */
package com.belrolia.juststyle;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Mouse listener for showing a bevel border while the 
 * button is pressed.
 */
class BevelButtonListener extends MouseAdapter {
    /**
     * Never set on a button; only its insets are read, to size the blank border.
     */
    final Border raisedBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
        new Color(80, 80, 80), new Color(206, 206, 206), 
        new Color(206, 206, 206), new Color(255, 255, 255));
    final Border pressedBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
        new Color(255, 255, 255), new Color(206, 206, 206), 
        new Color(206, 206, 206), new Color(80, 80, 80));
    Border normalBorder;

    BevelButtonListener(JButton b) {
        super();
		
		// A bevel border's insets do not depend on the component, so null is passed.
		normalBorder = new EmptyBorder(raisedBorder.getBorderInsets(null));
        b.setBorder(normalBorder);
    } // end of ctor

    public void mousePressed(MouseEvent e) {
        // Any component other than a JButton that fires this event throws ClassCastException here.
        JButton button = (JButton)e.getComponent();

        button.setBorder(pressedBorder);
    } // end of mousePressed(MouseEvent)

    public void mouseReleased(MouseEvent e) {
        JButton button = (JButton)e.getComponent();

        // Runs on release even if the pointer has left the button.
        button.setBorder(normalBorder);
    } // end of mouseReleased(MouseEvent)

} // end of BevelButtonListener
