/*
 * Runs termit.bin through the GA_Termit_Wrapper shell on one input sequence and parses the records
 * it returns. The minimum U-stretch length is passed to the command as an environment value.
 */
package org.quadaro.means;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.briverix.hypothesis.HSequence;
import org.briverix.model.Context;
import org.quadaro.mean.parser.TermitParser;

public class Termit extends TinaShell {
  private TermitParser parser;
  private int uStretchMinLen = 2;

  public void attrUsMinLen(String value) { uStretchMinLen = MeansUtil.asInt(value); }

  protected void setScriptName() {
    shellCommand = "GA_Termit_Wrapper";
    progName = "termit.bin";
    // Overrides TinaShell's default of true, so featureReady marks every feature from this task as
    // unframed.
    isFramed = false;
  }

  protected void prepare() {
    Context meanInput = getInputs();

    seqMother = (HSequence) meanInput.getArgValueAt(0);

    List data = new ArrayList();
    data.add(seqMother);

    // Passed with addEnviron, not addParameter; the default is 2.
    cmd.addEnviron("ustretch", uStretchMinLen + "");

    cmd.setData(data);
  }

  protected void extractRecords() throws MeanException {
    Iterator records = itResults;
    parser = new TermitParser(this, records);
    parser.parse();
  }
}
