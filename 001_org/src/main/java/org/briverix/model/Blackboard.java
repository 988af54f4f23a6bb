package org.briverix.model;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * 
 * The Blackboard is a container, 
 * where the hypotheses are stored in differents domains.
 * Its namespace can be spanned by KnowledgeSource objects.
 * It is the container where the Rete engine operates
 * (@see PatternMatcher interface).
 */
public interface Blackboard extends ObservableEntity{
	/**
	 * 
	 * @return a stack containing the current active events 
	 */
	public Stack getEventBuffer();
	/**
	 * 
	 * @param key - the name of the domain you want
	 * @return true if such a domain exists
	 */
	public boolean lookupDomain(String key);
	/**
	 * 
	 * @param key - the name of the domain
	 * @return you a pointer to the domain
	 * @throws RuntimeException if no domain with that name is declared
	 */
	public Domain inspectDomain(String key);
	/**
	 * 
	 * @param key - assigns a name to the given domain
	 * @param d - the domain to be refered to using that name
	 */
	public void addDomain(String key, Domain d);
	/**
	 * 
	 * Deletes a declared domain (use with care)
	 * @param key - the name of the domain we want to suppress
	 */
	public void deleteDomain(String key);
	/**
	 * 
	 * @return all the namespaces declared in the application 
	 */
	public List getNameSpace();
	/**
	 * 
	 * @return an iterator over the domains
	 */
	public Iterator iterator();
}
