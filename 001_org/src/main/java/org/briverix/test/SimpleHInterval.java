/*
 * Builds a Hypothesis that also acts as an Interval, with its coordinates, reading frame and
 * strand drawn at random in the constructor. compareTo orders instances by getMin.
 */
package org.briverix.test;

import org.briverix.model.Domain;
import org.briverix.model.Hypothesis;
import org.briverix.model.Interval;
import org.briverix.model.KnowledgeSource;

public class SimpleHInterval extends Hypothesis implements Interval, Comparable {

	private int from = 0;
	private int to = 0;
	private int frame = 0;
	private boolean strand = false;
	private boolean framed = true;

	public SimpleHInterval(Object knowledge, Domain home,
			KnowledgeSource creator) {
		super(knowledge, home, creator);

		// The start falls in 0..399999 and the span adds 0..99. For example, from 1000 plus 50
		// gives to 1050 and getLength 51.
		int from = (int) (Math.random() * 400000);
		int to = (int) (Math.random() * 100);

		this.from = from;
		this.to = from + to;
		// A random digit 0..9 taken mod 3 gives frame 0, 1 or 2. Frame 0 is slightly more
		// frequent, since four digits (0, 3, 6, 9) map to it.
		this.frame = ((int) (Math.random() * 10)) % 3;
		// The strand is true for an even digit, so about half the time.
		this.strand = ((int) (Math.random() * 10)) % 2 == 0 ? true : false;

	}

	public void setEnableFrame(boolean f) {
		this.framed = f;
	}

	public int getMax() {
		return this.from;
	}

	public int getMin() {
		return this.to;
	}

	public int getLength() {
		return to - from + 1;
	}

	public String seqString() {
		return "simple_interval";
	}

	/**
	 * The cast throws ClassCastException for a non-Interval. The result is the difference of the
	 * getMin values.
	 */
	public int compareTo(Object o) {
		Interval e = (Interval) o;
		int oMin = e.getMin();
		return getMin() - oMin;
	}

	public int getFrame() {
		return frame;
	}

	public boolean getStrand() {
		return strand;
	}

	public String toString() {
		return getMin() + ">" + getMax() + "f:" + getFrame() + "s:" + getStrand();
	}

	public boolean isFramed() {
		return framed;
	}

	public Object clone() {
		return null;
	}

}
