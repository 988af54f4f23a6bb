/*
 * Groups rules, which addRule adds and getRules returns as a list.
 */
package org.lanrovio.rete;

import java.util.List;

public interface RuleSet {
	
	public List             getRules() ;
	public void             addRule(Rule rule) ;
}
