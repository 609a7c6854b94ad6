/*
 * Opens editor windows through Modal.editor and checks the option toggles, help, about,
 * registration and evaluation dialogs, window closing, a debug run in a separate JVM, and
 * BoundedList. The tests share StyleEditorPanel.settings and the JustStyle instance held by Modal,
 * so several of them put changed settings back before they end. Dialogs are answered by Modal
 * threads started before the action that shows them, and then() chains an answer for a follow-up
 * message.
 */
package com.belrolia.juststyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JTextPane;

import org.junit.Test;

import com.belrolia.juststyle.dialog.EvaluationDialog;
import com.belrolia.tools.BoundedList;
import com.belrolia.tools.TextFileReader;
import com.belrolia.tools.htmlhelp.HelpFrame;

/**
 * Options, help, about, registration and evaluation, closing and the debug switches.
 */
public class OptionsTest {

	/**
	 * One day in milliseconds, used to build start times in the past.
	 */
	static final long DAY = 24L * 60 * 60 * 1000;

	@Test
	public void optionsAreStoredAndApplied() throws Exception {
		// STYLED is set to false before opening so the window starts with a plain text component;
		// the styled toggle then stores true and swaps in a JTextPane filled with the sheet text.
		StyleEditorPanel.settings.setString("STYLED", "false");
		StyleEditorPanel editor = Modal.editor(null);
		assertFalse(((JCheckBoxMenuItem)editor.menus.get("styled")).isSelected());
		assertFalse(editor.getViewPanels().getTextComponent() instanceof JTextPane);

		Modal.run(editor, "styled");
		assertTrue(StyleEditorPanel.settings.getBoolean("STYLED"));
		assertTrue(editor.getViewPanels().getTextComponent() instanceof JTextPane);
		assertTrue(editor.getViewPanels().getTextComponent().getText().startsWith("p"));

		// bakmode is toggled twice so the mode ends as it was found.
		boolean backup = editor.isBackupMode();
		Modal.run(editor, "bakmode");
		assertEquals(!backup, editor.isBackupMode());
		Modal.run(editor, "bakmode");

		boolean nativelf = StyleEditorPanel.settings.getBoolean("NATIVELF");
		// Toggling nativelf shows a message mentioning a restart; the old setting is written back
		// directly afterwards.
		Modal restart = Modal.press("OK");
		Modal.run(editor, "nativelf");
		assertTrue(restart.done().indexOf("restart") >= 0);
		assertEquals(!nativelf, StyleEditorPanel.settings.getBoolean("NATIVELF"));
		StyleEditorPanel.settings.setString("NATIVELF", String.valueOf(nativelf));
		Modal.run(editor, "gc");
	}

	@Test
	public void helpAndAboutShowTheirPages() throws Exception {
		StyleEditorPanel editor = Modal.editor(null);
		Modal.run(editor, "Help");
		// The help window is taken as the last frame in Frame.getFrames.
		Frame[] frames = Frame.getFrames();
		HelpFrame help = (HelpFrame)frames[frames.length - 1];
		assertTrue(help.isShowing());
		String page = ((javax.swing.JEditorPane)Modal.find(help, javax.swing.JEditorPane.class)).getText();
		assertTrue(page, page.indexOf("Recent documents") > 0);
		help.dispose();

		Modal about = Modal.press("Ok");
		Modal.run(editor, "About");
		String shown = about.done();
		assertTrue(shown, shown.indexOf("Registered to: UNREGISTERED") > 0);
		assertTrue(shown, shown.indexOf("License: UNREGISTERED") > 0);
		assertTrue(shown, shown.indexOf("System information") > 0);
	}

	@Test
	public void invalidRegistrationIsRefused() throws Exception {
		StyleEditorPanel editor = Modal.editor(null);
		// A rejected key and a too-short key each lead to an error message answered by the chained
		// OK; Cancel stores nothing under REGN and the licence stays UNREGISTERED.
		Modal dialog = Modal.press("Ok", new String[] {"Some One", "0123456789abcdef"}).then("OK");
		Modal.run(editor, "reg");
		dialog.done();
		assertTrue(dialog.next.done().indexOf("Invalid registration information!") >= 0);

		dialog = Modal.press("Ok", new String[] {"Some One", "abc"}).then("OK");
		Modal.run(editor, "reg");
		dialog.done();
		assertTrue(dialog.next.done().indexOf("Invalid registration information!") >= 0);

		dialog = Modal.press("Cancel", new String[] {"Some One", "abcd"});
		Modal.run(editor, "reg");
		dialog.done();
		assertNull(StyleEditorPanel.settings.getString("REGN", null));
		assertEquals("UNREGISTERED", editor.getLicenseType());
	}

	@Test
	public void trialChecks() {
		// check returns 0 for every rejected key shown, including empty and null ones.
		assertEquals(0, TrialCheck.check("0123456789abcdef", "Some One"));
		assertEquals(0, TrialCheck.check("abc", "Some One"));
		assertEquals(0, TrialCheck.check("zz", "Some One"));
		assertEquals(0, TrialCheck.check("", ""));
		assertEquals(0, TrialCheck.check(null, "x"));
		long now = System.currentTimeMillis();
		// The trial runs 30 days: a start 30 days back is still valid, 31 days back is expired.
		assertFalse(TrialCheck.isExpired(String.valueOf(now - 30 * DAY)));
		assertTrue(TrialCheck.isExpired(String.valueOf(now - 31 * DAY)));
		// An unparsable time counts the same as time 0.
		assertEquals(TrialCheck.daysSince(0), TrialCheck.daysSince("not a time"));
	}

	@Test
	public void evaluationCountsDaysFromTheFirstRun() throws Exception {
		// Opening a window leaves D3 unchanged; since the test overwrites it, the finally block
		// restores it.
		String first = StyleEditorPanel.settings.getString("D3", null);
		final StyleEditorPanel editor = Modal.editor(null);
		assertEquals(first, StyleEditorPanel.settings.getString("D3", null));
		try {
			// D3 set three days back yields "day 3" in a modal dialog, answered by Modal.
			StyleEditorPanel.settings.setString("D3", String.valueOf(System.currentTimeMillis() - 3 * DAY));
			Modal evaluate = Modal.press("Evaluate");
			editor.showRegistrationDialog();
			assertTrue(evaluate.done().indexOf("This is day 3 of 30-day") >= 0);
			assertTrue(evaluate.dialog.isModal());

			// Past the trial the dialog is not modal, so invokeAndWait returns and the test finds
			// the dialog among the windows itself.
			StyleEditorPanel.settings.setString("D3", String.valueOf(System.currentTimeMillis() - 32 * DAY));
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					editor.showRegistrationDialog();
				}
			});
			Thread.sleep(500);
			EvaluationDialog late = null;
			java.awt.Window[] windows = java.awt.Window.getWindows();
			for (int i = 0; i < windows.length; i++)
				if (windows[i] instanceof EvaluationDialog && windows[i].isShowing())
					late = (EvaluationDialog)windows[i];
			assertFalse(late.isModal());
			// Its first button starts disabled and after the wait turns into an enabled Continue,
			// which closes the dialog.
			JButton button = (JButton)Modal.find(late, JButton.class);
			assertFalse(button.isEnabled());
			Thread.sleep(3500);
			assertEquals("Continue", button.getText());
			assertTrue(button.isEnabled());
			button.doClick();
			assertFalse(late.isShowing());
		} finally {
			StyleEditorPanel.settings.setString("D3", first);
		}
	}

	@Test
	public void closingAsksToSaveAndStoresTheWindow() throws Exception {
		final StyleEditorPanel editor = Modal.editor(null);
		int windows = Modal.app.getOpenWindows();
		// With unsaved changes, closing asks first: Cancel keeps the window, No closes it without
		// saving and stores its size and position.
		editor.getStyleSheet().setModified(true);
		final Frame frame = editor.getFrame();
		Runnable close = new Runnable() {
			public void run() {
				frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
			}
		};
		Modal question = Modal.press("Cancel");
		EventQueue.invokeAndWait(close);
		question.done();
		assertTrue(frame.isShowing());

		frame.setSize(700, 500);
		question = Modal.press("No");
		EventQueue.invokeAndWait(close);
		question.done();
		assertFalse(frame.isShowing());
		assertEquals(windows - 1, Modal.app.getOpenWindows());
		assertEquals(700, StyleEditorPanel.settings.getInt("WIDTH", 0));
		assertEquals(frame.getX(), StyleEditorPanel.settings.getInt("X", -1));
		// The next window opens with the stored width.
		assertEquals(700, Modal.editor(null).getFrame().getWidth());
	}

	@Test
	public void debugSwitchWritesTheLogFile() throws Exception {
		File home = new File("target/debughome").getAbsoluteFile();
		File log = new File(home, ".juststyle/err_log.");
		log.getParentFile().mkdirs();
		log.delete();
		// Runs the program in a separate JVM with -d1 and user.home pointed at a test folder, so
		// its log goes under that folder.
		Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
			"-Duser.home=" + home, "-cp", System.getProperty("java.class.path"),
			JustStyle.class.getName(), "-d1").redirectErrorStream(true).start();
		try {
			InputStream out = java.getInputStream();
			StringBuffer printed = new StringBuffer();
			// The first line printed must be "Debug mode 1"; the log is then polled for a bounded
			// time until it holds the Java version.
			while (printed.indexOf("\n") < 0)
				printed.append((char)out.read());
			assertEquals("Debug mode 1\n", printed.toString());
			for (int i = 0; i < 100 && (!log.exists() || TextFileReader.readText(log).indexOf(System.getProperty("java.version")) < 0); i++)
				Thread.sleep(100);
			assertTrue(TextFileReader.readText(log).indexOf(System.getProperty("java.version")) > 0);
		} finally {
			java.destroy();
		}
	}

	@Test
	public void boundedListKeepsItsBound() {
		// The list keeps at most its bound, newest first: push returns the item it dropped, or
		// null, and pushing an item already present moves it to the front and returns it.
		BoundedList list = new BoundedList(2);
		assertNull(list.push("a"));
		assertNull(list.push("b"));
		assertEquals("a", list.push("c"));
		assertEquals("c", list.getItem(0));
		assertEquals(2, list.size());
		assertEquals("b", list.push("b"));
		assertEquals("b", list.getItem(0));
		assertEquals("c", list.getItem(1));

		list = new BoundedList(3);
		// With move-to-front off, the repeated a is not added again and the list reads a, b.
		list.setMoveToFront(false);
		list.push("a");
		list.push("b");
		list.push("a");
		assertEquals(2, list.size());
		assertEquals("a", list.getItem(0));
		assertEquals("b", list.getItem(1));
	}
}
