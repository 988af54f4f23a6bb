package org.briverix.hypothesis;

import org.briverix.model.Domain;
import org.briverix.model.Hypothesis;
import org.briverix.model.Interval;
import org.briverix.model.KnowledgeSource;

/**
 * An implementation of Hypothesis representing an Interval.
 * A <code>SimpleInterval</code> as a min (an inferior limit)
 * and a max (a superior limit) and know the rule and ks that created him.
 * 
 * @see Interval
 */

public abstract class HSimpleInterval extends Hypothesis implements Interval,Comparable {
  /**
   * Adds no behaviour; concrete subclasses must supply all Interval and Comparable methods.
   */
  public HSimpleInterval(Object knowledge, Domain home, KnowledgeSource creator)
    {
      super(knowledge, home, creator);
    }
	
}
