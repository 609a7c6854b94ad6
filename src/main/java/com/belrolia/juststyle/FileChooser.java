package com.belrolia.juststyle;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;

/**
 * A file dialog for choosing files to open or save.
 */

public class FileChooser extends FileDialog {

	/** Static title for the save as dialog. */
	public static final String SAVE_TITLE = "Save As";

	/** Static title for open dialogs. */
	public static final String OPEN_TITLE = "Open";

	public FileChooser(Frame parent){
		super(parent);
	}

	/**
	 * Displays a file chooser dialog for selecting a file on the system.
	 *
	 * @param mode     FileDialog.LOAD for selecting a file to open and
	 *                 FileDialog.SAVE for selecting a file to save to.
	 *
	 * @return The chosen file, or null if none was chosen.
	 */
	public File chooseFile (int mode)
	{
		if (mode == FileDialog.SAVE) return showDialog(mode, SAVE_TITLE);
		else return showDialog(mode, OPEN_TITLE);
	}

	public File showDialog(int mode, String title) {
		setTitle(title);
		setMode(mode);
		// FileDialog is modal, so this returns only after the dialog has closed.
		show();
		File file;
		
		try {
			// On cancel getFile() is null, so the File constructor throws NullPointerException,
			// which becomes a null result.
			file = new File(getDirectory(), getFile());
		} catch (NullPointerException e) {
			file = null;
		}
		
		return file;
	}

	public File openFile() {
		return showDialog(FileDialog.LOAD, OPEN_TITLE);
	}

	public File saveFile() {
		return showDialog(FileDialog.SAVE, SAVE_TITLE);
	}


	/**
	 * Clears the selected file and directory.
	 */

	public void clearSelection() {
		// Clears the previous choice so the next dialog does not start with it.
		setFile(null);
		setDirectory(null);
	}


}
