/*
 * Writes the sheet's rendered CSS into each HTML file of a FileList as a style block. setFileList
 * must be called before runAll; the listener is optional. Each regular file is read, checked for
 * an <html> tag, given the style text, and saved through BackupFileWriter with the backup flag.
 * The outcome for each file goes to the listener as an InfoEvent or a StatusEvent.
 */
package com.belrolia.juststyle.stylesheet.task;

import com.belrolia.juststyle.HtmlStyleWriter;
import com.belrolia.juststyle.PathModes;
import com.belrolia.juststyle.model.StyleSheet;
import com.belrolia.juststyle.siteman.FileList;
import com.belrolia.tools.BackupFileWriter;
import com.belrolia.tools.TextFileReader;

import java.io.File;

import javax.swing.event.ChangeListener;

public class InsertFilesTask implements FileTask, PathModes {

	public InsertFilesTask(StyleSheet sheet, boolean backup) {
		this.sheet = sheet;
		this.backup = backup;
	}


	public FileList getFileList() {
		return fileList;
	}


	public boolean runAll() {
		if (getFileList() == null) {
			throw new IllegalStateException("fileList can't be null. Use setFileList before call this method.");
		}

		boolean success = true;
		File[] files = getFileList().getFiles();

		for (int i = 0; i < files.length; i++) {
			// Directories and missing paths are skipped without any report.
			if (files[i].isFile() == true) {
				// insertFile is evaluated before the &&, so one failure does not skip the
				// remaining files; the result is false if any file failed.
				success = insertFile(files[i]) && success;
			}
		}

		return success;
	}


	/**
	 * A duplicate link counts as success and is reported as information; any other exception is
	 * reported as a StatusEvent and returns false.
	 */
	protected boolean insertFile(File file) {
		try {
			doInsert(file);
			fireStatus(new InfoEvent(this, file.toString() + " - Inserted"));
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

	protected void doInsert(File file) throws Exception {
		String fc = TextFileReader.readText(file);
		StringBuffer newcont = new StringBuffer(fc);

		// Refuses a file with no <html> tag.
		HtmlStyleWriter.extractStyleContent(fc);
		HtmlStyleWriter.insertStyleBlock(newcont, sheet.getDisplayName(), true);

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
	protected ChangeListener listener = null;
	protected FileList fileList = null;
	protected boolean backup;
}
