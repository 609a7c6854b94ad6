/*
 * Adds a link to the sheet's file into each HTML file of a FileList. setFileList must be called
 * before runAll. For each regular file, doLink reads the text and builds the href with getPathFor
 * according to pathMode. It throws DuplicateLinkException if an existing href matches, ignoring
 * case; otherwise it inserts the link and saves through BackupFileWriter. linkFile turns each
 * outcome into an event for the listener and a success flag.
 */
package com.belrolia.juststyle.stylesheet.task;

import com.belrolia.juststyle.FileUtils;
import com.belrolia.juststyle.HtmlStyleWriter;
import com.belrolia.juststyle.PathModes;
import com.belrolia.juststyle.model.StyleSheet;
import com.belrolia.juststyle.siteman.FileList;
import com.belrolia.tools.BackupFileWriter;
import com.belrolia.tools.TextFileReader;

import java.io.File;

import javax.swing.event.ChangeListener;

public class LinkFilesTask implements FileTask, PathModes {

    public LinkFilesTask(StyleSheet sheet,
                         String pathMode, boolean backup) {
        this.sheet = sheet;
        this.pathMode = pathMode;
        this.backup = backup;
    }


    public FileList getFileList() {
        return fileList;
    }


    /**
     * The sheet must have a file for any of the three modes; a pathMode that matches none of them
     * yields null.
     */
    public String getPathFor(File file) {
        File sheetf = sheet.getFile();
        String path = null;

        if (pathMode.equals(ABSOLUTE)) {
            // Absolute path of the sheet with forward slashes, the same for every HTML file.
            path = FileUtils.toForwardSlashes(sheetf.getAbsolutePath());
        }

        if (pathMode.equals(RELATIVE)) {
            // Path to the sheet computed by FileUtils.relativePath from the sheet's absolute path
            // and the HTML file's directory, then given forward slashes for use in an href.
            path = FileUtils.relativePath(sheetf.getAbsolutePath(), file.getParent());
            path = FileUtils.toForwardSlashes(path);
        }

        if (pathMode.equals(WITHOUT_PATH)) {
            // Only the sheet's file name, so the href is resolved against the HTML file's own
            // directory.
            path = sheetf.getName();
        }
        return path;
    }


    public boolean runAll() {
        if (getFileList() == null) {
            throw new IllegalStateException("fileList can't be null. Use setFileList before call this method.");
        }

        boolean success = true;
        File[] files = getFileList().getFiles();

        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile() == true) {
                // linkFile is evaluated before the &&, so one failure does not skip the remaining
                // files; the result is false if any file failed.
                success = linkFile(files[i]) && success;
            }
        }

        return success;
    }


    /**
     * A duplicate link counts as success and is reported as information; any other exception is
     * reported as a StatusEvent and returns false.
     */
    protected boolean linkFile(File file) {
        try {
            doLink(file);
            fireStatus(new InfoEvent(this, file.toString() + " - Linked"));
            return true;
        }
        catch (DuplicateLinkException de) {
            fireStatus(new InfoEvent(this, file.toString() + " - " + de.getMessage()));
            return true;
        }
        catch (Exception e) {
            fireStatus(new StatusEvent(this, file.toString() + " - " + e.getMessage()));
        }

        return false;
    }

    protected void doLink(File file) throws Exception {
        String fc = TextFileReader.readText(file);
        String linkPath = getPathFor(file);

        String hrefs[] = HtmlStyleWriter.extractLinkHrefs(fc);
        for (int i = 0; i < hrefs.length; i++) {
            // The comparison ignores case, so "Style.css" and "style.css" count as the same link,
            // and the file is left unchanged.
            if (hrefs[i].toLowerCase().equals(linkPath.toLowerCase())) {
                throw new DuplicateLinkException("Already linked");
            }
        }
        StringBuffer newcont = new StringBuffer(fc);
        // The file is rewritten only after the duplicate check has passed.
        HtmlStyleWriter.linkStylesheet(newcont, linkPath);

        new BackupFileWriter(file, newcont.toString(), backup).save();
    }


    public void setBackup(boolean backup) {
        this.backup = backup;
    }


    public void setFileList(FileList list) {
        fileList = list;
    }


    public void setListener(ChangeListener who) {
        listener = who;
    }

    protected void fireStatus(StatusEvent event) {
        if (listener != null) {
            listener.stateChanged(event);
        }
    }


    protected StyleSheet sheet;
    protected String pathMode;
    protected ChangeListener listener = null;
    protected FileList fileList = null;
    protected boolean backup;
}
