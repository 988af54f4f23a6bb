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
   * Looked up on the first getIconAsResource call and reused after that.
   */
  static Class swingUtilsClass;

  /**
   * Loads an icon from the class path.
   *
   * @param path a <code>String</code> value
   * @return the icon, or null if the resource is missing
   */
  public static ImageIcon getIconAsResource(String path) {
    
	// A path starting with "/" is resolved from the class path root. Any other path is resolved
	// relative to the org/quadaro/swing package.
	Class thisClass = swingUtilsClass == null ?
		  (swingUtilsClass = loadClass("org.quadaro.swing.SwingUtils"))
	  : swingUtilsClass;
    URL imgURL = thisClass.getResource(path);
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

  static Class loadClass(String className) {
	  try {
		  try {					
			  return Class.forName(className);
		  } catch (ClassNotFoundException e) {
			  // A missing class surfaces as an unchecked NoClassDefFoundError, with the original
			  // exception kept as its cause.
			  throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
			  }	
		  } 
	  catch (Throwable __t) {
		  // Rethrows whatever was caught unchanged, without a throws clause. Callers see the error
		  // itself, never a wrapper.
		  throw SwingUtils.<RuntimeException>sneakyThrow(__t);
		  }
  }

  /**
   * The cast to T is erased, so the original throwable propagates as is. The declared return type
   * only lets callers write "throw", since this never returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException
   sneakyThrow(Throwable t) throws T {throw (T) t;}

}// SwingUtils
