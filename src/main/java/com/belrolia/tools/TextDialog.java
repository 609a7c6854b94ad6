/*
 * Modal dialog that shows read-only text in a scroll pane with a single OK button; the OK, cancel
 * and help callbacks all just dispose of it.
 */
package com.belrolia.tools;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog with only one "Ok" button, used to show some messages
 *
 **/

public class TextDialog extends ButtonDialog {

  protected JTextArea textArea = new JTextArea();

  public TextDialog(Frame owner, String title, boolean okCancel) {
    super(owner, title, true);
    textArea.setEditable(false);
    getContentPane().add(new JScrollPane(textArea), BorderLayout.CENTER);
    getContentPane().add(createOkPanel(), BorderLayout.SOUTH);
  }

  public void onCancel() { dispose(); }

  public void onHelp() { dispose(); }

  public void onOk() { dispose(); }

  public void appendText(String text) { textArea.append(text); }

  public void show() {
    // Packing is switched off before ButtonDialog.show runs, so the dialog keeps its current size
    // instead of fitting the text, while its buttons are still aligned and the dialog is centered.
    packOnShow = false;
    super.show();
  }
}
