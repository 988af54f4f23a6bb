package org.lanrovio.rete.beta;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple join node: every S object is paired with every R object.
 */
public class SimpleJoinNode extends JoinNode {

  private List memS = new ArrayList();
  private List memR = new ArrayList();

  public SimpleJoinNode(String types, String typer) {
    typeS = types;
    typeR = typer;

    // With the same type on both inputs, a single shared list holds every object of that type.
    if (typeS.equals(typeR)) {
        // same type: a single shared memory
        memS = memR = new ArrayList();
    }
  }

  
  private void saveNewObject(String etype, Object data) throws RuntimeException {

    if (etype.equals(typeS)) {
      // Save in memS
      memS.add(data);
    } else if (etype.equals(typeR)) {
      memR.add(data);
    } else {
      throw new RuntimeException("Invalid input=" + etype);
    }
  }
  
  
  /**
   *
   * Implementation nodes beta 2 inputs
   *
   * @param etype
   * @param data
   */
  public void newObject(String etype, Object data) throws RuntimeException{  
    // Stored before joining, so with a shared memory an object also pairs with itself: A then A2
    // gives (A,A), then (A2,A),(A2,A2).
    saveNewObject(etype, data);
    if (etype.equals(typeS)) {
      // Ruler 1 : New pairs to propagate
      newTuples = join(data, memR);
    } else if (etype.equals(typeR)) {
      // Ruler 2 : New pairs to propagate, S first as for Ruler 1
      newTuples = join(memS, data);
    }
    propagateNewTuples(newTuples);
  }


  
  /**
   * Removes only the first equal stored object, and every pair holding it. Types matching neither
   * input are ignored.
   */
  public void forgetObject(String etype, Object data) throws RuntimeException {   

      if (etype.equals(typeS)) {
        memS.remove(data);
        forgetTuples(data);
      } else if (etype.equals(typeR)) {
        memR.remove(data);
        forgetTuples(data);
      }
  }

  @Override
  public void muteObject(String etype, Object data) {
      
  }

}
