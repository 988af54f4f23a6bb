package org.lanrovio.rete.beta;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.lanrovio.rete.Predicate;
import org.lanrovio.rete.ReteNetwork;
import org.lanrovio.rete.ReteNode;
import org.lanrovio.rete.Rule;
import org.lanrovio.rete.SubNetwork;
import org.lanrovio.rete.alpha.AlphaNetwork;

/**
 * Beta layer: for each predicate, a join chain over its prototype types, fed by alpha nodes and
 * ending in a TerminalBetaNode stored in root under the predicate name.
 */
public final class BetaNetwork extends SubNetwork {
        
  public BetaNetwork(ReteNetwork parent) {
    super(parent);
    root = new Hashtable();
  }

  /**
   * Add a rule to the Rete network.
   *
   * @param r
   *            A rule
   **/
  public void addRule(Rule r) {
    List pattern = r.getPredicates();

    Iterator it = pattern.iterator();
    while (it.hasNext()) {
      Predicate p = (Predicate) it.next();
      ReteNode top = createBetaNetworkForPrototype(p); // Build a beta networks
      // Linking needs an alpha node for every prototype type, so the alpha network must already
      // hold this rule.
      link2AlphaNetwork(top); // connect this new network to the ALPHA network
      ReteNode predicateNode = new TerminalBetaNode(p); // The predicate
      top.addFollower(predicateNode);
      // Predicates that share a name replace each other's root entry. The older terminal node
      // stays linked but can no longer be reached by key.
      root.put(p.getName(), predicateNode); // store in the root pattern cache.
    }
  }

  /**
   * create a Beta chain for the prototype of the body of a rule.
   *
   * @param p
   *            A predicate.
   * @return A beta node root. (topnode to bind to the alpha chain.)
   */
  public ReteNode createBetaNetworkForPrototype(Predicate p) throws RuntimeException {
    // A null or empty prototype is rejected, because no alpha node could feed the chain.
    String[] data = p.getPrototype();
    if ((data == null) || (data.length == 0)) {
      throw new RuntimeException("Pattern digest is empty.");
    }

    // Easy case
    if (data.length == 1) {
      nbNode++;
      return new SingleJoinNode(data[0]);
    } 

    // A bit harder...
    if (data.length == 2) {
      nbNode++;
      return new SimpleJoinNode(data[0], data[1]);
    }

    // Chain of join nodes.
    if (data.length > 2) {
      return allocJoinNode(data);
    }
    
    return null;

  }

  /**
   * the second constructor to 'solder' betanode. recursive function to bind to
   * the tail of the chain. When more than 2 tokens are in prototype string.
   *
   * @param data an array of prototype type names
   * 
   * @return A JoinNode to bind to bind to beta network input chain.
   */
  public JoinNode allocJoinNode(String[] data) {
    // Counted once per recursion level, which is one per join node created.
    nbNode++;
    if (data.length == 2) {
      return new SimpleJoinNode(data[0], data[1]);
    }

    // Peels off the last type and recurses on the rest. For example, [A,B,C,D] gives
    // Mixt(Mixt(Simple(A,B),C),D), with S types "AxB" and then "AxBxC".
    String[] head = new String[data.length - 1];
    System.arraycopy(data, 0, head, 0, data.length - 1);

    String tail = data[data.length - 1];

    // The MixtJoinNode constructor makes itself a follower of the inner node, so no separate
    // wiring is needed here.
    return new MixtJoinNode(allocJoinNode(head), tail); 
  }

  /**
   * Connect a input of a pattern to the ALPHA network
   *
   * @param n
   */
  private void link2AlphaNetwork(ReteNode n) throws RuntimeException {
    // Attaches each node's R input, plus the S input of the SimpleJoinNode, to the alpha node of
    // that type. A missing alpha node is an error.
    AlphaNetwork alpha = globalNetwork.getAlphaNetwork();
    try {
      if (n.getClass().isAssignableFrom(Class.forName("org.lanrovio.rete.beta.SimpleJoinNode"))) {
        SimpleJoinNode jn = ((SimpleJoinNode) n);
        String sKey = jn.getTypeS(); // Type S
        String rKey = jn.getTypeR(); // Type R

        ReteNode snode = alpha.getNodeForKey(sKey);
        ReteNode rnode = alpha.getNodeForKey(rKey);
        if ((snode == null) || (rnode == null)) {
          throw new RuntimeException("Null entry point ?");
        }

        // When both inputs have the same type, the node is added once, so each object is delivered
        // a single time into its shared memory.
        if (snode != rnode) {
          snode.addFollower(jn);
          rnode.addFollower(jn);
        } else {
          snode.addFollower(jn);
        }
        return;
      }

      if (n.getClass().isAssignableFrom(Class.forName("org.lanrovio.rete.beta.SingleJoinNode"))) {
        SingleJoinNode jn = ((SingleJoinNode) n);
        String rKey = jn.getTypeR(); // Type R
        ReteNode rnode = alpha.getNodeForKey(rKey);
        if ((rnode == null)) {
          throw new RuntimeException("Null entry point ?");
        }
        rnode.addFollower(jn);
        return;
      }

      if (n.getClass().isAssignableFrom(Class.forName("org.lanrovio.rete.beta.MixtJoinNode"))) {
        MixtJoinNode jn = ((MixtJoinNode) n);

        String rKey = jn.getTypeR(); // Type R

        ReteNode rnode = alpha.getNodeForKey(rKey);
        if ((rnode == null)) {
          throw new RuntimeException("Null entry point ?");
        }

        rnode.addFollower(jn);

        // Recurses into the inner node, which feeds this node's S input, down to the
        // SimpleJoinNode at the head of the chain.
        link2AlphaNetwork(jn.getFather());

        return;
      }
      throw new RuntimeException("Network is broken (beta node is expected)");
    } catch (ClassNotFoundException e) {
      throw new RuntimeException("Class not found : " + e);
    }
  }

  /**
   * Remove a rule of the Rete network (not supported, does nothing)
   *
   * @param r
   *            the rule
   **/
  public void removeRule(Rule r) {

  }
  
}
