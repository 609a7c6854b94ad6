/*
 * Application entry point and window counter: main handles the debug flags, shows a splash, and
 * builds a JustStyle that applies key bindings and opens the first non-flag argument, where null
 * means a new sheet. Each openStyleSheet builds an editor frame 16 pixels below and right of the
 * last one, shows it on the event thread, then counts it as open. windowClosed decrements the
 * count and exits the JVM when it reaches zero, so every opened window must report its close.
 */
package com.belrolia.juststyle;

import com.belrolia.tools.SystemConstants;

import java.awt.Point;
import java.awt.Window;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class JustStyle implements SystemConstants
{
	/**
	 * Raised by windowOpened and lowered by windowClosed; the process exits when it returns to
	 * zero.
	 */
	private int openWindows = 0;
	/**
	 * Null until the first window is shown, so the first frame uses the editor's own placement.
	 */
	private Point lastLocation = null;

	public JustStyle(String defaultStylesheet)
	{
		try
		{
			EditableTextField.applyKeyBindings();

			// Failures are shown in a dialog rather than rethrown, so main still disposes the
			// splash normally.
			openStyleSheet(defaultStylesheet);

		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null,
				e.getMessage(), "Exception", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Returns the first argument not starting with "-d"; for {"-d1", "a.css"} that is "a.css", and
	 * with no such argument it returns null.
	 */
	private static String getFileArgument(String[] args)
	{
		for (int i = 0; i< args.length; i++)
		{
			if(!args[i].startsWith("-d"))
			{
				return args[i];
			}
		}

		return null;
	}

	public int getOpenWindows()
	{
		return openWindows;
	}

	/**
	 * Only the first "-d" or "-d1" takes effect, because each branch returns; other "-d"-prefixed
	 * arguments are skipped here.
	 */
	private static void handleDebugArgs(String[] args)
	{
		for (int i = 0; i< args.length; i++)
		{
			if(args[i].equals("-d"))
			{
				Debug.enable();

				System.out.println("Debug mode");

				return;
			}

			if(args[i].equals("-d1"))
			{
				Debug.enable();

				System.out.println("Debug mode 1");

				try
				{
					//enables facility for logging to file
					Debug.setOutput(
						new PrintStream(
							new FileOutputStream(
								HOME +
								SEPARATOR +
								".juststyle" +
								SEPARATOR +
								"err_log."))
					);

					// Starts the log with the date and the Java version, VM name and vendor.
					Debug.logThrowable(new Date());
					Debug.logThrowable(System.getProperties().getProperty("java.version"));
					Debug.logThrowable(System.getProperties().getProperty("java.vm.name"));
					Debug.logThrowable(System.getProperties().getProperty("java.vendor"));
				}
				catch (FileNotFoundException fnfe)
				{
					// If the log file can't be opened, debug mode stays enabled and only this
					// stack trace is printed.
					fnfe.printStackTrace();
				}

				return;
			}
		}
	}

	public static void main(String[] args)
	{
		handleDebugArgs(args);

		Window splash = new SplashWindow(
			JustStyle.class.getResource("resources/splash.gif") //get the resource
		);

		try
		{
			//create the application and load specified file if present
			new JustStyle(getFileArgument(args));

			//destroy system splash
			splash.dispose();
		}
		catch (Exception e)
		{
			splash.dispose();

			e.printStackTrace(); //output exception to the console

			System.exit(1);//exit
		}
	}

	public void windowOpened()
	{
		openWindows++;
	}

	public void windowClosed()
	{
		--openWindows;

		// Exits only at exactly zero, after the last open window closes.
		if (openWindows == 0)
		{
			System.exit(0);
		}
	}

	public int openNewStyleSheet()
	{
		return openStyleSheet((String)null);
	}

	public int openStyleSheet(String styleSheetPath)
	{
		// Each new frame is offset from the last one; a last location of (100, 50) places the next
		// frame at (116, 66).
		final StyleEditorPanel editor = (
			lastLocation == null ?
			new StyleEditorPanel(this, styleSheetPath) :
			new StyleEditorPanel(this,
				new Point(lastLocation.x + 16, lastLocation.y + 16),
				styleSheetPath)
		);

		final JFrame frame = editor.getWindow();

		Runnable show = new Runnable()
		{
			public void run()
			{
				frame.show();

				//make the first field focused
				editor.getViewPanels().getTree().requestFocus();
			}
		};

		try
		{
			// Blocks until the frame is shown on the event thread; on that thread, as for a menu
			// action, the frame is shown directly.
			if (SwingUtilities.isEventDispatchThread())
				show.run();
			else
				SwingUtilities.invokeAndWait(show);
		}
		catch (Exception e)
		{
			Debug.logThrowable(e);
		}

		// Runs only after the frame is visible.
		editor.showRegistrationIfNeeded();

		// Recorded after showing, so the next window cascades from where this one actually
		// appeared.
		lastLocation = frame.getLocation();

		// Counted only once the frame is shown, so the return value includes this window.
		windowOpened();

		return getOpenWindows();
	}
}
