package org.quadaro;

import java.util.ArrayList;
import java.util.List;

import org.briverix.model.Context;

/**
 * Class : Task 
 */
public abstract class Task 
{
	private Configuration project = null;
	private Pipeline ksa = null;
	/* in fact working memory */
	protected List outputs = null;
	protected Context inputs = null;
	/* flush flag */
	private boolean flushed = false;

	/***
	 * Constructor Task
	 */
	public Task ()
	{
		this.project = null;
		this.ksa = null;
	}
	
	/**
	 * Set the BBProject containing KSA
	 */
	public void setConfiguration (Configuration p)
	{
		this.project = p;
	}

	/**
	 * @return the project
	 */
	public Configuration getConfiguration () {
		return project;
	}

	/** 
	 * Set KnowledgeSource this KSA is linked to 
	 */
	public void setOwningKS (Pipeline k)
	{
		this.ksa = k;
	}
	
	/**
	 * @return the ksa 
	 */	
	public Pipeline getOwningKS ()
	{
		return this.ksa;
	}
	
	/**
	 * @return the outputs
	 */
	public Context getOutputs ()
	{
		// Once flushed, the task passes its inputs through unchanged; otherwise its outputs list
		// is wrapped in a new Context. The flag is never reset.
		return this.flushed ? this.inputs : new Context (this.outputs);
	}	

	/**
	 * Set task inputs as one hypothesis
	 */
	public void setInputs (Context t)
	{
		this.inputs  = t;
	}
	
	/**
	 * @return the inputs of this mean
	 */
	public Context getInputs () {
		return this.inputs;
	}	
	
	/** 
	 * Flush the memory hold by this mean 
	 */
	public void flush ()
	{
		this.outputs  = null;
		this.flushed = true;
	}	
	
	/*****************************************************************
	 * This function execute the logic wanted by a specific KSA
	 * after the logic has executed, afterExec () is called
	 *****************************************************************/
	public abstract void execute ();
	
	/** The real exec stub */
	public final void process ()
	{	
		// process is final, so beforeExec and afterExec always bracket execute.
		this.beforeExec ();
		this.execute ();
		this.afterExec ();
	}	
	
	/**
	 * All Means Must Launch This Before Execution
	 */
	protected void beforeExec ()
	{
		// Outputs start empty on every run. An override that skips this keeps the previous run's
		// list, or null before the first run.
		this.outputs  = new ArrayList ();
	}	
	
	/**
	 * All Means Must Launch This After Execution
	 */
	protected void afterExec ()
	{
	}	
	
	protected void message (String msg)
	{
		System.out.print (msg);
		// Needs the owning pipeline, which Pipeline.addMean sets. The message is printed without a
		// newline.
		this.ksa.getShell ().getTextOutput ().writeMessage (msg);
	}
	
}
//End of Task.
