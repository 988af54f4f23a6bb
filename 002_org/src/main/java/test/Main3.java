/*
 * Uses one rule whose single predicate lists CDS twice and feeds it three CDS objects in turn. The
 * observer expects each update to be a Cons and prints its cdr.
 */
package test;

import org.lanrovio.rete.Predicate;
import org.lanrovio.rete.ReteNetwork;
import org.lanrovio.rete.Rule;
import org.lanrovio.rete.RuleSet;
import org.lanrovio.rete.util.Cons;
import org.lanrovio.rete.util.Observer;

public class Main3 implements Observer {

  public void update(Object update) {
    // An update that is not a Cons makes this cast throw ClassCastException.
    Cons p=(Cons)update;
    System.err.println("Rule Bang! : " + p.cdr());
  }

  public static void main(String[] args) {
    Main3 obs = new Main3();

    Predicate p0 = new PredicateTestImpl("P0", new ConditionTestImpl("foo0"));
    p0.addVar("CDS");
    p0.addVar("CDS");
    
    Rule r0 = new RuleTestImpl("simple");
    r0.addPredicate(p0);

    RuleSet set = new RuleSetTestImpl();
    set.addRule(r0);

    ReteNetwork rete = new ReteNetwork(set);

    rete.addObserver(obs);

    rete.compileRules();
    
    rete.toGraphvizFile();

    rete.newObject("CDS", "oCDS1");
    rete.newObject("CDS", "oCDS2");
    rete.newObject("CDS", "oCDS3");
  }

}
