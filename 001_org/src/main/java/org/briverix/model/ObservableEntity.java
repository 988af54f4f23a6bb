package org.briverix.model;

/**
 *
 * An observable entities notify its observers when an event occurs.
 */
public interface ObservableEntity{
  /**
   * Observers are called back through ModelObserver.update with the entity and the event.
   */
  public void addObserver(ModelObserver o);
  public void removeObserver(ModelObserver o);
}
