package com.belrolia.tools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Holds some usefull methods for sizing and placing
 * windows and components.
 *
 **/

public class ScreenUtils {

  /**
   * The size that getPercentSize takes its percents of.
   */
  public static final Dimension BASE_SIZE = new Dimension(640, 480);

  /**
   * Returns <code>percent</code> percent of <code>BASE_SIZE</code>.
   */
  public static Dimension getPercentSize(int percent) {
    return new Dimension(BASE_SIZE.width * percent / 100,
                         BASE_SIZE.height * percent / 100);
  }

  /**
   * Moves the component to the centre of the screen and returns
   * its new location.
   */
  public static Point centerOnScreen(Component comp) {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = comp.getSize();
    Point p = new Point(Math.max(0, (screen.width - size.width) / 2),
                        Math.max(0, (screen.height - size.height) / 2));
    comp.setLocation(p);
    return p;
  }

  /**
   * Returns the frame that holds the component, or null.
   */
  public static Frame getParentFrame(Component comp) {
    if (comp instanceof Frame) {
      return (Frame)comp;
    }
    return (Frame)SwingUtilities.getAncestorOfClass(Frame.class, comp);
  }

  /**
   * Gives <code>to</code> the preferred size of <code>from</code>.
   */
  public static void copySize(JComponent from, JComponent to) {
    to.setPreferredSize(from.getPreferredSize());
  }

  /**
   * Fixes minimum and maximum size at the preferred size.
   */
  public static void lockSizeToPreferred(JComponent comp) {
    comp.setMinimumSize(comp.getPreferredSize());
    comp.setMaximumSize(comp.getPreferredSize());
  }

  /**
   * Packs the window, centres it on the screen and shows it.
   */
  public static void showCentered(Window window) {
    window.pack();
    centerOnScreen(window);
    window.show();
  }
}
