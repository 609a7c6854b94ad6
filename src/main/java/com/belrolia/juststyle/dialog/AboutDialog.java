/*
 * Shows a modal, tabbed about box with three pages: program and license details filled in from the
 * editor panel, Java runtime properties, and a scrollable acknowledgements page. The constructor
 * stores the editor before building the tabs, because createTabs reads its license name and type
 * for the first page; the button panel goes below the tabs. The two formatted pages go through
 * MessageFormat and are shown by a JLabel, which renders text starting with <html> as HTML. The
 * unformatted acknowledgements go into a read-only JEditorPane inside a scroll pane. OK and Cancel
 * both just dispose the dialog, and Help does nothing.
 */
package com.belrolia.juststyle.dialog;

import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.tools.ButtonDialog;
import com.belrolia.tools.ScreenUtils;
import com.belrolia.tools.TextPopupMenu;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.text.MessageFormat;

import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Reports information about application in a modal dialog with tabs.
 */
public class AboutDialog extends ButtonDialog {
    /**
     * Source of the license name and type shown on the first tab; it must be set before createTabs
     * runs, or building the tabs fails.
     */
    protected StyleEditorPanel editor;

    /**
     * MessageFormat pattern: {0} receives the license name and {1} the license type, both supplied
     * by createTabs.
     */
    private static final String aboutHtml =
        "<html>" +
        "<H2>JustStyle CSS Editor</h2>" +
        "<p>Version 1.3</p>" +
        "<p>Copyright &copy; Sample Works Ltd, 2001-2002.</p>" +
        "<p>&nbsp;</p>" +
        "<p>Web: <a href=\"http://www.sampleworks.example\">htp://www.sampleworks.example</a></p>" +
        "<p>&nbsp;</p>" +
        "<p>Registered to: {0}</p>" +
        "<p>License: {1}</p>" +
        "</html>";

    /**
     * {0} to {2} receive the java.version, java.vm.name and java.vendor system properties, in that
     * order; MessageFormat prints a missing property as the word null.
     */
    private static final String systemInfoHtml =
        "<html>" +
        "<H2>System information</h2>" +
        "<p>Java Runtime Environment version: {0}</p>" +
        "<p>Java Virtual Machine name: {1}</p>" +
        "<p>Java Runtime Environment vendor: {2}</p>" +
        "</html>";

    private static final String acknowledgementsHtml =
         "<html>" +
         "<H2>Acknowledgements</h2>" +
         "<p>JustStyle CSS Editor Copyright &copy; Sample Works Ltd, 2001-2002 (<a href=\"http://www.sampleworks.example\">htp://www.sampleworks.example</a>).</p>" +
         "<p>This product includes software developed by the World Wide Web Consortium, " +
             "(Massachusetts Institute of Technology, Institut National de Recherche en Informatique et en Automatique, Keio University). " +
             "All Rights Reserved. <a href=\"http://www.w3.org/Consortium/Legal/\">http://www.w3.org/Consortium/Legal/</a></p>" +
         "<p>This product includes software developed by the Apache Software Foundation  (<a href = \"http://www.apache.org/\">http://www.apache.org/</a>).</p>" +
         "<p>Java and all Java-based marks are trademarks or registered trademarks of Sun Microsystems, Inc. in the U.S. and other countries.</p>" +
         "<p>All other trademarks are the property of their respective owners.</p>" +
         "</html>";

    public  AboutDialog(Frame parent, StyleEditorPanel editor) {
        super(parent, "About JustStyle", true);
        this.editor = editor;
        getContentPane().add(createTabs(), BorderLayout.CENTER);
        getContentPane().add(createHorizontalButtonPanel(true, false, false), BorderLayout.SOUTH);
    }

    public void onCancel() {
        dispose();
    }

    /**
     * Creates panel showing given text in a label
     */
    protected JPanel createTextPanel(String text) {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        JLabel l = new JLabel(text);
        l.setBorder(new EmptyBorder(10, 10, 10, 10));
        // Alignment 0 puts the label at the left edge of the vertical BoxLayout; bottom vertical
        // alignment keeps the text at the bottom when the label is taller than its text.
        l.setAlignmentX(0F);
        l.setVerticalAlignment(SwingConstants.BOTTOM);
        p.add(l);
        p.doLayout();
        return p;
    }

    /**
     * Creates panel showing given HTML in a scrollable read-only editor
     */
    protected JPanel createHtmlPanel(String text) {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        JEditorPane edit = new JEditorPane("text/html", text);
        edit.setBorder(new EmptyBorder(10, 10, 10, 10));
        edit.setAlignmentX(0F);
        edit.setEditable(false);
        // Caret at 0 so the scroll pane opens at the top of the text.
        edit.setCaretPosition(0);
        TextPopupMenu clip = new TextPopupMenu(edit);
        p.add(new JScrollPane(edit));
        p.doLayout();
        return p;
    }

    protected JTabbedPane createTabs() {
        JTabbedPane p = new JTabbedPane (SwingConstants.TOP);
        p.setPreferredSize(ScreenUtils.getPercentSize(70));
        ScreenUtils.lockSizeToPreferred(p);
        p.addTab("About JustStyle", createTextPanel(
            MessageFormat.format(aboutHtml, new Object [] {
                editor.getLicenseName(),
                editor.getLicenseType()
            })));
        p.addTab("System information", createTextPanel(
            MessageFormat.format(systemInfoHtml, new Object[] {
                System.getProperties().getProperty("java.version"),
                System.getProperties().getProperty("java.vm.name"),
                System.getProperties().getProperty("java.vendor")
            })));
        // The acknowledgements do not pass through MessageFormat, so their text needs no quote
        // escaping; being longer, they go into a scrollable editor rather than a label.
        p.addTab("Acknowledgements", createHtmlPanel(acknowledgementsHtml));
        return p;
    }

    public void onHelp() {
    }

    /**
     * OK and Cancel both only close the dialog, since it collects no input.
     */
    public void onOk() {
        dispose();
    }
}
