/*
 * Final beta node of a predicate: it turns each incoming pair into a tuple, tests it with the
 * predicate's condition, and passes accepted tuples on under the predicate's name; retractions and
 * mutations stop here.
 */
package org.lanrovio.rete.beta;

import org.lanrovio.rete.Predicate;
import org.lanrovio.rete.util.Cons;
import org.lanrovio.rete.util.Tuple;

/**
 * aka Predicate node.
 */
public class TerminalBetaNode extends JoinNode {

  private Predicate pattern = null;

  public TerminalBetaNode(Predicate p) {
    typeS = typeR = p.getName();
    pattern = p;
  }

  public void newObject(String etype, Object obj) {
      // test des conditions particulieres et propagation...
      Tuple t = ((Cons) obj).asTuple();
      // A rejected tuple is dropped, so followers only ever see matches.
      if (!checkContext(t)) {
          return;
      }
      // Followers receive the Tuple, not the Cons that arrived.
      propagateInsert(pattern.getName(), t);
  }

  /**
   * Do all variable ok. <br>
   *
   * @return Pattern valide ?
   */
  public boolean checkContext(Tuple c) {
      return pattern.getCondition().taste(c);
  }

  public void forgetObject(String etype, Object obj) {
  }

  public String toString() {
    return "Bcap=" + pattern.getName();
  }
  @Override
  public String graphvizLabel() {
    return graphvizId() + " [shape=\"diamond\",label=\"Cond:" + pattern.getName() + "\"]";
  }
  
  @Override
  public void muteObject(String etype, Object data) {
      
  }
}
