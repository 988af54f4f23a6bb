package org.lanrovio.rete.gamma;

import java.util.Iterator;
import java.util.List;

import org.lanrovio.rete.ReteNode;
import org.lanrovio.rete.Rule;
import org.lanrovio.rete.util.Cons;
import org.lanrovio.rete.util.Observer;

/** 
 * Terminal node of a rule.
 * Notifies observers of each tuple matching the rule.
 *
 */
public class PNode extends ReteNode
{
  private List observers;
  private Rule target = null;
  
  /**
   * Construct a terminal node for a rule
   */
  public PNode( List observer, Rule r) {
    // The caller's list is kept by reference, so observers added to it later are notified too.
    observers = observer;
    target = r;
  } 
  
  /**
   * Notifies observers of a new object.
   * @param etype type of object
   * @param obj new object
   */
  public void newObject(String etype, Object obj) {
    // Only insertions reach observers; forgetObject and muteObject drop their calls.
    notifyObservers(obj);
    }

    /**
     * Do nothing.
     */
   public void forgetObject(String etype, Object obj) {}

   /**
    * Do nothing.
    */
   public void muteObject(String etype, Object data) {}
   

   /**
    * Notifies new element.
    */
  protected synchronized void notifyObservers(Object tuple)
  {
    // Synchronized so notifications from this node run one at a time; each observer gets its own
    // Cons of the rule and the tuple.
    Observer o;

    for(Iterator i = observers.iterator(); i.hasNext(); ) {
      o = (Observer) i.next();
      o.update(new Cons(target, tuple));
    }
  }

  /**
   * Provides string image of this object.
   * @return rule string 
   */
  public String toString() {
    return "P_Node("+target.getRuleName()+")";
  }
  
  public String graphvizId()
  {
      return "P_NODE"+this.hashCode();
  }
  
  public String graphvizLabel()
  {
      return graphvizId() + " [shape=\"diamond\",label="
         + "\"" + target.getRuleName() + "\"" 
         + "]";
  }

}
