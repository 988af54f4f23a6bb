package org.briverix.domains;

import java.util.ArrayList;
import java.util.Iterator;

import org.briverix.model.Blackboard;
import org.briverix.model.Domain;
import org.briverix.model.Hypothesis;
import org.briverix.shell.ObserverPatternImpl;

/**
 * Default object when a domain is required.
 * It will return an empty iterator
 * and is not concerned by assertion or retraction.
 *
 */

public class BlackHole extends ObserverPatternImpl implements Domain {
	private Blackboard bb = null;
	public String domainName(){
		// Returns the text "null", not a null reference, so toString and compareTo work on this
		// domain.
		return "null";
	}
	public void setDomainName(String name){}
	public Iterator iterator(){
		return (new ArrayList()).iterator();
	}
	/**
	 * Assertions and retractions are dropped without events or notification, so this domain always
	 * stays empty.
	 */
	public void assertHypothesis(Hypothesis h){	}
	public void retractHypothesis(Hypothesis h){}
	public int countHypothesis(){
		return 0;
	}
	
	/**
	 * Returns the name of the domain.
	 * @return the name of the domain 
	 * @see Object#toString()
	 */
	public String toString(){
		return domainName();
	}
	public Blackboard blackboard(){
		return bb;
	}
	public void setBlackboard(Blackboard bb){
		this.bb = bb;
	}

	/**
	 * Ordered by domain name like the other domains; a non-Domain argument throws
	 * ClassCastException.
	 */
	public int compareTo(Object o) {
		Domain other = (Domain) o;
		return this.domainName().compareTo(other.domainName());
	}
}
