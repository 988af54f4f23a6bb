/*
 * Hypothesis for one interval whose knowledge is a Pair of Integer bounds, with head as start and
 * tail as end.
 */
package org.briverix.shell;

import org.briverix.hypothesis.HSimpleInterval;
import org.briverix.model.Domain;
import org.briverix.model.Interval;
import org.briverix.model.KnowledgeSource;
import org.briverix.util.Pair;

public class BBX_SimpleInterval extends HSimpleInterval {

	private Pair boundary = null;
	/**
	 * Defaults to true and changes only through setStrand.
	 */
	private boolean strand = true;

	public BBX_SimpleInterval(Object knowledge, Domain home, KnowledgeSource creator) {
		super(knowledge, home, creator);
		boundary = (Pair)knowledge;
	}

	public int getMax() {
		// Bounds that are not Integers throw ClassCastException.
		return ((Integer)boundary.getTail()).intValue();
	}

	public int getMin() {
		return ((Integer)boundary.getHead()).intValue();
	}

	public int getLength() {
		return this.getMax() - this.getMin();
	}

	public String seqString() {

		StringBuffer buf = new StringBuffer();

		// A pair of 5 and 12 prints as 5:12 and has length 7.
		buf.append(boundary.getHead());
		buf.append(":");
		buf.append(boundary.getTail());
		return buf.toString();

	}

	public int getFrame() {
		return 0;
	}

	public boolean getStrand() {
		return strand;
	}

	public void setStrand(boolean b) {
		strand =b;
	}

	public boolean isFramed() {
		return false;
	}

	public int compareTo(Object o) {

		int oMin = ((Interval)o).getMin();

		// Orders intervals by start, and the argument must be an Interval.
		return this.getMin() - oMin;

	}

	public Object clone() {
		return null;
	}

}
