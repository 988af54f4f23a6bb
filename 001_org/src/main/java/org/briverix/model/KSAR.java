/*
 * Binds a knowledge source to the matched context it runs on, with the source's salience copied at
 * construction. executeContext marks the record running and gives every hypothesis the focus,
 * evaluates, then clears both again.
 */
package org.briverix.model;

import java.util.Iterator;
import java.util.List;

/**
 * Knowledge Source Activation Record
 */
public final class KSAR implements Comparable{

	/**
	 * The agenda uses this to choose a stack, so it must lie in 0..MAX_SALIENCE-1 when pushed.
	 */
	public int salience = -1;
	public boolean isRunning  = false;

	private KnowledgeSource ks = null;
	private Context nuplet = null;

	public KSAR(KnowledgeSource ks, Context nuplet){
		this.ks = ks;
		this.nuplet = nuplet;
		salience = ks.getSalience();
	}
        
	public Context getExecutionContext(){
		return nuplet;
	}
 
	public List executeContext(){
    isRunning = true;
    focusContext(isRunning);
		KnowledgeSource ks = getKS();
		Context cont = getExecutionContext();
		List ret = ks.eval(cont);
    isRunning = false;
    focusContext(isRunning);
		return ret;
	}

  public void focusContext(boolean gain){
		Iterator it = nuplet.iterator();
		while (it.hasNext()){
			Hypothesis h = (Hypothesis)it.next();
			if (gain) { 
			  h.gainFocus();
      } else {
			  h.loseFocus();
      }
		}  	
	}
	
  public KnowledgeSource getKS(){
		return ks;
	}
	
  /**
   * 
   * KSARs are ordered by increasing salience.
   */
  public int compareTo(Object o) {
    // A negative result means this record is less salient, e.g. 2 against 5 gives -3.
    KSAR oksar = (KSAR)o;
    return salience - oksar.salience;  
  }
    
  public String toString(){
    StringBuffer buf = new StringBuffer();
    buf.append(ks.getRuleName());
    buf.append(nuplet.getTypes());
    return buf.toString();    
  }

}
