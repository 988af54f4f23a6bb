/*
 * Keeps rules in an ArrayList, in the order addRule receives them.
 */
package test;

import java.util.ArrayList;
import java.util.List;

import org.lanrovio.rete.Rule;
import org.lanrovio.rete.RuleSet;

class RuleSetImpl implements RuleSet {

	List rules = new ArrayList() ;

	public List getRules() {
		// Returns the live list, not a copy.
		return rules;
	}

	public void addRule(Rule rule) {
		rules.add(rule) ;
	}

}
