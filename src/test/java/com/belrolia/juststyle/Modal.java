package com.belrolia.juststyle;

import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import java.awt.event.ActionListener;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/**
 * Answers the next dialog from another thread, as a user would: clicks the buttons named in the
 * texts, fills its text fields with the other texts in order and presses the named button. Also opens editor windows the way the program does.
 */
public class Modal extends Thread {

	static JustStyle app;

	protected final List before = Arrays.asList(Window.getWindows());
	protected final String button;
	protected final String[] texts;
	protected Dialog dialog;
	protected StringBuffer shown = new StringBuffer();
	protected Throwable failure;
	protected String[] then;
	protected Modal next;

	protected Modal(String button, String[] texts) {
		this.button = button;
		this.texts = texts;
	}

	/** Starts waiting for the next dialog; it is answered by pressing <code>button</code>. */
	public static Modal press(String button, String[] texts) {
		Modal m = new Modal(button, texts);
		m.start();
		return m;
	}

	public static Modal press(String button) {
		return press(button, new String[0]);
	}

	public void run() {
		try {
			for (int i = 0; i < 200 && dialog == null; i++) {
				Window[] windows = Window.getWindows();
				for (int j = 0; j < windows.length; j++)
					if (windows[j] instanceof Dialog && windows[j].isShowing()
						&& !before.contains(windows[j]))
						dialog = (Dialog)windows[j];
				sleep(50);
			}
			if (dialog == null)
				return;
			sleep(100);
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					answer();
				}
			});
		} catch (Throwable t) {
			failure = t;
		}
	}

	/** Fills the fields, collects the labels and presses the button. */
	protected void answer() {
		Vector rest = new Vector();
		for (int t = 0; t < texts.length; t++)
			if (!click(texts[t]))
				rest.addElement(texts[t]);
		Vector all = new Vector();
		collect(dialog, all);
		for (int i = 0; i < all.size(); i++) {
			Object c = all.elementAt(i);
			if (c instanceof JLabel && ((JLabel)c).getText() != null)
				shown.append(((JLabel)c).getText()).append('\n');
			if (c instanceof JTextComponent && ((JTextComponent)c).isEditable() && !rest.isEmpty())
				((JTextComponent)c).setText((String)rest.remove(0));
		}
		if (!click(button))
			throw new IllegalStateException("no button " + button + " in " + shown);
		if (then != null)
			next = press(then[0], new String[] {});
	}

	/** Also answers the dialog shown after this one, by pressing <code>button</code>. */
	public Modal then(String button) {
		then = new String[] {button};
		return this;
	}

	/** Clicks the dialog's button labelled <code>text</code>, if there is one. */
	protected boolean click(String text) {
		Vector all = new Vector();
		collect(dialog, all);
		for (int i = 0; i < all.size(); i++)
			if (all.elementAt(i) instanceof AbstractButton
				&& text.equals(((AbstractButton)all.elementAt(i)).getText())) {
				((AbstractButton)all.elementAt(i)).doClick();
				return true;
			}
		return false;
	}

	/** The first component of the given type inside <code>c</code>, or null. */
	static Component find(Container c, Class type) {
		Vector all = new Vector();
		collect(c, all);
		for (int i = 0; i < all.size(); i++)
			if (type.isInstance(all.elementAt(i)))
				return (Component)all.elementAt(i);
		return null;
	}

	static void collect(Container c, Vector all) {
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++) {
			all.addElement(children[i]);
			if (children[i] instanceof Container)
				collect((Container)children[i], all);
		}
	}

	/** Waits until the dialog is answered and returns the text it showed. */
	public String done() throws Exception {
		join(15000);
		if (failure != null)
			throw new Exception(failure);
		assertNotNull("no dialog was shown", dialog);
		return shown.toString();
	}

	/** Runs the action on the event thread, as a menu item does, and waits for it. */
	static void run(final ActionListener action, final ActionEvent event) throws Exception {
		final Throwable[] thrown = new Throwable[1];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				try {
					action.actionPerformed(event);
				} catch (Throwable t) {
					thrown[0] = t;
				}
			}
		});
		if (thrown[0] != null)
			throw new Exception(thrown[0]);
	}

	static void run(StyleEditorPanel editor, String action) throws Exception {
		run(editor.getAction(action), new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, action));
	}

	/**
	 * Opens an editor window through JustStyle, the first one by starting it, and answers the
	 * evaluation dialog.
	 */
	static StyleEditorPanel editor(String path) throws Exception {
		Modal evaluation = press("Evaluate");
		if (app == null)
			app = new JustStyle(path);
		else
			app.openStyleSheet(path);
		evaluation.done();
		return newest();
	}

	/** The editor of the window opened last. */
	static StyleEditorPanel newest() {
		Frame[] frames = Frame.getFrames();
		for (int i = frames.length - 1; i >= 0; i--)
			if (frames[i] instanceof JFrame && frames[i].isShowing()
				&& ((JFrame)frames[i]).getContentPane().getComponent(0) instanceof StyleEditorPanel)
				return (StyleEditorPanel)((JFrame)frames[i]).getContentPane().getComponent(0);
		return null;
	}

	public static File write(String name, String text) throws Exception {
		return write(new File("target/files"), name, text);
	}

	/** Writes <code>text</code> as the file <code>name</code> in <code>dir</code>. */
	public static File write(File dir, String name, String text) throws Exception {
		dir.mkdirs();
		File file = new File(dir, name);
		FileWriter out = new FileWriter(file);
		out.write(text);
		out.close();
		return file;
	}
}
