package org.briverix.hypothesis;

import java.util.Map;

import org.briverix.model.Domain;
import org.briverix.model.Hypothesis;
import org.briverix.model.Interval;
import org.briverix.model.KnowledgeSource;

/**
 * A special type of <code>Hypothesis</code> with a start, end and sequence name.
 * It makes all its methods public using the <code>Interval</code> interface and contains a set of annotations.
 * 
 * */

public abstract class HAnnotation extends Hypothesis implements Interval, Comparable {
	public HAnnotation(Object knowledge, Domain home, KnowledgeSource creator)
	{
		super(knowledge, home, creator);
	}
	public abstract HSequence getSequence();
	/**
	 * The knowledge must be a Map; otherwise this cast throws ClassCastException.
	 */
	public Map getAnnotations() {return (Map)getKnowledge();}
	/**
	 * Orders by start only. A start of 10 against 4 gives 6, and equal starts compare equal.
	 */
	public int compareTo(Object o) {
		int oMin = ((Interval)o).getMin();
		return getMin() - oMin;
	}
}
