/*
 * Asks for an element selector in a modal dialog, offering the known HTML tags in a list below a
 * free-text field. The field and the list keep each other in step. Typed text is upper-cased and
 * prefix-matched against the tag names, which selects and scrolls to a list entry; a single click
 * on the list copies its entry into the field. Enter in the field and a double click on the list
 * both trigger OK. The result is whatever text the field holds when show() returns, and Cancel
 * clears that text first.
 */
package com.belrolia.juststyle.dialog;

import com.belrolia.juststyle.CssDefinitions;
import com.belrolia.juststyle.PrefixMatcher;
import com.belrolia.tools.ButtonDialog;
import com.belrolia.tools.KeyStrokes;
import com.belrolia.tools.TextPopupMenu;
import com.belrolia.tools.VerticalPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Displays modal dialog asking to enter &quot;element selector&quot; field.
 * The list of HTML tags are supplied for sehecting appropriate
 * tag available
 */
public class SelectorDialog extends ButtonDialog {
    protected JList list;
    protected JTextField selectorField;
    protected Action action;

    /**
     * Creates selector dialog
     * @param owner Frame object owner dialog or frame
     */
    public SelectorDialog(Frame owner) {
        super(owner, "New Selector", true);
        // The list must exist before initTextField, because the field's document listener selects
        // entries in it.
        initList();
        initTextField();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(createContent(), BorderLayout.CENTER);
        getContentPane().add(createHorizontalButtonPanel(true, true, false), BorderLayout.SOUTH);
    }

    /**
     * Displays modal dialog, waits until it is dismissed and
     * returns result
     * @return result
     */
    public String showAndGetSelection() {
        show();
        return getSelectedText();
    }

    /**
     * Discard changes
     */
    public void onCancel() {
        // Clearing the field makes showAndGetSelection return empty text for a cancelled dialog.
        selectorField.setText(null);
        dispose();
    }

    /**
     * Returns panel containing dialog widgets
     */
    JPanel createContent() {
        VerticalPanel panel = new VerticalPanel(10, 10, 5, 10);
        JLabel label = new JLabel("Selector:");
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        panel.addWithSpacing(label, 0, 3);

        panel.add(selectorField);

        JComponent scroll = createScrollPane(list, 40);
        scroll.setAlignmentX(Component.LEFT_ALIGNMENT);
        panel.add(scroll);

        return panel;
    }

    /**
     * Returns text of selector field.
     */
    public String getSelectedText() {
        return selectorField.getText();
    }

    public void onHelp() {
    }

    public void onOk() {
        dispose();
    }

    /**
     * Copies selected value to text field.
     */
    void copySelectedToField() {
        // With nothing selected, getSelectedValue returns null. The caught exception leaves
        // selected as null, and setting null text empties the field.
        String selected = null;
        try {
            selected = list.getSelectedValue().toString();
        } catch (NullPointerException e) {
        }
        selectorField.setText(selected);
    }

    /**
     * Creates text field
     */
    void initTextField() {
        selectorField = new JTextField(); // may be edited too
        selectorField.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Preferred width 150, with the maximum height pinned to the preferred height, so the
        // vertical panel can widen the field but never stretches it taller.
        selectorField.setPreferredSize(new Dimension(150, selectorField.getPreferredSize().height));
        selectorField.setMaximumSize(new Dimension(selectorField.getMaximumSize().width, selectorField.getPreferredSize().height));
        TextPopupMenu clip = new TextPopupMenu(selectorField);
        
        // bind the keystroke to the OK action instead of the default binding
        Keymap km = JTextComponent.addKeymap("superMap", selectorField.getKeymap());
        // The new keymap inherits from the field's current one and rebinds only Enter, to the
        // dialog's okAction, so pressing Enter accepts the typed text.
        km.removeKeyStrokeBinding(KeyStrokes.ENTER_KEY);
        km.addActionForKeyStroke(KeyStrokes.ENTER_KEY, okAction);
        selectorField.setKeymap(km);
        selectorField.getDocument().addDocumentListener(new DocumentListener() {            
            PrefixMatcher matcher = new PrefixMatcher(CssDefinitions.htmlTags);

            public void updateSelection() {
                // The text is upper-cased before matching; when the matcher returns null, the
                // previous list selection is left as it was.
                String match = matcher.match(selectorField.getText().toUpperCase());
                if (match != null) {
                    list.setSelectedValue(match, true);
                }                
            }
            
            // All three document events rerun the match, so typing, deleting and replacing text
            // all keep the list in step.
            public void changedUpdate(DocumentEvent e) {
                updateSelection();
            }

            public void insertUpdate(DocumentEvent e) {
                updateSelection();
            }
            
            public void removeUpdate(DocumentEvent e) {
                updateSelection();
            }
        }); 
    }

    /**
     * Creates element list & its model
     */
    private void initList() {
        DefaultListModel listModel = new DefaultListModel();
        String tags[] = CssDefinitions.htmlTags;
        for (int i = 0; i < tags.length; i++) {
            listModel.addElement(tags[i]);
        }
        list = new JList(listModel);
        list.addMouseListener(new MouseAdapter () {
            public void mouseClicked(MouseEvent e) {
                // A double click delivers two events. The first, with count 1, copies the entry
                // into the field; the second, with count 2, calls onOk, which closes the dialog
                // with that text. Clicks for which locationToIndex gives -1 are ignored.
                if ((e.getClickCount() > 1) && (list.locationToIndex(e.getPoint()) != -1)) {
                    onOk();
                }
                if ((e.getClickCount() == 1) && (list.locationToIndex(e.getPoint()) != -1)) {
                    copySelectedToField();
                }
            }
        });
    }


    public void show() {
        selectorField.requestFocus();
        super.show();
    }
}
