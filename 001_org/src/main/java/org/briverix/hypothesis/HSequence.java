package org.briverix.hypothesis;

import org.briverix.model.Domain;
import org.briverix.model.Hypothesis;
import org.briverix.model.Interval;
import org.briverix.model.KnowledgeSource;

/**
 * A special <code>Hypothesis</code> representing a sequence.
 * It's an <code>Interval</code> with a name getter.
 * It makes all its methods public using the <code>Interval</code> interface.
 * @see org.briverix.model.Interval
 *             
 */

public abstract class HSequence extends Hypothesis  implements Interval,Comparable {
	public HSequence(Object knowledge, Domain home, KnowledgeSource creator)
	{
		super(knowledge, home, creator);
	}
	/**
	 * Returns the name of the sequence
	 * @return the name of the sequence
	 */
	public abstract String getName();

	/**
	  * Compares another <code>Interval</code>.
	  * @param o an <code>Interval</code> to compare with
	  * @return a negative value if this <code>Interval</code> begins before the specified one, <code>0</code> if they begin at the same position, a positive value otherwise
	  * @see java.lang.Comparable#compareTo(Object)
	  */
	 public int compareTo(Object o) {
	    int oMin = ((Interval)o).getMin();
		// Subtracts the starts, so 100 against 40 gives 60. Sequences with equal starts compare
		// equal, so a TimeLine keeps only one of them.
		return getMin() - oMin;
	}	
}
