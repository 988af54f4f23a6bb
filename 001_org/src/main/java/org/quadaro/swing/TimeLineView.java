/*
 * Shows the intervals of one TimeLine model as IntervalView children, placed by a TimeLineLayout
 * over alternating background bands. The constructor registers this view as an observer of the
 * model, then syncDisplay adds a child for every interval already present. Later "object.add" and
 * "object.del" events add or remove children, and tableViews maps each interval to its child. Each
 * child also observes its own hypothesis. Painting draws six bands for a framed model or two
 * otherwise, then the domain name and hypothesis count. A popup menu saves the model as Fasta or
 * GFF to a file picked in a FileDialog.
 */
package org.quadaro.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import org.briverix.domains.TimeLine;
import org.briverix.model.Event;
import org.briverix.model.Hypothesis;
import org.briverix.model.Interval;
import org.briverix.model.ModelObserver;
import org.briverix.model.ObservableEntity;
import org.briverix.shell.BBX_Blackboard;
import org.briverix.test.SimpleHInterval;
import org.briverix.test.SimpleKS;
import org.quadaro.Quadaro;

/**
 * View of a time line domain, showing its intervals on strands or frames.
 */
public class TimeLineView
  extends JPanel
  implements ModelObserver, ActionListener {
  /**
   * Owner window for the save dialog. It defaults to the application's main window, and main
   * replaces it with its own frame.
   */
  public JFrame parent = Quadaro.gw;
  private TimeLine model = null;
  private TimeLineLayout tl = null;
  /**
   * One random hue shared by every IntervalView in this view, so all intervals of a domain have
   * the same color.
   */
  private float ranColor = (float) Math.random();
  private Color backGround = null;
  /**
   * Maps each Interval to its IntervalView so removeInterval can find the child to drop.
   */
  private Map tableViews = null;
  private JPopupMenu pm = new JPopupMenu();
  private JMenuItem saveAsGffMenu = new JMenuItem("save as GFF...");
  private JMenuItem saveAsFastaMenu = new JMenuItem("save as Fasta ...");
  /**
   * Creates a new <code>TimeLineView</code> instance.
   *
   * @param m a <code>TimeLine</code> value
   * @param c a <code>Color</code> value
   */
  public TimeLineView(TimeLine m, Color c) {
    super(true);
    tableViews = new Hashtable();
    model = m;
    // Registration comes before syncDisplay, so the model can deliver add and delete events to
    // this view from then on.
    model.addObserver(this);
    backGround = c;
    buildPanel();
    buildPopupMenu();
    // Both press and release are checked because the platform decides which of them is the popup
    // trigger.
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent me) {
        showPopup(me);
      }
      public void mouseReleased(MouseEvent me) {
        showPopup(me);
      }
    });
    syncDisplay();
  }
  /**
   * @return a <code>TimeLine</code> value
   */
  public TimeLine getModel() {
    return model;
  }
  private void buildPopupMenu() {
    saveAsGffMenu.addActionListener(this);
    saveAsFastaMenu.addActionListener(this);
    pm.add(saveAsFastaMenu);
    pm.add(saveAsGffMenu);
  }
  /**
   * Configure the GUI
   */
  private void buildPanel() {
    setOpaque(true);
    setBackground(backGround);
    tl = new TimeLineLayout(this);
    setLayout(tl);
  }
  /**
   * Synchronize the GUI according to the state of the model
   */
  public void syncDisplay() {
    Interval i = null;
    Iterator it = model.iterator();
    while (it.hasNext()) {
      // Every element of the model must be an Interval, and addInterval further requires it to be
      // a Hypothesis.
      i = (Interval) it.next();
      addInterval(i);
    }
  }
  /**
   * @param scale a <code>double</code> value
   */
  public void setScale(double scale) {
    // The new scale takes effect on the next layout pass; TimeLinePane revalidates right after
    // calling this.
    tl.setScale((float) scale);
  }
  /**
   * Add an interval to the GUI
   *
   * @param i a <code>Interval</code> value
   */
  public void addInterval(Interval i) {
    IntervalView v = new IntervalView(i, ranColor);
    // Each interval must also be a Hypothesis. The child observes it so that gain and lose focus
    // events repaint only that arrow.
    Hypothesis hi = (Hypothesis) i;
    hi.addObserver(v);
    // The constraint is registered directly, before add, because add(v) hands the layout null
    // constraints. This path also skips the positive-bounds check in addLayoutComponent.
    tl.setConstraints(v, i);
    add(v);
    tableViews.put(i, v);
    revalidate();
    repaint();
  }
  /**
   * Remove an interval from the GUI
   *
   * @param i a <code>Interval</code> value
   */
  public void removeInterval(Interval i) {
    // Unregisters the child from its hypothesis before removing it, so no further events reach a
    // detached view.
    IntervalView view = (IntervalView) tableViews.get(i);
    ((Hypothesis) i).removeObserver(view);
    remove(view);
    tableViews.remove(i);
    revalidate();
    repaint();
  }
  /**
   * Implement {@link ModelObserver}
   */
  public void update(ObservableEntity o, Event evt) {
    // The event type serves as the regular expression and the literal as the input, so a plain
    // type equal to the literal matches.
    if ("object.add".matches(evt.getType())) {
      addInterval((Interval) evt.getMessage());
    } else if ("object.del".matches(evt.getType())) {
      removeInterval((Interval) evt.getMessage());
    }
  }
  /**
   * @param g a <code>Graphics</code> value
   */
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    if (model.isFramed()) {
      drawSixFrames(g2d);
    } else {
      drawTwoStrand(g2d);
    }
    drawDomainInfo(g2d);
  }
  /**
   * @param g2d a <code>Graphics2D</code> value
   */
  private void drawSixFrames(Graphics2D g2d) {
    // Example: a height of 120 gives six bands of 20. With a height of 125, integer division
    // leaves the last 5 rows to the plain background.
    int baseY = getSize().height / 6;
    for (int phase = 0; phase < 6; phase++) {
      // switchColor toggles shared static state. With an even band count, the first band keeps the
      // same color on every repaint unless other code calls switchColor in between.
      g2d.setColor(SwingUtils.switchColor());
      g2d.fillRoundRect(
        0,
        baseY * phase,
        getSize().width,
        baseY,
        10,
        10);
    }
  }
  /**
   * @param g2d a <code>Graphics2D</code> value
   */
  private void drawTwoStrand(Graphics2D g2d) {
    int baseY = getSize().height / 2;
    for (int phase = 0; phase < 2; phase++) {
      g2d.setColor(SwingUtils.switchColor());
      g2d.fillRoundRect(
        0,
        baseY * phase,
        getSize().width,
        baseY,
        10,
        10);
    }
  }
  /**
   * Draws the domain name and its hypothesis count.
   *
   * @param g a <code>Graphics2D</code> value
   */
  private void drawDomainInfo(Graphics2D g) {
    Font font = g.getFont();
    int h = getSize().height;
    int w = getSize().width;
    // Font size follows the width: above 300 it is 15, above 150 it is 10, otherwise 7. A width of
    // 200 gives 10.
    if (getSize().width > 300) {
      font = font.deriveFont(Font.PLAIN, 15);
    } else if (getSize().width > 150) {
      font = font.deriveFont(Font.PLAIN, 10);
    } else {
      font = font.deriveFont(Font.PLAIN, 7);
    }
    String text = model.domainName() + "(" + model.countHypothesis() + ")";
    g.setFont(font);
    FontMetrics metrics = g.getFontMetrics();
    Rectangle2D stringBounds = metrics.getStringBounds(text, g);
    int preferredWidth = ((int) stringBounds.getWidth()) + metrics.getHeight();
    int preferredHeight = ((int) stringBounds.getHeight()) + metrics.getHeight();
    w = Math.min(preferredWidth, w);
    h = Math.min(preferredHeight, h);
    g.setColor(Color.WHITE);
    // The text starts at a sixth of its own width, with its baseline one line height down; a
    // 120-pixel string starts at x = 20.
    g.drawString(text, ((int) stringBounds.getWidth()) / 6, metrics.getHeight());
  }
  /**
   * Asks the user for a file to save to.
   *
   * @return the chosen <code>File</code>, or null if cancelled
   */
  private File saveFile() {
    FileDialog dialog = new FileDialog(parent, "Save as", FileDialog.SAVE);
    // FileDialog is modal, so this blocks until the user picks a file or cancels. getFile returns
    // null on cancel.
    dialog.setVisible(true);
    if (dialog.getFile() != null) {
      return new File(dialog.getDirectory(), dialog.getFile());
    }
    return null;
  }
  /**
   * @param me a <code>MouseEvent</code> value
   */
  private void showPopup(MouseEvent me) {
    if (pm.isPopupTrigger(me)) {
      Point p = me.getPoint();
      pm.show(this, p.x, p.y);
    }
  }
  /**
   * @param e an <code>ActionEvent</code> value
   */
  public void actionPerformed(ActionEvent e) {
    JMenuItem source = (JMenuItem) e.getSource();
    // Both menu items share this listener, so they are told apart by identity.
    if (source == saveAsFastaMenu) {
      File newFile = saveFile();
      model.saveAsFasta(newFile);
    } else if (source == saveAsGffMenu) {
      File newFile = saveFile();
      model.saveAsGFF(newFile);
    }
  }
  /**
   * @param args a <code>String[]</code> value
   */
  public static void main(String args[]) {
    // Demo: a domain built with TimeLine(false), holding 50 hypotheses with setEnableFrame(false)
    // on each, shown in a scroll pane.
    TimeLine testDomain = new TimeLine(false);
    testDomain.setDomainName("toto");
    testDomain.setBlackboard(new BBX_Blackboard(new Hashtable()));
    SimpleKS ks = new SimpleKS("TOTO", testDomain);
    for (int i = 0; i < 50; i++) {
      SimpleHInterval h = new SimpleHInterval("dummy", testDomain, ks);
      h.setEnableFrame(false);
      testDomain.assertHypothesis(h);
    }
    JFrame test = new JFrame();
    TimeLineView v = new TimeLineView(testDomain, Color.WHITE);
    v.parent = test;
    test.getContentPane().add(new JScrollPane(v));
    test.pack();
    test.setSize(new Dimension(500, 300));
    test.setVisible(true);
  }
}
