package helix.util.prefs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.StringTokenizer;

/**
 * <code>StringEncoder</code> is a collection of static methods to encode
 * a java object (like Color or Dimension) to a String and then decode the
 * String back to the java object.
 *
 */
public class StringEncoder
{
	/** encodes a color object to a string */
	public static String encode(Color c)
	{
		// Format is red:green:blue:alpha, each 0 to 255; opaque red encodes to "255:0:0:255".
		// Alpha is kept so translucent colors round-trip.
		return c.getRed() + ":" +
           c.getGreen() + ":" +
           c.getBlue() + ":" +
           c.getAlpha();
	}

  /** decodes a string to a color object */
  public static Color decodeColor(String encodedColor)
  {
    StringTokenizer st = new StringTokenizer(encodedColor, ":");
    // Exactly four tokens are read. Fewer throw NoSuchElementException, non-numbers throw
    // NumberFormatException, extra tokens are ignored, and values outside 0 to 255 make Color
    // throw IllegalArgumentException.
    Integer red = new Integer(st.nextToken());
    Integer green = new Integer(st.nextToken());
    Integer blue = new Integer(st.nextToken());
    Integer alpha = new Integer(st.nextToken());
    return new Color(red.intValue(), green.intValue(), blue.intValue(),
                     alpha.intValue());
  }

	/** encodes a dimension object to a string */
	public static String encode(Dimension d)
	{
    // 640 by 480 gives "640,480".
    return d.width + "," + d.height;
	}

  /** decodes a string to a dimension object */
  public static Dimension
  decodeDimension(String encodedDimension)
  {
    // Reads two comma-separated integers: "640,480" gives Dimension(640, 480). Missing or
    // non-numeric tokens throw.
    StringTokenizer st = new StringTokenizer(encodedDimension, ",");
    Integer width = new Integer(st.nextToken());
    Integer height = new Integer(st.nextToken());
		return new Dimension(width.intValue(), height.intValue());
  }

	/** encodes a point object to a string */
	public static String encode(Point p)
	{
    // Same "x,y" form as a dimension, so the point (10, 20) gives "10,20".
    return p.x + "," + p.y;
	}

  /** decodes a string to a point object */
  public static Point
  decodePoint(String encodedPoint)
  {
    // Missing or non-numeric tokens throw, as in decodeDimension.
    StringTokenizer st = new StringTokenizer(encodedPoint, ",");
    Integer x = new Integer(st.nextToken());
    Integer y = new Integer(st.nextToken());
		return new Point(x.intValue(), y.intValue());
  }
}
