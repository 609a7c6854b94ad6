/*
 * Action that calls the owning dialog's onOk; ButtonDialog attaches it to the OK button, which is
 * also the root pane's default button.
 */
package com.belrolia.tools;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action for ok button on dialog
 *
 **/

final class OkAction extends AbstractAction {
  private final ButtonDialog dialog;

  OkAction(ButtonDialog dialog, String name) {
    super(name);
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) { dialog.onOk(); }
}
