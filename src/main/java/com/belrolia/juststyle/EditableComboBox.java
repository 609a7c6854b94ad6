/*
 * Editable combo box that, from every constructor, installs an icon list renderer and strips the
 * borders from both itself and its editor component; its toString gives the selected item's text.
 */
package com.belrolia.juststyle;

import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * An editable combobox with own cell renderer.
 *  
 */
public class EditableComboBox extends JComboBox
{
	public EditableComboBox()
	{
		super();
		initEditor();
	}

	public EditableComboBox(ComboBoxModel aModel)
	{
		super(aModel);
		initEditor();
	}

	public EditableComboBox(Object[] items)
	{
		super(items);
		initEditor();
	}

	protected void finalize()
	{
		if (Debug.enabled)
			System.err.println(getClass().getName() + " finalized");
	}

	private void initEditor()
	{
		setRenderer(new IconListCellRenderer(this));
		setEditable(true);
		setBorder(null);
		// Only a JComponent editor can take a border, so any other editor component keeps its own.
		Component cp = getEditor().getEditorComponent();
		if (cp instanceof JComponent)
		{
			((JComponent) cp).setBorder(null);
		}
	}

	public String toString()
	{
		return getSelectedItem().toString();
	}

} // End EditableComboBox
