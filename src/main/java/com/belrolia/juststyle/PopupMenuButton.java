package com.belrolia.juststyle;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import com.belrolia.tools.HistoryMenu;

/**
 * A drop-down button
 */
public class PopupMenuButton extends HoverBorderButton implements AncestorListener, ActionListener, PopupMenuListener, PropertyChangeListener
{
	/**
	 * Constructor
	 */
	public PopupMenuButton()
	{
		// Uses defaultSize, 10 entries, as the menu limit.
		this(null, null, defaultSize);
	}

	/**
	 * Constructor
	 * @param caption caption of the button.
	 */
	public PopupMenuButton(String caption)
	{
		this(caption, null, defaultSize);
	}

	/**
	 * Constructor
	 * @param caption caption of the button.
	 * @param maxSize maximum number of entries in the drop-down box 
	 */
	public PopupMenuButton(String caption, int maxSize)
	{
		this(caption, null, maxSize);
	}

	/**
	 * Constructor
	 * @param caption caption of the button.
	 * @param img image displayed on the button
	 * @param maxSize maximum number of entries in the drop-down box 
	 */
	public PopupMenuButton(String caption, Icon img, int maxSize)
	{
		super(caption, img);
		// The menu takes the caption as its title and keeps at most maxSize entries.
		popupMenu = new HistoryMenu(caption, maxSize);
		popupMenu.addPopupMenuListener(this);
		addActionListener(this);
		addAncestorListener(this);
	}

	/**
	 * Constructor
	 * @param icon image displayed on the button
	 */
	public PopupMenuButton(Icon icon)
	{
		this(null, icon, defaultSize);
	}

	/**
	 * Shows the drop-down box.
	 * @param e a <code>ActionEvent</code>
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Shown in the parent's coordinates at popupOffset, just below the button.
		popupMenu.show(getParent(), popupOffset.x, popupOffset.y);
	}

	/**
	 * Is called when the ancestor component of the drop-down button has been added.
	 * @param e a <code>AncestorEvent</code>
	 */
	public void ancestorAdded(AncestorEvent e)
	{
		updatePopupLocation();
	}

	/**
	 * Is called when the ancestor component of the drop-down button has been moved.
	 * @param e a <code>AncestorEvent</code>
	 */
	public void ancestorMoved(AncestorEvent e)
	{
		updatePopupLocation();
	}

	/**
	 * Is called when the ancestor component of the drop-down button has been removed.
	 * @param e a <code>AncestorEvent</code>
	 */
	public void ancestorRemoved(AncestorEvent e)
	{
	}

	/**
	 * Returns the drop-down menu of this button.
	 * @return <code>HistoryMenu</code> the drop-down menu
	 */
	public HistoryMenu getPopupMenu()
	{
		return popupMenu;
	}

	/**
	 * Returns the offset of the drop-down menu, relative to the drop-down button.
	 * @return <code>Point</code> the drop-down menu offset
	 */
	public Point getPopupOffset()
	{
		return popupOffset;
	}

	/**
	 * <code>mouseExited</code> is called when mouse cursor leaves the area of this button.
	 * This function catches the mouse exit event so the border doesn't disappear when
	 * the drop-down menu is shown.
	 * 
	 * @param me a <code>MouseEvent</code>
	 */
	public void mouseExited(MouseEvent me)
	{
		// Keeps the hover border while the menu is open; popupMenuWillBecomeInvisible clears it
		// instead.
		if (!popupMenu.isVisible())
		{
			super.mouseExited(me);
		}
	}

	/**
	 * Is called when the drop-down menu has been canceled.
	 * @param e a <code>PopupMenuEvent</code>
	 */
	public void popupMenuCanceled(PopupMenuEvent e)
	{
	}

	/**
	 * Is called when the drop-down menu is about become invisible.
	 * It hides the
	 * border of this button.
	 * 
	 * @param evt a <code>PopupMenuEvent</code>
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent evt)
	{
		setBorder(emptyBorder);
	}

	/**
	 * Is called when the drop-down menu is about become visible. It shows
	 * the border of this button
	 * @param e a <code>PopupMenuEvent</code>
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		setBorder(originalBorder);
	}

	/**
	 * Is called when a property changed event occurred.
	 * @param event a <code>PropertyChangeEvent</code>
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		// The button follows its actions: it is disabled only when every menu action is disabled,
		// and enabled again as soon as any action becomes enabled. With three actions, it turns
		// off when the third one is disabled.
		if (event.getPropertyName().equals("enabled"))
		{
			if (event.getNewValue() instanceof Boolean)
			{
				if (!((Boolean) event.getNewValue()).booleanValue())
				{
					int disabled = 0;
					// Menu components are read as actions by index, so every component is expected
					// to have an action.
					int total = popupMenu.getComponentCount();
					for (int i = 0; i < total; i++)
					{
						if (!(popupMenu.getAction(i)).isEnabled())
						{
							disabled++;
						}
					}
					if (disabled == total)
					{
						setEnabled(false);
					}
				}
				else
				{
					setEnabled(true);
				}
			}
		}
	}

	/**
	 * Add an action to the drop-down menu.
	 */
	public void addAction(Action action)
	{
		// The button listens to each action so that propertyChange can track its enabled state.
		action.addPropertyChangeListener(this);
		popupMenu.addAction(action);
	}

	/**
	 * The offset is the button's location plus its height, in the parent's coordinates. A button
	 * at (40, 8) that is 24 high puts the menu at (40, 32).
	 */
	protected void updatePopupLocation()
	{
		Point _point = getLocation();
		Dimension _dim = getSize();
		popupOffset.setLocation(_point.x, _point.y + (int) _dim.getHeight());
	}

	public static final int defaultSize = 10;

	final HistoryMenu popupMenu;

	/**
	 * Updated in place by updatePopupLocation; getPopupOffset returns this same instance.
	 */
	final Point popupOffset = new Point(0, 0);

}
