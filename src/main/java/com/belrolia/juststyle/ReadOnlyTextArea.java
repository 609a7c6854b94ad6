/*
 * A non-editable, word-wrapping JTextArea over a supplied Document, with a right-click popup menu
 * built once in the constructor. Copy, select all and copy all act on the text, while paste and
 * cut are listed but disabled because the area can't be edited.
 */
package com.belrolia.juststyle;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.text.Document;

/** Read-only text area with popup menu.
  */
public class ReadOnlyTextArea extends JTextArea 
{
  ReadOnlyTextArea(Document doc) {

    super(doc);
    
    // Uses plain 12 pt Serif, wraps at word boundaries and keeps small margins around the text.
    setFont(new Font("Serif", java.awt.Font.PLAIN, 12));
    setLineWrap(true);
    setWrapStyleWord(true);
    setMargin(new Insets(2, 5, 2, 5));
    setEditable(false);
    createPopupMenu();
  }
  
  public void copy() {
    
    super.copy();
  }
  
  protected void finalize() {
    // Prints only while Debug.enabled is set.
    if (Debug.enabled) {
      System.err.println(getClass().getName() + " finalized");
    }  
  }
  
  /**
   * A fixed 32 x 32 minimum applies whatever the text, so layouts can shrink the area that far.
   */
  public Dimension getMinimumSize() {
    return new Dimension(32, 32);
  }

  /** Build the popup menu for this editor.
  */
  private void createPopupMenu() {

    JPopupMenu popup = new JPopupMenu();
    
    JMenuItem copyItem = new JMenuItem("Copy");
    copyItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        copy();
      }  
    });
    popup.add(copyItem);
    
    JMenuItem pasteItem = new JMenuItem("Paste");
    pasteItem.setEnabled(false);
    popup.add(pasteItem);

    JMenuItem cutItem = new JMenuItem("Cut");
    cutItem.setEnabled(false);
    popup.add(cutItem);
    
    popup.addSeparator();
    
    JMenuItem selectAll = new JMenuItem("Select all");
    selectAll.addActionListener(new ActionListener() {
    
      public void actionPerformed(ActionEvent e) {
        requestFocus();
        selectAll();
      }
    });    
    popup.add(selectAll);      
    
    JMenuItem copyAll = new JMenuItem("Copy all");
    copyAll.addActionListener(new ActionListener() {
    
      public void actionPerformed(ActionEvent e) {
        requestFocus();
        selectAll();
        copy();
        // Clears the selection after copying, so the whole text reaches the clipboard but no
        // highlight is left and the caret sits at the start.
        select(0, 0);
      }
    });
    popup.add(copyAll);
    
    // PopupMouseAdapter is attached as a mouse listener and receives the popup.
    addMouseListener(new PopupMouseAdapter(popup));
  }
  
}
