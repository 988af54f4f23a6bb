package org.briverix.hypothesis;

import org.briverix.model.Domain;
import org.briverix.model.Interval;
import org.briverix.model.KnowledgeSource;

/**
 * Just a set of intervals, which is also an <code>Interval</code>.
 *
 */

public abstract class HSetOfInterval extends HSetOf implements Interval,Comparable {
	/**
	 * Declares Interval and Comparable but implements neither, so concrete subclasses must supply
	 * both.
	 */
	public HSetOfInterval(Object knowledge, Domain home, KnowledgeSource creator)
	{
		super(knowledge, home, creator);
	}
}
