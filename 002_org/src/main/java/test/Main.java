/*
 * Builds three predicates, but only the RBS/CDS one goes into the rule named simple. It compiles
 * that rule set into a ReteNetwork and then feeds it objects tagged RBS, CDS, TERM and PROMO, with
 * PROMO sent twice. Main prints each update it receives as an observer.
 */
package test;

import org.lanrovio.rete.Predicate;
import org.lanrovio.rete.ReteNetwork;
import org.lanrovio.rete.Rule;
import org.lanrovio.rete.RuleSet;
import org.lanrovio.rete.util.Observer;

public class Main implements Observer {

  public void update(Object update) {
    System.err.println("Rule Bang! : " + update);
  }

  public static void main(String[] args) {
    Main obs = new Main();

    Predicate p0 = new PredicateTestImpl("RBSCDS", new ConditionTestImpl("one"));
    p0.addVar("RBS");
    p0.addVar("CDS");

    Predicate p1 = new PredicateTestImpl("CDSTERM", new ConditionTestImpl("two"));
    p1.addVar("CDS");
    p1.addVar("TERM");

    Predicate p2 = new PredicateTestImpl("PROMO", new ConditionTestImpl("three"));
    p2.addVar("PROMO");
    p2.addVar("RBS");

    Rule r0 = new RuleTestImpl("simple");
    r0.addPredicate(p0);

    RuleSet set = new RuleSetTestImpl();
    set.addRule(r0);


    ReteNetwork rete = new ReteNetwork(set);

    // The observer is registered before compileRules and before any newObject call, so it is
    // already attached when the objects arrive.
    rete.addObserver(obs);

    rete.compileRules();

    rete.newObject("RBS", "oRBS");

    rete.newObject("CDS", "oCDS");

    rete.newObject("TERM", "oTERM");

    rete.newObject("PROMO", "oPROMO");

    rete.newObject("PROMO", "oPROMO");
  }

}
