package org.quadaro.means;

import org.briverix.hypothesis.HPattern;
import org.briverix.shell.BBX_Pattern;
import org.quadaro.Task;

/**
 * publication du token passe en parametre
 *
 * Cible de la Task:
 *   Un token, mais c'est pas flagrant a voir dans un fichier XML
 *
 */
public class PublishToken extends Task {
  private String symboleName = null;
  public void attrTokenName(String value) { symboleName = value; }

  /**
   * Any failure while building the pattern becomes a MeanException carrying only its message.
   * Nothing is added in that case.
   */
  public void execute() {
    HPattern hypo = null;
    try {
      hypo = new BBX_Pattern( symboleName, getOwningKS().getDestinationDomain(), getOwningKS() );
      outputs.add(hypo);
      message("Salience is now " + symboleName );
    } catch (Exception e) {
      throw new MeanException(e.getMessage());
    }
  }
}
