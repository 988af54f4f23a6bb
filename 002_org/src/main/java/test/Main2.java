/*
 * Builds one rule from two predicates that share CDS, RBS and TERM, each with one extra variable
 * (FOO or BAR). It compiles the rule, calls toGraphvizFile, and then feeds RBS, CDS and TERM
 * objects while Main2 prints every update.
 */
package test;

import org.lanrovio.rete.Predicate;
import org.lanrovio.rete.ReteNetwork;
import org.lanrovio.rete.Rule;
import org.lanrovio.rete.RuleSet;
import org.lanrovio.rete.util.Observer;

public class Main2 implements Observer {

  public void update(Object update) {
    System.err.println("Rule Bang! : " + update);
  }

  public static void main(String[] args) {
    Main2 obs = new Main2();

    Predicate p0 = new PredicateTestImpl("P0", new ConditionTestImpl("foo0"));
    p0.addVar("CDS");
    p0.addVar("RBS");
    p0.addVar("TERM");
    p0.addVar("FOO");

    Predicate p1 = new PredicateTestImpl("P1", new ConditionTestImpl("foo1"));
    p1.addVar("CDS");
    p1.addVar("RBS");
    p1.addVar("TERM");
    p1.addVar("BAR");

    Rule r0 = new RuleTestImpl("simple");
    r0.addPredicate(p0);
    r0.addPredicate(p1);

    RuleSet set = new RuleSetTestImpl();
    set.addRule(r0);


    ReteNetwork rete = new ReteNetwork(set);

    rete.addObserver(obs);

    rete.compileRules();

    // Called only after compileRules, so it runs once the rule set has been compiled.
    rete.toGraphvizFile();
    
    rete.newObject("RBS", "oRBS");

    rete.newObject("CDS", "oCDS");

    rete.newObject("TERM", "oTERM");
  }

}
