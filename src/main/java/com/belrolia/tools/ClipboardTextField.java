/*
 * Single-line text field that attaches a cut, copy and paste popup menu when built and holds its
 * height at the preferred height. A static table maps Ctrl and Shift shortcuts to the standard
 * editor-kit actions, and installKeyBindings loads that table into the keymap of a throwaway
 * JTextField.
 */
package com.belrolia.tools;

import java.awt.Dimension;

import javax.swing.JTextField;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * The ClipboardTextField class provides methods for working with
 * clipboard via shortcut<br>
 * <code>ClipboardTextField</code> provides <code>TextPopupMenu</code>
 * automatically
 *
 **/

public class ClipboardTextField extends JTextField implements KeyStrokes {

  /**
   * Ctrl+Insert and Ctrl+C both copy, Shift+Insert and Ctrl+V both paste, and Shift+Delete and
   * Ctrl+X both cut, so either shortcut convention works.
   */
  public static final JTextComponent.KeyBinding[] keyBindings =
    new JTextComponent.KeyBinding[] {
                new JTextComponent.KeyBinding(CTRL_A_KEY, DefaultEditorKit.selectAllAction),
                new JTextComponent.KeyBinding(SHIFT_INSERT_KEY, DefaultEditorKit.pasteAction),
                new JTextComponent.KeyBinding(CTRL_INSERT_KEY, DefaultEditorKit.copyAction),
                new JTextComponent.KeyBinding(CTRL_C_KEY, DefaultEditorKit.copyAction),
                new JTextComponent.KeyBinding(CTRL_V_KEY, DefaultEditorKit.pasteAction),
                new JTextComponent.KeyBinding(CTRL_X_KEY, DefaultEditorKit.cutAction),
                new JTextComponent.KeyBinding(SHIFT_DELETE_KEY, DefaultEditorKit.cutAction) };


  public ClipboardTextField(int columns) {
    this("", columns);
  }


  public ClipboardTextField(String text) {
    this(text, 0);
  }


  public ClipboardTextField(String text, int columns) {
    super(text, columns);
    new TextPopupMenu(this);
    // The maximum height is capped at the preferred height, so a stretching layout such as
    // BoxLayout can widen the field but never make it taller.
    setMaximumSize(new Dimension(getMaximumSize().width, getPreferredSize().height));
  }

  public static void installKeyBindings() {
    JTextField foo = new JTextField();
    // The temporary field supplies both the keymap and its action table, and loadKeymap looks up
    // each binding's action name among those actions.
    JTextComponent.loadKeymap(foo.getKeymap(), keyBindings, foo.getActions());
  }
}
