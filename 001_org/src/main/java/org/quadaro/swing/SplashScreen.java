package org.quadaro.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

import org.quadaro.Resource;

/**
 * Window showing a centered splash image.
 */

public class SplashScreen extends JWindow {

  private ImageIcon image = null;

  private JLabel jlImage = null;

  private String filepath = null;

  /**
   * Creates a new <code>SplashScreen</code> instance with the bundled image;
   * a mouse press hides it.
   */
  public SplashScreen() {

    // The image must be loaded before computeScreenLocation reads its size. pack runs last, once
    // the label is in place.
    buildPanel();
    Dimension loc = computeScreenLocation();
    setLocation(loc.width, loc.height);

    this.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        setVisible(false);
      }
    });
    pack();
  }

  /**
   * Unlike the no-argument constructor, this one adds no mouse listener, so a click does not hide
   * it.
   */
  public SplashScreen(String filepath) {

    this.filepath = filepath;
    buildPanel();
    Dimension loc = computeScreenLocation();
    setLocation(loc.width, loc.height);
    pack();
  }

  /**
   * Computes the location that centers the image on the screen.
   *
   * @return a <code>Dimension</code> value holding x in width and y in height
   */
  private Dimension computeScreenLocation() {
    Dimension ret = new Dimension();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centering uses the image size, not the window size. If loading returned null, this line
    // throws.
    Dimension labelSize = new Dimension(image.getIconWidth(), image.getIconHeight());
    // Example: on a 1920 by 1080 screen, a 400 by 300 image is placed at (760, 390).
    ret.width = (screenSize.width / 2) - (labelSize.width / 2);
    ret.height = (screenSize.height / 2) - (labelSize.height / 2);
    return ret;
  }

  private void buildPanel() {
    image = (filepath == null) ? SwingUtils.getIconAsResource(Resource.IMAGE_SPLASHSCREEN_FILENAME) : SwingUtils.getIconByURL("file://" + filepath);
    jlImage = new JLabel(image, JLabel.CENTER);
    jlImage.setAlignmentX(0.5f);

    getContentPane().add(jlImage, BorderLayout.CENTER);
  }

  public static void main(String args[]) {
    SplashScreen sp =
    new SplashScreen("/Volumes/Travail/Sources/workspace/quadaro/rsrc/quadaro.gif");
    sp.setVisible(true);
  }

}// SplashScreen
