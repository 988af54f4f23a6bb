package org.lanrovio.rete;

/**
 * Pattern of a rule body: a name, a condition on tuples and the type names it joins.
 */
public interface Predicate {

	/**
	 * @return the condition
	 */
	public Condition getCondition();
	
	/**
	 * @return the name
	 */
	public String getName();

	/**
	*@return Return the prototype model.
	**/
	public java.lang.String[] getPrototype();
	
	/**
	 * The new var to check
	 * @param t
	 */
	public void addVar(String t);
}
