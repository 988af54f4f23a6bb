/*
 * Beta entry node for a one-type prototype: each object from its alpha node is stored in a list
 * and passed on at once as a pair with an empty second slot, without any joining.
 */
package org.lanrovio.rete.beta;

import java.util.ArrayList;
import java.util.List;

import org.lanrovio.rete.util.Cons;

/**
 * A trivial one element NODE
 */
public class SingleJoinNode extends JoinNode {

  private List mem;

  public SingleJoinNode(String types) {
    typeR = types;
    typeS = types;
    mem = new ArrayList();
  }

  private void saveNewObject(String etype, Object data) throws RuntimeException {
    mem.add(data);
  }

  @Override
  public void forgetObject(String etype, Object data) throws RuntimeException {
      // Only the first equal entry is removed, and the retraction is not passed on to followers.
      mem.remove(data);
  }

  public void newObject(String etype, Object data) throws RuntimeException {
    saveNewObject(etype, data);
    propagateInsert(etype, new Cons(data, null));
  }
  
  @Override
  public void muteObject(String etype, Object data) {
      
  }

}
