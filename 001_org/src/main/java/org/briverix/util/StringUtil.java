package org.briverix.util;

/**
 * Simple string utilities..
 */
public class StringUtil {

  /**
   * Right justify the string <em>s</em> by prefixing it with <code>width
   * - s.length</code> instances of the character <code>pad</code>.
   * @param  s  The string to justify.
   * @param  width  The total width of right-justified string.
   * @param  pad  The character with which <em>s</em> is padded.
   */
  public static String right(String s, int width, char pad) {
      // A string already as wide as width or wider is returned unchanged and never truncated.
      if (s.length() >= width) return s;
      StringBuffer sb = new StringBuffer(width);
      // "42" with width 5 and pad '0' gives "00042".
      int i = width - s.length();
      while (--i >= 0) sb.append(pad);
      sb.append(s);
      return sb.toString();
  }
    
  /**
   * Make a print list of <code>o</code> elets, with <code>sep</code> between them.
   * 
   * @param o The array to 'string it'.
   * @param sep The separator text.
   * @return A listing.
   */ 
  public static String arrayToString(Object[] o, String sep)
  {
  	// An empty array gives an empty string; a null element throws NullPointerException on
  	// toString.
  	if ( o.length <= 0 ) return "";
  	
  	if ( o.length == 1 )
  	{
  		return o[0].toString();
  	}
  	else
  	{
	  	StringBuffer buf = new StringBuffer(o[0].toString());
	  	for ( int ii = 1 ; ii < o.length ; ii++ )
	  	{
	  		buf.append(sep);
	  		buf.append(o[ii].toString());
	  	}
	  	
	  	return buf.toString(); 
  	}
  }

  /** Format time to dd/hh/mm/ss/ms expression */
  public static String getTimeString(long millis)
  {
	  // 90061001 ms gives "1d 1h 1m 1s 1ms". A negative input gives negative fields, because
	  // Java's % keeps the sign of the dividend.
	  long days = millis / (24*60*60*1000);
	  long days_rest = millis%(24*60*60*1000);
	  
	  long hours = days_rest / (60*60*1000);
	  long hours_rest = days_rest%(60*60*1000);
	  
	  long minutes = hours_rest / (60*1000);
	  long minutes_rest = hours_rest%(60*1000);
	  
	  long seconds = minutes_rest / 1000;
	  long millisecs = minutes_rest % 1000;
	  
	  String timestr="";
	  
	  timestr+=days+"d "+hours+"h "+minutes+"m "+seconds+"s "+millisecs+"ms";
		  
	  return timestr;
  }

}
