/*
 * Builds and runs the main editor window for a stylesheet. A static initializer loads the settings
 * file and picks the resource bundle's locale. The constructor then sets up the look-and-feel and
 * creates, in order, the actions, the recent-files menu, the menu bar and toolbar (both laid out
 * from key lists in the bundle), a default stylesheet with its view panels, and the hosting frame.
 * Menu items and buttons take their behaviour from actions, and property listeners keep their text
 * and enabled state in step with those actions. Tree selection decides which structural actions
 * are enabled, and the stylesheet level decides the export actions. Closing writes geometry,
 * dividers and the recent list back to settings.
 */
package com.belrolia.juststyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.FontUIResource;

import com.belrolia.juststyle.actions.MainActions;
import com.belrolia.juststyle.actions.NativeLookAndFeelAction;
import com.belrolia.juststyle.actions.OpenFileAction;
import com.belrolia.juststyle.dialog.EvaluationDialog;
import com.belrolia.juststyle.model.CssRule;
import com.belrolia.juststyle.model.Level;
import com.belrolia.juststyle.model.MediaRule;
import com.belrolia.juststyle.model.Rule;
import com.belrolia.juststyle.model.StyleSheet;
import com.belrolia.tools.BoundedList;
import com.belrolia.tools.PropertySuffixes;
import com.belrolia.tools.ScreenUtils;
import com.belrolia.tools.TextUtils;
import com.belrolia.tools.htmlhelp.HelpFrame;

/**
* 
* Main editor panel: builds the menus, the toolbar, the split views and the application frame.
* 
*/
public class StyleEditorPanel extends JPanel implements TreeSelectionListener, PropertySuffixes {

	/**
	 * Fallback frame size when no WIDTH/HEIGHT is saved, and the base for default divider
	 * positions in setViewPanels (width / 3 and height / 2.5).
	 */
	public static Dimension DEFAULT_SIZE = ScreenUtils.getPercentSize(120);
	public static final String RESOURCE_BUNDLE_NAME = "com.belrolia.juststyle.resources.JustStyle";
	private static final String UNREGISTERED_NOTICE =
		"This is UNREGISTERED copy of JustStyle for evaluation use only!";

	/**
	 * menus is keyed by bundle key, plus "recent" and the notice text itself; buttons is keyed by
	 * action command, which is what setActionEnabled looks up.
	 */
	protected Hashtable menus = new Hashtable(), buttons = new Hashtable();

	protected static ResourceBundle bundle;
	public static SettingsFile settings;
	static {
		// Runs once when the class loads, before any panel exists. LOCALIZE works as a one-shot
		// switch: when it is true it is reset to false and the default locale is used for this run
		// only; otherwise English is used. A missing bundle ends the JVM with status 1 because
		// every label and list comes from it. An IOException from the settings file is only
		// logged, and the bundle lookup is skipped.
		try {
			settings = new SettingsFile();

			Locale locale;
			if (settings.getBoolean("LOCALIZE", false)) {
				settings.setString("LOCALIZE", "false");
				locale = Locale.getDefault();
			} else {
				locale = Locale.ENGLISH;
			}
			bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME, locale);
		} catch (MissingResourceException e) {
			System.err.println(
				"ResourceBundle " + RESOURCE_BUNDLE_NAME + " not found");
			System.exit(1);
		} catch (IOException ex) {
			Debug.logThrowable(ex);
		}
	}

	protected MainActions actions;
	protected JToolBar toolBar;
	protected JMenuBar menuBar;
	protected JSplitPane verticalSplit, horizontalSplit;
	protected JDialog dialog;
	protected RedTextButton fileChooser;
	protected StyleSheet styleSheet;
	protected ViewPanels viewPanels;
	protected RecentMenu recentMenu;
	protected FileChooser fileDialog;

	protected Point windowLocation;
	protected JFrame frame;	
	protected StatusPanel statusBar = new StatusPanel();
	public JustStyle app;
	
	public StyleEditorPanel(JustStyle app) {
		this(app, (Point) null, null);
	}
	
	public StyleEditorPanel(JustStyle app, Point windowLocation) {
		this(app, windowLocation, null);
	}
	
	public StyleEditorPanel(JustStyle app, String startupFile) {
		this(app, (Point) null, startupFile);
	}
	
	/**
	 * The other constructors delegate here. A null windowLocation means the saved X/Y is used, or
	 * the centred position if none is saved; a null startupFile means no file is opened.
	 */
	public StyleEditorPanel(JustStyle app, Point windowLocation, String startupFile) {
		super(new BorderLayout(), true);
		this.app = app;
		this.windowLocation = windowLocation;

		try {
			// NATIVELF is read with default false and then written back, so the key is present in
			// the settings file from now on.
			NativeLookAndFeelAction.applyLookAndFeel(getSettings().getBoolean("NATIVELF", false),
				null);
			settings.setString("NATIVELF", String.valueOf(getSettings().getBoolean("NATIVELF", false)));
			// STYLED, styled by default, is written back too, so the menu check and StyledAction read it.
			settings.setString("STYLED", String.valueOf(getSettings().getBoolean("STYLED", true)));

			// Use plain fonts for Radio-Buttons, Check-Boxes, Labels and Combo-Boxes
			
			UIManager.put("RadioButton.font", new FontUIResource(StyledLabel.withStyle(
				UIManager.getFont("RadioButton.font"), Font.PLAIN)));
			UIManager.put("CheckBox.font", new FontUIResource(StyledLabel.withStyle(
				UIManager.getFont("CheckBox.font"), Font.PLAIN)));
			UIManager.put("Label.font", new FontUIResource(StyledLabel.withStyle(
				UIManager.getFont("Label.font"), Font.PLAIN)));
			// The combo-box font is derived from "Label.font", which by this point has already
			// been replaced with its plain version just above. The fonts are wrapped in
			// FontUIResource so the look-and-feel treats them as defaults.
			UIManager.put("ComboBox.font", new FontUIResource(StyledLabel.withStyle(
				UIManager.getFont("Label.font"), Font.PLAIN)));			
		} catch (Exception ex) {
			Debug.logThrowable(ex);
		}
		
		// Stores the current time in milliseconds the first time the key is absent.
		// showRegistrationDialog later reads this value, with "0" as its default.
		if (getSettings().getString("D3", "-1").equals("-1"))
			settings.setString("D3", String.valueOf(System.currentTimeMillis()));
		
		actions = new MainActions(this);
		// The recent list is bounded by RDSIZE, default 10. Each recent item's action command is
		// the file path, and a fresh OpenFileAction opens that path.
		recentMenu = new RecentMenu(new BoundedList(settings.getInt("RDSIZE", 10)), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String filename = ((JMenuItem) e.getSource()).getActionCommand();
				OpenFileAction action = new OpenFileAction(StyleEditorPanel.this, filename);
				action.actionPerformed(e);
			}
		});
		// Loaded before initMenuBar, because createMenuBar inserts this menu into the "file" menu.
		recentMenu.load(settings);

		// Order matters. Actions exist before menus and buttons look them up, the menu bar exists
		// before createFrame attaches it, and viewPanels is set before setStyleSheet calls setRoot
		// on it.
		initMenuBar();
		add(getToolBar(), BorderLayout.NORTH);
		styleSheet = StyleSheet.createDefault();
		viewPanels = new ViewPanels(
			styleSheet, getSettings().getBoolean("STYLED", true));
		
		// The frame is created before setStyleSheet, because updateTitle finds the frame through
		// this panel's parent chain.
		createFrame();
		setStyleSheet(styleSheet);
		setViewPanels(viewPanels);
		updateExportMenus();
		updateTitle();

		if (startupFile != null) {
			OpenFileAction action = new OpenFileAction(this, startupFile);
			// The startup file is opened last, once the frame, menus and view panels are in place.
			action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "open"));
		}
	}


	/**
	 * Reads the stored code and name, both defaulting to empty. A result below 1 counts as
	 * unregistered in the menu bar, in showRegistrationIfNeeded and in getLicenseName.
	 */
	public int getRegistrationLevel() {
		return checkRegistration(
			getSettings().getString("REGC", ""), 
			getSettings().getString("REGN", ""));
	}


	public int checkRegistration(String code, String name) {
		return TrialCheck.check(
				code, name);
	}


	protected void showRegistrationIfNeeded() {
		if (getRegistrationLevel() < 1)
			showRegistrationDialog();
	}


	protected PropertyChangeListener createButtonListener(JButton btn) {
		return new ButtonPropertyListener(btn);
	}


	protected PropertyChangeListener createMenuItemListener(JMenuItem mi) {
		return new MenuItemPropertyListener(mi);
	}


	/**
	 * The bundle value under key is a list of item keys. A "-" entry becomes a separator, and
	 * every other entry becomes an item built by createMenuItem. The mnemonic is parsed as a
	 * KeyStroke. If parsing fails, including when the key is missing, the error is logged and the
	 * menu is still returned and registered.
	 */
	protected JMenu createMenu(String key) {
		String[] actions = splitList(getString(key));
		JMenu menu = new JMenu(getString(key + LABEL_SUFFIX));

		for (int i = 0; i < actions.length; i++)
			if (actions[i].equals("-"))
				menu.addSeparator();
			else
				menu.add(createMenuItem(actions[i]));

		try {
			menu.setMnemonic(KeyStroke.getKeyStroke(getString(key + MNEMONIC_SUFFIX)).getKeyCode());
		} catch (Exception ex) {
			Debug.logThrowable(ex);
		}

		menus.put(key, menu);
		return menu;
	}


	/**
	 * An item becomes a check box when its CHECKBOX_SUFFIX value is "true". Its initial state is
	 * read from settings under the upper-cased key, so an item keyed "styled" reads STYLED, which
	 * the constructor has already written.
	 */
	protected JMenuItem createMenuItem(String key) {
		JMenuItem mi;
		if ("true".equals(getString(key + CHECKBOX_SUFFIX)))
			mi = new JCheckBoxMenuItem(
				getString(key + LABEL_SUFFIX), getSettings().getBoolean(key.toUpperCase()));
		else
			mi = new JMenuItem(getString(key + LABEL_SUFFIX));
		// When no explicit action key is given, the item key doubles as the action key. An item
		// with no matching action is disabled rather than left dead.
		String actionKey = getString(key + ACTION_SUFFIX);
		if (actionKey == null)
			actionKey = key;
		mi.setActionCommand(actionKey);
		Action a = getAction(actionKey);
		if (a != null) {
			mi.addActionListener(a);
			a.addPropertyChangeListener(createMenuItemListener(mi));
			mi.setEnabled(a.isEnabled());

		} else
			mi.setEnabled(false);

		// Mnemonic and accelerator are both optional. A string KeyStroke cannot parse makes
		// getKeyStroke return null, and the resulting exception is logged without losing the item.
		try {
			if (getString(key + MNEMONIC_SUFFIX) != null)
				mi.setMnemonic(
					KeyStroke
						.getKeyStroke(getString(key + MNEMONIC_SUFFIX))
						.getKeyCode());
			if (getString(key + ACCELERATOR_SUFFIX) != null)
				mi.setAccelerator(
					KeyStroke.getKeyStroke(
						getString(key + ACCELERATOR_SUFFIX)));
		} catch (Exception ex) {
			Debug.logThrowable(ex);
		}

		menus.put(key, mi);
		return mi;
	}


	// Create the application's menu bar
	
	protected JMenuBar createMenuBar() {
		JMenuBar menuBar = new JMenuBar();

		// Create a menu for each submenu in the menu structure
		String[] keys = splitList(getString("menubar"));
		// Menu order follows the order of the "menubar" list in the bundle.
		for (int i = 0; i < keys.length; i++) {
			JMenu m = createMenu(keys[i]);
			if (m != null) {
				menuBar.add(m);
			}
		}

		// For unregistered levels, glue pushes a red notice menu to the far right. It holds a help
		// page entry and an entry wired to the "reg" action.
		if (getRegistrationLevel() < 1) {
			menuBar.add(Box.createGlue());
			JMenu help = new JMenu(UNREGISTERED_NOTICE);
			help.setForeground(Color.red);
			StyledLabel.applyPlainStyle(help);
			menuBar.add(help);
			
			JMenuItem lic = new JMenuItem("Enter registration code...");	
			lic.addActionListener(getAction("reg"));
			
			JMenuItem howToRegister = new JMenuItem("How to register");
			howToRegister.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new HelpFrame(getClass(), "How to register JustStyle",
    				    "doc/regist.htm");
				}
			});
						
			help.add(howToRegister);
			help.add(lic);
			
			// Stored under its own text so removeRegistrationMenu can find and remove it later.
			menus.put(UNREGISTERED_NOTICE, help);
		} else {
			removeRegistrationMenu();
		}

		// insert the RecentMenu instance into the "file" menu
		try {
			// The recent menu goes two positions before the end of the file menu. For example,
			// with 8 entries it lands at index 6, ahead of the last two. A missing "file" menu or
			// a cast failure is logged.
			JMenu file = (JMenu)menus.get("file");
			file.insert(recentMenu, file.getItemCount() - 2);
			menus.put("recent", recentMenu);
		} catch (Exception ex) {
			Debug.logThrowable(ex);
		}
		
		return menuBar;
	}


	protected Component createToolBarItem(String key) {
		return createToolButton(key);
	}


	/**
	 * In the "toolbar" list, "-" adds a separator, ">" adds glue that pushes the following buttons
	 * to the right edge, and any other entry becomes a button.
	 */
	private Component createToolBar() {
		toolBar = new JToolBar();
		String[] keys = splitList(getString("toolbar"));
		for (int i = 0; i < keys.length; i++)
			if (keys[i].equals("-")) {
				toolBar.addSeparator();
			} else if (keys[i].equals(">")) {
				toolBar.add(Box.createHorizontalGlue());
			} else {
				toolBar.add(createToolBarItem(keys[i]));
			}
		return toolBar;
	}


	/**
	 * The icon path is read from the bundle and resolved against this class. When the style is
	 * "popup", the plain button is replaced by a PopupMenuButton holding the actions listed under
	 * ACTIONS_SUFFIX, each given its menu label as tooltip. If the style key is absent, equals on
	 * null throws, the empty catch absorbs it, and the plain button is kept.
	 */
	protected JButton createToolButton(String key) {
		HoverBorderButton b;
		URL iconURL = getResourceUrl(key + IMAGE_SUFFIX);
		b = new HoverBorderButton(new ImageIcon(iconURL));

		try {
			if (getString(key + STYLE_SUFFIX).equals("popup")) {
				b = new PopupMenuButton(new ImageIcon(iconURL));
				String[] actions = splitList(getString(key + ACTIONS_SUFFIX));
				for (int i = 0; i < actions.length; i++) {
					Action action = getAction(actions[i]);
					action.putValue(
						"ShortDescription",
						getString(actions[i] + LABEL_SUFFIX));
					((PopupMenuButton) b).addAction(action);
				}
			}
		} catch (Exception ex) {
		}

		b.setAlignmentY(0.5f);
		b.setRequestFocusEnabled(false);

		String actionKey = getString(key + ACTION_SUFFIX);

		if (actionKey == null)
			actionKey = key;

		// An action key of "none" (case-insensitive) leaves the button unwired. A named action
		// that does not exist disables the button.
		if (!actionKey.equalsIgnoreCase("none")) {
			Action action = getAction(actionKey);
			if (action != null) {
				b.setActionCommand(actionKey);
				b.addActionListener(action);
				action.addPropertyChangeListener(createButtonListener(b));
			} else
				b.setEnabled(false);
		}
		String tooltip = getString(key + TOOLTIP_SUFFIX);
		if (tooltip != null)
			b.setToolTipText(tooltip);

		// Stored under the action key, not the item key, so setActionEnabled is addressed by
		// action name.
		buttons.put(actionKey, b);
		return b;
	}


	/**
	 * LOW enables the HTML link and insert actions and disables plain CSS export; HIGH does the
	 * reverse. Any other level leaves all three unchanged.
	 */
	protected void updateExportMenus() {
		int level = getStyleSheet().getLevel();
		if (level == Level.LOW) {
			getAction("exportplaincss").setEnabled(false);
			getAction("linktohtml").setEnabled(true);
			getAction("inserttohtml").setEnabled(true);
		}
		if (level == Level.HIGH) {
			getAction("exportplaincss").setEnabled(true);
			getAction("linktohtml").setEnabled(false);
			getAction("inserttohtml").setEnabled(false);
		}
	}


	/**
	 * Stores frame size, screen position and both divider locations, then saves the recent list
	 * and settings. A failed save is only logged; the frame is still disposed and the application
	 * still told the window closed.
	 */
	public void closeWindow(int exitCode) {
		settings.setInt("WIDTH", getFrame().getSize().width);
		settings.setInt("HEIGHT", getFrame().getSize().height);
		settings.setInt("X", getFrame().getLocationOnScreen().x);
		settings.setInt("Y", getFrame().getLocationOnScreen().y);
		settings.setInt("D1", verticalSplit.getDividerLocation());
		settings.setInt("D2", horizontalSplit.getDividerLocation());
		
		try {
			recentMenu.save(settings);
			settings.save();
		} catch (IOException ex) {
			Debug.logThrowable(ex);
		}

		frame.dispose();
		app.windowClosed();
	}


	protected void finalize() {
		Debug.logFinalized(this);
	}


	public Action getAction(String key) {
		return actions.getAction(key);
	}


	public boolean isBackupMode() {
		return getSettings().getBoolean("BAKMODE");
	}


	public StyleSheet getStyleSheet() {
		return styleSheet;
	}


	public Frame getFrame() {
		// Walks up the component parents. It gives a frame only after createFrame has put this
		// panel into one.
		return ScreenUtils.getParentFrame(this);
	}


	public RecentMenu getRecentMenu() {
		return recentMenu;
	}


	public String getLicenseType() {
		switch (getRegistrationLevel()) {
			case 1 : return "Personal license";
			case 99 : return "Site license";
			default : return "UNREGISTERED";
		}
	}


	public JMenuBar getMenuBar() {
		return menuBar;
	}


	/**
	 * A missing key yields null instead of an exception, so callers can treat suffixed keys as
	 * optional by testing for null.
	 */
	protected String getString(String key) {
		String value = null;
		try {
			value = getBundle().getString(key);
		} catch (MissingResourceException e) {
			value = null;
		}
		return value;
	}


	protected URL getResourceUrl(String key) {
		String iconName = getString(key);
		if (iconName != null) {
			return getClass().getResource(iconName);
		}
		return null;
	}


	public ResourceBundle getBundle() {
		return bundle;
	}


	public SettingsFile getSettings() {
		return settings;
	}


	public StatusPanel getStatusBar() {
		return statusBar;
	}


	/**
	 * Builds the toolbar on first call and returns the same instance afterwards.
	 */
	public JToolBar getToolBar() {
		if (toolBar != null) {
			return toolBar;
		} else {
			return (JToolBar)createToolBar();
		}
	}


	/**
	 * The popup uses the shared actions, so its items follow the enabled states set in
	 * valueChanged.
	 */
	protected JPopupMenu createTreePopupMenu() {
		JPopupMenu p = new JPopupMenu();
		p.add(actions.getAction("Rename"));
		p.add(actions.getAction("Delete"));
		p.add(actions.getAction("Clone"));
		p.add(actions.getAction("Edit comment"));
		return p;
	}


	protected JPopupMenu createBlankTreePopupMenu() {
		JPopupMenu p = new JPopupMenu();
		p.add(
			new AbstractAction("Select all") {
				public void actionPerformed(ActionEvent evt) {
					viewPanels.getTree().setSelectionInterval(
						0,
						viewPanels.getTree().getRowCount());
				}
			});
		return p;
	}


	public ViewPanels getViewPanels() {
		return viewPanels;
	}


	/**
	 * Replaces any previous split with a new layout: tree beside table on top, text component
	 * below. For example, with no saved D2/D1 and a 1200x900 default size, the dividers sit at 400
	 * and 360.
	 */
	protected void setViewPanels(ViewPanels panels) {
		viewPanels = panels;
		if (verticalSplit != null)
			remove(verticalSplit);

		horizontalSplit =
			new JSplitPane(
				JSplitPane.HORIZONTAL_SPLIT,
				new JScrollPane(panels.getTree()),
				new JScrollPane(panels.getTable()));
		horizontalSplit.setDividerSize(3);
		horizontalSplit.setBorder(null);
		verticalSplit =
			new JSplitPane(
				JSplitPane.VERTICAL_SPLIT,
				horizontalSplit,
				new JScrollPane(panels.getTextComponent()));
		verticalSplit.setDividerSize(3);
		verticalSplit.setBorder(null);
		add(verticalSplit, BorderLayout.CENTER);

		horizontalSplit.setDividerLocation(
			getSettings().getInt("D2", (int) (DEFAULT_SIZE.getWidth() / 3)));
		verticalSplit.setDividerLocation(
			getSettings().getInt("D1", (int) (DEFAULT_SIZE.getHeight() / 2.5)));

		JTree tree = panels.getTree();
		// This panel listens to the tree so the action states follow the selection.
		tree.addTreeSelectionListener(this);
		// Show popup menus on the tree.
		tree.addMouseListener(
			new TreePopupHandler(
				createTreePopupMenu(),
				createBlankTreePopupMenu(),
				tree,
				this));
		// validate re-lays out after the component swap. valueChanged(null) then sets action
		// states from the tree's current selection, since no event has fired yet.
		validate();
		valueChanged(null);
	}


	/**
	 * Returns false for null, for a file that does not exist and for a SecurityException. The last
	 * two also show an error dialog.
	 */
	public boolean checkFileExists(File inputFile) {
		if (inputFile == null)
			return false;

		boolean retcode;
		try {
			if (!inputFile.exists()) {
				JOptionPane.showMessageDialog(
					null,
					"File " + inputFile + " does not exist.",
					"File not found",
					JOptionPane.ERROR_MESSAGE);
				retcode = false;
			} else {
				retcode = true;
			}
		} catch (SecurityException e) {
			JOptionPane.showMessageDialog(
				null,
				e.toString(),
				"SecurityException",
				JOptionPane.ERROR_MESSAGE);
			retcode = false;
		}
		return retcode;
	}


	/**
	 * One chooser is created lazily and reused, so it keeps its state between calls.
	 */
	public File chooseFile(int mode) {
		// One chooser is created and reused. Save mode filters for *.css; open mode shows all files.
		if (fileDialog == null) {
			fileDialog = new FileChooser(getFrame());
		}
		if (mode == FileDialog.SAVE) {
			fileDialog.setFile("*.css");
		} else {
			fileDialog.setFile("*.*");
		}
		return fileDialog.chooseFile(mode);
	}


	/**
	 * Passes the stored timestamp to TrialCheck both for the expiry test and for the day count
	 * shown in the dialog.
	 */
	public void showRegistrationDialog() {
		new EvaluationDialog(
			getFrame(), 
			getAction("reg"), 
			TrialCheck.isExpired(getSettings().getString("D3", "0")), 
			TrialCheck.daysSince(getSettings().getString("D3", "0")));
	}


	public JFrame getWindow() {
		return frame;
	}


	/**
	 * Stores the absolute path, so the same file opened through different relative paths gives one
	 * form. Failures are logged.
	 */
	public void addRecentFile(File file) {
		try {
			getRecentMenu().addPath(file.getAbsolutePath());
		} catch (Exception ex) {
			Debug.logThrowable(ex);
		}
	}


	public String getLicenseName() {
		if (getRegistrationLevel() > 0) {
			return getSettings().getString("REGN", "");
		} else
			return "UNREGISTERED";
	}


	/**
	 * Takes the "reg" item out of the help menu and, if present, the red notice menu out of the
	 * bar. A missing help menu surfaces as a logged NullPointerException.
	 */
	public void removeRegistrationMenu() {
		try {
			((JMenu)menus.get("help")).remove((JMenuItem)menus.get("reg"));

			JMenu help = (JMenu)menus.get(UNREGISTERED_NOTICE);
			if (help != null)
				getMenuBar().remove(help);
		} catch (NullPointerException ex) {
			Debug.logThrowable(ex);
		}
	}


	/**
	 * viewPanels must already be set. The status text is cleared, then shows "Changed" on every
	 * change event from this stylesheet.
	 */
	public void setStyleSheet(StyleSheet styleSheet) {
		this.styleSheet = styleSheet;
		viewPanels.setRoot(styleSheet);
		updateExportMenus();
		updateTitle();
		getStatusBar().setText("");
		styleSheet.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				getStatusBar().setText("Changed");
			}
		});
	}


	/**
	 * Rebuilds the panels for the current stylesheet with the current STYLED setting, for example
	 * after the styled option is toggled.
	 */
	public void reloadViewPanels(boolean reloadMethod) {
		viewPanels = new ViewPanels(
			getStyleSheet(), getSettings().getBoolean("STYLED"));
		setViewPanels(viewPanels);
		updateTitle();
	}


	protected void initMenuBar() {
		menuBar = createMenuBar();
	}


	public void setDefaultCursor() {
		getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}


	public void setWaitCursor() {
		getFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}


	/**
	 * DO_NOTHING_ON_CLOSE leaves closing entirely to the window listener below. The size comes
	 * from settings or DEFAULT_SIZE. The centred point is computed first as the fallback for a
	 * missing X/Y, and an explicit windowLocation overrides both.
	 */
	public JFrame createFrame() {
		JFrame f = new JFrame(getString("Title"));
		Image img = new ImageIcon(JustStyle.class.getResource("resources/16x16.gif")).getImage();
		f.setIconImage(img);
		f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		f.setSize(
			getSettings().getInt("WIDTH", (int) DEFAULT_SIZE.getWidth()),
			getSettings().getInt("HEIGHT", (int) DEFAULT_SIZE.getHeight()));
		Point p = ScreenUtils.centerOnScreen(f);
		if (windowLocation == null) {
			f.setLocation(
				getSettings().getInt("X", p.x),
				getSettings().getInt("Y", p.y));
		} else {
			f.setLocation(windowLocation.x, windowLocation.y);
		}

		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// A false result, from Cancel or an unfinished save, keeps the window open.
				if (!confirmSaveChanges())
					return;
				closeWindow(0);
				f.dispose();
			}
		});
		

		f.setJMenuBar(getMenuBar());

		// Add content to parent container

		f.getContentPane().setLayout(new BorderLayout());
		f.getContentPane().add(this, BorderLayout.CENTER);
		f.getContentPane().add(getStatusBar(), BorderLayout.SOUTH);
		frame = f;

		return f;
	}


	/**
	 * Returns true when the caller may discard the document: there is none, it is unmodified, or
	 * the answer was No. After Yes it runs Save and returns true only if the sheet is no longer
	 * modified, so a cancelled save dialog gives false.
	 */
	public boolean confirmSaveChanges() {
		if (getStyleSheet() == null)
			return true;
		if (!getStyleSheet().isModified())
			return true;
		int confirm =
			JOptionPane.showConfirmDialog(
				getFrame(),
				"The current document has changed.\nDo you want to save the changes?",
				"Save current document?",
				JOptionPane.YES_NO_CANCEL_OPTION);
		if (confirm == JOptionPane.NO_OPTION)
			return true;
		if (confirm == JOptionPane.CANCEL_OPTION)
			return false;
		if (confirm == JOptionPane.YES_OPTION) {
			getAction("Save").actionPerformed(
				new ActionEvent(this, 0, "Save"));
			return !getStyleSheet().isModified();
		}
		return false;
	}


	protected String[] splitList(String s) {
		return TextUtils.split(s);
	}


	/**
	 * Changes only the toolbar button stored under the action key, not the action or any menu
	 * item. Unknown keys are ignored.
	 */
	public void setActionEnabled(String key, boolean enabled) {
		AbstractButton b = (JButton) (buttons.get(key));
		if (b != null)
			b.setEnabled(enabled);
	}


	/**
	 * "Name" is the property key Swing actions use for their name, so renaming the action relabels
	 * the item.
	 */
	class MenuItemPropertyListener implements PropertyChangeListener {
		JMenuItem menuItem;

		MenuItemPropertyListener(JMenuItem mi) {
			menuItem = mi;
		}
		public void propertyChange(PropertyChangeEvent e) {
			String propertyName = e.getPropertyName();
			if (e.getPropertyName().equals("Name")) {
				String actionName = (String)e.getNewValue();
				menuItem.setText(actionName);
			} else if (propertyName.equals("enabled")) {
				Boolean enabledState = (Boolean)e.getNewValue();
				menuItem.setEnabled(enabledState.booleanValue());
			}
		}
	}


	/**
	 * Mirrors MenuItemPropertyListener for toolbar buttons, so an action's enabled state reaches
	 * both views.
	 */
	class ButtonPropertyListener implements PropertyChangeListener {
		JButton button;

		ButtonPropertyListener(JButton b) {
			button = b;
		}
		public void propertyChange(PropertyChangeEvent e) {
			String propertyName = e.getPropertyName();
			if (e.getPropertyName().equals("Name")) {
				String actionName = (String)e.getNewValue();
				button.setText(actionName);
			} else if (propertyName.equals("enabled")) {
				Boolean enabledState = (Boolean)e.getNewValue();
				button.setEnabled(enabledState.booleanValue());
			}
		}
	}


	/**
	 * The title is the bundle's "Title" joined to the sheet name with " - ". A failure, such as no
	 * frame yet, is logged.
	 */
	public void updateTitle() {
		try {
			getFrame().setTitle(getString("Title") + " - " + getStyleSheet().getName());
		} catch (Exception ex) {
			Debug.logThrowable(ex);
		}
	}


	// TreeSelectionListener implementation
	// Only update those states which depend on the current selection.
	public void valueChanged(TreeSelectionEvent e) {
		// The last selected node decides the states. CssRule and MediaRule are tested before the
		// general Rule case, so a node matching them takes their branch. An object matching none
		// of the types and not null leaves all states as they were.
		Object o = viewPanels.getTree().getLastSelectedPathComponent();
		if (o instanceof CssRule) {
			getAction("Add Selector").setEnabled(true);
			getAction("Rename").setEnabled(true);
			getAction("Delete").setEnabled(true);
			getAction("Clone").setEnabled(true);
			getAction("addimport").setEnabled(false);
			getAction("addmedia").setEnabled(true);
			getAction("Edit comment").setEnabled(true);
		} else if (o instanceof MediaRule) {
			getAction("Add Selector").setEnabled(true);
			getAction("Rename").setEnabled(false);
			getAction("Delete").setEnabled(true);
			getAction("Clone").setEnabled(false);
			getAction("addimport").setEnabled(false);
			getAction("addmedia").setEnabled(false);
			getAction("Edit comment").setEnabled(true);
		} else if (o instanceof Rule) {
			getAction("Add Selector").setEnabled(true);
			getAction("Rename").setEnabled(false);
			getAction("Delete").setEnabled(true);
			getAction("Clone").setEnabled(false);
			getAction("addimport").setEnabled(false);
			getAction("addmedia").setEnabled(true);
			getAction("Edit comment").setEnabled(true);
		} else if (o instanceof StyleSheet) {
			getAction("Add Selector").setEnabled(true);
			getAction("Rename").setEnabled(false);
			getAction("Delete").setEnabled(false);
			getAction("Clone").setEnabled(false);
			getAction("addimport").setEnabled(true);
			getAction("addmedia").setEnabled(true);
			getAction("Edit comment").setEnabled(true);
		} else if (o == null) {
			getAction("Add Selector").setEnabled(false);
			getAction("Rename").setEnabled(false);
			getAction("Delete").setEnabled(false);
			getAction("Clone").setEnabled(false);
			getAction("addimport").setEnabled(false);
			getAction("addmedia").setEnabled(false);
			getAction("Edit comment").setEnabled(false);
		}
	}
}
