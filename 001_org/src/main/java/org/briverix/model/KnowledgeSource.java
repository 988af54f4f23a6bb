package org.briverix.model;

import java.util.ArrayList;
import java.util.List;

import org.lanrovio.rete.Predicate;
import org.lanrovio.rete.Rule;

/**
 * Rule interface doesn't have notification conventions, actually :-[.
 * 
 * KnowledgeSource should notify (using curEvent Event field) when the 
 * skill is added/removed from the ks farm of notify when an action is executed.
 * 
 * 
 */

public abstract class KnowledgeSource  implements ObservableEntity, Rule{
	
	String ksName = null;
	List predicates = new ArrayList();
	/**
	 * Defaults to 0, the lowest agenda level.
	 */
	int salience = 0;
	protected Domain destinationDomain = null;
	
	public KnowledgeSource(){
		//nothing
	}
	
	public KnowledgeSource(String name, Domain destDomain){
		ksName = name;
		destinationDomain = destDomain;
	}
	
	/* (non-Javadoc)
	 * @see org.lanrovio.rete.Rule#getRuleName()
	 */
	public String getRuleName() {
		return ksName;
	}

	public void setRuleName(String name){
		ksName = name;
	}
	/* (non-Javadoc)
	 * @see org.lanrovio.rete.Rule#getPredicates()
	 */
	public List getPredicates() {
		// Returns the live list. The declaration order of these predicates decides the argument
		// order eval receives.
		return predicates;
	}

	public void addPredicate(Predicate p){
		// Every added predicate is printed to standard output.
		System.out.println("add predicate:"+p);
		predicates.add(p);
	}
	
	//retrieve the domain that will use supervisor for out
	//this domain can then be used by an editor to show its content
	public Domain getDestinationDomain() {
		return destinationDomain;
	}

	public void setDestinationDomain(Domain destinationDomain) {
		this.destinationDomain = destinationDomain;
	}

	/**
	 * Called by KSAR.executeContext. The context is ordered to match the predicate prototypes, and
	 * the returned list is passed back to the caller.
	 */
	public abstract List eval(Context context) ;

	public int getSalience() {		
		return salience;
	}

	public void setSalience(int salience) {
		this.salience = salience;
	}

	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append(getRuleName());
		buf.append(":-{"+predicates+"}");
		// Requires a destination domain to be set.
		buf.append("<"+getDestinationDomain().domainName()+">");
		return buf.toString();
	}	
	
	
}
