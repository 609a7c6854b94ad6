package com.belrolia.juststyle;

import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 *  A button class which draws a border on mouse hover.
 */
public class HoverBorderButton extends JButton implements MouseListener
{
  /**
   * Constructor
   * @param str caption of the button.
   */
  public HoverBorderButton(String str)
  {
		super(str);
  }
  /**
   * Constructor
   * @param str caption of the button.
   * @param ico image of the button.
   */
  public HoverBorderButton(String str,Icon ico)
  {
		super(str,ico);
		// The plain style is applied first, so the -2 size offset applies to the styled font.
		StyledLabel.applyPlainStyle(this);
		// Make the font slightly smaller.
		setFont(StyledLabel.withSizeOffset(this.getFont(),-2));
		// The text sits below the icon, centred.
		setVerticalTextPosition(AbstractButton.BOTTOM);
		setHorizontalTextPosition(AbstractButton.CENTER);		
  }
  /**
   * Constructor
   * @param ico image of the button.
   */
  public HoverBorderButton(Icon ico)
  {
		super(ico);
  }
  /**
  * <code>addNotify</code> is called when parent component of this button
  * is added.
  */
  public void addNotify()
  {
  	super.addNotify();
    // Runs on the first addNotify only, so originalBorder is the button's own border.
    if (originalBorder == null)
      initBorders();
  }
  /**
  * Initializes the borders of this button.
  * The border which is shown when the cursor is above this button,
  * and the one which is shown otherwise.
  */
  private void initBorders()
  {
    addMouseListener(this);
    setFocusPainted(true);
    setMargin(new Insets(1,1,1,1));
    // Keeps the current border for hover, plus an empty border with the same insets, so the
    // content does not shift when the two are swapped.
    originalBorder = getBorder();
    emptyBorder = new EmptyBorder(originalBorder.getBorderInsets(this));
    setBorder(emptyBorder);
  }
  /**
  * <code>mouseClicked</code> is called when the actual button is clicked
  * @param me a <code>MouseEvent</code>
  */
  public void mouseClicked(MouseEvent me){}
  /**
  * <code>mouseEntered</code> is called when the mouse cursor enters the
  * area of this button and displays the border of this button if it's
  * enabled.
  * @param e a <code>MouseEvent</code>
  */
  public void mouseEntered(MouseEvent e) 
  {
    // A disabled button never shows the hover border.
    if (isEnabled())
      setBorder(originalBorder);
  }
  /**
  * <code>mouseExited</code> is called when the mouse cursor leaves the
  * area of this button, and the border is replaced by an empty one.
  * @param e a <code>MouseEvent</code>
  */
  public void mouseExited(MouseEvent e)
  {
   setBorder(emptyBorder);
  }
  /**
  * <code>mousePressed</code> is called when the actual button is pressed.
  * @param me a <code>MouseEvent</code>
  */
  public void mousePressed(MouseEvent me) {}
  /**
  * <code>mouseReleased</code> is called when the actual button is released.
  * @param me a <code>MouseEvent</code>
  */
	public void mouseReleased(MouseEvent me) {}
  
	/**
	 * The original border of this button.
	 */
  protected Border originalBorder;
  
  /**
   * A simple <code>EmptyBorder</code> instance.
   */
  protected Border emptyBorder;
}
