/*
 * Collects a registration name and key in a modal dialog and hands them back as a two-element
 * array. showAndGetCredentials blocks in show() until OK or Cancel disposes the dialog, then reads
 * the fields through getCredentials. The confirmed flag set by onOk is what lets the field values
 * reach the caller; Cancel clears the flag and both fields.
 */
package com.belrolia.juststyle.dialog;

import com.belrolia.juststyle.StyledLabel;
import com.belrolia.tools.ButtonDialog;
import com.belrolia.tools.ClipboardTextField;
import com.belrolia.tools.KeyStrokes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Displays modal registration dialog
 */
public class RegistrationDialog extends ButtonDialog implements KeyStrokes {
    /**
     * Both fields are created with the instance, before the constructor body runs, so initFields
     * and createContent can use them straight away.
     */
    protected JTextField keyField = new ClipboardTextField(32);
    protected JTextField nameField = new ClipboardTextField(32);
    protected boolean confirmed = false;

    public RegistrationDialog(Frame owner) {
        super(owner, "JustStyle registration", true);
        initFields();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(createContent(), BorderLayout.CENTER);
        getContentPane().add(createHorizontalButtonPanel(true, true, false), BorderLayout.SOUTH);
    }

    /**
     * Displays modal dialog, waits until it is dismissed and
     * returns result
     * @return result as String array containing 
     *         <cwd>registrationName</cwd>,
     *         <cwd>registrationKey</cwd>
     */
    public String[] showAndGetCredentials() {
        // For this modal dialog, show() returns only after onOk or onCancel has called dispose.
        show();
        return getCredentials();
    }

    /*
     * Clears result if canceled
     */
    public void onCancel() {
        confirmed = false;
        keyField.setText(null);
        nameField.setText(null);
        dispose();
    }

    /**
     * Creates panel containing of dialog widgets
     */
    JPanel createContent() {
        JPanel content = new JPanel();
        content.setLayout (new BoxLayout (content, BoxLayout.Y_AXIS));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        JComponent nameLabel = new StyledLabel("Registration Name:");
        nameLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        content.add(nameLabel);
        content.add(nameField);
        content.add(Box.createRigidArea(new Dimension(0, 10)));
        JComponent keyLabel = new StyledLabel("Registration Key:");
        keyLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        content.add(keyLabel);
        content.add(keyField);
        return content;
    }

    /**
     * Returns credentials
     * @return registration name and key if OK pressed or two <code>null</code> values otherwise
     */
     public String[] getCredentials() {
        // Index 0 holds the name and index 1 the key; without a confirmed OK both stay null, even
        // if text was typed.
        String[] credentials = {null, null};
        if (confirmed) {
            credentials[0] = nameField.getText();
            credentials[1] = keyField.getText();
        }
        return credentials;
    }

    public void onHelp() {

    }

    /**
     * Confirms entered credentials and closes dialog
     */
    public void onOk() {
        confirmed = true;
        dispose();
    }

    void initFields() {
        keyField.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The Enter binding is removed from each field's keymap, so the fields themselves do not
        // act on Enter.
        keyField.getKeymap().removeKeyStrokeBinding(ENTER_KEY);
        nameField.setAlignmentX(Component.LEFT_ALIGNMENT);
        nameField.getKeymap().removeKeyStrokeBinding(ENTER_KEY);
    }

    public void show() {
        // Focus goes to the name field, the first entry, before the blocking modal show.
        nameField.requestFocus();
        super.show();
    }
}
