package com.belrolia.juststyle;

import com.belrolia.juststyle.dialog.LengthDialog;
import com.belrolia.juststyle.dialog.ListTransferDialog;
import com.belrolia.juststyle.model.CssDeclaration;
import com.belrolia.juststyle.model.tree.NodeContainer;
import com.belrolia.juststyle.model.tree.Node;
import com.belrolia.tools.TextPopupMenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

/**
 * A second cell editor component, that allows user to choose
 * property value or enter own one.
 */
public class DeclarationValueEditor extends DefaultCellEditor {

  //------------------------------------------------------------------------
  //  Class fields
  //------------------------------------------------------------------------

  /**
   * Color chooser window.
   */
  protected static final JColorChooser colorChooser = new JColorChooser();

  /**
   * Window on which will be launched file dialog.
   */
  protected static final Frame frame = new Frame();

  /**
   * Computer file chooser dialog.
   */
  protected static final FileDialog fileDialog = new FileDialog(frame,
    "Select File", FileDialog.LOAD);

  /**
   * Table in which this editor proceed.
   */
  protected JTable table;

  /**
   * Combo box of this editor.
   */
  protected EditableComboBox comboBox;

  /**
   * Listener used to notify parent panel about editing state changes.
   */
  protected ChangeListener changeListener = null;

  /**
   * Action listener registered on the combo box.
   */
  protected ActionListener actionListener;

  /**
   * All models for properties.
   */
  protected Hashtable modelsByProperty;

  /**
   * Contains reference to current property model.
   */
  protected DefaultComboBoxModel currentModel;

  /**
   * Current edited value text.
   */
  protected String currentValue;

  /**
   * Current editor data source.
   */
  protected NodeContainer dataSource;

  //------------------------------------------------------------------------
  //  Constructors / finallizers
  //------------------------------------------------------------------------

  /**
   * Constructor. Initializes object and its properties.
   *
   * @param dataSource  <code>NodeContainer</code> from which combo box
   *   content will be created.
   */
  public DeclarationValueEditor(NodeContainer dataSource) {
    // super must come first, so the combo box exists before a null data source is rejected.
    super(new EditableComboBox());
    if (dataSource == null) {
      throw new IllegalArgumentException(
        "DeclarationValueEditor: DataSource can't be null");
    }
    this.dataSource = dataSource;
    // Models are built once here, so later changes to dataSource do not show in the combo box.
    modelsByProperty = createModels();
    comboBox = (EditableComboBox)getComponent();

    // Setting icon for file chooser.
    Image iconImage = new ImageIcon(JustStyle.class.getResource
      ("resources/16x16.gif")).getImage();

    // frame is static and shared by every editor and by the file dialog, so each new editor sets
    // the same icon on it again.
    frame.setIconImage(iconImage);
    // Inside the anonymous class, this is the ActionListener, so the ChangeEvent's source is the
    // listener and not the editor.
    actionListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (changeListener != null) {
          changeListener.stateChanged(new ChangeEvent(this));
        }
      }
    };
    comboBox.addActionListener(actionListener);
    setClickCountToStart(1);

    // Set-up popup menu for text editor component.
    Component comp = comboBox.getEditor().getEditorComponent();
    // A text popup menu is attached only when the combo's editor component is a JTextComponent.
    if (comp instanceof JTextComponent) {
      new TextPopupMenu((JTextComponent) comp);
    }
 }

  //------------------------------------------------------------------------
  //  Other / Getters / Setters
  //------------------------------------------------------------------------

  /**
   * Cleans up the table value editor.
   */
  protected void finalize() {
    Debug.logFinalized(this);
  }

  //------------------------------------------------------------------------
  //  Other
  //------------------------------------------------------------------------

  /**
   * Notify changeListener of state change.
   */
  protected void fireEditingStopped() {
    // Commits the typed text as the selected item before listeners call getCellEditorValue, which
    // reads only the selected item.
    comboBox.setSelectedItem(comboBox.getEditor().getItem());
    super.fireEditingStopped();
  }

  /**
   * Shows form to chose color or returns current value. Returns color
   * format: rgb(xxx, yyy, zzz).
   *
   * @param originalValue Current property value.
   */
  public String chooseColor(String originalValue) {
    // If the chooser is cancelled, the value captured when editing began is kept. White is the
    // fallback start colour. Example: red 255, green 128, blue 0 gives "rgb(255, 128, 0)".
    String returnValue = currentValue;
    Color originalColor = StyleColor.parseColor(originalValue,
      new Color(255, 255, 255));
    JFrame frame = new JFrame();
    Color newColor = JColorChooser.showDialog(frame, "Select color",
      originalColor);
    frame.dispose();
    if (newColor != null) {
      StringBuffer result = new StringBuffer();
      result.append("rgb(");
      result.append(newColor.getRed());
      result.append(", ");
      result.append(newColor.getGreen());
      result.append(", ");
      result.append(newColor.getBlue());
      result.append(")");
      returnValue = new String(result.toString());
    }
    return returnValue;
  }

  /**
   * For speeding up, creates models list for all properties.
   */
  public Hashtable createModels() {
    // There is one model per property name, and a repeated name replaces the earlier model. The
    // "void" key holds an empty model for unknown properties, and a property actually named "void"
    // is overwritten by it.
    Hashtable result = new Hashtable();
    String propertyName;
    int propertyCount = dataSource.size();
    for (int i = 0; i < propertyCount; i++) {
      propertyName = dataSource.get(i).getName();
      result.put(propertyName,
        new DefaultComboBoxModel(dataSource.get(i).getValues()));
    }
    result.put("void", new DefaultComboBoxModel());
    return result;
  }

  /**
   * Shows file dialog chooser to chose file. Returns url, or an empty
   * string when no file was chosen.
   */
  public String chooseFile() {
    // FileDialog is modal, so show() blocks. On cancel getFile() is null, and the
    // NullPointerException from new File is what produces the empty string.
    fileDialog.show();
    String filename = fileDialog.getFile();
    String path = fileDialog.getDirectory();
    try {
      File file = new File(path, filename);
      filename = FileUtils.relativePath(file.getAbsolutePath(), "");
      filename = FileUtils.toForwardSlashes(filename);
      StringBuffer newValue = new StringBuffer();
      newValue.append("url(");
      newValue.append(filename);
      newValue.append(")");
      return new String(newValue.toString());
    }
    catch (NullPointerException ex) {
      return "";
    }
  }

  /**
   * Chooses font name. Does this according with CSS2 standard -- font-family
   * support list of fonts separated by comma.
   */
  public String chooseFonts(String currentValue) {
    FontNameList availableFonts = new FontNameList();
    Vector <String> addedFonts = new Vector <String> ();
    // Example: "Arial, serif" becomes the entries "Arial" and "serif"; an empty value gives an
    // empty list.
    StringTokenizer st = new StringTokenizer(currentValue, ",");
    String elem;
    while (st.hasMoreTokens()) {
      elem = st.nextToken().trim();
      addedFonts.addElement(elem);
    }
    ListTransferDialog ltd = new ListTransferDialog(
      frame, "Select Fonts", availableFonts, addedFonts,
      "Available fonts:", "Selected fonts:");
    Vector <Object> fonts = ltd.showDialog();
    // A cancelled dialog keeps the current value unchanged.
    if (fonts == null) {
      return currentValue;
    }

    StringBuffer result = new StringBuffer();
    try {
      int size = fonts.size();
      for (int i = 0; i < size; ++i) {
        result.append(fonts.elementAt(i).toString() + ", ");
      }
      // Drops the trailing ", ". With no fonts selected, substring(0, -2) throws; the exception is
      // logged and an empty string is returned.
      return result.toString().substring(0, result.length()-2);
    }
    catch (Exception ex) {
      Debug.logThrowable(ex);
    }
    return result.toString();
  }

  /**
   * If value editable, returns changed value, if constant, just
   * returns itself.
   *
   * @return Current property value.
   */
  public Object getCellEditorValue() {
    // The chooser entries are sentinel strings in the models. Picking one opens its dialog, and
    // the dialog's result replaces the sentinel.
    String value = comboBox.getSelectedItem().toString().trim();
    comboBox.hidePopup();
    if (value.equals("Color Chooser...")) {
      value = chooseColor(currentValue);
    }
    if (value.equals("File Chooser...")) {
      value = chooseFile();
    }
    if (value.equals("Font Chooser...")) {
      value = chooseFonts(currentValue);
    }
    if (value.equals("Size Chooser...")) {
      value = chooseSizeOrPercentage(currentValue, 0);
    }
    if (value.equals("Percentage Chooser...")) {
      value = chooseSizeOrPercentage(currentValue, 1);
    }
    // Reset after every edit; getTableCellEditorComponent sets it again when the next edit starts.
    currentValue = null;
    return value;
  }

  /**
   * Find out current property name, property value and
   * required property editor panel.
   *
   * @param table Table, in which this editor proceeds.
   * @param value Current value of edited cell.
   * @param isSelected Is row selected.
   * @param row Current row.
   * @param column Current column.
   *
   * @return <code>Component</code> for specific property type.
   */
  public Component getTableCellEditorComponent(JTable table, Object value,
    boolean isSelected, int row, int column) {
    // The cell must hold a CssDeclaration. A null cell is edited as an empty value.
    CssDeclaration declaration = (CssDeclaration) value;
    String text;
    if (declaration != null) {
      text = declaration.getValue();
    } else {
      text = "";
    }
    currentValue = text;

    // Column 0 must hold a Node, and its name selects the value list. Names with no model get the
    // empty "void" model.
    Node propertyNode = (Node) table.getValueAt(row, 0);
    currentModel = (DefaultComboBoxModel) modelsByProperty.
      get(propertyNode.getName());
    if (currentModel == null) {
      currentModel = (DefaultComboBoxModel) modelsByProperty.get("void");
    }
    comboBox.setModel(currentModel);
    // A value found in the list is selected. Otherwise the selection is cleared and the text goes
    // into the editor, so custom values still show.
    int index = currentModel.getIndexOf(text);
    if (index >= 0) {
      comboBox.setSelectedItem(text);
    }
    else {
      comboBox.setSelectedIndex(-1);
      comboBox.getEditor().setItem(text);
    }
    this.table = table;
    return comboBox;
  }

  /**
   * Shows form to chose size or percentage, or returns current value.
   *
   * @param originalValue Current property value.
   * @param mode Chosen mode (0 for size, 1 for percentage).
   */
  public String chooseSizeOrPercentage(String originalValue, int mode) {
    String title;
    // Any mode other than 1 gets the "Size" title, but the raw mode is still passed to the dialog.
    switch (mode) {
      case 0:
        title = "Size"; break;
      case 1:
        title = "Percentage"; break;
      default:
        title = "Size"; break;
    }
    Object[] parsed = TextUtil.splitNumericPrefix(originalValue);
    LengthDialog ld = new LengthDialog(frame, title, mode,
      (String) parsed[0], (String) parsed[1]);
    String result = ld.showAndGetResult();
    // A null result from the dialog keeps the original value.
    if (result != null)
      return result;
    else
      return originalValue;
  }

  void setChangeListener(ChangeListener changeListener) {
    this.changeListener = changeListener;
  }
}
