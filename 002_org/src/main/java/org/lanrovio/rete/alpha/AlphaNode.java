package org.lanrovio.rete.alpha;

import org.lanrovio.rete.ReteNode;

/**
 * Entry node for a single type. It keeps no memory and only wraps and forwards objects.
 */
public class AlphaNode extends ReteNode {

  private String type = null;

  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("Alpha (Filter=" + type + ")");
    return buf.toString();
  }

  /**
   * alloc a new node of alpha network
   *
   * @param t
   *            Le nom du type
   */
  public AlphaNode(String t) {
    type = t;
  }

  public void newObject(String etype, Object obj) {
    // Wraps the object with this node's type, so beta nodes receive a Sign. The type argument
    // passed on is the caller's.
    propagateInsert(etype, new SignImpl(type, obj));
  }

  @Override
  public void forgetObject(String etype, Object obj) {
    // Wrapped as in newObject, so that beta memories find the Sign they stored.
    propagateRemove(etype, new SignImpl(type, obj));
  }
  
  @Override
  public void muteObject(String etype, Object data) {
      
  }

  @Override
  public String graphvizId() {
    // The id depends on the identity hash, so it differs only as far as those hashes differ.
    return "alpha" + this.hashCode();
  }

  @Override
  public String graphvizLabel() {
    return graphvizId() + " [shape=\"box\",label=\"" + type + "\"]";
  }
}
