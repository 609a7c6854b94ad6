package com.belrolia.juststyle.siteman;

import com.belrolia.tools.DirectoryFilter;
import com.belrolia.tools.FileOnlyFilter;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

/**
 * A file or directory entry whose status, one of the STATUS_ constants, picks its icon in the
 * list.
 */
public class FileListItem extends File  {

	public static final int STATUS_NONE  = 0;
	public static final int STATUS_OK    = 1;
	public static final int STATUS_ERROR = 2;

	protected int status      = STATUS_NONE;
	protected boolean isRecursive = false;

	/**
	 * Constructs a new file object with <code>parent</code> directory and <code>child</code> file name.
	 *
	 * If <code>isRecursive</code>, <code>getFiles</code> method collects files recursively from subdirectories.
	 *
	 * @param parent parent directory
	 * @param child  file or directory name
	 * @param isRecursive if <code>true</code>, directories are processed recursively
	 */
	public FileListItem(File parent, String child, boolean isRecursive) {
		super(parent, child);
		this.isRecursive = isRecursive;
	}

	public FileListItem(String parent, String child, boolean isRecursive) {
		super(parent, child);
		this.isRecursive = isRecursive;
	}

	public FileListItem(String pathname, boolean isRecursive) {
		super(pathname);
		this.isRecursive = isRecursive;
	}

	/**
	 * Adds the plain files of root before descending into each subdirectory, so a parent's files
	 * come before its children's.
	 */
	public static void collectFiles(File root, Vector files) {
		File[] dirs = root.listFiles(new DirectoryFilter());
		// An unreadable directory lists nothing.
		if(dirs == null)
			return;
		files.addAll(Arrays.asList(root.listFiles(new FileOnlyFilter())));
		for(int i=0; i<dirs.length; i++) {
			collectFiles(dirs[i], files);
		}
	}

	/**
	 * A plain file yields itself; a directory yields only its files, and walks subdirectories only
	 * when recursive.
	 */
	public File[] getFiles() {
		if(this.isDirectory()) {
			if(isRecursive) {
				Vector files = new Vector();
				collectFiles(this, files);
				File[] ret = new File[files.size()];
				files.copyInto(ret);
				return ret;
			} else {
				File[] files = this.listFiles(new FileOnlyFilter());
				return files == null ? new File[0] : files;
			}
		}
		return new File[] {this};
	}

	/**
	 * @return Returns the status.
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @return Returns the isRecursive.
	 */
	public boolean isRecursive() {
		return isRecursive;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * @param isRecursive The isRecursive to set.
	 */
	public void setRecursive(boolean isRecursive) {
		this.isRecursive = isRecursive;
	}

}

// End of FileListItem class
