/*
 * Holds a pair of object slots that can nest to form chains. asTuple flattens such a chain into a
 * Tuple, reading left to right.
 */
package org.lanrovio.rete.util;

import java.util.ArrayList;

public class Cons {

  private Object car = null;

  private Object cdr = null;

  public Cons(Object head, Object tail) {
    car = head;
    cdr = tail;
  }

  public Object car() {
    return car;
  }

  public Object cdr() {
    return cdr;
  }
  
  /**
   * A Cons in either slot is flattened recursively and its items are spliced in place, and null
   * slots add nothing. For example, ("a" ; ("b" ; "c")) gives {a,b,c}.
   */
  public Tuple asTuple() {
    ArrayList l=new ArrayList();
    
    if(car!=null && Cons.class.isAssignableFrom( car.getClass())) {
      Cons cur=(Cons)car;
      l.addAll(cur.asTuple().asList());
    }
    else if(car!=null) {
      l.add(car);
    }
    
    if(cdr!=null && Cons.class.isAssignableFrom( cdr.getClass())) {
      Cons cur=(Cons)cdr;
      l.addAll(cur.asTuple().asList());
    }
    else if(cdr!=null) {
      l.add(cdr);
    }
    
    return new Tuple(l);
  }

  public String toString() {
    return "(" + car + " ; " + cdr + ")";
  }

  public static void main(String[] args) {
    Cons test = new Cons("a", new Cons("b", "c"));

    System.err.println(test);
    System.err.println(test.asTuple());
  }

}
