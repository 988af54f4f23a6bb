package org.quadaro.means;

import org.quadaro.Task;

/**
 * permet d'ecrire une ligne (simple ecriture dans stdout)
 *
 * Cible de la Task:
 *   Rien du tout
 *
 */
public class WriteLn extends Task {
  private String strMsg = null;

  public void attrMessage(String message) { strMsg = message; }

  public void execute() {
    // The line goes both to stdout and through message. An unset message prints "null".
    System.out.println("<WRITELN>" + strMsg);
    message(strMsg);
    flush();
  }
}
