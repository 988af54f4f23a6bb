/*
 * Static helpers that turn attribute text into numbers, format durations and read the
 * temporary-directory property.
 */
package org.quadaro.means;

public class MeansUtil
{

    /**
     * Rethrows NumberFormatException as MeanException, so a bad attribute stops the task. For
     * asInt, a null string also becomes MeanException, because Integer.parseInt reports null that
     * way; asFloat on null lets a NullPointerException through.
     */
    public static int asInt(String strint)
    {
        try
        {
            return Integer.parseInt(strint);
        }
        catch (NumberFormatException ne)
        {
            throw new MeanException("Converssion error"+ne.getMessage());
        }
    }

    public static float asFloat(String strfloat)
    {
        try
        {
            return Float.parseFloat(strfloat);
        }
        catch (NumberFormatException ne)
        {
            throw new MeanException("Converssion error"+ne.getMessage());
        }
    }
    
    
    /**
     * Splits milliseconds into days, hours, minutes, seconds and milliseconds by successive
     * division and remainder; for example, 90061001 gives "1d 1h 1m 1s 1ms". Every unit is printed
     * even when it is zero, and days are not capped.
     */
    public static String getTimeString( long millis )
    {
        long days = millis / (1000*60*60*24) ;
        long days_rest = millis % (1000*60*60*24) ;
        long hours = days_rest / (1000*60*60) ;
        long hours_rest = days_rest % (1000*60*60) ;
        long minutes = hours_rest / (1000*60) ;
        long minutes_rest = hours_rest % (1000*60) ;
        long seconds = minutes_rest / 1000 ;
        long millisecs = minutes_rest % 1000 ;
        
        String timestr = "" ;
        timestr += days+"d " ;
        timestr += hours+"h " ;
        timestr += minutes+"m " ;
        timestr += seconds+"s " ;
        timestr += millisecs+"ms" ;
        return timestr ;
    }

    /**
     * Returns the temporary directory specified by the <code>geno.tmp</code> property.
     *
     * @return a temporary directory, or null if the property is not defined
     */
    public static String makePath(){
    	return System.getProperty("geno.tmp");
    }

}
