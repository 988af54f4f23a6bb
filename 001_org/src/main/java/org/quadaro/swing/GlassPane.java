package org.quadaro.swing;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.quadaro.Resource;

/**
 * The glass pane of the main window. notify shows a message over the window, and blocks the mouse
 * while it is shown; the message goes away after a short delay.
 */
public class GlassPane extends JComponent {

  private static final long serialVersionUID = 1L;

  /** How long a message stays on the window, in milliseconds. */
  public static final int DELAY = 1500;

  private String message = null;

  private Timer hider = new Timer(DELAY, e -> setVisible(false));

  public GlassPane(JFrame frame) {
    hider.setRepeats(false);
    // Swallows the mouse while a message is shown.
    addMouseListener(new MouseAdapter() {});
    frame.setGlassPane(this);
  }


  /** Shows the message over the window; it may be called from any thread. */
  public void notify(final String msg) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        message = msg;
        setVisible(true);
        repaint();
        hider.restart();
      }
    });
  }

  protected void paintComponent(Graphics g) {
    if (message == null)
      return;
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g2.setFont(Resource.QUADARO_DEFAULT_BIG_BIG_FONT);
    FontMetrics fm = g2.getFontMetrics();
    int w = fm.stringWidth(message) + 40;
    int h = fm.getHeight() + 20;
    int x = (getWidth() - w) / 2;
    int y = (getHeight() - h) / 2;
    g2.setColor(new Color(0, 0, 0, 160));
    g2.fillRoundRect(x, y, w, h, 20, 20);
    g2.setColor(Color.WHITE);
    g2.drawString(message, x + 20, y + 10 + fm.getAscent());
  }
}
