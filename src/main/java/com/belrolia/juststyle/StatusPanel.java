/*
 * Shows a single line of status text inside a lowered bevel frame, with the label filling the
 * panel's center.
 */
package com.belrolia.juststyle;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class StatusPanel extends JPanel {

	protected static final Border panelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, new Color(255, 255, 255), new Color(206, 206, 206), new Color(206, 206, 206), new Color(80, 80, 80));

	protected JLabel label;

	public StatusPanel() {
		super(new BorderLayout());
		setBorder(panelBorder);
		label = new JLabel(" ");
		add(label,"Center");
	}

	public String getText() {
		return label.getText();
	}

	/**
	 * Prepends a space as a left margin, so getText returns it too: setText("Ready") makes
	 * getText() return " Ready".
	 */
	public void setText(String s) {
		label.setText(" "+s);
	}


}
