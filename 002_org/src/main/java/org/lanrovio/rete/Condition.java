package org.lanrovio.rete;

import org.lanrovio.rete.util.Tuple;

/**
 * Boolean test that ReteNode.checkContext runs on a tuple of arguments.
 */
public interface Condition { 
  
  /**
   * Execute the predicate
   * @param args The parameters, as a tuple.
   */
  public boolean taste(Tuple args) ;
}
