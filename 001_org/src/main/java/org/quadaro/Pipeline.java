/*
 * Runs an ordered chain of Task objects as one knowledge source: eval starts from a clone of the
 * given Context and feeds each task the outputs of the one before it. Around the run it writes
 * progress to the console and the shell's text output, and tells observers first of a run, then,
 * after a two-second pause, of a sleep.
 */
package org.quadaro;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.briverix.model.Context;
import org.briverix.model.Domain;
import org.briverix.model.Event;
import org.briverix.model.KnowledgeSource;
import org.briverix.model.ModelObserver;

/**
 * Class : Pipeline
 */

public final class Pipeline extends KnowledgeSource
{   
	/**
	 * Tasks in the order eval runs them; the list accepts the same task twice, and it then runs
	 * twice per eval.
	 */
	protected List listofMeans = new ArrayList ();
	protected BlackboardShell shell = null;

	public Pipeline (BlackboardShell s)
	{	
		shell = s;
	}
	
	public List getPipelineAsList ()
	{
		return listofMeans;
	}
	
	public BlackboardShell getBlackboardShell ()
	{
		return shell;
	}
	
	public void setDestination (String dest)
	{
		// An unknown name gives null here and ends in the RuntimeException below, so no null
		// destination is ever set.
		Domain destination = shell.getBlackboard ().inspectDomain (dest);
		
		if (destination == null)
			throw new RuntimeException ("Domain " +dest+
										"is not declare as a valid container in this configuration");
		
		setDestinationDomain (destination);
	}
	
	public void addMean (Task m)
	{
		// The shell must be set before tasks are added, since each task takes its configuration
		// from it.
		m.setConfiguration (shell.getConfig ());
		m.setOwningKS (this);	 
		listofMeans.add (m);
	}
	
	/**************************************************************************
	 * 
	 *	In the case of the agenda, this method is called to invoque the 
	 * precond and next-step of every Mean 
	 * 
	 **************************************************************************/
    public List eval (Context _data)
    {		
		userLog ();
		
		// curEvent is set only while notifyObservers runs, because each observer reads it as the
		// second argument of update.
		curEvent = new Event ("object.run", "pipeline", this);
		notifyObservers ();
		curEvent = null;
		
		Iterator m = listofMeans.iterator ();
        Task next = null;
        // Tasks receive a clone rather than the caller's Context; with no tasks the result is the
        // clone's contents.
        Context data = (Context)_data.clone ();
		
        while (m.hasNext ())
        {
			next = (Task) m.next ();
			next.setInputs (data); /* using latest output */
			next.process ();  
			// With Task's own getOutputs, a flushed task hands back its inputs, so the data passes
			// through unchanged.
			data = next.getOutputs ();/* keep the result */
        }
		
		System.out.println ("Exec return with "+data.size ()+ " hypothesis");
		
		shell.getTextOutput ().writeMessage
		("Exec return with "+data.size ()+ " hypothesis");
		
		// If the sleep is interrupted, the stack trace is printed, the sleep event and the
		// clearing are skipped, and the data is still returned.
		try {
			Thread.sleep (2000);
			curEvent = new Event ("object.sleep", "pipeline", this);
			notifyObservers ();
			curEvent = null;			
			
			shell.getTextOutput ().clear ();
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
        return data.asList ();
    }
    
	public void userLog ()
	{
		System.out.println ("Execution of \"" + getRuleName ()+ "\" :");
		System.out.println ("Running " +getRuleName ()+
							" will assert "+getDestinationDomain ().domainName ());
		shell.getTextOutput ().writeMessage ("Execution of \"" +
											 getRuleName ()+ "\" :");		
	}
	
	/* Observers list to be notified */
	private List observers = new ArrayList ();
	protected Event curEvent = null;	
	
	public void addObserver (ModelObserver o)
	{
		observers.add (o);
	}
	
	/**
	 * Remove the observer from this group
	 * of observers.
	 * @param o the observer to remove
	 */	
	public void removeObserver (ModelObserver o) 
	{
		observers.remove (o);
	}
	
	protected synchronized void notifyObservers()
	{
		Iterator i = observers.iterator ();
		
		while (i.hasNext ())
		{
			ModelObserver o = (ModelObserver) i.next ();
    		o.update (this, curEvent);
		}
	}

	public BlackboardShell getShell() {
		return shell;
	}

	public void setShell(BlackboardShell shell) {
		this.shell = shell;
	}

}
//End of Pipeline.
