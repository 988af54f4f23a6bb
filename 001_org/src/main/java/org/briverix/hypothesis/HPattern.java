package org.briverix.hypothesis;

import org.briverix.model.Domain;
import org.briverix.model.Hypothesis;
import org.briverix.model.Interval;
import org.briverix.model.KnowledgeSource;

/**
 * This hypothesis reprensent a pattern used to mark one or more regions on a sequence.
 * The Knowledge is the pattern
 *
 */
public abstract class HPattern extends Hypothesis implements Interval{
	public HPattern(Object knowledge, Domain home, KnowledgeSource creator)
	{
		super(knowledge, home, creator);
	}	

	/**
	 * The class doc says the knowledge is the pattern; this exposes it as a String.
	 */
	public abstract String getPattern();
}
