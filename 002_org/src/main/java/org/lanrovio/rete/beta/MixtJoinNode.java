package org.lanrovio.rete.beta;

import java.util.ArrayList;
import java.util.List;

import org.lanrovio.rete.ReteNode;

/**
 * A incremental join node, join between tuple set and  single object.
 */
public class MixtJoinNode extends JoinNode {

  private JoinNode nodeS; // A beta node corresponding to the tuple recept
                          // 'Class name S'

  private List memR = null; // The input memory of Class name R

  /**
   * Becomes a follower of the inner node, whose output type is this node's S type.
   */
  public MixtJoinNode(JoinNode nodes, String typer) {
    typeS = nodes.composeTypeName(); // form a new signature (mixt)
    typeR = typer;
    memR = new ArrayList();
    nodeS = nodes;
    nodes.addFollower(this);
  }

  public ReteNode getFather() {
    return nodeS;
  }

  /**
   * Save the input of event
   *
   * @param etype
   * @param data
   */
  private void saveNewObject(String etype, Object data) throws RuntimeException {

    if (etype.equals(typeS)) { // Rule #1 : if S have change then nothing to do.
      return;
    }
    if (etype.equals(typeR)) {
      // New R.
      memR.add(data);
      return;
    }

    // Any other type means the node is wired to the wrong source.
    throw new RuntimeException("Invalid type received by this node. sorry pal, it's a bug !.");
  }

  /**
   * Only R objects are forgotten, S retraction is ignored.
   *
   * @param etype
   * @param data
   */
  public void forgetObject(String etype, Object data) {
      
      // S tuples live in the inner node's allTuples, so only the R memory is handled here.
      if (etype.equals(typeR)) {
        memR.remove(data);
        forgetTuples(data);
        return;
      }
  }

  /**
   * A new S tuple is joined with all stored R objects, a new R object is
   * joined with all tuples of the S node.
   */
  public void newObject(String etype, Object data) {
      
    saveNewObject(etype, data);
    
    // S tuples are read from the inner node, which records each tuple before sending it, so the
    // new one is already in left.
    List left = nodeS.getAllTuples();
    List rigth = memR;
    // Nothing to join while either side is empty. An R object is still saved above for later
    // joins.
    if ((left.size() == 0) || (rigth.size() == 0)) {
      return;
    }

    // Pairs are (S tuple, R object) whichever side arrived.
    if (etype.equals(typeS)) {
      // Ruler 1 : New pairs to propagate
      newTuples = join(data, rigth);
    } else if (etype.equals(typeR)) {
      // Ruler 2 : New pairs to propagate
      newTuples = join(left, data);
    } else {
      throw new RuntimeException("Invalid type received by this node. sorry pal ! it's a bug !.");
    }

    propagateNewTuples(newTuples);
  }
  
  @Override
  public void muteObject(String etype, Object data) {
      
  }
}
