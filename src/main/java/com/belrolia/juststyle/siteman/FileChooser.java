/*
 * Swing open dialog that lets the user pick several files or directories at once.
 */
package com.belrolia.juststyle.siteman;

import java.io.File;

import javax.swing.JFileChooser;

class FileChooser extends JFileChooser {

	public static final String DIALOG_TITLE = "Select files or directories to be added";

	public FileChooser() {
		super();
		setFileSelectionMode(FILES_AND_DIRECTORIES);
		setDialogType(OPEN_DIALOG);
		setMultiSelectionEnabled(true);
		setDialogTitle(DIALOG_TITLE);
	}

	public File[] getSelectedFiles() {
		File[] files = super.getSelectedFiles();
		// When the multi-selection array is empty, the single getSelectedFile result is used
		// instead, and that may be null when nothing was picked.
		if(files.length == 0) {
			files = new File[1];
			files[0] = getSelectedFile();
		}
		return files;
	}

}

// End of FileChooser class
