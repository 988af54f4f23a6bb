package org.quadaro.swing;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An output stream that keeps what is written to it and tells its
 * <code>StreamObserver</code>s each time it is flushed.
 */
public class ObservableStream extends ByteArrayOutputStream {

  private List observers = new ArrayList();

  public void addStreamObserver(StreamObserver o) {
    observers.add(o);
  }

  /**
   * The observers read the kept text through toString and may clear it with reset.
   */
  public void flush() {
    Iterator i = observers.iterator();
    while (i.hasNext()) {
      ((StreamObserver) i.next()).streamChanged();
    }
  }
}
