package com.belrolia.tools.htmlhelp;

import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import com.belrolia.tools.ScreenUtils;

/**
 * Help window<br>
 * Shows the HTML page found as a resource of the given class.
 * The constructor shows the window.
 *
 **/

public class HelpFrame extends JFrame {

  public HelpFrame(Class base, String path) {
    this(base, "Help", path);
  }

  public HelpFrame(Class base, String title, String path) {
    super(title);
    getContentPane().add(createPagePane(base, path));
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    ScreenUtils.showCentered(this);
  }

  /**
   * Creates a scrolling, read-only view of the page at <code>path</code>,
   * relative to <code>base</code>; a missing page shows a short notice.
   */
  static JComponent createPagePane(Class base, String path) {
    JEditorPane page = new JEditorPane();
    page.setEditable(false);
    URL url = base.getResource(path);
    try {
      page.setPage(url);
    } catch (Exception e) {
      page.setText("Help page " + path + " not found.");
    }
    JScrollPane pane = new JScrollPane(page);
    pane.setPreferredSize(ScreenUtils.getPercentSize(70));
    return pane;
  }
}
