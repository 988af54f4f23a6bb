/*
 * Stacks one TimeLineView per TimeLine domain vertically on a white background, with a 5 by 5
 * rigid spacer before each view. addDomain creates the view and records it in domainMap. setScale
 * pushes a zoom value to every view and lays them out again. The demo main fills one domain with
 * 3000 hypotheses and adds it three times.
 */
package org.quadaro.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.briverix.domains.TimeLine;
import org.briverix.model.Blackboard;
import org.briverix.shell.BBX_Blackboard;
import org.briverix.test.SimpleHInterval;
import org.briverix.test.SimpleKS;

/**
 * Panel stacking one view per time line domain.
 */
public class TimeLinePane extends JPanel {

  private Blackboard model = null;

  /**
   * Maps each TimeLine to its view. Adding the same TimeLine again adds another view, but the map
   * keeps only the latest one.
   */
  private Map domainMap = null;

  /**
   * Creates a new <code>TimeLinePane</code> instance.
   *
   */
  public TimeLinePane() {
    super();
    domainMap = new Hashtable();
    buildPanel();
  }

  /**
   * Configures the panel with a vertical layout.
   */
  public void buildPanel() {
    this.setOpaque(true);
    this.setBackground(Color.WHITE);
    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  }

  /**
   * @param t a <code>TimeLine</code> value
   */
  public void addDomain(TimeLine t) {
    System.out.println("Add view of [interval] " + t.domainName());
    add(Box.createRigidArea(new Dimension(5, 5)));
    // The new view takes this pane's background color for its own background.
    TimeLineView nv = new TimeLineView(t, getBackground());
    add(nv);
    domainMap.put(t, nv);
    // Makes BoxLayout recompute the stack, since views can be added after the pane is already
    // shown.
    revalidate();
  }

  /**
   * @param t a <code>TimeLine</code> value
   */
  public void removeDomain(TimeLine t) {
    System.out.println("Not yet implemented");
  }

  /**
   * Applies the scale to every contained time line view.
   *
   * @param scale a <code>float</code> value
   */
  public void setScale(float scale) {
    Component[] children = getComponents();
    for (int index = 0; index < children.length; index++) {
      Component comp = children[index];
      try {
        // The class check skips the rigid-area spacers that sit between views.
        // ClassNotFoundException can only arise if the view class cannot be loaded.
        if (comp.getClass().isAssignableFrom(Class.forName("org.quadaro.swing.TimeLineView"))) {
          TimeLineView cur = (TimeLineView) comp;
          cur.setScale(scale);
          // Each view is revalidated so its TimeLineLayout recomputes sizes with the new scale
          // before the pane itself is laid out again.
          cur.revalidate();
        }
      } catch (ClassNotFoundException e1) {
        e1.printStackTrace();
      }
    }
    revalidate();
  }

  public static void main(String[] args) throws Exception {

    TimeLine t = new TimeLine();

    t.setDomainName("test");
    t.setBlackboard(new BBX_Blackboard(new Hashtable()));

    SimpleKS ks = new SimpleKS("TOTO", t);

    for (int i = 0; i < 3000; i++) {
      SimpleHInterval h = new SimpleHInterval("dummy", t, ks);
      t.assertHypothesis(h);
    }

    JFrame test = new JFrame("ScrollableIntervalView");
    TimeLinePane v = new TimeLinePane();
    test.getContentPane().add(new JScrollPane(v));
    test.pack();
    test.setSize(new Dimension(500, 200));
    test.setVisible(true);
    System.out.println("OK");
    v.addDomain(t);
    v.addDomain(t);
    v.addDomain(t);
    v.setScale(0.1f);
    v.setScale(0.5f);
  }
}
