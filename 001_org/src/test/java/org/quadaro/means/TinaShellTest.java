/*
 * Runs several means of this package on a small test genome and checks the annotations each
 * returns. The genome is read once from a FASTA file in the test configuration and shared through
 * a static field. run builds a pipeline of its own for one mean, feeds the mean a Context of the
 * given hypotheses, calls process and returns the outputs as a list. Tests chain means: ProkovOrf
 * output feeds ProkovLearn, whose model file feeds ProkovCds and ProkovCds2, and Blastp hits feed
 * SIMIResolver. spans turns annotations into compact min-max-strand text, so a whole result
 * compares as one string.
 */
package org.quadaro.means;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.biojava.bio.seq.DNATools;
import org.briverix.domains.TimeLine;
import org.briverix.model.Context;
import org.briverix.model.Hypothesis;
import org.briverix.shell.BBX_Annotation;
import org.briverix.shell.BBX_File;
import org.briverix.shell.BBX_Sequence;
import org.briverix.shell.BBX_SetOf;
import org.briverix.shell.BBX_SetOfInterval;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.quadaro.BlackboardShell;
import org.quadaro.Pipeline;
import org.quadaro.QuadaroHome;
import org.quadaro.Task;

/** Each mean that runs an external program, through TinaShell.execute, GS_Shell_Starter and its parser. */
class TinaShellTest {

	/**
	 * Set once in home before any test runs and shared by all of them, so no test may alter it.
	 */
	static BBX_Sequence genome;

	@BeforeAll
	static void home() throws Exception {
		// The test home is started before config is used to locate the FASTA file.
		QuadaroHome.start();
		String fasta = Files.readString(QuadaroHome.config("genome.fasta").toPath());
		// Drops the header line and joins the rest: a file holding ">contig1\nACGT\nTT\n" gives
		// "ACGTTT".
		String bases = fasta.substring(fasta.indexOf('\n') + 1).replace("\n", "");
		genome = new BBX_Sequence(DNATools.createDNASequence(bases, "contig1"), new TimeLine("rawseq"), null);
	}

	/** Runs the task in a pipeline of its own, on a context of the given hypotheses. */
	static List run(Task mean, Object... inputs) {
		// Each call builds its own pipeline, so nothing carries from one mean to the next; outputs
		// go to the out timeline.
		Pipeline ks = new Pipeline(new BlackboardShell("none.xml"));
		ks.setRuleName("test");
		ks.setDestinationDomain(new TimeLine("out"));
		// The mean is attached to the pipeline before its inputs are set and process runs.
		ks.addMean(mean);
		mean.setInputs(new Context(inputs));
		mean.process();
		return mean.getOutputs().asList();
	}

	static String spans(List annotations) {
		StringBuilder b = new StringBuilder();
		for (Object o : annotations) {
			BBX_Annotation a = (BBX_Annotation) o;
			// Each annotation becomes min-max plus its strand sign, e.g. "73-375+"; entries are
			// space-separated and trim drops the last space, so an empty list gives "".
			b.append(a.getMin()).append('-').append(a.getMax()).append(a.getStrand() ? '+' : '-').append(' ');
		}
		return b.toString().trim();
	}

	static List orfs() {
		ProkovOrf orf = new ProkovOrf();
		// Minimum length 240, passed as text like every attribute setter here; the first test
		// shows this yields three ORFs.
		orf.attrMinLen("240");
		return run(orf, genome);
	}

	static BBX_File matrix(String domain) {
		ProkovLearn learn = new ProkovLearn();
		learn.attrOrder("3");
		// An order-3 model is learned from a fresh ProkovOrf run wrapped as a set on the orfset
		// timeline; the first output is the model file.
		List out = run(learn, new BBX_SetOf(orfs(), new TimeLine("orfset"), null));
		BBX_File file = (BBX_File) out.get(0);
		// The file's domain origin is set to the caller's name, "matrix" in the test below.
		file.setDomainOrigin(new TimeLine(domain));
		return file;
	}

	static BBX_File bank() {
		// config with an empty name gives the configuration directory, where proteins.fa sits.
		return new BBX_File(new TimeLine("ecdb"), null, QuadaroHome.config("").getPath(), "proteins.fa");
	}

	@Test
	void prokovOrfFindsTheOpenReadingFramesOnBothStrands() {
		List orfs = orfs();
		// Two forward ORFs and one reverse ORF, in the mean's output order.
		assertEquals("73-375+ 475-807- 1068-1430+", spans(orfs));
		assertEquals("orf1", ((BBX_Annotation) orfs.get(0)).getAnnotations().get("id"));
	}

	@Test
	void prokovLearnWritesTheModelAndProkovCdsScoresWithIt() throws Exception {
		BBX_File m = matrix("matrix");
		// The model's path plus its file name locate the written file, whose text must begin with
		// its order line.
		File written = new File(m.getPath(), m.getFile());
		assertTrue(Files.readString(written.toPath()).startsWith("order 3\n"));

		ProkovCds cds = new ProkovCds();
		cds.attrMinLen("300");
		// By max-min the three genes span 302, 332 and 362, all above 300, so ProkovCds keeps all
		// three.
		List found = run(cds, genome, m);
		assertEquals("73-375+ 475-807- 1068-1430+", spans(found));
		// The score must be printed with exactly three decimals, optionally negative.
		assertTrue(((BBX_Annotation) found.get(0)).getAnnotations().get("score").toString().matches("-?[0-9]+\\.[0-9]{3}"));

		ProkovCds2 cds2 = new ProkovCds2();
		cds2.attrMinLen("340");
		// The same sequence under a newseq timeline; ProkovCds2 is given the model first, then the
		// sequence.
		BBX_Sequence newseq = new BBX_Sequence((org.biojava.bio.seq.Sequence) genome.getKnowledge(), new TimeLine("newseq"), null);
		// With minLen 340 only 1068-1430 (362) passes; 73-375 (302) and 475-807 (332) fall short.
		assertEquals("1068-1430+", spans(run(cds2, m, newseq)));

		// With the model file deleted, ProkovCds must fail with a MeanException naming the command
		// and the unreadable matrix.
		written.delete();
		MeanException e = assertThrows(MeanException.class, () -> run(new ProkovCds(), genome, m));
		assertTrue(e.getMessage().startsWith("Command execution error prokov_cds: cannot read matrix"), e.getMessage());
	}

	@Test
	void termitFindsUStretchesAndFastRnaTheTRna() {
		Termit termit = new Termit();
		termit.attrUsMinLen("6");
		List terms = run(termit, genome);
		// Two forward terminators, then one reverse, in output order rather than sorted by
		// position.
		assertEquals("379-388+ 1491-1496+ 468-474-", spans(terms));
		// The first terminator's U stretch of 10 is above the minimum of 6.
		assertEquals("10", ((BBX_Annotation) terms.get(0)).getAnnotations().get("ustretch"));

		// FastRna runs with default attributes and finds a single tRNA.
		List trna = run(new FastRna(), genome);
		assertEquals("900-975+", spans(trna));
		assertEquals("TAA", ((BBX_Annotation) trna.get(0)).getAnnotations().get("anticodon"));
	}

	@Test
	void rbsFinderFindsTheConsensusUpstreamOfEachCds() {
		RbsFinder rbs = new RbsFinder();
		rbs.attrRbsRegionLen("20");
		rbs.attrPattern("AGGAGG");
		List found = run(rbs, genome, new BBX_SetOf(orfs(), new TimeLine("cdsset"), null));
		assertEquals("73-375+ 475-807- 1068-1430+", spans(found));
		// The forward gene starting at 73 has its site from 61, 12 bases before; the reverse gene
		// ending at 807 has it from 819, 12 bases after its max, which is upstream on the minus
		// strand.
		assertEquals("61", ((BBX_Annotation) found.get(0)).getAnnotations().get("rbsfrom"));
		assertEquals("819", ((BBX_Annotation) found.get(1)).getAnnotations().get("rbsfrom"));
	}

	@Test
	void blastpHitsTheBankAndSimiResolverTakesTheEcNumber() {
		BBX_Annotation geneA = (BBX_Annotation) orfs().get(0);
		Blastp blastp = new Blastp();
		blastp.attrLimitRes("5");
		List hits = run(blastp, geneA, bank());
		BBX_Annotation best = (BBX_Annotation) hits.get(0);
		assertEquals("geneA@1.1.1.1", best.getAnnotations().get("def"));
		// Identity is printed with three decimals, and the hit span 76-373 lies inside the ORF
		// 73-375.
		assertEquals("100.000", best.getAnnotations().get("identity"));
		assertEquals("76-373+", spans(List.of(best)));

		SIMIResolver simi = new SIMIResolver();
		simi.attrIdentity("40");
		simi.attrCovmin("50");
		// With identity 40 and covmin 50 the EC number is taken from the part of the hit's def
		// after @.
		List ec = run(simi, geneA, new BBX_SetOfInterval(hits, new TimeLine("hitset"), null));
		assertEquals("1.1.1.1", ((BBX_Annotation) ec.get(0)).getAnnotations().get("EC"));
		// Raising the threshold to 100.5, above the best hit's 100.000, leaves no output.
		simi.attrIdentity("100.5");
		assertEquals(0, run(simi, geneA, new BBX_SetOfInterval(hits, new TimeLine("hitset"), null)).size());

		// Three hits name one EC and two another: the three win.
		List votes = new ArrayList();
		for (String def : List.of("a@1.1.1.1", "b@1.1.1.1", "c@1.1.1.1", "d@2.7.1.1", "e@2.7.1.1")) {
			// Copied, so the best hit's own annotations stay unchanged.
			java.util.Hashtable annot = new java.util.Hashtable(best.getAnnotations());
			annot.put("def", def);
			votes.add(new BBX_Annotation(best.getSequence(), best.getDomainOrigin(), best.getKsCreator(), annot,
					true, best.getMin(), best.getMax()));
		}
		// Set back to 40, because simi still holds 100.5 from the previous run.
		simi.attrIdentity("40");
		ec = run(simi, geneA, new BBX_SetOfInterval(votes, new TimeLine("hitset"), null));
		assertEquals("1.1.1.1", ((BBX_Annotation) ec.get(0)).getAnnotations().get("EC"));
	}

	@Test
	void blastpCountsAReverseStrandHitFromTheEndOfItsAnnotation() {
		// Reverse-complementing the genome puts geneA on the minus strand near the end.
		org.biojava.bio.seq.Sequence rc = org.briverix.shell.BBX_SeqTool.reverseComplement("rc", "rawseq",
				(org.biojava.bio.seq.Sequence) genome.getKnowledge());
		int length = rc.length();
		ProkovOrf orf = new ProkovOrf();
		orf.attrMinLen("240");
		BBX_Annotation geneA = null;
		// On the forward genome geneA starts at 73, 72 bases in, so once mirrored its ORF ends at
		// length - 72.
		for (Object o : run(orf, new BBX_Sequence(rc, new TimeLine("rawseq"), null)))
			if (((BBX_Annotation) o).getMax() == length - 72)
				geneA = (BBX_Annotation) o;
		Blastp blastp = new Blastp();
		blastp.attrLimitRes("5");
		BBX_Annotation best = (BBX_Annotation) run(blastp, geneA, bank()).get(0);
		assertEquals("geneA@1.1.1.1", best.getAnnotations().get("def"));
		// Each position p maps to length + 1 - p, so the forward hit 76-373 becomes length-372 to
		// length-75 on the reverse strand.
		assertEquals((length - 372) + "-" + (length - 75) + "-", spans(List.of(best)));
	}

	@Test
	void blastxHitsTheBankWithTheWholeGenome() {
		Blastx blastx = new Blastx();
		blastx.attrLimitRes("3");
		// Blastx is given the bank first and the whole genome as query.
		List hits = run(blastx, bank(), genome);
		List<String> subjects = new ArrayList<String>();
		// Only hits with identity 100.000 are kept, as def plus span, in output order.
		for (Object h : hits)
			if ("100.000".equals(((BBX_Annotation) h).getAnnotations().get("identity")))
				subjects.add(((BBX_Annotation) h).getAnnotations().get("def") + " " + spans(List.of(h)));
		assertEquals(List.of("geneC@2.7.1.1 1066-1426+", "geneA@1.1.1.1 73-370+"), subjects);
		// The first hit records the mean that created it.
		assertTrue(((Hypothesis) hits.get(0)).getKsCreator() != null);
	}
}
