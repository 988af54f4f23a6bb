/*
 * Runs the rbs_finder.pl script through the GA_RbsFinder_Wrapper shell on one sequence, then
 * parses the records it returns. The window length, the consensus pattern and the CDS set are
 * passed as parameters. TinaShell.execute drives the steps in a fixed order: setScriptName,
 * prepare, the command run, then extractRecords.
 */
package org.quadaro.means;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.briverix.hypothesis.HSequence;
import org.briverix.model.Context;
import org.briverix.shell.BBX_SetOf;
import org.quadaro.mean.parser.RbsFinderParser;

/**
 * Mean permettant de localiser un signal de transcription dans un
 * ribosome donne.
 */
public class RbsFinder extends TinaShell {
  private RbsFinderParser parser = null;    // uniquement pour rappel sur le traitement
  /**
   * Stays at 20 unless attrRbsRegionLen is called; it is sent as the "rbs" parameter.
   */
  private int rbsRegionLen = 20;            // fenetre de recherche autour du ribosome en NT
  private BBX_SetOf cds = null;
  private String pattern = null;

  public void attrRbsRegionLen(String value) { rbsRegionLen = MeansUtil.asInt(value); }
  public void attrPattern(String value) { pattern = value; }

  protected void setScriptName() {
    shellCommand = "GA_RbsFinder_Wrapper";
    progName = "rbs_finder.pl";
  }

  protected void prepare() {
    Context meanInput = getInputs();

    // Argument 0 must be an HSequence and argument 1 a BBX_SetOf, or these casts throw
    // ClassCastException.
    seqMother = (HSequence) meanInput.getArgValueAt(0);
    cds = (BBX_SetOf) meanInput.getArgValueAt(1);

    List data = new ArrayList();
    data.add(seqMother);

    cmd.addParameter("rbs", rbsRegionLen + "");
    cmd.addParameter("consensus", pattern);
    // The CDS set is passed as its tab text inside a parameter, not as data; only seqMother goes
    // in the data list.
    cmd.addParameter("cds", cds.saveAsTab().toString());
    cmd.setData(data);
  }

  protected void extractRecords() throws MeanException {
    Iterator records = itResults;
    // itResults is set only after a run with status zero, so this parse never sees a failed
    // command.
    parser = new RbsFinderParser(this, records);
    parser.parse();
  }
}
