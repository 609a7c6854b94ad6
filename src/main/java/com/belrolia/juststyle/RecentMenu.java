package com.belrolia.juststyle;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.belrolia.tools.BoundedList;
import com.belrolia.tools.ConfigFile;
import com.belrolia.tools.HistoryEvent;

/**
 * Recently opened documents menu. 
 */
public class RecentMenu
        extends JMenu implements ChangeListener {

    protected BoundedList history;
    protected ActionListener actionListener;

    /**
     * One instance is shared by every RecentMenu. A Swing component has a single parent, so adding
     * it to a second menu takes it out of the first.
     */
    public static final JMenuItem PLACEHOLDER = new EmptyMenuItem();

    /**
     * True if the placeholder has been added.
     */
    protected boolean placeholderShown = false;

    /**
     * Constructor.
     * 
     * @param list Recently opened documents.
     * @param listener Listener for the actions of the menu items.
     */
    public RecentMenu(BoundedList list, ActionListener listener) {
        super("Recent documents");

        history = list;
        actionListener = listener;
        history.setMoveToFront(false);
        history.addChangeListener(this);

        // Builds one item per entry in list order, so menu index i matches history index i.
        // stateChanged relies on this to insert and remove by the event's index.
        for (int i = 0; i < history.size(); i++) {
            JMenuItem m = createMenuItem(getPath(i));
            insert(m, i);
        }

        updatePlaceholder();
    }

    /**
     * Create a menu item.
     * 
     * @param path Path for name/argument of the item.
     */
    protected JMenuItem createMenuItem(String path) {
        JMenuItem m = new JMenuItem(abbreviate(path, 30));
        m.setActionCommand(path);
        m.addActionListener(actionListener);
        return m;
    }

    /**
     * Show or hide placeholder according current menu item count.
     */
    protected void updatePlaceholder() {
        // The placeholder appears only when the menu is empty. It is removed only when the count
        // exceeds one, which is the placeholder plus the first real item.
        if (getItemCount() == 0 && !hasPlaceholder())
            showPlaceholder();
        if (getItemCount() > 1 && hasPlaceholder())
            hidePlaceholder();
    }

    public String getPath(int index) {
        return (String)history.getItem(index);
    }

    /**
     * Add the placeholder to menu.
     */
    void showPlaceholder() {
        insert(PLACEHOLDER, 0);
        placeholderShown = true;
    }

    /**
     * Check whether the placeholder is currently shown.
     */
    boolean hasPlaceholder() {
        return placeholderShown;
    }

    /**
     * Load from config file.
     */
    public void load(ConfigFile prefs) {
        // Reads RD(max-1) down to RD0, skipping missing keys. Items are not added here; each push
        // reaches the menu through stateChanged.
        for (int i = history.getMaxSize() - 1; i >= 0; i--) {
            String fileName = prefs.getString("RD" + i, null);
            if (fileName != null)
                addPath(fileName);
        }
    }

    /**
     * Add path to the menu. <b>That's all</b>, does not open it.
     */
    public void addPath(String path) {
        history.push(path);
    }

    /**
     * Remove the placeholder from the menu.
     */
    void hidePlaceholder() {
        remove(PLACEHOLDER);
        placeholderShown = false;
    }

    /**
     * Abbreviate a long path for display.
     */
    public static String abbreviate(String fileName, int limit) {
        // Keeps the first 3 characters, then "...", then the tail. A 40-character name with limit
        // 30 gives 3 + 3 + 27 = 33 characters. Names within the limit, or a limit of 3 or less,
        // come back unchanged.
        if (fileName.length() > limit && limit > 3) {
            int diff = fileName.length() - limit;
            fileName = fileName.substring(0, 3) + "..." + fileName.substring(3 + diff, fileName.length());
        }
        return fileName;
    }

    /**
     * Keep the menu items in line with the history list
     * (1: item inserted, 2: item removed).
     */
    public void stateChanged(ChangeEvent e) {
        // Any other ChangeEvent type throws ClassCastException. Type 1 is an insert and type 2 a
        // removal; other types are ignored.
        HistoryEvent he = (HistoryEvent)e;
        switch (he.getType()) {
            case 1:
                JMenuItem mi = createMenuItem(getPath(he.getIndex()));
                insert(mi, he.getIndex());
                updatePlaceholder();
                break;
            case 2:
                remove(he.getIndex());
                updatePlaceholder();
                break;
            default:
                break;
        }
    }

    /**
     * Store to config file.
     */
    public void save(ConfigFile prefs) {
        // Entries are written as RD0..RDn-1. RDSIZE stores the capacity, not the entry count.
        for (int i = 0; i < history.size(); i++)
            prefs.setString("RD" + i, getPath(i));
        prefs.setString("RDSIZE", String.valueOf(history.getMaxSize()));
    }
}
