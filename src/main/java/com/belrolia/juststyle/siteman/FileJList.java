/*
 * A JList whose rows are drawn by FileListCellRenderer, with status icons.
 */
package com.belrolia.juststyle.siteman;

import javax.swing.JList;
import javax.swing.ListModel;

public class FileJList extends JList {
	public FileJList(ListModel dataModel) {
		super(dataModel);
		setCellRenderer(new FileListCellRenderer());
	}
}
