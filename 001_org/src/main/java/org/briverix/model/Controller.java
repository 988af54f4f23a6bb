package org.briverix.model;

/**
 * 
 * @param modelComponent, PatternMatcher, Blackboard or Agenda
 * 
 * notice that when you build an object compoenent by component,
 *  the components do not know that they belong to the same sub jigsaw
 *  thus the controler has to advertise them and to initialise them
 *  if needed.
 * 
 */
public abstract class Controller{
	
	/**
	 * All three start null. A subclass must set them and introduce them to each other, as the
	 * class comment says.
	 */
	protected Blackboard bb = null;
	protected KsFarm gathering = null;
	protected PatternMatcher matcher = null;
	
	public abstract void stepByStep();
	
	public abstract void solve();
	
	public abstract void atInit();
	
	public abstract void atExit();
	
}
