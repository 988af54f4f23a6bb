package org.briverix.model;

/**
 * ModelObserver follows the interface of RETE util
 * [public void update(Object update)] and adds 
 * another parameter from, in case we want to 
 * observe multiple entities...
 */
public interface ModelObserver{
  /**
   * 
   * 
   * @param from the object we observe
   * @param update the event that advertises the changing point of time
   */
  public void update(ObservableEntity from, Event update);
}
