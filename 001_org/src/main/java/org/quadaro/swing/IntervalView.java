package org.quadaro.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JToolTip;

import org.briverix.model.Event;
import org.briverix.model.Interval;
import org.briverix.model.ModelObserver;
import org.briverix.model.ObservableEntity;
import org.briverix.test.SimpleInterval;

/**
 * Displays an interval as an arrow oriented according to its strand.
 */
public final class IntervalView extends JComponent implements ModelObserver {

  private static final long serialVersionUID = 1L;

  public final static int MIN_WIDTH = 10;

  public final static int DEFAULT_HEIGHT = 25;

  private Color normalHue = null;

  private Interval interval = null;

  private boolean haveFocus = false;

  /**
   * The hue is used in HSB with fixed saturation 0.5 and brightness 0.85. The tooltip text is
   * computed once here, so it is a snapshot of the interval at construction time.
   */
  public IntervalView(Interval i, float hue) {
    super();
    interval = i;
    normalHue = Color.getHSBColor(hue, 0.5f, 0.85f);
    HypothesisInspector inspector = new HypothesisInspector(interval);
    setToolTipText(inspector.inspect());
  }

  /**
   * Returns true if the receiver fully paints each pixel within its bounds.
   * This can be faster than checking each ancestor for overlaps. 
   * <code>setOpaque()</code> allows the UI to optionally indicate this value.
   *
   * @return true if the receiver fully paints each pixel within its bounds
   */
  public boolean isOpaque() {
    // Only the arrow is painted, so Swing must paint the ancestors underneath this view first.
    return false;
  }

  /**
   * Paints the arrow scaled to the component size, mirrored for the
   * reverse strand, in red when the view has focus.
   */
  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    Dimension size = getSize();
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // Red marks the focused interval. Every other interval uses the hue chosen in the constructor.
    g2.setColor(isOwningFocus() ? Color.RED : normalHue);

    // automatic scaling of the arrow
    Rectangle bounds = ARROW.getBounds();
    Point startPoint = new Point(0, 0);
    AffineTransform scaleTransform = new AffineTransform();
    double arrowxSize = bounds.getMaxX() - bounds.getMinX();
    double arrowySize = bounds.getMaxY() - bounds.getMinY();
    double xScale = size.width / arrowxSize;
    double yScale = size.height / arrowySize;
    scaleTransform.scale(xScale, yScale);
    // The translate is concatenated after the scale, so it is applied to the path first. It shifts
    // the arrow by (20, 20) so its corner lands on (0, 0), and the scale then stretches it to fill
    // the component.
    scaleTransform.translate(startPoint.x - bounds.x, startPoint.y - bounds.y);
    g2.transform(scaleTransform);

    // The mirror is applied to points before the translate, in arrow space around x = 0. The
    // arrow's bounds are symmetric about x = 0, so the reversed arrow fills the same box but
    // points left.
    if (!interval.getStrand()) {
      AffineTransform mirror = new AffineTransform();
      mirror.scale(-1, 1);
      g2.transform(mirror);
    }

    g2.fill(ARROW);

  }
  
  /**
   * Returns the component's preferred size.
   * @return the component's preferred size
   * @see #getMinimumSize
   * @see #getMaximumSize
   * @see #setPreferredSize
   * @see LayoutManager
   */
  public Dimension getPreferredSize() {
    // Width is the interval length, which TimeLineLayout multiplies by its zoom. Height is
    // whatever the component already has, which is 0 before its first layout.
    int width = interval.getLength();
    int height = super.getHeight();
    return new Dimension(width, height);
  }

  /**
   * Returns the component's minimum size.
   *
   * @return the component's minimum size
   * @see #setMinimumSize
   * @see #getMaximumSize
   * @see #getPreferredSize
   * @see LayoutManager
   */
  public Dimension getMinimumSize() {
    return super.getMinimumSize();
  }

  /**
   * Returns the component's maximum size.
   * @return the component's maximum size
   * @see #getMinimumSize
   * @see #getPreferredSize
   * @see LayoutManager
   */
  public Dimension getMaximumSize() {
    return super.getMaximumSize();
  }

  /**
   * Returns the interval associated with this view.
   * @return Interval
   */
  public Interval getInterval() {
    return interval;
  }

  /**
   * Returns the instance of <code>JMultiLineToolTip</code>
   * that should be used to display the tooltip.
   * <p>Any component that wants to support per component custom tooltip UI
   * delegates should override this method.
   *
   * @return the <code>JMultiLineToolTip</code> which displays the tooltip
   * @see JMultiLineToolTip
   * @see #setToolTipText
   */
  public JToolTip createToolTip() {
    return new JMultiLineToolTip();
  }

  /**
   * Returns true if the receiver has focus.
   * @return true if the receiver has focus
   */
  public boolean isOwningFocus() {
    return haveFocus;
  }

  public void setFocus(boolean haveFocus) {
    this.haveFocus = haveFocus;
  }

  /**
   * Synchronize the view with the model.
   */
  public void update(ObservableEntity o, Event evt) {
    // The event type is the regular expression and the fixed string is the input. A "." in a type
    // therefore matches any character.
    if ("gain.focus".matches(evt.getType())) {
      setFocus(true);
      repaint();
    } else if ("lose.focus".matches(evt.getType())) {
      setFocus(false);
      repaint();
    }
  }

  public static void main(String[] args) {
    JFrame frame = new JFrame("IntervalDemo");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    
    Interval ii = new SimpleInterval(-1);
    float hue = (float) Math.random();
    IntervalView v = new IntervalView(ii, hue);
    frame.getContentPane().add(v);
    
    v.setFocus(true);
    frame.pack();
    // Calling setSize after pack overrides the packed size, so the frame opens at 500 by 50.
    frame.setSize(new Dimension(500, 50));
    frame.setVisible(true);
  }
  
  /**
   * A single static path is shared by every view, so changing it changes all arrows. It sits in a
   * 40 by 40 box centred on the origin and points toward +x. The shaft runs from x -20 to 0 with a
   * half height of 10, and the head runs from x 0 to 20.
   */
  public static final GeneralPath ARROW;
  static {
    // The second argument is the initial capacity in points.
    GeneralPath path = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 8);
    path.moveTo(-20, -10);
    path.lineTo(0, -10);
    path.lineTo(0, -20);
    path.lineTo(20, 0);
    path.lineTo(0, 20);
    path.lineTo(0, 10);
    path.lineTo(-20, 10);
    path.lineTo(-20, -10);
    path.closePath();
    ARROW = path;
  }
}
