/*
 * Provides an abstract dialog base whose Ok, Cancel and Help buttons go through shared Action
 * objects to three abstract callbacks that subclasses implement. The constructor calls initialize,
 * which creates the buttons, makes Ok the root pane's default button and binds the
 * KeyStrokes.ESCAPE_KEY stroke to the cancel action. Subclasses build their own content and can
 * place the buttons with createButtonPanel. show first copies sizes from Cancel to the other
 * buttons through ScreenUtils while alignButtons is set, then packs and centers the dialog.
 */
package com.belrolia.juststyle.dialog;

import com.belrolia.tools.KeyStrokes;
import com.belrolia.tools.ScreenUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog with three standard buttons (Ok, Cancel, Help).
 */
public abstract class OkCancelDialog extends JDialog implements KeyStrokes{

  protected boolean alignButtons = true;

  protected JButton okButton, cancelButton, helpButton;

  protected final Action okAction = new AbstractAction(){
    public void actionPerformed(ActionEvent e){
      onOk();
    }
  };

  protected final Action cancelAction = new AbstractAction(){
    public void actionPerformed(ActionEvent e){
      onCancel();
    }
  };

  protected final Action helpAction = new AbstractAction(){
    public void actionPerformed(ActionEvent e){
      onHelp();
    }
  };

  public OkCancelDialog(Frame frame, String title, boolean modal){
    super(frame, title, modal);
    // This runs during superclass construction, before a subclass's field initializers, so an
    // overriding createButtons or initialize must not depend on subclass fields.
    initialize();
  }

  /**
   * Cancel callback, invoked by the Cancel button and the escape key.
   */
  public abstract void onCancel();

  /**
   * Creates a horizontal box with Ok and Cancel buttons and, if requested, the Help button.
   */
  protected JPanel createButtonPanel(boolean withHelp){
    JPanel result = new JPanel();
    result.setLayout(new BoxLayout(result, BoxLayout.X_AXIS));
    result.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    result.add(Box.createHorizontalGlue());
    result.add(okButton);
    result.add(Box.createRigidArea(new Dimension(10,10)));
    result.add(cancelButton);
    // With withHelp false the Help button still exists but is never added to the panel.
    if(withHelp){
      result.add(Box.createRigidArea(new Dimension(15,10)));
      result.add(helpButton);
    }

    return result;
  }

  /**
   * Help callback, invoked by the Help button.
   */
  public abstract void onHelp();

  /**
   * Ok callback, invoked by the Ok button (the default button).
   */
  public abstract void onOk();

  protected void createButtons(){
    okButton = new JButton("Ok");
    okButton.addActionListener(okAction);
    cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(cancelAction);
    helpButton = new JButton("Help");
    helpButton.addActionListener(helpAction);
  }

  protected void initialize(){

    createButtons();

    getContentPane().setLayout(new BorderLayout());
    // createButtons must run first, or okButton would still be null here and no default button
    // would be set.
    getRootPane().setDefaultButton(okButton);

    // WHEN_IN_FOCUSED_WINDOW fires cancelAction no matter which child component has focus.
    getRootPane().registerKeyboardAction(cancelAction, KeyStrokes.ESCAPE_KEY, JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  public void show(){
    if(alignButtons){
      ScreenUtils.copySize(cancelButton, okButton);
      ScreenUtils.copySize(cancelButton, helpButton);
    }
    pack();
    ScreenUtils.centerOnScreen(this);
    super.show();
  }
}
