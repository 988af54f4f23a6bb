package helix.util.prefs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.prefs.Preferences;

/**
 * <code>HPreferences</code> is a collection of static methods to store
 * and read AWT objects in <code>Preferences</code>.
 *
 * @see StringEncoder
 */
public class HPreferences
{
  /** Default value if none */
  public static final String DEFAULT_STRING_VALUE = "default string";

  /** Return the dimension equivalent of the encoded dimension */
  public static Dimension getDimension(Preferences prefs, String key,
                                       Dimension defaultValue)
  {
    // Absence is detected by identity: get returns this very constant when the key has no value,
    // and the caller's default is returned instead.
    String res = prefs.get(key, DEFAULT_STRING_VALUE);
    if (res == DEFAULT_STRING_VALUE) return(defaultValue);
    // A stored value not of the form "width,height" makes decoding throw NoSuchElementException or
    // NumberFormatException.
    return(StringEncoder.decodeDimension(res));
  }

  /** set the dimension equivalent of the encoeded dimension */
  public static void putDimension(Preferences prefs, String key, Dimension value)
  {
    // All arguments are checked before anything is written, so invalid input leaves the
    // preferences untouched.
    if ((prefs == null) || (key == null) || (value == null))
    {
      throw new NullPointerException("Invalid argument");
    }
    // Stored as text, for example "640,480".
    String encodedValue = StringEncoder.encode(value);
    prefs.put(key, encodedValue);
  }


  /** Return the color equivalent of the encoded color */
  public static Color getColor(Preferences prefs, String key,
                                       Color defaultValue)
  {
    String res = prefs.get(key, DEFAULT_STRING_VALUE);
    if (res == DEFAULT_STRING_VALUE) return(defaultValue);
    // The stored text must have four colon-separated numbers, or decoding throws.
    return(StringEncoder.decodeColor(res));
  }

  /** set the encoded color equivalent of the given color */
  public static void putColor(Preferences prefs, String key, Color value)
  {
    if ((prefs == null) || (key == null) || (value == null))
    {
      throw new NullPointerException("Invalid argument");
    }
    // Stored as text, for example "255:0:0:255".
    String encodedValue = StringEncoder.encode(value);
    prefs.put(key, encodedValue);
  }

  /** Return the point equivalent of the encoded point */
  public static Point getPoint(Preferences prefs, String key,
                                       Point defaultValue)
  {
    String res = prefs.get(key, DEFAULT_STRING_VALUE);
    if (res == DEFAULT_STRING_VALUE) return(defaultValue);
    return(StringEncoder.decodePoint(res));
  }

  /** set the encoded point equivalent of the given point */
  public static void putPoint(Preferences prefs, String key, Point value)
  {
    if ((prefs == null) || (key == null) || (value == null))
    {
      throw new NullPointerException("Invalid argument");
    }
    // Stored as text in the same "x,y" form as a dimension.
    String encodedValue = StringEncoder.encode(value);
    prefs.put(key, encodedValue);
  }
}
