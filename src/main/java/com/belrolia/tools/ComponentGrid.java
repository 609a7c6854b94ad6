/*
 * Tracks the largest preferred width and height among registered components and gives every
 * registered component that size, locked as its preferred size. Width and height grow
 * independently, so the shared size can pair one component's width with another component's
 * height.
 */
package com.belrolia.tools;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * Keeps all added components at the same preferred size,
 * the largest width and height seen so far
 *
 **/

public class ComponentGrid {

  protected ArrayList components = new ArrayList();
  protected int maxWidth = 0, maxHeight = 0;


  public void addComponent(JComponent component) {
    boolean data_changed = false;

    components.add(component);
    if (component.getPreferredSize().getWidth() > getMaxWidth()) {
      setMaxWidth((int)(component.getPreferredSize().getWidth()));
      data_changed = true;
    }
    if (component.getPreferredSize().getHeight() > getMaxHeight()) {
      setMaxHeight((int)(component.getPreferredSize().getHeight()));
      data_changed = true;
    }
    // If either maximum grew, every stored component, the new one included, is resized; otherwise
    // only the new one needs the current maximums. Example: adding 80x20 and then 60x30 gives
    // maxima of 80x30, and both components are resized.
    if (data_changed) {
      relayout();
    }
    else {
      component.setPreferredSize(new Dimension(getMaxWidth(),
                                               getMaxHeight()));
      ScreenUtils.lockSizeToPreferred(component);
    }
  }

  public int getMaxHeight() { return maxHeight; }

  public int getMaxWidth() { return maxWidth; }

  protected void relayout() {
    JComponent comp;

    for (int i = 0; i < components.size(); i++) {
      comp = (JComponent)(components.get(i));
      comp.setPreferredSize(new Dimension(getMaxWidth(),
                                          getMaxHeight()));
      ScreenUtils.lockSizeToPreferred(comp);
    }
  }

  protected void setMaxHeight(int maxheight) { maxHeight = maxheight; }


  protected void setMaxWidth(int maxwidth) { maxWidth = maxwidth; }

}
