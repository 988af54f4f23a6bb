/*
 * Copies every hypothesis of one or more named blackboard domains into the task's outputs, so that
 * they are posted again. A list set through attrList takes precedence over the single attrDomain
 * name.
 */
package org.quadaro.means;

import java.util.Iterator;

import org.briverix.model.Blackboard;
import org.briverix.model.Domain;
import org.briverix.model.Hypothesis;
import org.quadaro.Task;

/**
 * Permet de recharger certains hypothesis dans le blackboard, a partir
 * d'une shema donne.
 *
 */
public class RepostHypothesis extends Task {
  private String domain = null;
  private String[] domainList = null;

  public void attrDomain(String value) { domain = value; }
  /**
   * Names are split on commas and trimmed, so "a, b" yields "a" and "b".
   */
  public void attrList(String value) { domainList = value.trim().split("\\s*,\\s*"); }

  //////////////////////////////////////////////////////////////////////////////
  public void execute() {
    // An input such as "," splits to an empty array, so it also falls back to the single domain
    // name.
    if ((domainList == null) || (domainList.length < 1)) {
      if (domain == null) {
        // Reached only when neither a usable list nor a single name was given.
        throw new RuntimeException("This means need at least one valid domain name.");
      }
      message("Repost :" +domain);
      repostDomain(domain);
    } else {
      for(int i=0; i < domainList.length; i++) {
        repostDomain(domainList[i]);
      }
    }
  }

  //////////////////////////////////////////////////////////////////////////////
  private void repostDomain(String name) {
    Blackboard bb = getOwningKS().getBlackboardShell().getBlackboard();
    Domain d = bb.inspectDomain(name);

    // An unknown domain name is skipped silently, so a misspelt entry in the list just produces no
    // output.
    if (d == null) return;

    Iterator it = d.iterator();
    while (it.hasNext()) {
      Hypothesis h = null;
      h = (Hypothesis) it.next();
      outputs.add(h);
    }
  }
}
