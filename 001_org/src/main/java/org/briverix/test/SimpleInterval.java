package org.briverix.test;

import org.briverix.model.Interval;

/**
 * Very dummy interval implementation for particule test purpose.
 */
public class SimpleInterval implements Interval {

  private int from = 0;
  private int to = 0;

  private int frame = 0;

  public SimpleInterval(Interval parent) {
    this.from = parent.getMin();
    this.to = parent.getMax();
  }

  public SimpleInterval(int from, int to) {
    this.from = from;
    this.to = to;
  }

  /**
   * Random start in [0, 400000) plus a span of 0 to 99 positions; the frame stays 0.
   */
  public SimpleInterval() {
    int from = (int) (Math.random() * 400000);
    int to = (int) (Math.random() * 100);

    this.from = from;
    this.to = from + to;
    this.frame = 0;
  }

  /**
   * Same random placement as the no-arg constructor; the given frame is stored as is, with no
   * range check.
   */
  public SimpleInterval(int frame) {
    int from = (int) (Math.random() * 400000);
    int to = (int) (Math.random() * 100);

    this.from = from;
    this.to = from + to;
    this.frame = frame;
  }

  /**
   * Get the right coordinate.
   */
  public int getMax() {
    return from; // tricky dirty hack
  }

  /**
   * Get the left coordinate.
   */
  public int getMin() {
    return to; // tricky dirty hack
  }

  /**
   * Compute the length of the interval.
   * 
   * @return length
   */
  public int getLength() {
    return to - from + 1;
  }

  /**
   * Returns the discriminant of the interval.
   * 
   * @return string
   */
  public String seqString() {
    return "simple_interval";
  }

  /**
   * Access the interval frame
   */
  public int getFrame() {
    return frame;
  }

  /**
   * Every instance reports the same strand and is always framed, whatever its frame value.
   */
  public boolean getStrand() {
    return true;
  }

  public boolean isFramed() {
    return true;
  }

}
