/*
 * Hypothesis over a list of Interval objects that reports the span they cover and takes its strand
 * from the first interval.
 */
package org.briverix.shell;

import java.util.Iterator;
import java.util.List;

import org.briverix.hypothesis.HSetOfInterval;
import org.briverix.model.Domain;
import org.briverix.model.Interval;
import org.briverix.model.KnowledgeSource;

public class BBX_SetOfInterval extends HSetOfInterval {

	private List intervals = null;
	private boolean strand = true;

	public BBX_SetOfInterval(Object knowledge, Domain home, KnowledgeSource creator) {
		super(knowledge, home, creator);
		this.setList((List)knowledge);
	}

	public List getList() {
		return intervals;
	}

	public void setList(List lst) {
		intervals = lst;
		// The list must be non-empty, since an empty list makes get(0) throw, including when
		// called from the constructor.
		strand = ((Interval)lst.get(0)).getStrand();
	}

	public int getMax() {

		// Starts from 0, so an empty list gives 0.
		int max = 0;

		Iterator i = this.getList().iterator();
		Interval ii = null;

		while(i.hasNext()) {
			ii = (Interval)i.next();
			if(ii.getMax() > max) {
				max = ii.getMax();
			}
		}

		return max;
	}

	public int getMin() {

		// Seeded with the first interval's start so that the minimum is not fixed at 0; an empty
		// list gives 0.
		int min = 0;

		Iterator i = this.getList().iterator();
		Interval ii = null;

		if (i.hasNext()) {
			ii = (Interval)i.next();
			min = ii.getMin();
		}

		while(i.hasNext()) {

			ii = (Interval)i.next();

			if(ii.getMin() < min) {
				min = ii.getMin();
			}
		}

		return min;
	}

	public int getLength() {
		// With intervals 5:10 and 20:30, min is 5, max is 30 and length is 25.
		return this.getMax() - this.getMin();
	}

	public String seqString() {

		Iterator it = intervals.iterator();

		Interval iv = null;
		StringBuffer buf = new StringBuffer();

		while (it.hasNext()) {
			iv = (Interval)it.next();
			buf.append(iv.seqString());
			buf.append("\n");
		}

		return buf.toString();
	}

	public int getFrame() {
		return 0;
	}

	public boolean getStrand() {
		return strand;
	}

	public void setStrand(boolean b) {
		strand = b;
	}

	public boolean isFramed() {
		return false;
	}

	public int compareTo(Object o) {
		int oMin = ((Interval)o).getMin();
		// The argument must be an Interval, and the sign of the difference of starts orders sets
		// by their lowest start.
		return this.getMin() - oMin;
	}

	public Object clone() {
		return null;
	}

}
