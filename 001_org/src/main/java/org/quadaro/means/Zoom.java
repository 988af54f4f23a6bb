/*
 * Cuts the region from sfrom to sto out of each input sequence and posts it as a new sequence in
 * the owning source's destination domain. Each input must be an HSequence whose knowledge is a
 * BioJava Sequence. The same bounds are applied to every input.
 */
package org.quadaro.means;

import java.util.Iterator;

import org.biojava.bio.seq.Sequence;
import org.briverix.hypothesis.HSequence;
import org.briverix.shell.BBX_SeqTool;
import org.briverix.shell.BBX_Sequence;
import org.quadaro.Task;

/**
 * Permet d'extraire une region donnee dans une sequence donnee
 *
 * Cible de la Task:
 *   HSequence: Tout hypothesis decrivant une sequence
 *
 */
public class Zoom extends Task {
  /**
   * Both bounds stay 0 when their attributes are not given.
   */
  private int sfrom = 0, sto = 0;
  public void attrFrom(String sfrom) { this.sfrom = MeansUtil.asInt(sfrom); }
  public void attrTo(String sto) { this.sto = MeansUtil.asInt(sto); }

  public void execute() {
    Iterator sit = this.getInputs().iterator();

    while (sit.hasNext()) {
      HSequence hseq = (HSequence) sit.next();
      Sequence seq = (Sequence) hseq.getKnowledge();
      String creator = getOwningKS().getRuleName();
      String type = getOwningKS().getDestinationDomain().domainName();
      // The rule name and the destination domain name become the creator and type of the extracted
      // subsequence.
      Sequence mini_seq = BBX_SeqTool.subSequence(sfrom, sto, creator, type, seq);
      outputs.add(new BBX_Sequence(mini_seq, getOwningKS().getDestinationDomain(), getOwningKS()));

      System.out.println("<ZOOM> Extracting (" + sfrom
                                          + " -> " + sto
                                          + ") from " + hseq.getName());

      message("Extracting (" + sfrom
                                          + " -> " + sto
                                          + ") from " + hseq.getName());
    }
  }
}
