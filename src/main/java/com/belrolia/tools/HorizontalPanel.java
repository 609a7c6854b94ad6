/*
 * Panel that lays out its children left to right with BoxLayout inside an empty border, with
 * helpers that add a component followed by either a fixed rigid gap or stretchable horizontal
 * glue.
 */
package com.belrolia.tools;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Horizontal aligned panel.<br>
 * Harizontal panels can be embedded each to other
 * or to <code>VerticalPanel</code>.
 * @see VerticalPanel
 *
 **/

public class HorizontalPanel extends JPanel {

  public HorizontalPanel(int top, int left, int bottom, int right) {
	super();
	setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	setBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));
  }


  public void addComponent(JComponent comp) {
	add(comp);
  }


  /**
   * The rigid area goes after the component, and its y value also sets a floor on the panel's
   * preferred height.
   */
  public void addWithSpacing(JComponent comp, int x, int y) {
	addComponent(comp);
	addSpace(x, y);
  }


  public void addWithGlue(JComponent comp) {
	addComponent(comp);
	addGlue();
  }

  public void addGlue() {
	add(Box.createHorizontalGlue());
  }

  public void addSpace(int x, int y) {
	add(Box.createRigidArea(new Dimension(x, y)));
  }
}
