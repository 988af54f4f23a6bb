package org.quadaro.means;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.briverix.hypothesis.HAnnotation;
import org.briverix.hypothesis.HSetOfInterval;
import org.briverix.model.Context;
import org.briverix.model.KnowledgeSource;
import org.briverix.shell.BBX_Annotation;
import org.quadaro.Task;

/**
 * Recherche d'EC dans un feature depuis des correspondance
 * trouvee par blast
 *
 * Cible de la Task:
 *  HAnnotation : Le CDS traite
 *  HSetOfInterval: Des correspondance situees dans leur subject (confere blast).
 *                  dans l'ideal, ils devraient tous herite de HAnnotation pour pouvoir
 *                  gere les EC.
 *
 */
public class SIMIResolver extends Task {
  private HAnnotation cds = null;
  private HSetOfInterval simi = null;

  /**
   * With the -1 defaults an unset threshold lets through every hit whose value is at least -1.
   */
  float score = -1;
  float covmin = -1;

  public void attrIdentity(String value){ score = MeansUtil.asFloat(value); }
  public void attrCovmin(String value){ covmin = MeansUtil.asFloat(value); }

  public void execute() throws MeanException {
    Context meanInput = getInputs();
    // Argument 0 is the CDS and argument 1 the hits, each of which must be an HAnnotation.
    cds = (HAnnotation) meanInput.getArgValueAt(0);
    simi = (HSetOfInterval) meanInput.getArgValueAt(1);

    // si simi est vide, ben on ne va pas plus loin!
    List start = simi.getList();
    // Each stage that ends up empty returns without publishing anything.
    if (start.size() <= 0) return;

    // Filtrage sur le score
    List score_ok = filterIdentity(start);
    if (score_ok.size() <= 0) return;

    // Filtrage sur le ratio
    List simi_ok = filterCovmin(score_ok, cds);
    if (simi_ok.size() <= 0) return;

    // mapping du EC
    Map mec = mapEC(simi_ok);
    System.out.println("(-->Map=" + mec);

    // Selection d'un EC
    String ec = selectEcLogic(mec);
    System.out.println("<--SELECT=" + ec);

    // Ajout des feature et des EC
    if ((ec == null) || ("".equals(ec))) return;
    // Hashtable rejects null keys and values, so a null annotation throws here.
    Map annotation = new Hashtable(cds.getAnnotations());
    annotation.put("EC", ec);

    // Finalement, publication du CDS
    KnowledgeSource ks = getOwningKS();
    HAnnotation feat = new BBX_Annotation(cds.getSequence(), ks.getDestinationDomain(), ks,
        cds.getAnnotations(), cds.getStrand(), cds.getMin(), cds.getMax());
    ((BBX_Annotation) feat).setFramed(cds.isFramed());
    feat.getAnnotations().putAll(annotation);
    outputs.add(feat);
  }

  //////////////////////////////////////////////////////////////////////////////
  private List filterIdentity(List simi) {
    List ret = new ArrayList();

    Iterator i = simi.iterator();
    while (i.hasNext()) {
      HAnnotation cur = (HAnnotation) i.next();
      // Hits whose "identity" is at least the threshold are kept; the comparison is inclusive.
      float score = MeansUtil.asFloat((String) cur.getAnnotations().get("identity"));
      if (score >= this.score) {
        ret.add(cur);
      }
    }

    return ret;
  }

  //////////////////////////////////////////////////////////////////////////////
  private List filterCovmin(List simi, HAnnotation cds) {
    float cds_len = cds.getLength();
    List ret = new ArrayList();
    Iterator i = simi.iterator();
    while (i.hasNext()) {
      HAnnotation cur = (HAnnotation) i.next();

      // Dans le calcul, il faut tenir compte du rapport DNA/prot!
      float hit_len = MeansUtil.asFloat((String) cur.getAnnotations().get("length"));
              // The hit length is in amino acids, so it is tripled to compare with the CDS in
              // nucleotides. For example, a 100 aa hit becomes 300 nt against a 400 nt CDS, giving
              // 75%.
              hit_len *= 3;

      // ratio niveau de base
      float coverage = (hit_len/cds_len) * 100;

      if (coverage >= covmin) {
        ret.add(cur);
      }
    }

    return ret;
  }

  //////////////////////////////////////////////////////////////////////////////
  private Map mapEC(List simi) {
    Map ec = new Hashtable();
    Iterator i = simi.iterator();
    while (i.hasNext()) {
      HAnnotation cur = (HAnnotation) i.next();
      String str_def = (String) cur.getAnnotations().get("def");
      // Field 0 before the first "@" is skipped. Every later field counts once per hit, so
      // "desc@A@B" adds one to both A and B, and a repeated field counts twice.
      String[] defs = str_def.split("@");

      for (int j=1; j< defs.length; j++) {
        if (ec.containsKey(defs[j])) {
          int nbEC = ((Integer) ec.get(defs[j])).intValue();
          ec.put(defs[j], new Integer(++nbEC));
        } else {
          ec.put(defs[j], new Integer(1));
        }
      }
    }

    return ec;
  }

  //////////////////////////////////////////////////////////////////////////////
  private String selectEcLogic(Map ec) {
    // The majority is taken over all the counts. {A:3,B:1} gives 3 > 2, so A wins; {A:2,B:3}
    // gives 3 > 2.5, so B wins; {A:1,B:1} gives "". At most one EC can qualify.
    float nbHits = 0;
    for (Iterator c = ec.values().iterator(); c.hasNext();)
      nbHits += ((Integer) c.next()).intValue();
    Iterator it = ec.keySet().iterator();
    while (it.hasNext()) {
      String thisEc = (String) it.next();
      float nbThisEc = ((Integer) ec.get(thisEc)).intValue();

      if (nbThisEc > (nbHits / 2.0))
        return thisEc;
    }

    
    return "";
  }

}
