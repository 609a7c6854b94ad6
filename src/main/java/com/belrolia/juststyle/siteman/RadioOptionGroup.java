/*
 * A button group of radio options that share one action listener; each option's label is also its
 * action command, so the listener reads the chosen value straight from the event.
 */
package com.belrolia.juststyle.siteman;

import com.belrolia.juststyle.StyledRadioButton;

import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class RadioOptionGroup extends ButtonGroup {

	protected ActionListener listener;

	public RadioOptionGroup(ActionListener listener) {
		super();
		this.listener = listener;
	}

	public void addOption(String option, int mnemonic, boolean selected) {
		AbstractButton button = new StyledRadioButton(option);
		button.setMnemonic(mnemonic);
		button.setActionCommand(option);
		button.setSelected(selected);
		button.addActionListener(listener);

		this.add(button);
	}

}

// End of RadioOptionGroup class
