package org.briverix.model;

import java.util.Iterator;

/**
 * The agenda is where ksar are listed, in a bodge,
 *  it should be a pipeline... but the controller would have to send KnowledgeSources 
 *  to the agenda one by one.
 * 
 */
public interface Agenda extends ObservableEntity{
	/**
	 * Number of salience levels, so valid saliences run from 0 to 9 and each level has its own
	 * stack.
	 */
	public final static int MAX_SALIENCE = 10; 
	public boolean empty();
	public void manageAgenda();
   /**
    * Peeking does not remove the KSAR; popKSAR does.
    */
   public KSAR peekKSAR();
   public void popKSAR();
   public void pushKSAR(KSAR ksar);
   
   /**
    * 
    * @return an iterator over the current KSAR in the Agenda queue 
    */
   public Iterator iterator();
   public int size();
	
   /**
    * switches the stack where the KSAR are stored
    * @param salience - an integer from 0 to Agenda.MAX_SALIENCE - 1
    */
   public void setCurrentSalienceTo(int salience);
	
	/**
    * @return an integer from 0 to Agenda.MAX_SALIENCE - 1
    */
   public int getCurrentSalience();
}
