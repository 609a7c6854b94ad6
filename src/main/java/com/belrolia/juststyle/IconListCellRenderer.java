package com.belrolia.juststyle;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

/**
 * Renders combo entries with an icon looked up by the lower-cased entry text.
 */
class IconListCellRenderer extends JLabel implements ListCellRenderer
{
  /**
   * Constructor
   * @param aCombo Combobox to render the list cells in.
   */
  public IconListCellRenderer(JComboBox aCombo)
  {
    combo = aCombo;
    setOpaque(true);
  }
  private ImageIcon iconFor(String aName)
  {
  	// An empty name gets no icon.
  	if(aName.equals("") || aName == null )
  		return (null);
  	//see if we have a valid icon and return it, otherwise the "clear" icon
  	ImageIcon i = (ImageIcon)icons.get(aName);
  	// Unknown names fall back to the icon stored under "clear"; if that is absent too, no icon is
  	// shown.
  	if(i != null)
  		return(i);
  	else
  		return (ImageIcon)icons.get("clear");
  }
  public Component getListCellRendererComponent(JList aList,Object anObject,int anIndex,boolean isSelected,boolean cellHasFocus)
  {
		// A null item clears text and icon but keeps the previous colours.
		if(anObject == null)
	  {
	    setText("");
	    setIcon(null);
	  }
	  else
	  {
	    if(isSelected)
	    {
	      setBackground(UIManager.getColor("ComboBox.selectionBackground"));
	      setForeground(UIManager.getColor("ComboBox.selectionForeground"));
		  	setIcon(iconFor(anObject.toString().toLowerCase()));
	    	setText(anObject.toString());
	    }
	    else
	    {
	    	setIcon(iconFor(anObject.toString().toLowerCase()));
	      setText(anObject.toString());
	      setBackground(UIManager.getColor("ComboBox.background"));
	      setForeground(UIManager.getColor("ComboBox.foreground"));
	    }
	  }
	  return(this);
	}

	/**
	 * The combobox that gets rendered by this renderer.
	 */
  JComboBox combo;
	/**
	 * Icons if any for this combobox.
	 */
  Hashtable icons = CssDefinitions.icons;
}
