/*
 * Names a rule and holds the predicates gathered through addPredicate.
 */
package org.lanrovio.rete;

import java.util.List;

public interface Rule {
	
	public String           getRuleName() ;
	public List             getPredicates() ;
	public void             addPredicate(Predicate pred) ;
}
