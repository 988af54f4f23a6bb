package org.briverix.model;

import java.util.ArrayList;
import java.util.List;

import org.lanrovio.rete.Condition;
import org.lanrovio.rete.Predicate;

/**
 * Pattern originally refer to a concept introduced in the Rete Framework,
 * in our case a pattern refers to a pattern of objects.
 * 
 * <b>Pattern objects can be declared as cloneable...</b>
 * <br>
 * 
 * 
 * 
 */

public class Pattern implements  Predicate {

	
	/**
	 * The order of addVar calls becomes the prototype order, which BBX_Agenda uses to reorder
	 * matched contexts.
	 */
	List types = new ArrayList();
	String patternName = "!!";
  Condition predicatFunc = null;
	
	public Pattern(String name, Condition c){
	  patternName = name;
	  predicatFunc = c;
	}
	
	
    public Condition getCondition(){
      return predicatFunc;
    }	
	
	/* (non-Javadoc)
	 * @see org.lanrovio.rete.Predicate#getName()
	 */
	public String getName() {		
		return patternName;
	}

	/* (non-Javadoc)
	 * @see org.lanrovio.rete.Predicate#getPrototype()
	 */
	public String[] getPrototype() {
		// Returns a fresh array, so changing it does not alter the pattern.
		String[] ret = new String[types.size()];
		for (int i = 0; i < types.size(); i++){
			ret[i] = (String)types.get(i);
		}
		return ret;
	}

	public void addVar(String type){
		types.add(type);
	}
	
	public String toString(){
		return patternName+""+types;
	}
	
}
