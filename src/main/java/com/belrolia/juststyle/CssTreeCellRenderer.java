/*
 * Labels CSS model nodes in a JTree: each branch builds a description string and sets some of the
 * renderer's leaf, open and closed icons, then DefaultTreeCellRenderer renders the string in place
 * of the node. One component is reused for every row, so icons a branch leaves unset keep whatever
 * an earlier call set. The constructor loads the icons before any rendering.
 */
package com.belrolia.juststyle;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

import com.belrolia.juststyle.model.CssBlock;
import com.belrolia.juststyle.model.CssImportRule;
import com.belrolia.juststyle.model.CssPageRule;
import com.belrolia.juststyle.model.CssRule;
import com.belrolia.juststyle.model.Level;
import com.belrolia.juststyle.model.MediaBlock;
import com.belrolia.juststyle.model.MediaRule;
import com.belrolia.juststyle.model.StyleSheet;

public class CssTreeCellRenderer extends DefaultTreeCellRenderer {

  protected ImageIcon elementIcon;
  protected ImageIcon mediaIcon;
  protected Icon fileIcon;
  protected Icon sheetIcon;

  public CssTreeCellRenderer (int mode) {
    loadIcons (mode);
  }

  public Component getTreeCellRendererComponent (JTree tree,
                                                 Object value,
                                                 boolean selected,
                                                 boolean expanded,
                                                 boolean leaf,
                                                 int row,
                                                 boolean hasFocus) {
    String description;

    // Tested in order, so a node of several of these types takes the first branch; CssRule values
    // are read as CssBlock and MediaBlock values as MediaRule, so those casts must hold.
    if (value instanceof CssRule) {
      description = ( (CssBlock) value).getSelector();
      setLeafIcon (elementIcon);

    } else if (value instanceof StyleSheet) {
      description = ( (StyleSheet) value).getName();
      setOpenIcon (fileIcon);
      setClosedIcon (fileIcon);
      setLeafIcon (UIManager.getIcon ("Tree.leafIcon"));

    } else if (value instanceof MediaBlock) {
      description = "media " + ( (MediaRule) value).getMedia();
      setOpenIcon (mediaIcon);
      setClosedIcon (mediaIcon);

    } else if (value instanceof CssImportRule) {
      // Example: url a.css with media screen shows as import url("a.css") screen;
      description = "import url(\"" + ( (CssImportRule) value).getUrl() + "\") "
          + ( (CssImportRule) value).getMedia() + ";";
      setOpenIcon (mediaIcon);
      setClosedIcon (mediaIcon);
      setLeafIcon (mediaIcon);

    } else if (value instanceof CssPageRule) {
      description = "page " + ( (CssPageRule) value).getSelector();
      setLeafIcon (mediaIcon);

    } else {
      // Any other value shows its toString text, with all three look-and-feel default icons
      // restored.
      description = value.toString();
      setLeafIcon (UIManager.getIcon ("Tree.leafIcon"));
      setClosedIcon (UIManager.getIcon ("Tree.closedIcon"));
      setOpenIcon (UIManager.getIcon ("Tree.openIcon"));
    }
    return super.getTreeCellRendererComponent (tree, description, selected, expanded, leaf, row, hasFocus);
  }

  public void loadIcons (int mode) {
    // The same at.gif icon serves media blocks, imports and page rules.
    mediaIcon = new ImageIcon (JustStyle.class.getResource ("resources/at.gif"));
    elementIcon = new ImageIcon (JustStyle.class.getResource ("resources/el.gif"));

    // The plain CSS level uses the CSS icon and any other level uses the HTML icon. Icons are resolved relative
    // to the JustStyle class.
    if (mode == Level.LOW) {
      fileIcon = new ImageIcon (JustStyle.class.getResource ("resources/css.gif"));
      sheetIcon = fileIcon;
    } else {
      fileIcon = new ImageIcon (JustStyle.class.getResource ("resources/html.gif"));
      sheetIcon = fileIcon;
    }
  }
}
