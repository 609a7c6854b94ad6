package com.belrolia.tools;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Vertical aligned panel.<br>
 * Vertical panels can be embedded each to other
 * or to <code>HorizontalPanel</code><br><br>
 * Usage example:
 * <pre>
 * VerticalPanel vp = new VerticalPanel(5,5,5,5);
 * VerticalPanel vp_left = new VerticalPanel(5,5,5,5);
   VerticalPanel vp_right = new VerticalPanel(5,5,5,5);
   HorizontalPanel hp = new HorizontalPanel(5,5,5,5);
   hp.addWithGlue(vp_left);
   hp.addWithSpacing(new JSeparator(0), 2, 20);
   hp.addComponent(vp_right);
   vp.addComponent(hp);
   getContentPane().add(vp, BorderLayout.CENTER);
 * </pre>
 * @see HorizontalPanel
 *
 **/

public class VerticalPanel extends JPanel {

  /**
   * The arguments are empty border widths in pixels.
   */
  public VerticalPanel(int top, int left, int bottom, int right) {
	super();
	setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	setBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));
  }


  public void addComponent(JComponent comp) {
	add(comp);
  }


  public void addWithSpacing(JComponent comp, int x, int y) {
	addComponent(comp);
	addSpace(x, y);
  }


  /**
   * Glue after the component takes the spare height and pushes later components down.
   */
  public void addWithGlue(JComponent comp) {
	addComponent(comp);
	addGlue();
  }


  public void addGlue() {
	add(Box.createVerticalGlue());
  }


  /**
   * Here y is the vertical gap; x sets a minimum width for the column.
   */
  public void addSpace(int x, int y) {
	add(Box.createRigidArea(new Dimension(x, y)));
  }
}
