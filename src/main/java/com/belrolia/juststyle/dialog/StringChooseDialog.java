package com.belrolia.juststyle.dialog;

import com.belrolia.juststyle.StringPair;
import com.belrolia.tools.ButtonDialog;
import com.belrolia.tools.KeyStrokes;
import com.belrolia.tools.TextPopupMenu;
import com.belrolia.tools.VerticalPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Dialog with a String and an editable TextField<br>
 * and predefined alternatives via radio buttons.<br>
 * The result is accessed by getValue() after show() is called.<br>
 * Note: The text field is only editable while the custom input option is selected.
 */
public class StringChooseDialog extends ButtonDialog implements ItemListener, KeyStrokes{

  /**
   * selectCustomInput looks up the button with this command, so one option must use it.
   */
  public static final String INPUT = "StringChooseDialog.INPUT";
  protected ButtonGroup buttonGroup = new ButtonGroup();

  protected HashMap buttonsByCommand;
  protected StringPair[] options;
  protected JLabel label;
  protected JTextField textField;
  protected String selectedCommand;

  /**
   * Creates a dialog with the given title, label text and options.
   */
  public StringChooseDialog(Frame frame, String title, String labelText, StringPair[] options) {
    super(frame, title, true);
    this.label = new JLabel(labelText);
    this.options = options;

    // Must be created before createOptionButtons fills it.
    buttonsByCommand = new HashMap(options.length);

    createTextField();
    createOptionButtons(options);

    getContentPane().setLayout(new BorderLayout());

    getContentPane().add(createContentPanel(), BorderLayout.CENTER);
    getContentPane().add(createHorizontalButtonPanel(true, true, false), BorderLayout.SOUTH);
  }

  /**
   * Shows the dialog and returns the resulting String.
   */
  public String showAndGetValue() {
    show();
    return getValue();
  }

  /**
   * Cancels the dialog and sets result variable to <code>null</code>.
   */
  public void onCancel() {
    selectedCommand = null;
    dispose();
  }

  JPanel createContentPanel() {
    VerticalPanel result = new VerticalPanel(10, 10, 10, 10);

    result.addWithSpacing(label, 10, 10);
    result.addWithSpacing(textField, 5, 5);
    for (int i = 0; i < options.length; i++) {
      JComponent button = (JComponent) buttonsByCommand.get(options[i].second);
      button.setAlignmentX(JPanel.LEFT_ALIGNMENT);
      result.add(button);
    }

    return result;
  }

  public void dispose() {

    super.dispose();
  }

  /**
   * Returns the resulting String (currently entered string or selected item).
   */
  public String getValue() {
    // Null after cancel, and also when Ok is pressed before any option was chosen.
    if (selectedCommand == null) {
      return selectedCommand;
    }
    if (selectedCommand.equals(INPUT)) {
      return textField.getText();
    }
    else {
      return selectedCommand;
    }
  }

  /**
   * Help callback; does nothing here.
   */
  public void onHelp() {
  }

  public void itemStateChanged(ItemEvent e) {
    // Deselect events from the button group are ignored. Only the newly selected button updates
    // the state.
    if (e.getStateChange() == e.SELECTED) {
      JRadioButton button = (JRadioButton) e.getItem();
      selectedCommand = button.getActionCommand();
      if (!selectedCommand.equals(INPUT)) {
        textField.setEditable(false);
        // A fixed option shows its command read-only in the field.
        textField.setText(button.getActionCommand());
      }
      else {
        // Choosing custom input empties the field and makes it editable.
        selectCustomInput("");
      }
    }
  }

  public static void main( String[] args ) {
    StringPair[] o = new StringPair[3];
    o[0] = new StringPair("Default", "one");
    o[1] = new StringPair("Absolute", "two");
    o[2] = new StringPair("Castom", INPUT);

    StringChooseDialog s = new StringChooseDialog(new JFrame(), "title", "Come on!", o);
    System.out.println(s.showAndGetValue());
  }

  /**
   * Disposes the dialog; the value stays available through getValue().
   */
  public void onOk() {
    dispose();
  }

  protected void selectCustomInput(String method) {
    AbstractButton userButton = (AbstractButton) buttonsByCommand.get(INPUT);
    if (!userButton.isSelected()) {
      // Selecting the button fires itemStateChanged, which clears the field. The text is set
      // afterwards so the given value survives.
      userButton.setSelected(true);
    }
    textField.setText(method);
    textField.setEditable(true);
    textField.requestFocus();
  }

  /**
   * Selects the option with the given command, or puts the given text
   * into the custom input field.
   */
  public void selectOption(String method) {
    if (buttonsByCommand.containsKey(method)) {
      ( (AbstractButton) buttonsByCommand.get(method)).setSelected(true);
    }
    else {
      // A value that matches no command is treated as custom text.
      selectCustomInput(method);
    }
  }

  /**
   * Creates the fixed-height single-line text field with a TextPopupMenu attached.
   */
  void createTextField() {
    textField = new JTextField();
    // Read-only until the custom input option is selected.
    textField.setEditable(false);
    textField.setAlignmentX(JTextField.LEFT_ALIGNMENT);
    // The height is capped at the preferred height, so the field stays one line tall when the
    // panel grows.
    textField.setMaximumSize(new Dimension(textField.getMaximumSize().width,
                                           textField.getPreferredSize().height));
    new TextPopupMenu(textField);
  }

  private void createOptionButtons(StringPair[] options) {
    for (int i = 0; i < options.length; i++) {
      AbstractButton button = new JRadioButton(options[i].first);
      button.setFocusPainted(false);
      button.setActionCommand(options[i].second);
      button.addItemListener(this);
      // If two options share a command, the map keeps only the last button. createContentPanel
      // then finds that button for both entries.
      buttonsByCommand.put(options[i].second, button);
      buttonGroup.add(button);
    }
  }

}
