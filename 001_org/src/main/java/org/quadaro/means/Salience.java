package org.quadaro.means;

import org.quadaro.Task;

/**
 * commande de changement de priorite de l'agenda du Blackboard
 *
 * Cible de la Task:
 *  Je ne crois pas qu'il y en ai....
 *
 */
public class Salience extends Task {
  private int newSalience = 0;

  public void attrSet(String value) { newSalience = MeansUtil.asInt(value); }

  /**
   * Publishes no hypothesis. It only changes the agenda salience, which is 0 when attrSet was
   * never called.
   */
  public void execute() {
    getOwningKS().getBlackboardShell().getAgenda().setCurrentSalienceTo(newSalience);
    message("switch salience to " + newSalience);
    flush();
  }
}
