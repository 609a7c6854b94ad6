/*
 * Swing action that calls the owning dialog's onCancel each time it fires, whether from the cancel
 * button or from the Escape binding in ButtonDialog.
 */
package com.belrolia.tools;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action for cancel button on dialog
 *
 **/

final class CancelAction extends AbstractAction {
  private final ButtonDialog dialog;

  CancelAction(ButtonDialog dialog, String name) {
    super(name);
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) { dialog.onCancel(); }
}
