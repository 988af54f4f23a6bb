package org.lanrovio.rete.beta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lanrovio.rete.ReteNode;
import org.lanrovio.rete.util.Cons;

/**
 * Two-input beta node. typeS and typeR name its inputs, and every pair it produces is kept in
 * allTuples and sent on.
 */
public abstract class JoinNode extends ReteNode {

  /** Le type S du join */
  protected String typeS;

  /** Le type R du join */
  protected String typeR;

  /**
   * Liste des tuples produit par le croise courant
   */
  protected List newTuples = new ArrayList();

  /**
   * Liste de tous les tuples propages par ce noeud
   */
  protected List allTuples = new ArrayList();


  /**
   * @return Returns the typeS.
   */
  public String getTypeS() {
    return typeS;
  }

  /**
   * @param argTypeS
   *            The typeS to set.
   */
  public void setTypeS(String argTypeS) {
    typeS = argTypeS;
  }

  /**
   * @return Returns the typeR.
   */
  public String getTypeR() {
    return typeR;
  }

  /**
   * @param argTypeR
   *            The typeR to set.
   */
  public void setTypeR(String argTypeR) {
    typeR = argTypeR;
  }

  /**
   * @return Returns the newTuples.
   */
  public List getNewTuples() {
    return newTuples;
  }

  /**
   * @param argNewTuples
   *            The newTuples to set.
   */
  public void setNewTuples(List argNewTuples) {
    newTuples = argNewTuples;
  }

  /**
   * @param argAllTuples
   *            The allTuples to set.
   */
  public void setAllTuples(List argAllTuples) {
    allTuples = argAllTuples;
  }

  /**
   * @return Returns the all tuples corresponding to the join
   */
  public List getAllTuples() {
    return allTuples;
  }

  /**
   * Create a signature type for a network naming
   *
   * @return A new Type
   */
  public String composeTypeName() {
    // Output type name: S "A" and R "B" give "AxB". Followers must expect this name.
    return typeS + "x" + typeR;
  }

  /**
   * Pair a new element with every element of a list.
   *
   * @param oA
   *            A new element of the join.
   * @param lA
   *            A set of element to join.
   * @return the list of pairs (oA, element of lA)
   */
  public final List join(Object oA, List lA) {

    // The new element comes first in each pair: x with [a,b] gives (x,a),(x,b). An empty list
    // gives no pairs.
    List ret = new ArrayList();
    Iterator A = lA.iterator();
    if (lA.isEmpty()) {
      return ret;
    }

    while (A.hasNext()) {
      Object oo = A.next();
      ret.add(new Cons(oA, oo));
    }

    return ret;
  }

  /**
   * Pair every element of a list with a new element, which comes last in each pair.
   *
   * @return the list of pairs (element of lA, oA)
   */
  public final List join(List lA, Object oA) {
    List ret = new ArrayList();
    Iterator A = lA.iterator();
    while (A.hasNext()) {
      ret.add(new Cons(A.next(), oA));
    }
    return ret;
  }

  /**
   * Drops every stored pair that holds the forgotten object, so that no later join reuses it.
   */
  protected void forgetTuples(Object data) {
    Iterator it = allTuples.iterator();
    while (it.hasNext()) {
      if (((Cons) it.next()).asTuple().asList().contains(data)) {
        it.remove();
      }
    }
  }

  /**
   * Store the new tuples and propagate them to the followers.
   **/
  public void propagateNewTuples(List newTuples) {
    if (newTuples.size() > 0) {
      Iterator it = newTuples.iterator();
      while (it.hasNext()) {
        Cons tuple = (Cons) it.next();
        // Recorded before propagating, so a downstream MixtJoinNode reading this node's allTuples
        // already sees the tuple.
        allTuples.add(tuple);
        propagateInsert(composeTypeName(), tuple);
      }
      newTuples = new ArrayList();
    }
  }

  /** event must be override **/
  public abstract void newObject(String etype, Object data);
  
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("NODE JOIN=" + this.getClass().getName());
    buf.append(", typeS=" + typeS);
    buf.append(", typeR=" + typeR);
    return buf.toString();
  }

  @Override
  public String graphvizId() {
    return "beta" + this.hashCode();
  }

  @Override
  public String graphvizLabel() {
    // The label shows both input types and the follower count, for example "A&B(1)".
    return graphvizId() + " [label=" + "\"" + typeS + "&" + typeR + "(" +
            getFollowers().size() + ")" + "\"]";
  }

}
