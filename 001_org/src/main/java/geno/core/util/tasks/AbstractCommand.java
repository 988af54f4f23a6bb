package geno.core.util.tasks;

import java.util.Iterator;
import java.util.List;

/**
 *<code>AbstractCommand</code> describes an interface to execute simple task to transform data
 * which is comming as a <code>TinaIterator</code> to a data which could be consumed in a <code>TinaIterator</code>
 *
 */

public abstract class AbstractCommand{

	/**
	 * ShellCommand also maps any nonzero exit code to -1, the same value.
	 */
	public final static int 	STATUS_ERROR 	= -1;	
	
	/**
	 * Do some action, before running this command
	 */	
	protected abstract void doBefore() throws CommandException;
	
	/**
	 * Run the command itself
	 */	
	protected abstract int doAction() throws CommandException;
	
	/**
	 * Do some action, after running command
	 */	
	protected abstract int doAfter(int status) throws CommandException; 
	
	/**
	 * execute
	 */	
	public int execute() throws CommandException {
		
		// The steps run strictly in this order. An exception skips the rest, so doAfter never runs
		// if doAction throws. doAfter's return value is the result and may replace the action's
		// status.
		doBefore();
		int status = doAction();
		return doAfter(status);
	}
	
	public abstract void addParameter(String key, String param);
	public abstract void addEnviron(String key, String env);
	
	/**
	 * setData specifies the data
	 */	
	public abstract void setData(List data);
	
	/**
	 *  return the result iterator
	 */	
	public abstract  Iterator getResult();

	/**
	 * return the Error mesage
	 */	
	public abstract String getError();
	
	/**
	 * If you don't need this one anymore call this method
	 */	
	public abstract void dispose();
}
