package com.belrolia.tools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;

/**
 * Dialog with generic button panels<br>
 * This class can crete default button panels (ok-cancel-help),
 * ok panel and generic buttons panels.
 * @see #createDefaultButtonPanel(boolean)
 * @see #createOkPanel()
 * @see #createVerticalButtonPanel(boolean, boolean, boolean)
 * @see #createHorizontalButtonPanel(boolean, boolean, boolean)
 *
 **/

public abstract class ButtonDialog extends JDialog implements KeyStrokes {

  /**
   * With alignButtons on, show passes Cancel with Ok and with Help to ScreenUtils.copySize. With
   * packOnShow off, show skips pack and keeps the size set before.
   */
  public boolean alignButtons = true,
                 packOnShow = true;
  protected Frame owner;
  protected JButton okButton, cancelButton, helpButton;
  /**
   * The action names double as button labels and are read back through the standard Action name
   * key.
   */
  public final Action okAction = new OkAction(this, "Ok");
  public final Action cancelAction = new CancelAction(this, "Cancel");
  public final Action helpAction = new HelpAction(this, "Help");

  /**
   * Constructs new dialog for specified <code>Frame</code>,
   * title and modality.<br><br>
   * Create ok, cancel, help buttons and register esc and F1 keys.
   * @param owner owner <code>Frame</code>
   * @param title dialog title
   * @param modal is dialog modal
   * @see #okAction
   * @see #cancelAction
   * @see #helpAction
   */
  public ButtonDialog(Frame owner, String title,
                      boolean modal) {
    super(owner, title, modal);
    this.owner = owner;
    // Field initialisers have run by this point, so the actions exist. Each button forwards to its
    // action, which calls the matching abstract method.
    okButton = new JButton(okAction.getValue("Name").toString());
    okButton.addActionListener(okAction);
    // Ok and Cancel get mnemonics O and A; Help gets none.
    okButton.setMnemonic('O');
    cancelButton = new JButton(cancelAction.
                                      getValue("Name").toString());
    cancelButton.addActionListener(cancelAction);
    cancelButton.setMnemonic('A');
    helpButton = new JButton(helpAction.getValue("Name").toString());
    helpButton.addActionListener(helpAction);
    getContentPane().setLayout(new BorderLayout());
    JRootPane root = getRootPane();
    // Ok is the root pane's default button, so the look and feel's default-button key also ends in
    // onOk.
    root.setDefaultButton(okButton);
    // WHEN_IN_FOCUSED_WINDOW makes Escape and F1 work whichever component in the dialog has focus.
    root.registerKeyboardAction(cancelAction,
                                ESCAPE_KEY,
                                JComponent.WHEN_IN_FOCUSED_WINDOW);
    root.registerKeyboardAction(helpAction,
                                HELP_KEY,
                                JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /**
   * This method is called by clicking cancel button.
   */
  public abstract void onCancel();

  /**
   * Create default buttons panel
   * @param withCancel add cancel button
   */
  protected JPanel createDefaultButtonPanel(boolean withCancel) {
    return createHorizontalButtonPanel(true, withCancel, true);
  }

  /**
   * Create horizontal buttons panel
   * @param withOk add ok button
   * @param withCancel add cancel button
   * @param withHelp add help button
   */
  protected JPanel createHorizontalButtonPanel(boolean withOk,
                                               boolean withCancel,
                                               boolean withHelp) {
    // An empty panel is refused with IllegalStateException rather than returned.
    if (!(withOk || withCancel || withHelp)) {
      throw new IllegalStateException("specify at least one button");
    }
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    // Leading glue takes the spare width and pushes the buttons to the right edge.
    panel.add(Box.createHorizontalGlue());
    if (withOk) {
      panel.add(Box.createRigidArea(new Dimension(10, 10)));
      panel.add(okButton);
    }
    if (withCancel) {
      panel.add(Box.createRigidArea(new Dimension(10, 10)));
      panel.add(cancelButton);
    }
    if (withHelp) {
      // Help gets a wider 15 pixel gap than the 10 pixels before Ok and Cancel.
      panel.add(Box.createRigidArea(new Dimension(15, 10)));
      panel.add(helpButton);
    }
    return panel;
  }

  /**
   * Create ok buttons panel
   */
  protected JPanel createOkPanel() {
    return createHorizontalButtonPanel(true, false, false);
  }

  /**
   * Create vertical buttons panel
   * @param withOk add ok button
   * @param withCancel add cancel button
   * @param withHelp add help button
   */
  protected JPanel createVerticalButtonPanel(boolean withOk,
                                             boolean withCancel,
                                             boolean withHelp) {
    if (!(withOk || withCancel || withHelp)) {
      throw new IllegalStateException("specify at least one button");
    }
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    panel.add(Box.createHorizontalGlue());
    if (withOk) {
      panel.add(Box.createRigidArea(new Dimension(10, 10)));
      panel.add(okButton);
    }
    if (withCancel) {
      panel.add(Box.createRigidArea(new Dimension(10, 10)));
      panel.add(cancelButton);
    }
    if (withHelp) {
      panel.add(Box.createRigidArea(new Dimension(15, 10)));
      panel.add(helpButton);
    }
    return panel;
  }

  /**
   * This method is called by clicking help button.
   */
  public abstract void onHelp();

  /**
   * This method is called by clicking ok button.
   */
  public abstract void onOk();

  public void show() { 
    // The order is pack, then button sizing, then centering, then the real show.
    if (packOnShow) {
      pack();
    }
    if (alignButtons) {
      ScreenUtils.copySize(cancelButton, okButton);
      ScreenUtils.copySize(cancelButton, helpButton);
    }
    ScreenUtils.centerOnScreen((Component)this);
    super.show();
  }

  public JScrollPane createScrollPane(JComponent component, int percent) {
    JScrollPane pane = new JScrollPane(component);
    // The pane's size comes from ScreenUtils.getPercentSize(percent) and is then locked.
    pane.setPreferredSize(ScreenUtils.getPercentSize(percent));
    ScreenUtils.lockSizeToPreferred(pane);
    return pane;
  }
}
