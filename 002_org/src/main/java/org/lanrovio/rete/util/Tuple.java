/*
 * Holds a fixed-length, array-backed sequence of objects. union merges two tuples without adding
 * repeats. getByType and validEqualityConditions treat every element as a Sign keyed by
 * getVarName. The array constructor and the copy constructor keep the given array itself, so
 * tuples built that way share it, and asList is a fixed-size view over that same array.
 */
package org.lanrovio.rete.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.lanrovio.rete.Sign;

public class Tuple {

  private Object[] container;

  public Tuple(List l) {
    container = l.toArray();
  }

  public Tuple(Tuple l) {
    container = l.asArray();
  }

  public Tuple(Object[] oa) {
    container = oa;
  }

  public Object get(int index) {
    return container[index];
  }

  /**
   * Every element must be a Sign, or the cast throws ClassCastException. Matches keep their
   * original order, and an empty result means no element carries that name.
   */
  public List getByType(String type) {
    List ret = new ArrayList();

    for (int i = 0; i < size(); i++) {
      if (((Sign) get(i)).getVarName().equals(type)) {
        ret.add(get(i));
      }
    }

    return ret;
  }

  public int size() {
    return container.length;
  }

  public List asList() {
    return Arrays.asList(container);
  }

  public Iterator iterator() {
    return asList().iterator();
  }

  public Object[] asArray() {
    return container;
  }

  /**
   * All of this tuple's elements are kept, including any repeats among them, and then only
   * elements of t not already present are appended, compared with equals. For example, {RBS,CDS,Z}
   * with {CDS,TERM,Z} gives {RBS,CDS,Z,TERM}.
   */
  public Tuple union(Tuple t) {
    List ret = new ArrayList();

    ret.addAll(asList());

    Iterator it = t.iterator();

    while (it.hasNext()) {
      Object cur = it.next();
      if (!ret.contains(cur)) {
        ret.add(cur);
      }
    }

    return new Tuple(ret);
  }

  /**
   * A name missing from either tuple passes, and an empty types list returns true. Whole elements
   * are compared with equals, and the first mismatch is printed and returns false.
   */
  public boolean validEqualityConditions(List types, Tuple t) {
    Iterator it = types.iterator();


    while (it.hasNext()) {
      String type = (String) it.next();

      List this_value = getByType(type);
      List other_value = t.getByType(type);

      Iterator this_valueIt = this_value.iterator();

      // every value of this type must equal every value of the same type in the other tuple
      while (this_valueIt.hasNext()) {
        Object this_object = this_valueIt.next();
        Iterator other_valueIt = other_value.iterator();

        while (other_valueIt.hasNext()) {
          Object other_object = other_valueIt.next();

          if (!this_object.equals(other_object)) {
            System.out.println("comp:" + this_object + " with " + other_object);
            return false;
          }
        }
      }
    }

    return true;
  }

  public String toString() {
    StringBuffer ret = new StringBuffer();

    ret.append("{");

    for (int i = 0; i < container.length; i++) {
      ret.append(container[i]);
      ret.append(",");
    }

    // Without this guard, an empty tuple would pass -1 to deleteCharAt and throw; with it, an
    // empty tuple prints as {}.
    if (container.length > 0) {
      ret.deleteCharAt(ret.lastIndexOf(","));
    }

    ret.append("}");

    return ret.toString();
  }

  public static void main(String[] args) {
    String[] s1 = {"RBS", "CDS", "Z"};
    String[] s2 = {"CDS", "TERM", "Z"};

    Tuple t1 = new Tuple(s1);
    Tuple t2 = new Tuple(s2);


    System.err.println(t1);
    System.err.println(t2);

    System.err.println(t1.union(t2));

  }
}
