package org.quadaro.swing;

import java.awt.Color;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Class SwingUtils
 */

public class SwingUtils {

  /**
   * Creates a new <code>SwingUtils</code> instance.
   *
   */
  public SwingUtils() {
  }

  /**
   * This toggle is shared by every caller. It starts true, so the first switchColor returns GRAY.
   */
  private static boolean blackOrWhite = true;

  /**
   * Loads an icon from the given URL.
   *
   * @param sURL a <code>String</code> value
   * @return the icon, or null if the URL is invalid
   */
  public static ImageIcon getIconByURL(String sURL) {
    ImageIcon ii = null;
    try {
      // Only a malformed URL leads to null. A well-formed URL to a missing file still yields an
      // ImageIcon.
      ii = new ImageIcon(new URL(sURL));
    } catch (Exception e) {
      System.out.println(e);
    }
    return ii;
  }
  
  /**
   * Loads an icon from the class path.
   *
   * @param path a <code>String</code> value
   * @return the icon, or null if the resource is missing
   */
  public static ImageIcon getIconAsResource(String path) {
    
	// A path starting with "/" is resolved from the class path root. Any other path is resolved
	// relative to the org/quadaro/swing package.
    URL imgURL = SwingUtils.class.getResource(path);
    if (imgURL != null) {
      return new ImageIcon(imgURL);
    } else {
      System.out.println("Couldn't find file: " + path);
      return null;
    }
  }

  /**
   * @return a <code>java.awt.Color</code> value
   */
  public static Color getBlack() {
    return Color.DARK_GRAY;
  }

  /**
   * @return a <code>java.awt.Color</code> value
   */
  public static Color getWhite() {
    return Color.GRAY;
  }

  /**
   * Alternates between the black and white colors on each call.
   *
   * @return a <code>java.awt.Color</code> value
   */
  public static Color switchColor() {
    blackOrWhite = !blackOrWhite;
    // The flip happens before the read, so calls alternate GRAY, DARK_GRAY, GRAY and so on.
    return blackOrWhite ? getBlack() : getWhite();
  }

}// SwingUtils
