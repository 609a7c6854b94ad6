package com.belrolia.juststyle;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

import com.belrolia.tools.ButtonDialog;
import com.belrolia.tools.ScreenUtils;

import org.w3c.css.sac.CSSException;
import org.w3c.css.sac.CSSParseException;
import org.w3c.css.sac.ErrorHandler;

/**
 * Error and warning dialog when styling for choosen object.
 */
public class CSSErrorDialog extends ButtonDialog implements ErrorHandler {

  //------------------------------------------------------------------------
  //  Class fields
  //------------------------------------------------------------------------

  /** Defines that dialog called at least once. */
  private boolean shown = false;
  
  /**
   * The list with errors and warnings.
   */
  protected JList list;

  //------------------------------------------------------------------------
  //  Constructors / finallizers
  //------------------------------------------------------------------------

  /**
   * Constructor.
   *
   * @param parent <code>Frame</code> for which will be dialog displayed.
   */
  public CSSErrorDialog(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    list = new JList(new DefaultListModel());
    JComponent sp = new JScrollPane(list);
    // The preferred size comes from ScreenUtils.getPercentSize(70) and is locked to it, so a long
    // message list scrolls inside the pane.
    sp.setPreferredSize(ScreenUtils.getPercentSize(70));
    ScreenUtils.lockSizeToPreferred(sp);
    getContentPane().add(sp, BorderLayout.CENTER);
    getContentPane().add(createHorizontalButtonPanel(false, true, false),
      BorderLayout.SOUTH);
    // Closing the window disposes the dialog, the same as the OK and Cancel buttons do.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  //------------------------------------------------------------------------
  //  Other
  //------------------------------------------------------------------------

  /**
   * Adds one message.
   *
   * @param msg Message to add.
   */
  public void addMessage(String msg) {
    ((DefaultListModel)list.getModel()).addElement(msg);
    // Only the first message shows the dialog, and later ones are just appended. The flag is never
    // reset, so once the dialog is disposed, new messages do not reopen it.
    if (!isShown()) {
      markShown();
      ScreenUtils.showCentered(this);
    }
  }

  /**
   * Called when user presses cancel button.
   * Closes window.
   */
  public void onCancel() {
    dispose();
  }

  /**
   * Handle errors.
   */
  public void error(CSSParseException ex) throws CSSException {
    // Errors, fatal errors and warnings all share one format and one list, and none of them
    // rethrows.
    addMessage(formatError(ex));
  }

  /**
   * Handle fatal errors.
   */
  public void fatalError(CSSParseException ex) throws CSSException {
    addMessage(formatError(ex));
  }


  /**
   * @return Localized message of exception.
   */
  protected String messageOf(Exception e) {
    return e.getLocalizedMessage();
  }

  /**
   * Formats exception for printing in editor.
   *
   * @param ex <code>CSSParseException</code> object.
   */
  protected String formatError(CSSParseException ex) {
    // Example: line 3, column 7 gives " [error at line 3 column 7] : " followed by the message.
    // Warnings get the "error" label as well.
    StringBuffer result = new StringBuffer();
    result.append(" [error at line ");
    result.append(ex.getLineNumber());
    result.append(" column ");
    result.append(ex.getColumnNumber());
    result.append("] : ");
    result.append(ex.getMessage());
    return new String(result);
  }

  /**
   * Not used.
   */
  public void onHelp() {
    // No help is offered, and calling this throws IllegalStateException.
    throw new IllegalStateException("you can't do this!");
  }

  /**
   * Returns value of <code>shown</code> flag.
   *
   * @return Boolean value.
   */
  public boolean isShown() {
    return this.shown;
  }

  /**
   * Called when user presses ok button.
   * Closes window.
   */
  public void onOk() {
    dispose();
  }

  /**
   * Sets <code>shown</code> flag to 'true'.
   */
  public void markShown() {
    this.shown = true;
  }

  /**
   * Handle warnings.
   */
  public void warning(CSSParseException ex) throws CSSException {
    addMessage(formatError(ex));
  }
}
