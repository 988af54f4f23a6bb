package org.briverix.model;

import java.util.Iterator;

/**
 * A domain is a LIFO container that maps a set of hypotheses, it extends Comparable.
 * Two domains are equals if and only if they have the same name.
 * A domain belong to a blackboard.
 */
public interface Domain extends ObservableEntity,Comparable{
  public String domainName();
  public void setDomainName(String name);
  public Blackboard blackboard();
  public void setBlackboard(Blackboard blackboard);
  /**
   * Contexts and the blackboard key hypotheses by domainName, so the name must match the key the
   * domain is registered under.
   */
  public void assertHypothesis(Hypothesis e);
  public void retractHypothesis(Hypothesis e);
  public Iterator iterator();
  public int countHypothesis();
}
