package org.quadaro.swing;

/**
 * Interface StreamObserver
 */

public interface StreamObserver {

  /**
   * Takes no arguments, so an implementation must query the stream itself to learn what changed.
   */
  abstract void streamChanged();

}// StreamObserver
