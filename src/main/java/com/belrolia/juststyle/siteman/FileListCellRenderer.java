/*
 * Draws each list row as a reused label whose colours follow the selection state and whose icon
 * shows a FileListItem's status and whether it is a directory.
 */
package com.belrolia.juststyle.siteman;

import java.awt.Component;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class FileListCellRenderer extends JLabel implements ListCellRenderer {

	/**
	 * Icons are loaded once from resources beside SiteManager: plain, ok and error variants for
	 * files and for directories.
	 */
	final static ImageIcon
							FILE_ICON = new ImageIcon(SiteManager.class.getResource("icons/file.gif")),
							FILE_OK_ICON = new ImageIcon(SiteManager.class.getResource("icons/fileok.gif")),
							FILE_ERROR_ICON = new ImageIcon(SiteManager.class.getResource("icons/fileerr.gif")),
							DIR_ICON = new ImageIcon(SiteManager.class.getResource("icons/dir.gif")),
							DIR_OK_ICON = new ImageIcon(SiteManager.class.getResource("icons/dirok.gif")),
							DIR_ERROR_ICON = new ImageIcon(SiteManager.class.getResource("icons/direrr.gif"));

	public FileListCellRenderer() {
		super();
		// The label must be opaque, or the background colour set for each row is never painted.
		setOpaque(true);

		setHorizontalAlignment(LEFT);
		setVerticalAlignment(CENTER);
	}

	/*
	 * This is the only method defined by ListCellRenderer.  We just
	 * reconfigure the JLabel each time we're called.
	 */
	public Component getListCellRendererComponent(
						JList list,
						Object value,
						int index,
						boolean isSelected,
						boolean cellHasFocus) {
		/*
		 * The selected state chooses the background and foreground
		 * colors of the label; cellHasFocus is ignored.
		 */

		if(isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}

		// Values of any other type keep whatever icon the previous row left, because this one
		// label is reconfigured for every cell.
		if(value instanceof FileListItem) {
			// The cast to File holds because FileListItem extends File, and isDirectory checks the
			// disk on each repaint.
			boolean isDirectory = ((File)value).isDirectory();
			switch(((FileListItem)value).getStatus()) {
				case FileListItem.STATUS_OK: {
					if(isDirectory) this.setIcon(DIR_OK_ICON);
					else this.setIcon(FILE_OK_ICON);
					break;
				}
				case FileListItem.STATUS_ERROR: {
					if(isDirectory) this.setIcon(DIR_ERROR_ICON);
					else this.setIcon(FILE_ERROR_ICON);
					break;
				}
				default: { // FileListItem.STATUS_NONE
					if(isDirectory) this.setIcon(DIR_ICON);
					else this.setIcon(FILE_ICON);
				}
			}
		}

		this.setText(value.toString());

		return this;
	}
	
}
