/*
 * Holds a rule name and an ordered predicate list. addPredicate logs and appends, and
 * getPredicates returns that same list.
 */
package test;

import java.util.ArrayList;
import java.util.List;

import org.lanrovio.rete.Predicate;
import org.lanrovio.rete.Rule;

public class RuleTestImpl implements Rule {

  String name = null;
  List predicates = new ArrayList();

  public RuleTestImpl(String name) {
    this.name = name;
  }

  public String getRuleName() {
    return name;
  }

  public List getPredicates() {
    return predicates;
  }

  public void addPredicate(Predicate p) {
    System.err.println("add " + p);
    predicates.add(p);
  }

  /**
   * For example, this prints simple :- [RBSCDS[RBS, CDS]].
   */
  public String toString() {
    return name + " :- " + predicates;
  }
}
