/*
 * Right-click menu offering Cut, Copy, Paste and Select all for one text component. The
 * constructor attaches a PopupListener to that component, and each show first enables or disables
 * items based on the current selection, the clipboard and whether the component is editable. All
 * four actions reach the text through the shared textComponent field.
 */
package com.belrolia.tools;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * JPopupMenu for swing text components. Adds menu to
 * specified JTextComponent by creating instance of class.
 *
 **/

public class TextPopupMenu extends JPopupMenu {

  protected JTextComponent textComponent = null;
  protected final PopupListener mouseListener;
  private Action cutAction = new CutAction(this, "Cut");
  private Action copyAction = new CopyAction(this, "Copy");
  private Action pasteAction = new PasteAction(this, "Paste");
  private Action selectAllAction = new SelectAllAction(this, "Select all");


  public TextPopupMenu(String caption, JTextComponent text) {
    super(caption);
    // A null component is rejected because show and every action dereference textComponent.
    if (text == null) {
      throw new IllegalArgumentException("JTextComponent text can't be null");
    }
    textComponent = text;
    mouseListener = new PopupListener(this);
    add(cutAction);
    add(copyAction);
    add(pasteAction);
    addSeparator();
    add(selectAllAction);
    textComponent.addMouseListener(mouseListener);
  }


  public TextPopupMenu(JTextComponent text) { this(null, text); }

  public void show(Component comp, int x, int y) {
    // Equal selection start and end mean nothing is selected, so cut and copy are disabled; a
    // selection from 3 to 7 enables both.
    boolean no_selection = textComponent.getSelectionEnd() ==
                           textComponent.getSelectionStart();
    cutAction.setEnabled(!no_selection);
    copyAction.setEnabled(!no_selection);
    // Paste needs non-null system clipboard contents and an editable component.
    pasteAction.setEnabled(getToolkit().getSystemClipboard().getContents(this) != null
                           && textComponent.isEditable());
    super.show(comp, x, y);
  }

}
