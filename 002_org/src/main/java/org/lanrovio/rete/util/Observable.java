/*
 * Registers and unregisters Observer instances that receive results through update.
 */
package org.lanrovio.rete.util;

public interface Observable {
  
  public void addObserver(Observer o) ;
  public void removeObserver(Observer o) ;

}
