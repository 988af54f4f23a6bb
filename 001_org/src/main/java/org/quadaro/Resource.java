/*
 * Holds shared constants (version text, fonts, resource paths) and the loaders used at startup.
 * getDriver turns a SAX driver shortcut into a loaded class. parseAndLoadQuadaroRC copies
 * rc.quadaro from quadaro.home into the system properties, while parseAndloadMeans and
 * parseAndLoadPreCond read property lists from the classpath and turn each value into a loaded
 * Class keyed by its entry name. Read and class-loading failures surface as ParseException, which
 * is unchecked, since parseAndLoadQuadaroRC throws it while declaring only RuntimeException.
 */
package org.quadaro;

import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.quadaro.parser.ParseException;

public final class Resource
{
	public static final String QUADARO_VERSION = 
		"4";	
	public static final String strConfDir = 
		System.getProperty ("quadaro.home");
	/**
	 * With quadaro.home unset, strConfDir is null and the path starts with the text "null".
	 */
	public static final File ROOT_DIR
		= new File (strConfDir + System.getProperty ("file.separator")+"configs");

	/* detects the Mac OS runtime */
	public static boolean macOS = 
		(System.getProperty ("mrj.version") != null);
	
	/**
	 * Monospaced fonts at point sizes 8, 10, 12 and 16, smallest to largest.
	 */
	public static final Font QUADARO_PETITE_FONT =
		new Font ("Monospaced", Font.PLAIN, 8 );	
	
	public static final Font QUADARO_DEFAULT_FONT =
		new Font ("Monospaced", Font.PLAIN, 10 );	
	
	public static final Font QUADARO_DEFAULT_BIG_FONT =
		new Font("Monospaced", Font.PLAIN, 12);
	
	public static final Font QUADARO_DEFAULT_BIG_BIG_FONT =
		new Font("Monospaced", Font.PLAIN, 16);	
	
	public static boolean CONF_SHOW_AT_STARTUP = true;
	
	public static final String QUADARO_CONFIG_FILENAME =
		"rc.quadaro";
	
	public static final String BBX_CONFIG_FILENAME =
		"mkb.xml";
	
	/**
	 * A leading slash makes Class.getResourceAsStream look from the classpath root, as the two
	 * list loaders below do with this path and the next.
	 */
	public static final String MEANS_LST_FILENAME =
		"/rsrc/list_of_means";
	
	public static final String PRECOND_LST_FILENAME =
		"/rsrc/list_of_precond";
	
	public static final String IMAGE_SPLASHSCREEN_FILENAME =
		"/rsrc/quadaro.gif";
	
	public static final String ICON_OPEN_16 =
		"/rsrc/Open16.gif";
	
	public static final String ICON_RUN_16 =
		"/rsrc/Run16.gif";
	
	public static final String ICON_STEP_16 =
		"/rsrc/Step16.gif";	
	
	public static final String ICON_MSG_16 =
		"/rsrc/Message16.gif";	
	
	public static final String ICON_ANIM_DLOG =
		"/rsrc/dlog.gif";		
	
	/**
	 * Resolves a shortcut through saxDrivers, so "xerces" loads
	 * org.apache.xerces.parsers.SAXParser; a name not in the map is taken as a full class name.
	 * Class.forName also initializes the class, and on failure the exception is rethrown naming
	 * the resolved class.
	 */
	public static Class getDriver (String driver) throws ClassNotFoundException
	{
		String parserClassName = null;		
		try {
			parserClassName = (String)saxDrivers.get (driver);
			if (parserClassName == null)
				parserClassName = driver;
			return Class.forName (parserClassName);
		} catch (ClassNotFoundException x) {
			throw new ClassNotFoundException
			("SAX driver not found: " + parserClassName);
		}
	}
	
	/* constructs a Hashtable of SAX driver class names with some shortcuts */
	private static Map saxDrivers = new Hashtable (5);
	static
	{
		saxDrivers.put ("xerces", "org.apache.xerces.parsers.SAXParser");
		saxDrivers.put ("xp", "com.jclark.xml.sax.Driver");
		saxDrivers.put ("ibm", "com.ibm.xml.parser.SAXDriver");
		saxDrivers.put ("aelfred","net.sf.saxon.aelfred.SAXDriver");
		saxDrivers.put ("openxml", "org.openxml.parser.XMLSAXParser");
	}	
	/**
	 * A key of saxDrivers, so getDriver(DEFAULT_SAX_IPLM) resolves through the map to the aelfred
	 * driver class.
	 */
	public static final String DEFAULT_SAX_IPLM = "aelfred";
	
	
	/**
	 * Copies every entry of quadaro.home/rc.quadaro into the system properties. A missing or
	 * unreadable file ends in ParseException. Properties give no key order, so no entry can count
	 * on another being set first.
	 */
	public static void parseAndLoadQuadaroRC () throws RuntimeException
	{		
		String sep = System.getProperty ("file.separator");
		String appHome = System.getProperty ("quadaro.home");
		
		/* read the lst entry */
		try
		{
			Properties props = new Properties ();
			
			InputStream in =
				new FileInputStream (appHome+sep+QUADARO_CONFIG_FILENAME);
			
			if (in == null)
			{
				throw new RuntimeException
				("Config file not found ? :" +
				 appHome+sep+QUADARO_CONFIG_FILENAME);
			}
			
			// Properties.load accepts key=value and key:value lines; when a key appears twice, the
			// later line wins.
			props.load (in);
			in.close ();			
			
			Enumeration enumeration = props.propertyNames ();
			String key;
			String value;
			
	        while (enumeration.hasMoreElements ())
	        {
	            key = (String) enumeration.nextElement ();
	            value = props.getProperty (key);
	            
	            /* resolve 'trick' */
	            if (value.startsWith ("@"))
	            {
	            	// A leading "@" makes the value relative to quadaro.home: with home /opt/g,
	            	// "@lib" becomes /opt/g/lib.
	            	value = value.substring (1);
	            	/* do a fix here ?, there is a conflict between
	            	   Configuration root path and loading path */
	            	value = appHome+sep+value ;
	            }
	            	
	            // Overwrites any system property of the same name, including one given on the
	            // command line, so rc.quadaro has the last word for each key it lists.
	            System.setProperty (key, value);
				System.out.println ("Set form rc file : "+key+":"+value);
	        }
	        
		}
		catch (IOException ioe)
		{
			throw new ParseException ("Can't read configuration file");
		}
		
	}	

	public static Hashtable parseAndloadMeans (Class main)
	throws ParseException 
	{
		// Entry name to loaded Class; an empty list file yields an empty table.
		Hashtable means = new Hashtable ();
		
		/* read the lst entry */
		try
		{
			Properties props = new Properties ();
			
			// A missing resource gives null here rather than an exception, hence the check below.
			InputStream in =
				main.getResourceAsStream (MEANS_LST_FILENAME);
			
			if (in == null)
				throw new ParseException ("List of means not found");	
			
			props.load (in);
			in.close ();			
			
			Enumeration enumeration = props.propertyNames ();
			String key;
			String value;
			
			System.out.println ("Searching and loading means declared in : "
								+ MEANS_LST_FILENAME);
			
	        while (enumeration.hasMoreElements ())
	        {
	            key = (String) enumeration.nextElement ();
	            value = props.getProperty (key);
	            
	            try {
					// Loads and initializes the named class; the first entry that fails ends the
					// whole load with ParseException and no table is returned, so one bad entry
					// blocks all the others.
					Class meansClass = Class.forName (value);
					means.put (key, meansClass);
					System.out.println ("[+] Register core mean : "+key);
					
				} catch (NoClassDefFoundError ncdfe) {
					throw new ParseException ("No class definition found " +
											  ncdfe.getMessage ());
				} catch (ClassNotFoundException cnfe) {
					throw new ParseException ("Class not found " +
											  cnfe.getMessage ());
				}
	        }
		}
		catch (IOException ioe)
		{
			throw new ParseException ("Can't read list of means");
		}
		
		return means;
	}	
	
	public static Hashtable parseAndLoadPreCond (Class main)
	throws ParseException 
	{
		// Same steps as parseAndloadMeans applied to the precondition list: keys map to loaded
		// classes, and the first failing entry ends the load.
		Hashtable precond = new Hashtable ();
		
		/* read the lst entry */
		try
		{
			Properties props = new Properties ();
			
			InputStream in =
				main.getResourceAsStream (PRECOND_LST_FILENAME);
			
			if (in == null)
				throw new ParseException
				("List of preconditions not found.");	
			
			props.load (in);
			in.close ();			
			
			Enumeration enumeration = props.propertyNames ();
			String key;
			String value;
			
			System.out.println ("Searching and loading precond declared in : "
								+ PRECOND_LST_FILENAME);
			
	        while (enumeration.hasMoreElements ())
	        {
	            key = (String) enumeration.nextElement ();
	            value = props.getProperty (key);
	            
	            try {
					Class meansClass = Class.forName (value);
					precond.put (key, meansClass);					
					System.out.println ("[+] Register core condition : "+key);
					
				} catch (NoClassDefFoundError ncdfe) {
					throw new ParseException ("No class definition found " +
											  ncdfe.getMessage ());
				} catch (ClassNotFoundException cnfe) {
					throw new ParseException ("Class not found " +
											  cnfe.getMessage ());
				}
	        }
		}
		catch (IOException ioe)
		{
			throw new ParseException ("Can't read list of precond");
		}
		
		return precond;
	}	
		
}
