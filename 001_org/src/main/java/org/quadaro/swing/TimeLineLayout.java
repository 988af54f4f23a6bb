/*
 * Positions interval views along a horizontal axis. Each child is registered with an Interval, and
 * layoutContainer places it at that interval's start after IntervalUtil.reScale applies the zoom.
 * Its width is its preferred width times the zoom. The vertical slot comes from the interval's
 * strand and, when framed, its frame, so the container is split into six rows or two halves. The
 * sizes reported to the container come from the largest interval end, also multiplied by the zoom.
 * An instance serves only the container given at construction.
 */
package org.quadaro.swing;

import java.awt.AWTError;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.util.Hashtable;

import org.briverix.model.Interval;
import org.briverix.util.IntervalUtil;

/**
 * Layout manager placing components according to their interval constraints.
 */

public final class TimeLineLayout implements LayoutManager2 {

  /**
   * Maps each child component to its Interval. Every child must have an entry before sizing or
   * layout, because both look it up and call methods on the result.
   */
  private Hashtable compTable = null;

  private float zoomScale = 1.0f;

  private Container container = null;

  /**
   * Creates a new <code>TimeLineLayout</code> instance.
   *
   * @param cont a <code>Container</code> value
   */
  public TimeLineLayout(Container cont) {
    container = cont;
    compTable = new Hashtable();
    zoomScale = 1.0f;
  }

  /**
   * Creates a new <code>TimeLineLayout</code> instance.
   *
   * @param cont a <code>Container</code> value
   * @param scale a <code>float</code> value
   */
  public TimeLineLayout(Container cont, float scale) {
    this(cont);
    zoomScale = scale;
  }

  /**
   * @param comp a <code>Component</code> value
   * @param cons an <code>Interval</code> value
   */
  public void setConstraints(Component comp, Interval cons) {
    compTable.put(comp, cons);
  }

  /**
   * Sets the zoom scale
   *
   * @param scale a <code>float</code> value
   */
  public void setScale(float scale) {
    zoomScale = scale;
  }

  /**
   * Adding by name registers no constraint, so such a component still needs setConstraints before
   * layout.
   */
  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
    // Dropping the entry keeps the table in step with the container's children.
    compTable.remove(comp);
  }

  public Dimension preferredLayoutSize(Container parent) {

    // The layout serves only the container passed to the constructor; any other parent raises
    // AWTError.
    if (parent != container) {
      throw new AWTError("invalid parent");
    }
    return getLayoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent) {

    if (parent != container) {
      throw new AWTError("invalid parent");
    }
    return getLayoutSize(parent, false);
  }

  protected Dimension getLayoutSize(Container parent, boolean isPreferred) {

    // Example: a largest interval end of 4000 with zoom 0.5 gives a width of 2000.
    Dimension max = searchLastInterval(parent, isPreferred);
    int nbcomp = parent.getComponentCount();
    int x = (int) (max.getWidth() * zoomScale);
    int y = (int) (max.getHeight() * zoomScale);
    return new Dimension(x, y);
  }

  private Dimension searchLastInterval(Container parent,
    boolean isPreferred) {

    Component comp;
    Interval constraint;
    int x = 0;
    int y = 0;

    Component[] children = parent.getComponents();

    for (int index = 0; index < children.length; index++) {
      comp = children[index];
      constraint = (Interval) compTable.get(comp);
      // Only the furthest interval end among all children drives the width.
      x = Math.max(x, constraint.getMax());
    }
    return new Dimension(x, y);
  }

  public void layoutContainer(Container parent) {
    // Holds the AWT tree lock so the child list and container size do not change while components
    // are placed.
    synchronized (parent.getTreeLock()) {
      Component comp;
      Interval constraint;
      int x = 0;

      Dimension size = parent.getSize();
      Component[] children = parent.getComponents();
      Dimension sz;

      for (int index = 0; index < children.length; index++) {
        comp = children[index];
        constraint = (Interval) compTable.get(comp);
        sz = comp.getPreferredSize();
        // Example for a container height of 120: step is 20 and each framed row is 18 high,
        // leaving a two-pixel gap between rows.
        int step = size.height / 6;
        // Width follows the zoom but never drops below IntervalView.MIN_WIDTH. A preferred width
        // of 10 at zoom 0.5 gives 5, which is raised to 10.
        int width = Math.max((int) (sz.width * zoomScale), IntervalView.MIN_WIDTH);
        int height = (size.height / 6) - 2;

        int cy = 0;
        // framed: six rows, forward frames in the top half, reverse frames below
        if (constraint.isFramed()) {
          if (constraint.getStrand()) {
            // Forward frames fill rows upward from the middle: with a step of 20, frame 0 lands at
            // 40 and frame 2 at 0.
            cy = (3 - (constraint.getFrame() + 1)) * step;
          } else {
            // Reverse frames fill rows downward from the middle: with a step of 20, frame 0 lands
            // at 60 and frame 2 at 100.
            cy = (constraint.getFrame() + 3) * step;
          }
          comp.setSize(width, height);
          comp.setLocation(IntervalUtil.reScale(zoomScale, constraint).getMin(), cy);
        } else {
          if (constraint.getStrand()) {
            cy = 0;
          } else {
            // Unframed intervals take the top half for the forward strand and the bottom half for
            // the reverse strand. Each is half the height minus two pixels tall.
            cy = step * 3;
          }
          comp.setSize(width, (size.height / 2) - 2);
          comp.setLocation(IntervalUtil.reScale(zoomScale, constraint).getMin(), cy);
        }
      }
    }
  }

  /**
   * @param comp a <code>Component</code> value
   * @param constraints an <code>Object</code> value
   */
  public void addLayoutComponent(Component comp, Object constraints) {

    // Null constraints are accepted without registering anything; a plain add(comp) passes null.
    // The entry must then come from setConstraints.
    if (constraints instanceof Interval) {
      Interval rect = (Interval) constraints;
      // Both bounds must be strictly positive, so an interval starting at 0 is rejected.
      if ((rect.getMin() > 0) && (rect.getMax() > 0)) {
        setConstraints(comp, rect);
      } else {
        throw new IllegalArgumentException("cannot add to layout: intervals must have positives bounds");
      }
    } else if (constraints != null) {
      throw new IllegalArgumentException("cannot add to layout: constraint have to be an instance of Interval");
    }
  }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  /**
   * Nothing is cached between calls, so there is nothing to reset.
   */
  public void invalidateLayout(Container target) {
  }
}// TimeLineLayout
