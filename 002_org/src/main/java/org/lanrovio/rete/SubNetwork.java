package org.lanrovio.rete;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shared base of the alpha and beta networks. root maps a key to an entry node, and subclasses
 * must create root in their constructor.
 */
public abstract class SubNetwork {
  
  protected ReteNetwork globalNetwork = null;
  
  protected Map root = null;

  protected int nbNode = 0;

  /**
   * Return the ReteNode for a given key
   *
   * @param key
   *            The selector key
   * @return ReteNode node
   **/
  public ReteNode getNodeForKey(String key) {
    // Returns null for an unknown key, which callers treat as "no route".
    return (ReteNode) root.get(key);
  }

  /** Constructeur d'un reseau **/
  public SubNetwork(ReteNetwork rete) {
    globalNetwork = rete;
  }

  /**
   * Add a rule to the Rete network.
   *
   * @param r
   *            A rule
   **/
  public abstract void addRule(Rule r);

  /**
   * Remove a rule of the Rete network
   *
   * @param r
   *            the rule
   **/
  public abstract void removeRule(Rule r);

  /**
   * Add every rule of the set to the network.
   *
   * @param set
   */
  public void addRuleSet(RuleSet set) {
    // Rules are added in the order of the list.
    List rules = set.getRules();
    Iterator it = rules.iterator();
    while (it.hasNext()) {
      addRule((Rule) it.next());
    }
  }

  /**
   * number of nodes in the network.
   *
   * @return the size
   */
  public int size() {
    return nbNode;
  }

  /**
   * Used for graphic output ( see {@link ReteNetwork#toGraphvizFile()}.
   *
   * @return Iterator
   */
  public Iterator keyIterator() {
    return root.keySet().iterator();
  }

  @Override
  public String toString() {
    StringBuffer ret = new StringBuffer();
    // Prints a "ClassName(count)" header, then each root node on its own line.
    ret.append(this.getClass().getName() + "(" + nbNode + ")\n");

    Set keys = root.keySet();
    Iterator it = keys.iterator();
    while (it.hasNext()) {
      ReteNode node = getNodeForKey((String) it.next());
      ret.append(node);
      ret.append("\n");
    }
    return ret.toString();
  }

}
