/*
 * Starts the application: system look and feel, splash screen, console, rc.quadaro into the system
 * properties, the core class tables, then the main window. Both window steps go through
 * invokeAndWait, so each finishes before the next step starts. Any Exception or Error here is
 * printed to the console's stream and exits with status 1.
 */
package org.quadaro;

import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.quadaro.swing.Console;
import org.quadaro.swing.GlassPane;
import org.quadaro.swing.SplashScreen;

public class Quadaro
{
	/**
	 * Map names from the resource lists to loaded Class objects; both stay null until step 3 runs.
	 */
	public static Hashtable libMeans = null;
	public static Hashtable libConds = null;	
	public static AppWindow gw = null;
	public static SplashScreen sp = null;
	public static Map BLACKBOARD_DB = new Hashtable ();	
	
	public Quadaro() 
	{
		try
		{ 
			Toolkit.getDefaultToolkit().setDynamicLayout(true);
			
			try
			{
				// If the system look and feel can't be applied, the four exceptions are ignored
				// and the current one stays.
				UIManager.
					setLookAndFeel(UIManager.getSystemLookAndFeelClassName ());
			}
			catch (ClassNotFoundException ex){}
			catch (InstantiationException ex){}
			catch (IllegalAccessException ex){}
			catch (UnsupportedLookAndFeelException ex){}
					
			SwingUtilities.invokeAndWait (new Runnable ()
			{
				public void run ()
				{
					try {
						sp = new SplashScreen ();
						sp.setVisible (true);
					} catch (Exception e) {
						e.printStackTrace ();
						System.err.println ("Error during UI startup sequence.");
						System.err.println ("Exit");
						System.exit (1);
					}
				}
			});			
			
			/* 1- Open the Console */
			Console.getInstance ();
			System.out.println ("[rc]");
			
			/* 2- Parse and load the configuration */
			Resource.parseAndLoadQuadaroRC ();
			
			/* 3- Load all core classes means and cond*/
			System.out.println ("[libs]");
			libMeans = Resource.parseAndloadMeans (Quadaro.class);
			libConds = Resource.parseAndLoadPreCond (Quadaro.class);			
			
			/* 4- Build main window and UI*/
			launchUI ();
		}
		catch (Exception e)
		{			
			e.printStackTrace (Console.getConsoleInstance ().getOutputStream ());
			System.err.println (e.getMessage ());
			System.exit (1);
		}
		catch (Error e)
		{
			e.printStackTrace (Console.getConsoleInstance ().getOutputStream ());
			System.err.println (e.getMessage ());
			System.exit (1);
		}	
	}
	
	public static void launchUI () throws Exception
	{
		SwingUtilities.invokeAndWait (new Runnable ()
		{
			public void run ()
			{
				try {
					gw = new AppWindow ();
					gw.setJMenuBar (new AppMenuBar (gw));
					gw.pack ();
					gw.setLocationRelativeTo(null);					
					gw.setFullScreen ();
					gw.setVisible (true);
				} catch (Exception e) {
					e.printStackTrace ();
					System.err.println ("Error during UI startup sequence:" +e.getMessage());
					System.err.println ("Exit");
					System.exit (1);
				}
			}
		});		
		
		// The calling thread waits two seconds with the main window shown before closing the
		// splash; sp must already be set by the constructor.
		Thread.sleep (2000);
		sp.dispose ();
	}
	
	public static GlassPane getNotifier ()
	{
		// Usable only after launchUI has created gw.
		return gw.getNotifier ();
	}
	
	public static void main (String[] args) 
	{ 	
		new Quadaro ();
	}
}
