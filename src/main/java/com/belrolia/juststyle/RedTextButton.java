package com.belrolia.juststyle;

import java.awt.Color;

import javax.swing.JButton;

/**
 * A button with red text and no filled content area.
 */
public class RedTextButton extends JButton
{
	public RedTextButton(String str)
	{
		super(str);
		setForeground(new Color(0xff,0,0));
		// The listener gets the button itself; with no fill and no focus ring, only the red text
		// remains.
		addMouseListener(new BevelButtonListener(this) );
		setFocusPainted(false);
		setContentAreaFilled(false);
		StyledLabel.applyPlainStyle(this);
	}
}
