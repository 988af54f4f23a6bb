/*
 * Keeps rules in a list and logs each one as it is added. getRules returns that live list, not a
 * copy.
 */
package test;

import java.util.ArrayList;
import java.util.List;

import org.lanrovio.rete.Rule;
import org.lanrovio.rete.RuleSet;

public class RuleSetTestImpl implements RuleSet {

  List set = new ArrayList();

  public List getRules() {
    return set;
  }

  public void addRule(Rule r) {
    System.err.println("add rule -> " + r);
    set.add(r);
  }
}
