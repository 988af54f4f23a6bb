package org.quadaro.means;

import java.io.File;
import java.io.IOException;

import org.briverix.hypothesis.HFile;
import org.briverix.shell.BBX_File;
import org.quadaro.Resource;
import org.quadaro.Task;

/**
 * publication du hypothesis dont on connait le nom et le path
 *
 * Cible de la Task:
 *   File
 *
 */
public class PublishFile extends Task {
  private String fileName = null;
  private String path = null;
  public void attrFileName(String value) { fileName = value; }
  public void attrPath(String value) { path = value; }

  /**
   * Only files that exist and are readable get published; otherwise nothing is added and no
   * message is given.
   */
  public void execute() {

    // Si le "path" est null, alors c'est le ROOT_DIR qu'il faut prendre
    String loc = (path == null) ? Resource.ROOT_DIR.getAbsolutePath() : path;

    // Le hypothesis doit exister sur le disk
    File hypoFile = new File( loc, fileName );
    if (! ((hypoFile.exists()) && (hypoFile.canRead())) ) return;

    // Chemin canonique du repertoire
    String path = null;
    try {
      path = new File( loc ).getCanonicalPath().toString();
    } catch (IOException e) {
      e.printStackTrace();
    }

    // Creation du hypothesis et publication
    HFile hypo = new BBX_File( getOwningKS().getDestinationDomain(), getOwningKS(), path, fileName );
    message("Publication of " + hypo.getFile());
    outputs.add(hypo);
  }
}
