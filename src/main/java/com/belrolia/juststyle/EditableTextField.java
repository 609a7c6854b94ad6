/*
 * Single-line text field with a clipboard context menu and a maximum height pinned to its
 * preferred height, so a layout can stretch it sideways but not vertically. keyBindings pairs
 * keystroke constants from KeyStrokes with DefaultEditorKit action names, and applyKeyBindings
 * loads them into a keymap apart from any field's construction. addPopupMenu is static and works
 * on any JTextComponent.
 */
package com.belrolia.juststyle;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

import com.belrolia.tools.KeyStrokes;

public class EditableTextField extends JTextField implements KeyStrokes {

  /**
   * Each clipboard action has two keystrokes: Ctrl+C and Ctrl+Insert copy, Ctrl+V and Shift+Insert
   * paste, Ctrl+X and Shift+Delete cut.
   */
  public static final KeyBinding[] keyBindings = {
    new KeyBinding (CTRL_A_KEY, DefaultEditorKit.selectAllAction),
    new KeyBinding(SHIFT_INSERT_KEY, DefaultEditorKit.pasteAction),
    new KeyBinding (CTRL_INSERT_KEY, DefaultEditorKit.copyAction),
    new KeyBinding (CTRL_C_KEY, DefaultEditorKit.copyAction),
    new KeyBinding (CTRL_V_KEY, DefaultEditorKit.pasteAction),
    new KeyBinding (CTRL_X_KEY, DefaultEditorKit.cutAction),
    new KeyBinding (SHIFT_DELETE_KEY, DefaultEditorKit.cutAction),
  };

  public static void installPopupMenu (JTextComponent c) {
  }

  public EditableTextField (int size) {
    super (size);
    initialize();
  }

  public EditableTextField (String str) {
    super (str);
    initialize();
  }

  protected void finalize() {
    if (Debug.enabled) {
      System.err.println (getClass().getName() + " finalized");
    }
  }

  private void initialize() {
    setDoubleBuffered (true);
    addPopupMenu (this);
    // Runs after super has applied the text or column count, so the preferred height already
    // reflects them.
    setMaximumSize (new Dimension (getMaximumSize().width, getPreferredSize().height));
  }

  public static void applyKeyBindings() {

    // A throwaway field supplies the keymap and the action table that turns action names into
    // actions; the bindings go into that keymap, not into any particular instance.
    JTextComponent tc = new JTextField();
    JTextComponent.loadKeymap (tc.getKeymap(), keyBindings, tc.getActions());
  }

  public static void addPopupMenu (final JTextComponent tc) {

    final JPopupMenu popup = new JPopupMenu();
    JMenuItem item;

    item = new JMenuItem ("Copy");
    item.addActionListener (new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        tc.copy();
      }
    });
    popup.add (item);

    item = new JMenuItem ("Paste");
    // Editability is read once at setup; if it changes later, Paste and Cut keep their enabled
    // state from here.
    if (tc.isEditable()) {
      item.addActionListener (new ActionListener() {
        public void actionPerformed (ActionEvent evt) {
          tc.paste();
        }
      });
    } else {
      item.setEnabled (false);
    }
    popup.add (item);

    item = new JMenuItem ("Cut");
    if (tc.isEditable()) {
      item.addActionListener (new ActionListener() {
        public void actionPerformed (ActionEvent evt) {
          tc.cut();
        }
      });
    } else {
      item.setEnabled (false);
    }
    popup.add (item);

    popup.addSeparator();

    item = new JMenuItem ("Select all");
    item.addActionListener (new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        tc.requestFocus();
        tc.selectAll();
      }
    });
    popup.add (item);

    item = new JMenuItem ("Copy all");
    item.addActionListener (new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        // Selecting everything first makes copy take the whole text; select(0, 0) then clears the
        // selection and puts the caret at the start.
        tc.requestFocus();
        tc.selectAll();
        tc.copy();
        tc.select (0, 0);
      }
    });
    popup.add (item);

    MouseListener popupListener = new PopupMouseAdapter (popup);
    tc.addMouseListener (popupListener);
  }
}
