package org.briverix.domains;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import org.briverix.model.Blackboard;
import org.briverix.model.Domain;
import org.briverix.model.Event;
import org.briverix.model.Hypothesis;
import org.briverix.shell.ObserverPatternImpl;

/**
 * A List that's compliant to the domain design pattern.
 * 
 */
public class List extends ObserverPatternImpl implements Domain
{
	private ArrayList cont_ = new ArrayList();
	private String name_;
	private Blackboard bb = null;

	/**
	 * Creates an empty list of objects.
	 */
	public List() {}

	/**
	 * Creates an empty list of objects with the given name or id.
	 * @param n The name of the domain
	 */
	public List(String n) 
	{
		name_ = n;
	}

	/**
	 * Returns the content of the list.
	 * Since the list doesn't have any ordering, the way the iterator iterates among
	 * it's element is arbitrary and should not be counted on.
	 * 
	 * @return the content of the list.
	 */
	public Iterator iterator() {return cont_.iterator();}

	
	/**
	 * Returns the name or id of the list.
	 * @return the name or id of the list.
	 */
	public String domainName() {return name_;}

	public void setDomainName(String name) {name_ = name;}

	/**
	 * Asserts a <code>Hypothesis</code> in the domain and
	 * notifiesits observers that this event has occured.
	 * 
	 * @param h The <code>Hypothesis</code> to add to the
	 * <code>List</code>
	 */
	public void assertHypothesis(Hypothesis h)
	{
		// Requires setBlackboard first; without a blackboard this throws NullPointerException
		// before the hypothesis is added.
		Stack eStack = bb.getEventBuffer();
		// Tagged with the creator's destination domain name, so h must have a creating knowledge
		// source.
		Event bbe = new Event("create",h.getKsCreator().getDestinationDomain().domainName(),h);
		// The blackboard event is pushed before the list changes and before observers are
		// notified.
		eStack.push(bbe);
		// Duplicates are kept: asserting the same hypothesis twice stores it twice.
		cont_.add(h);
		// curEvent stays set after notification here, unlike in TimeLine.
		curEvent = new Event("object.add","set", h);
		notifyObservers();
	}

	/**
	 * If present, retracts a <code>Hypothesis</code> from in the domain and
	 * notifiesits observers that this event has occured.
	 * 
	 * @param h The <code>Hypothesis</code> to remove from the
	 * <code>List</code>
	 */
	public void retractHypothesis(Hypothesis h)
	{
		Stack eStack = bb.getEventBuffer();
		// Retraction events carry the creator's rule name, not a domain name as assertion events
		// do.
		Event bbe = new Event("remove",h.getKsCreator().getRuleName(),h);
		// The event is pushed even when h is not in the list.
		eStack.push(bbe);
		// Removes one occurrence only, so a hypothesis asserted twice remains once.
		cont_.remove(h);
		curEvent = new Event("object.del","set", h);
		notifyObservers();
	}

	/**
	 * Returns the number of objects in the domain.
	 */
	public int countHypothesis() { return cont_.size(); }
	  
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
	 * A list built without a name makes this throw NullPointerException.
	 */
	public int compareTo(Object o) {
		Domain other = (Domain) o;
		return this.domainName().compareTo(other.domainName());
	}
}
