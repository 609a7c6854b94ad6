/*
 * Batch operation over a list of files that reports progress to a single change listener.
 */
package com.belrolia.juststyle.stylesheet.task;

import com.belrolia.juststyle.siteman.FileList;

import javax.swing.event.ChangeListener;

public interface FileTask {

    void setFileList(FileList list);


    boolean runAll();


    void setListener(ChangeListener who);
}
