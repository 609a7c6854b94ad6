/*
 * Action that calls the owning dialog's onHelp; ButtonDialog fires it from both the Help button
 * and the F1 key binding.
 */
package com.belrolia.tools;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action for help button on dialog
 *
 **/

final class HelpAction extends AbstractAction {
  private final ButtonDialog dialog;

  HelpAction(ButtonDialog dialog, String name) {
    super(name);
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) { dialog.onHelp(); }
}
