/*
 * An ordered list of FileListItem entries; getFiles flattens them into one array of the plain
 * files that each entry expands to.
 */
package com.belrolia.juststyle.siteman;

import java.io.File;
import java.util.Vector;

public class FileList extends Vector  {

	public FileList() {
		super();
	}

	public FileList(FileListItem item) {
		super();
		this.addItem(item);
	}

	public FileList(FileListItem[] items) {
		super();
		for(int i=0; i<items.length; i++) {
			this.addItem(items[i]);
		}
	}

	public void addItem(FileListItem item) {
		this.addElement(item);
	}

	public File[] getFiles() {
		Vector files = new Vector();
		FileListItem item = null;

		int size = this.size();

		for(int i=0; i<size; i++) {
			item = this.getItem(i);
			// Each item applies its own expansion rule: a directory yields its files, recursively
			// if so flagged, and a plain file yields itself, so the output order follows the item
			// order.
			File[] intFiles = item.getFiles();
			for(int j=0; j<intFiles.length; j++) {
				files.addElement(intFiles[j]);
			}
			intFiles = null;
		}

		return (File[])files.toArray(new File[files.size()]);
	}

	public FileListItem getItem(int index) {
		return (FileListItem)this.elementAt(index);
	}

	public void removeItem(int index) {
		this.removeElementAt(index);
	}
}

// End of FileList class
