package com.belrolia.tools.htmlhelp;

import java.awt.Frame;

import javax.swing.JDialog;

import com.belrolia.tools.ScreenUtils;

/**
 * Modal help dialog<br>
 * Shows the HTML page found as a resource of the given class,
 * above a modal owner as well. The constructor shows the dialog.
 *
 **/

public class HelpDialog extends JDialog {

  public HelpDialog(Class base, String path, Frame owner) {
    this(base, "Help", path, owner);
  }

  public HelpDialog(Class base, String title, String path, Frame owner) {
    super(owner, title, true);
    getContentPane().add(HelpFrame.createPagePane(base, path));
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    ScreenUtils.showCentered(this);
  }
}
