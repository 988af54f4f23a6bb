package org.lanrovio.rete;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.lanrovio.rete.alpha.AlphaNetwork;
import org.lanrovio.rete.beta.BetaNetwork;
import org.lanrovio.rete.gamma.GammaNetwork;
import org.lanrovio.rete.util.Observable;
import org.lanrovio.rete.util.Observer;

/**
 * Entry point of the engine. It holds the rule set and the alpha, beta and gamma subnetworks built
 * from it.
 */
public final class ReteNetwork implements Observable {
  

  protected static final boolean DEBUG = false; 

  /** Source rules **/
  private RuleSet rules = null;

  /** Liste des observateurs */
  private List observers = new ArrayList();
  /** Le reseau alpha **/
  private AlphaNetwork alpha = null;

  /** Le reseau beta **/
  private BetaNetwork beta = null;

  /** Le reseau gamma **/
  private GammaNetwork gamma = null;

  int nbAlphaNode = 0;
  int nbBetaNode = 0;
  int nbGammaNode = 0;

  /**
   * compileRules must run before newObject, delObject, muteObject or toGraphvizFile, since all of
   * them read the alpha network, which is null until then.
   */
  public ReteNetwork(RuleSet set) {
    rules = set;
  }

  public void addObserver(Observer o) {
    observers.add(o);
  }

  public void removeObserver(Observer o) {
    observers.remove(o);
  }

  public List getObserver() {
    return observers;
  }

  /**
   * Compile the source code the create the Rete network.
   *
   */

  public void compileRules() {
    alpha = new AlphaNetwork(this);
    beta = new BetaNetwork(this);
    gamma = new GammaNetwork(this);

    // Alpha must be filled first: the beta network links its join nodes to alpha nodes by type
    // name and throws if one is missing.
    alpha.addRuleSet(rules);
    beta.addRuleSet(rules);
    gamma.addRuleSet(rules);

  }

  /**
   * Return the ALPHA network
   *
   * @return AlphaNetwork
   **/
  public AlphaNetwork getAlphaNetwork() {
    return alpha;
  }

  /**
   * Return the BETA network
   *
   * @return BetaNetwork
   **/
  public BetaNetwork getBetaNetwork() {
    return beta;
  }

  /**
   * Return the GAMMA network
   *
   * @return GammaNetwork
   **/
  public GammaNetwork getGammaNetwork() {
    return gamma;
  }


  /**
   * Injecter un nouvel objet dans le moteur <br>
   *
   * @param origin
   *            Le type d'objet
   * @param data
   *            L'objet java a stocker
   */
  public void newObject(String origin, Object data) throws RuntimeException {
    // Objects are routed by type name. A type that no prototype mentions has no alpha node, so the
    // object is dropped after printing a message.
    ReteNode start = getAlphaNetwork().getNodeForKey(origin);
    if (start == null) {
      System.out.println("#No route for : " + origin);
      return;
    }
    start.newObject(origin, data);
  }

  /**
   * Retractation d'un objet <br>
   *
   * @param origin
   * @param data
   */
  public void delObject(String origin, Object data) throws RuntimeException {
    ReteNode start = getAlphaNetwork().getNodeForKey(origin);
    if (start == null) {
      System.out.println("No route for : " + origin);
      return;
    }
    start.forgetObject(origin, data);
  }
  
  /**
   * Mutation d'un objet <br>
   *
   * @param origin
   * @param data
   */
  public void muteObject(String origin, Object data) throws RuntimeException {
    ReteNode start = getAlphaNetwork().getNodeForKey(origin);
    if (start == null) {
      System.out.println("No route for : " + origin);
      return;
    }
    start.muteObject(origin, data);
  }


  /**
   * Depth-first walk over followers. The visited set stops a join node reached from several alpha
   * nodes from being written twice.
   */
  private void visitNodes(ReteNode origine, Set sommetsVisites, FileWriter writer)
      throws IOException {
    sommetsVisites.add(origine);
    writer.write(origine.graphvizLabel() + ";\n");
    writer.write(origine.graphvizLinks());
    Iterator i = origine.getFollowers().iterator();
    while (i.hasNext()) {
      ReteNode suivant = (ReteNode) i.next();
      if (!sommetsVisites.contains(suivant)) {
        visitNodes(suivant, sommetsVisites, writer);
      }
    }
  }

  /**
   * Output the Rete Network in a text GRAPHVIZ file format
   *
   * output file : rete.dot
   **/
  public void toGraphvizFile() {
    FileWriter writer = null;
    // One set is shared across all alpha roots, so a node reachable from two types is emitted only
    // once.
    Set mem = new HashSet();
    try {
      // Always writes rete.dot in the working directory, replacing any existing file. I/O errors
      // are only printed.
      writer = new FileWriter("rete.dot");
      writer.write("digraph ReteNetwork {");

      AlphaNetwork a = this.getAlphaNetwork();
      Iterator it = a.keyIterator();
      while (it.hasNext()) {
        ReteNode suivant = a.getNodeForKey((String) it.next());
        visitNodes(suivant, mem, writer);

      }
      writer.write("}");
      writer.flush();
      writer.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    writer = null;
  }

}
