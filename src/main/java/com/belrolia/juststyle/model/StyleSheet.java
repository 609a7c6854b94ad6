package com.belrolia.juststyle.model;

import com.belrolia.juststyle.Debug;

import java.io.File;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Top-level container that listens to itself, so any change to it or its rules sets the modified
 * flag.
 */
public class StyleSheet extends StyleContainer implements Level, ChangeListener {

    /**
     * Creates new, unnamed sheet.
     */
    public StyleSheet() {
        this(null);
    }

    /**
     * Creates a new sheet with associated file.
     *
     * @param file associated file or null
     */
    public StyleSheet(File file) {
        this.file = file;
        // From here on, every fireStateChanged on this sheet or its rules marks it modified.
        addChangeListener(this);
    }


    public static StyleSheet createDefault() {
        StyleSheet sheet = new StyleSheet();
        sheet.setLevel(Level.LOW);
        try {
            sheet.addRule(new CssRule("p"));
        } catch (CssException e) {
            // A failure is only logged, and the sheet is returned without the rule.
            Debug.logThrowable(e);
        }
        // Adding the default rule fired a change, so the flag is cleared to leave a new default
        // sheet unmodified.
        sheet.setModified(false);
        return sheet;
    }


    /**
     * Return name associated with this sheet.
     * If file is set that returns file name without path,
     * else returns string - "Untitled"
     *
     * @return the simple file name
     */
    public String getName() {
        return (file != null) ? file.getName() : DEFAULT_NAME;
    }


    public File getFile() {
        return file;
    }


    /**
     * @return modified flag
     */
    public boolean isModified() {
        return modified;
    }

    public int getLevel() {
        return level;
    }

    public void setFile(File file)    {
        this.file = file;
    }

    public void setModified(boolean flag) {
        this.modified = flag;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    // -------- ChangeListener Interface Methods -------

    public void stateChanged(ChangeEvent e) {
        setModified(true);
    }


    public String toString() {
        return getName();
    }


    protected boolean modified = false;
    protected int level = Level.NONE;
    protected File file = null;
    protected static final String DEFAULT_NAME = "Untitled";
}
