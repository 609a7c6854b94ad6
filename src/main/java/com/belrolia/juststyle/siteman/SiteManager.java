/*
 * A dialog where the user builds a list of files and directories and then runs one stylesheet task
 * on each entry: linking the stylesheet in attach mode, or inserting it in insert mode. Entries
 * are FileListItem objects kept in a DefaultListModel that both the visible list and the run loop
 * in onOk use. That loop marks each entry ok or error, so the renderer can show the result. The
 * recursive flag and the CSS path mode are set by the controls but read only when Run is pressed.
 * The list can be saved and loaded with Java serialization, and the last browsed directory is kept
 * in the shared settings.
 */
package com.belrolia.juststyle.siteman;

import com.belrolia.juststyle.PathModes;
import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.model.StyleSheet;
import com.belrolia.juststyle.stylesheet.task.FileTask;
import com.belrolia.juststyle.stylesheet.task.InsertFilesTask;
import com.belrolia.juststyle.stylesheet.task.LinkFilesTask;
import com.belrolia.juststyle.stylesheet.task.StatusEvent;
import com.belrolia.tools.ButtonDialog;
import com.belrolia.tools.ComponentGrid;
import com.belrolia.tools.HorizontalPanel;
import com.belrolia.tools.ScreenUtils;
import com.belrolia.tools.SystemConstants;
import com.belrolia.tools.TextDialog;
import com.belrolia.tools.VerticalPanel;
import com.belrolia.tools.htmlhelp.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SiteManager extends ButtonDialog implements PathModes {
	/**
	 * The mode chooses the task onOk runs, the help page shown and whether the CSS path choice
	 * appears; any other value makes onOk throw.
	 */
	public static final int MODE_ATTACH = 1;
	public static final int MODE_INSERT = 2;

	protected int mode;

	protected final FileChooser fileChooser = new FileChooser();

	protected StyleSheet site;
	/**
	 * Applied to every entry by getItems just before a run, not when entries are added.
	 */
	protected boolean recursive = false;

	/**
	 * Holds the action command of the selected path radio button; it starts at ABSOLUTE, the
	 * option pre-selected in createCssPathPanel.
	 */
	protected String  cssPathMode = ABSOLUTE;

	/**
	 * The single store of list entries: the JList displays it, and getItems, saveList and loadList
	 * read or replace its contents.
	 */
	protected DefaultListModel listModel = new DefaultListModel();
	protected JList  fileList    = new FileJList(listModel);
	protected JButton addButton;
	protected JButton removeButton;
	protected JButton removeAllButton;
	protected JButton saveListButton;
	protected JButton loadListButton;

	protected com.belrolia.juststyle.FileChooser listFileChooser;

	public SiteManager(Frame owner, StyleSheet site, int mode) {
		super(owner, "Site Manager - "+site.getName(), true);

		this.site = site;
		this.mode = mode;

		// okButton and cancelButton are not declared here; they come from ButtonDialog and are
		// relabelled Run and Close.
		okButton.setText("Run");
		cancelButton.setText("Close");
		this.listFileChooser = new com.belrolia.juststyle.FileChooser(owner);

		// The buttons must exist before createContentPanel runs, because createButtonPanel places
		// these fields into the layout.
		createButtons();

		Container c = this.getContentPane();
		c.setLayout(new BorderLayout());
		c.add(createContentPanel(), BorderLayout.CENTER);
		c.add(createHorizontalButtonPanel(true, true, true), BorderLayout.SOUTH);
	}

	void addFiles() {
		// Restores the directory browsed last time, if one was stored.
		String strDir = StyleEditorPanel.settings.getString("SiteManager.DIR", null);
		if(strDir != null) fileChooser.setCurrentDirectory(new File(strDir));

		int res = fileChooser.showDialog(this, "Add");
		// The current directory is saved whether the user approved or cancelled.
		File intFile = fileChooser.getCurrentDirectory();
		StyleEditorPanel.settings.setString("SiteManager.DIR", intFile.getAbsolutePath());

		if(res == JFileChooser.APPROVE_OPTION) {
			File[] files = fileChooser.getSelectedFiles();
			for(int i=0; i<files.length; i++) {
				// Every added entry starts out recursive; getItems overwrites this with the
				// checkbox value at run time.
				FileListItem item = new FileListItem(files[i].getParent(), files[i].getName(), true);
				listModel.addElement(item);
			}
		}
	}

	public void onCancel() {
		this.dispose();
	}

	protected void createButtons() {
		ComponentGrid btns = new ComponentGrid();

		addButton = new JButton("Add");
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addFiles();
			}
		});
		btns.addComponent(addButton);

		removeButton = new JButton("Remove");
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeSelected();
			}
		});
		btns.addComponent(removeButton);

		removeAllButton = new JButton("Remove all");
		removeAllButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clearList();
			}
		});
		btns.addComponent(removeAllButton);

		saveListButton = new JButton("Save list");
		saveListButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveList();
			}
		});
		btns.addComponent(saveListButton);

		loadListButton = new JButton("Load list");
		loadListButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				loadList();
			}
		});
		btns.addComponent(loadListButton);
	}

	/**
	 * Returns the model's entries as an array and resets each one to the current recursive setting
	 * and to no status, so a rerun starts from blank icons.
	 */
	protected FileListItem[] getItems() {
		Object[] objItems = listModel.toArray();

		FileListItem[] items = new FileListItem[objItems.length];
		for(int i=0; i<objItems.length; i++) {
			items[i] = (FileListItem)objItems[i];
			items[i].setRecursive(recursive);
			items[i].setStatus(FileListItem.STATUS_NONE);
		}
		return items;
	}

	protected JPanel createButtonPanel() {
		VerticalPanel panel = new VerticalPanel(10, 0, 10, 10);
		panel.addGlue();
		panel.addWithSpacing(addButton, 0, 5);
		panel.addWithSpacing(removeButton, 0, 5);
		panel.addWithSpacing(removeAllButton, 0, 15);
		panel.addWithSpacing(loadListButton, 0, 5);
		panel.addWithGlue(saveListButton);
		return panel;
	}

	protected JPanel createOptionsPanel() {
		VerticalPanel panel = new VerticalPanel(10, 10, 10, 10);

		JScrollPane listScrollPane = new JScrollPane(fileList);
		listScrollPane.setAlignmentX(LEFT_ALIGNMENT);
		listScrollPane.setPreferredSize(ScreenUtils.getPercentSize(60));

		panel.addComponent(listScrollPane);

		JCheckBox recursiveCB = new JCheckBox("Process directories content recursively", recursive);
		recursiveCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object src = e.getSource();
				if(src instanceof AbstractButton) {
					// Only the field changes here; existing entries pick it up at the next run
					// through getItems.
					recursive = ((AbstractButton)src).isSelected();
				}
			}
		});
		panel.addComponent(recursiveCB);

		return panel;
	}

	protected JPanel createSitePanel() {
		HorizontalPanel panel = new HorizontalPanel(10, 10, 10, 10);
		panel.setAlignmentX(LEFT_ALIGNMENT);
		panel.setBorder(new TitledBorder("Site files"));
		panel.addComponent(createOptionsPanel());
		panel.addComponent(createButtonPanel());
		return panel;
	}

	protected JPanel createContentPanel() {
		VerticalPanel panel = new VerticalPanel(10, 10, 10, 10);
		panel.addComponent(createSitePanel());
		// Only the attach task takes a path mode, so the path choice appears in attach mode only.
		if(mode == MODE_ATTACH) panel.addComponent(createCssPathPanel());
		return panel;
	}

	protected JPanel createCssPathPanel() {
		HorizontalPanel groupPanel = new HorizontalPanel(0, 0, 0, 0);
		groupPanel.setAlignmentX(LEFT_ALIGNMENT);

		JLabel lbl = new JLabel("Path to CSS:", JLabel.LEFT);
		lbl.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		groupPanel.add(lbl);

		RadioOptionGroup rdg = new RadioOptionGroup(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// The action command is the option text, so cssPathMode receives
							// ABSOLUTE, RELATIVE or WITHOUT_PATH directly.
							cssPathMode = e.getActionCommand();
						}
					} );
		rdg.addOption(ABSOLUTE, KeyEvent.VK_B, true);
		rdg.addOption(RELATIVE, KeyEvent.VK_R, false);
		rdg.addOption(WITHOUT_PATH, KeyEvent.VK_N, false);

		// A ButtonGroup is not a component, so each of its buttons is added to the panel
		// separately.
		for(Enumeration e=rdg.getElements(); e.hasMoreElements();) {
			groupPanel.add((Component)e.nextElement());
		}

		return groupPanel;
	}

	public void onHelp() {
		if(mode == MODE_ATTACH) {
			new HelpDialog(this.getClass(), "help/siteman_attach.htm", 
					owner);
		}
		if(mode == MODE_INSERT) {
			new HelpDialog(this.getClass(), "help/siteman_insert.htm",
					owner);
		}
	}

	void loadList() {
		try {
			File file = listFileChooser.openFile();

			if(file != null) {
				FileInputStream fis = new FileInputStream(file);
				ObjectInputStream in = new ObjectInputStream(fis) {
					// Only the Object array, FileListItem, File and String classes may be
					// resolved; any other class in the stream raises InvalidClassException, which
					// the outer catch reports.
					protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						String name = desc.getName();
						if(!name.equals(Object[].class.getName())
								&& !name.equals(FileListItem.class.getName())
								&& !name.equals(File.class.getName())
								&& !name.equals(String.class.getName())) {
							throw new InvalidClassException(name, "Unexpected class in list file");
						}
						return super.resolveClass(desc);
					}
				};
				Object[] objItems;
				try {
					objItems = (Object[])in.readObject();
				} finally {
					fis.close();
				}

				// The current list is cleared only after the read succeeds, so a file that fails
				// to load leaves the list untouched.
				this.clearList();
				for(int i=0; i<objItems.length; i++) {
					// Statuses saved with the list are reset, so a loaded list shows no results
					// from an earlier run.
					if(objItems[i] instanceof FileListItem) {
						((FileListItem)objItems[i]).setStatus(FileListItem.STATUS_NONE);
					}
					listModel.addElement(objItems[i]);
				}
			}
		} catch(Exception ex) {
			JOptionPane.showMessageDialog(owner,
					"<html><b>Error while trying to load list:</b><p>"+ex.toString()+"</p></html>");
		}
	}

	public void onOk() {
		FileTask ft = null;

		switch (mode) {
			case MODE_ATTACH:
				ft = new LinkFilesTask(site, cssPathMode, StyleEditorPanel.settings.getBoolean("BAKMODE"));
				break;
			case MODE_INSERT:
				// Insert mode asks first because it overwrites STYLE tag content; any answer but
				// yes returns before a task is built.
				int selection = JOptionPane.showConfirmDialog(owner, "This action will overwrite <STYLE> tag content in all selected files. " +
																	"Contunie?", "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				if(selection != JOptionPane.YES_OPTION) return;

				ft = new InsertFilesTask(site, StyleEditorPanel.settings.getBoolean("BAKMODE"));
				break;
			default:
				throw new IllegalStateException("It should never happend");
		}

		// The listener appends each status message plus a line separator; the combined text is
		// offered as the detailed log at the end.
		final StringBuffer buffer = new StringBuffer();
		ft.setListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				StatusEvent se = (StatusEvent)e;
				buffer.append(se.getMessage()).append(SystemConstants.LINE_SEPARATOR);
			}
		});

		FileListItem[] items = this.getItems();
		for(int i=0; i<items.length; i++) {
			// Each entry runs as its own one-item list, so success or failure is recorded per
			// entry; with three entries where the second fails, the rows end as ok, error, ok.
			ft.setFileList(new FileList(items[i]));

			if(ft.runAll()) {
				items[i].setStatus(FileListItem.STATUS_OK);
			} else {
				items[i].setStatus(FileListItem.STATUS_ERROR);
			}
			// The repaint lets the renderer show the new status icon for this entry.
			this.fileList.repaint();
		}

		// After the loop, the user may open the collected log in a text dialog sized from the
		// screen.
		int res = JOptionPane.showConfirmDialog(owner, "The action is completed successfully. Show detailed log?",
				"The action is completed successfully", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
		if(res == JOptionPane.YES_OPTION) {
			TextDialog dialog = new TextDialog(owner, "Detailed log", true);
			dialog.appendText(buffer.toString());
			dialog.setSize(ScreenUtils.getPercentSize(70));
			dialog.show();
		}
	}

	void removeSelected() {
		int[] idx = fileList.getSelectedIndices();
		// Indices are removed from the highest down, so each removal leaves the pending lower
		// indices unchanged; selected rows 1 and 3 remove 3 first, then 1.
		for(int i=idx.length-1; i>=0; i--) {
			listModel.remove(idx[i]);
		}
	}

	void clearList() {
		int size = listModel.getSize();
		// Empties the model from the end; with three entries it removes index 2, then 1, then 0.
		for(int i=size-1; i>=0; i--) { 
			listModel.remove(i);
		}
	}

	void saveList() {
		try {
			File file = listFileChooser.saveFile();

			if(file != null) {
				FileOutputStream fos = new FileOutputStream(file);
				try {
					ObjectOutputStream out = new ObjectOutputStream(fos); 
					// The whole model is written as one Object array, the shape loadList expects,
					// including each entry's current status and recursive flag.
					out.writeObject(listModel.toArray());

					out.flush();
					out.close();
				} finally {
					fos.close();
				}
			}
		} catch(Exception ex) {
			// Any failure to create or write the file is reported in a message box instead of
			// propagating.
			JOptionPane.showMessageDialog(null, "Error while trying to save list:\n"+ex.toString());
		}
	}

}

// End of SiteManager class
