package com.belrolia.juststyle.dialog;

import com.belrolia.juststyle.CssDefinitions;
import com.belrolia.juststyle.EditableTextField;
import com.belrolia.tools.ButtonDialog;
import com.belrolia.tools.KeyStrokes;
import com.belrolia.tools.ScreenUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Displays modal dialog to enter or edit one of CSS Length types.
 * Supports constructors specifying dialog parent, dialog caption and
 * initial value and length type preset.
 * Returns or <code>null</code> if canceled or <code>String</code> containing
 * number and CSS unit keyword<br>
 */
public class LengthDialog extends ButtonDialog implements KeyStrokes {
    JTextField valueField;
    JComboBox unitCombo;
    JTextArea descriptionArea;
    String initialValue, initialUnit;
    /**
     * Only lower-case keys can match, because updateDescription lower-cases the selected unit
     * before looking it up.
     */
    Hashtable unitTable = CssDefinitions.unitDescriptions;
    int unitIndex;
    String result;

    /**
     * Creates length dialog
     * @param owner owner dialog or frame
     */
    public LengthDialog(Frame owner) {
        // Uses unit preset 2, with no initial value and no initial unit.
        this(owner, "Length", 2, null, null);
    }

    /**
     * Creates length dialog
     * @param owner owner dialog or frame
     * @param title dialog title
     * @param units index of units preset in <code>CssDefinitions.unitsByProperty</code>
     * @see com.belrolia.juststyle.CssDefinitions
     */
    public LengthDialog(Frame owner, String title, int units) {
        this(owner, title, units, null , null);
    }

    /**
     * Creates length dialog
     * @param owner owner dialog or frame
     * @param title dialog title
     * @param units index of units preset in <code>CssDefinitions.unitsByProperty</code>
     * @param length value
     * @param newUnit unit preset

     * @see com.belrolia.juststyle.CssDefinitions
     */
    public LengthDialog(Frame owner, String title, int units, String length, String newUnit) {
        super(owner, title, true);
        // This must be a valid index into CssDefinitions.unitsByProperty, or createUnitCombo
        // throws ArrayIndexOutOfBoundsException.
        unitIndex = units;
        initialValue = length;
        initialUnit = newUnit;
        initComponents();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(createContent(), BorderLayout.CENTER);
        getContentPane().add(createVerticalButtonPanel(true, true, false), BorderLayout.EAST);
        // Fills the description for the preselected unit. Without an initial unit, no selection
        // event has fired yet.
        updateDescription();
    }

    /**
     * Displays modal dialog, waits until it is dismissed and
     * returns result
     * @return result
     */
    public String showAndGetResult() {
        // The dialog is modal, so show blocks until onOk or onCancel disposes it, and result is
        // already set when it returns.
        show();
        return result;
    }

    /*
     * Discards changes
     */
    public void onCancel() {
        result = null;
        dispose();
    }

    JPanel createInputRow() {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
        p.add(valueField);
        p.add(unitCombo);
        p.add(Box.createHorizontalGlue());
        return p;
    }

    /**
     * Returns panel containing of dialog widgets
     */
    JPanel createContent() {
        JPanel content = new JPanel();
        content.setLayout(new BoxLayout (content, BoxLayout.Y_AXIS));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 5));
        content.add(createInputRow());
        content.add(Box.createRigidArea(new Dimension(0, 10)));
        content.add(descriptionArea);
        return content;
    }

    public void onHelp() {

    }

    /*
     * Testing
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame("frame");
        LengthDialog td = new LengthDialog(frame, "%", 1);
        System.out.println(td.showAndGetResult());
    }

    /**
     * Stores entered value with selected unit and closes dialog
     */
    public void onOk() {
        try {
            // A value of " 12 " with unit "px" gives "12px". An empty field gives "" rather than
            // null, so callers can tell a cleared value from a cancel.
            String value = valueField.getText().trim();
            if (!value.equals("")) {
                result = value + unitCombo.getSelectedItem().toString().trim();
            } else {
                result = "";
            }
        } catch(NullPointerException e) {
        }
        dispose();
    }

    /**
     * Updates unit description area according to selected unit
     */
    void updateDescription() {
        try {
            // For an unknown unit the table returns null, and the resulting NullPointerException
            // brings up the fallback text.
            String unit = unitCombo.getSelectedItem().toString().trim().toLowerCase();
            descriptionArea.setText(unitTable.get(unit).toString());
        } catch (NullPointerException e) {
            descriptionArea.setText("Unknown unit!");
        }
    }

    /**
     * Creates/initializes widgets & configures components
     */
    private void initComponents() {
        // The description area must exist before the combo is built: selecting the initial unit
        // fires the combo listener, which calls updateDescription.
        createDescriptionArea();
        createValueField(); // should be first to provide preferredSize of combo
        createUnitCombo();
        ScreenUtils.copySize(unitCombo, valueField);
    }

    /**
     * Creates size field
     */
    void createValueField() {
        valueField = new EditableTextField(4);
        // "0" is the default when no initial value is given.
        valueField.setText("0");
        if (initialValue != null) {
            valueField.setText(initialValue);
        }
        // Selecting everything lets the first keystroke replace the value.
        valueField.selectAll();
        valueField.setAlignmentX(Component.LEFT_ALIGNMENT);
        EditableTextField.addPopupMenu(valueField);
        // bind the keystroke to the OK action instead of the default binding
        Keymap km = JTextComponent.addKeymap("superMap", valueField.getKeymap());
        km.removeKeyStrokeBinding(ENTER_KEY);
        km.addActionForKeyStroke(ENTER_KEY, okAction);
        valueField.setKeymap(km);

        // BoxLayout stretches components up to their maximum size. Capping the maximum at the
        // preferred size keeps the field four columns wide.
        valueField.setMaximumSize(valueField.getPreferredSize());
    }

    /**
     * Creates unit combo box
     */
    private void createUnitCombo() {
        unitCombo = new JComboBox(CssDefinitions.unitsByProperty[unitIndex]);
        unitCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                unitCombo.getEditor().selectAll();
                updateDescription();
            }
        });

        unitCombo.setFont(valueField.getFont());
        // The combo gets the same height cap as the value field, so the two line up in the row.
        unitCombo.setMaximumSize(new Dimension(unitCombo.getPreferredSize().width, valueField.getMaximumSize().height));

        // This happens while the combo is still not editable, so a unit missing from the preset
        // list is ignored and the first unit stays selected.
        if (initialUnit != null) {
            unitCombo.setSelectedItem(initialUnit);
        }

        // The combo is made editable only after setup. Users can then type a unit outside the
        // preset list, and a unit that is not in unitTable shows "Unknown unit!".
        unitCombo.setEditable(true);
    }

    /**
     * Creates description area
     */
    void createDescriptionArea() {
        descriptionArea = new JTextArea(4, 20);
        descriptionArea.setEditable(false);
        descriptionArea.setBackground(new Color(206, 206, 206));
        descriptionArea.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, new Color(255, 255, 255), new Color(206, 206, 206),
                                                                                 new Color(206, 206, 206), new Color(80, 80, 80)));
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
    }

    public void show() {
        // Focus is requested first because a modal show does not return until the dialog closes.
        valueField.requestFocus();
        super.show();
    }
}
