package com.belrolia.juststyle;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;
import java.net.URL;

import com.belrolia.tools.ScreenUtils;

/**
 * A Toplevel window class which displays an image.
 */
public class SplashWindow extends Window
{

	// ===============================================================
	// Protected Members
	// ===============================================================
	protected Image image;

	// ===============================================================
	// Public Constructors
	// ===============================================================

	/**
	 * Constructor
	 * 
	 * @param Url URL of the Image to be shown
	 */
	public SplashWindow(URL Url)
	{
		this(Url, null);
	}

	/**
	 * Constructor
	 * 
	 * @param Url URL of the Image to be shown
	 * @param BgColor background color to be used
	 */
	public SplashWindow(URL Url, Color BgColor)
	{
		// A Window needs an owner frame, so a new frame is created only for that.
		super(new Frame());
		if (BgColor != null)
		{
			setBackground(BgColor);
		}
		// Load the image and wait until it is prepared.
		image = getToolkit().getImage(Url);
		try
		{
			// Polls every 5 ms until the image is fully prepared or fails to load, so its size is
			// known before the window is sized. If the wait is interrupted it is only logged; then,
			// or when the image fails, the size may be reported as -1.
			while (!prepareImage(image, this) && (checkImage(image, this) & (ERROR | ABORT)) == 0)
			{
				Thread.sleep(5);
			}
		}
		catch (Exception ex)
		{
			Debug.logThrowable(ex);
		}
		// Size the window to the image size.
		setSize(image.getWidth(this), image.getHeight(this));
		ScreenUtils.centerOnScreen(this);
		// The constructor shows the window itself.
		show();
	}

	// ===============================================================
	// Public Methods
	// ===============================================================

	/**
	 * Redefinition for the <Code>paint</Code> method.
	 * @param g Graphics
	 */
	public void paint(Graphics g)
	{
		// Draws at the top left; transparent pixels are painted black.
		g.drawImage(image, 0, 0, new Color(0, 0, 0), this);
	}

}
