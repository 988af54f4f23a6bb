/*
 * Base for tasks that run an external program through a geno tina command and turn its output into
 * annotations. execute fixes the order of steps: the subclass names the shell and program, the
 * command is created from them, the subclass adds parameters and data, the command runs, and the
 * subclass parses the result iterator. Features reported to featureReady are built on seqMother
 * and added to outputs. An exception at any step leaves execute early, before cmd.dispose.
 */
package org.quadaro.means;

import geno.core.util.tasks.CmdFactory;
import geno.core.util.tasks.CommandException;
import geno.core.util.tasks.GCTinaCommand;
import geno.core.util.tina.TinaException;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;

import org.briverix.hypothesis.HAnnotation;
import org.briverix.hypothesis.HSequence;
import org.briverix.model.KnowledgeSource;
import org.briverix.shell.BBX_Annotation;
import org.quadaro.Task;
import org.quadaro.mean.parser.FeatureHandler;

/**
 * Classe d'appel d'un shell geno/core/util/tina
 *
 *
 */
public abstract class TinaShell extends Task implements FeatureHandler
{
  protected String shellCommand = null; // le shell a lancer
  protected String progName = null;     // le programme a executer
  protected GCTinaCommand cmd = null;
  protected Iterator itResults = null;  // Iterateur des enregistrements en sortie
  protected HSequence seqMother = null; // sequence externe, celle que le programme doit gerer
  protected boolean isFramed = true;    // indique si les features sont parses en phase ou non

  ///////////////////////////////////////////////////////////////////////////
  private void create() throws MeanException {
    try {
      // Each of the three factory failures is rewrapped as a MeanException that keeps only the
      // message.
      this.cmd = (GCTinaCommand) CmdFactory.create(shellCommand, progName);
    } catch (CommandException e) {
      throw new MeanException(e.getMessage());
    } catch (IOException e) {
      throw new MeanException(e.getMessage());
    } catch (TinaException e) {
      throw new MeanException(e.getMessage());
    }
  }

  private void systemCall() throws MeanException {
    long execStart = System.currentTimeMillis();
    int status = -1;

    System.out.println("Starting execution of \"" + progName + "\"");
    try {
      status = cmd.execute();
    } catch (CommandException e) {
      throw new MeanException("Execution aborted : " + e.getMessage(), e);
    }

    // Un peu d'infos interne
    String humanFriendlyTime = MeansUtil.getTimeString(System.currentTimeMillis() - execStart);
    System.out.println("Elapsed time " + humanFriendlyTime);

    // Analyse de la fin
    if (status == 0) {
      // Only a zero status sets itResults; any other status throws, so extractRecords never runs
      // after a failed command.
      itResults = cmd.getResult();  // pour les prochains points
    } else {
      throw new MeanException("Command execution error " + cmd.getError());
    }
  }

  public void execute() throws MeanException {
    setScriptName();
    create();
    prepare();
    systemCall();
    System.out.println("<TINASHELL> Starting records extraction of " + cmd.getOutputName());
    extractRecords();
    cmd.dispose();
  }

  ///////////////////////////////////////////////////////////////////////////
  // Implementation de l'interface FeatureHandler
  public void featureReady(final int from, final int to, final boolean sens, final Hashtable annot) {
    KnowledgeSource ks = getOwningKS();
    // Relies on prepare having set seqMother; from, to and sens are passed as min, max and strand.
    HAnnotation feat = new BBX_Annotation(seqMother, ks.getDestinationDomain(), ks, annot, sens, from, to);
    if (feat != null) {
      ((BBX_Annotation)feat).setFramed(isFramed);
      outputs.add(feat);
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  protected abstract void prepare();

  ///////////////////////////////////////////////////////////////////////////
  // abstracts
  protected abstract void setScriptName();

  protected abstract void extractRecords();

}
