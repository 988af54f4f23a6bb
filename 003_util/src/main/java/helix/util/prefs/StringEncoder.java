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
		String encodedColor = new String(c.getRed() + ":" +
                                     c.getGreen() + ":" +
                                     c.getBlue() + ":" +
                                     c.getAlpha());                      
		return encodedColor;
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
    Color c = new Color(red.intValue(), green.intValue(), blue.intValue(),
                        alpha.intValue());
		return c;
  }

	/** encodes a dimension object to a string */
	public static String encode(Dimension d)
	{
    // Dimension holds int fields, so the cast loses nothing; 640 by 480 gives "640,480".
    String encodedDim = new String(((int)d.getWidth()) + "," +
                                   ((int)d.getHeight()));                      
		return encodedDim;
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
		Dimension d = new Dimension(width.intValue(), height.intValue());
		return d;
  }

	/** encodes a point object to a string */
	public static String encode(Point p)
	{
    // Same "x,y" form as a dimension, so the point (10, 20) gives "10,20".
    String encodedDim = new String(((int)p.getX()) + "," +
                                   ((int)p.getY()));                      
		return encodedDim;
	}

  /** decodes a string to a point object */
  public static Point
  decodePoint(String encodedPoint)
  {
    // Missing or non-numeric tokens throw, as in decodeDimension.
    StringTokenizer st = new StringTokenizer(encodedPoint, ",");
    Integer x = new Integer(st.nextToken());
    Integer y = new Integer(st.nextToken());
		Point p = new Point(x.intValue(), y.intValue());
		return p;
  }
}
