package org.lanrovio.rete;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of all network nodes. It receives insert, retract and mutate events and forwards them to
 * its followers in the order they were added.
 */
public abstract class ReteNode {

  protected static final boolean DEBUG = false; 
  
  /**
   * Duplicates are allowed, so a follower added twice receives every event twice.
   */
  private List followers = new ArrayList();

  /**
   * Un nouvel objet est identifie, il convient de le consommer suivant son
   * type.
   *
   * @param type
   *            Le type d'objet enregistré
   * @param obj
   *            l'objet original
   */
  public abstract void newObject(String type, Object obj);

  /**
   * Evict an object from the node<br>
   *
   * @param type
   *            le type d'objet concerne
   * @param obj
   *            l'objet concerne par le traitement
   */
  public abstract void forgetObject(String type, Object obj);


  /**
   * Mute an object in the node<br>
   *
   * @param type
   *            le type d'objet concerne
   * @param obj
   *            l'objet concerne par le traitement
   */
  public abstract void muteObject(String type, Object obj);
  
  /**
   * Retourne la liste des noeuds vers qui ce noeud va se connecter
   *
   * @return liste d'objet de type ReteNode
   */
  public java.util.List getFollowers() {
    return followers;
  }

  /**
   * Ajoute un nouveau destinataire a la diffusion
   *
   * @param r
   */
  public void addFollower(ReteNode r) {
    followers.add(r);
  }

  /**
   * Retire un destinataire de la diffusion
   *
   * @param r
   */
  public void removeFollower(ReteNode r) {
    // Removes only the first occurrence when a follower was added more than once.
    followers.remove(r);
  }

  /**
   * Propager l'admission d'un nouvel objet par exemple depuis le reseau alpha
   * vers le reseau beta ou bien entre 1 reseau beta et un autre.
   *
   * @param classname
   *            Le type d'objet contenu dans data
   * @param data
   *            L'objet (ou liste d'objet) a propager
   */
  public void propagateInsert(String classname, Object data) {
    // Every follower receives the same data reference, not a copy.
    Iterator it = getFollowers().iterator();

    while (it.hasNext()) {
      ReteNode next = (ReteNode) it.next();
      next.newObject(classname, data);
    }
  }

  /**
   * Propager la suppression d'un objet<br>
   *
   * @param classname
   * @param data
   */
  public void propagateRemove(String classname, Object data) {
    Iterator it = getFollowers().iterator();

    while (it.hasNext()) {
      ReteNode next = (ReteNode) it.next();
      next.forgetObject(classname, data);
    }
  }
  
  /**
   * Propager la MUTATION d'un objet<br>
   *
   * @param classname
   * @param data
   */
  public void propagateMutation(String classname, Object data) {
    Iterator it = getFollowers().iterator();

    while (it.hasNext()) {
      ReteNode next = (ReteNode) it.next();
      next.muteObject(classname, data);
    }
  }  
  
  public abstract String graphvizId();
  public abstract String graphvizLabel();

  /**
   * Builds one Graphviz edge statement from this node to all of its followers, for example "x ->
   * {y;z};". A node without followers yields an empty string.
   */
  public String graphvizLinks() {
    if (getFollowers().size() == 0) {
      return "";
    }

    StringBuffer buf = new StringBuffer();
    buf.append("{");
    Iterator i = getFollowers().iterator();
    while (i.hasNext()) {
      ReteNode suivant = (ReteNode) i.next();
      buf.append(suivant.graphvizId()).append(";");
    }
    // drop the trailing separator
    buf.delete(buf.length() - 1, buf.length());
    buf.append("}");
    return graphvizId() + " -> " + buf.toString() + ";\n";
  }
}
