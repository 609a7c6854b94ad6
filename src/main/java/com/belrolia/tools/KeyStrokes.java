/*
 * Shared keystroke constants; a class implements this interface to use them unqualified, as
 * ButtonDialog does for Escape and F1 and ClipboardTextField does for its clipboard shortcuts.
 */
package com.belrolia.tools;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Holds some constants for working with keyboard
 *
 **/

public interface KeyStrokes {

  /**
   * A modifier of 0 means the bare key, pressed with no Shift, Ctrl or Alt held.
   */
  KeyStroke INSERT_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0);
  KeyStroke DELETE_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
  KeyStroke SHIFT_INSERT_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT,
                                                      KeyEvent.SHIFT_MASK);
  KeyStroke SHIFT_DELETE_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,
                                                      KeyEvent.SHIFT_MASK);
  KeyStroke CTRL_INSERT_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT,
                                                      KeyEvent.CTRL_MASK);
  KeyStroke CTRL_C_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_C,
                                                    KeyEvent.CTRL_MASK);
  KeyStroke CTRL_V_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_V,
                                                    KeyEvent.CTRL_MASK);
  KeyStroke CTRL_X_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_X,
                                                    KeyEvent.CTRL_MASK);
  KeyStroke CTRL_A_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_A,
                                                    KeyEvent.CTRL_MASK);
  /**
   * ButtonDialog binds Escape to its cancel action and F1 (HELP_KEY) to its help action, active
   * whenever the dialog window has focus.
   */
  KeyStroke ESCAPE_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
  KeyStroke ENTER_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
  KeyStroke HELP_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);
}
