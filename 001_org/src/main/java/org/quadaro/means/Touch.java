package org.quadaro.means;

import org.briverix.hypothesis.HAnnotation;
import org.briverix.model.Context;
import org.briverix.shell.BBX_Annotation;
import org.quadaro.Task;

/** Mean permettant de faire une copie exacte d'un hypothese
 *
 * Cible de la Task:
 *  n'importe quel objet de la classe HAnnotation
 *  Celui class etant cense etre clonable. Si ce n'est pas le cas, alors
 *  il faut revoir sa copie..
 *
 */
public class Touch extends Task {

  ///////////////////////////////////////////////////////////////////////////
  public void execute() {
    Context meanInput = getInputs();
    HAnnotation feat = (HAnnotation) meanInput.getArgValueAt(0);
    // clone must return a BBX_Annotation, otherwise the cast fails. The copy is then re-stamped so
    // it appears created by this knowledge source in its destination domain.
    BBX_Annotation nfeat = (BBX_Annotation) feat.clone();
    nfeat.setKsCreator(getOwningKS());
    nfeat.setDomainOrigin(getOwningKS().getDestinationDomain());

    message("Touching " + feat);

    outputs.add(nfeat);
  }
}
