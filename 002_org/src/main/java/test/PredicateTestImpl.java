/*
 * Holds a name, a Condition and a growable, ordered list of variable names added through addVar.
 */
package test;

import java.util.ArrayList;
import java.util.List;

import org.lanrovio.rete.Condition;
import org.lanrovio.rete.Predicate;

public class PredicateTestImpl implements Predicate {

  String name = "??";
  List types = new ArrayList();
  Condition c = null;

  public PredicateTestImpl(String name, Condition c) {
    this.name = name;
    this.c = c;
  }

  public Condition getCondition() {
    return c;
  }

  public String getName() {
    return name;
  }

  /**
   * Builds a new array on each call, in addVar order with duplicates kept, so changing the array
   * never affects types. With no addVar calls, the array is empty.
   */
  public String[] getPrototype() {
    String[] ret = new String[types.size()];

    for (int i = 0; i < types.size(); i++) {
      ret[i] = (String) types.get(i);
    }

    return ret;
  }

  public void addVar(String t) {
    types.add(t);
  }

  public String toString() {
    return name + types;
  }
}
