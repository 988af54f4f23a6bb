package org.lanrovio.rete.util;

/**
 * Interface for an observer that will be notified of results
 *   
 */
public interface Observer {
  
  /**
   * Called with a result
   * 
   * @param  payload the result
   */
  public void update(Object payload) ;

}
