/*
 * Drives the running application through QuadaroHome on the shipped sample configurations: opening
 * a document and checking its views, reporting a parse error, Solve run to completion with
 * hypothesis counts per domain, one-cycle Step, the Debug menu's dot export, and saving a timeline
 * as GFF and FASTA. All tests share one application, and solved documents are cached, so the means
 * sample solved for the count test is the same one whose orf timeline is saved later.
 */
package org.quadaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;

import org.briverix.domains.TimeLine;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.quadaro.parser.Location;
import org.quadaro.parser.ParseException;
import org.quadaro.swing.GenericDomainView;
import org.quadaro.swing.TimeLineView;

/** The jobs of the File, Run and Debug menus on the shipped sample configurations. */
class DocumentTest {

	@Test
	void openShowsBlackboardOutputAndAgenda() throws Exception {
		Document doc = QuadaroHome.open("means.xml");
		// Opening selects the new tab, titled with the configuration's name.
		assertEquals("means", Quadaro.gw.getTabbedPane().getTitleAt(Quadaro.gw.getTabbedPane().getSelectedIndex()));

		List<String> frames = new ArrayList<String>();
		for (JInternalFrame f : QuadaroHome.find(doc, JInternalFrame.class))
			frames.add(f.getTitle());
		Collections.sort(frames);
		assertEquals(List.of("Blackboard", "KS output"), frames);
		// Besides the two internal frames, the document holds exactly one JList.
		assertEquals(1, QuadaroHome.find(doc, JList.class).size());

		List<String> timelines = new ArrayList<String>();
		for (TimeLineView v : QuadaroHome.find(doc, TimeLineView.class))
			timelines.add(v.getModel().domainName());
		Collections.sort(timelines);
		// Domains shown as timelines get a TimeLineView; the rest get a GenericDomainView whose
		// first label reads name(count), all at zero before solving.
		assertEquals(List.of("copies", "intergenic", "interm", "meets", "orf", "overlaps", "region",
				"strongterm", "terminator"), timelines);
		List<String> labels = new ArrayList<String>();
		for (GenericDomainView v : QuadaroHome.find(doc, GenericDomainView.class))
			labels.add(QuadaroHome.find(v, JLabel.class).get(0).getText());
		Collections.sort(labels);
		assertEquals(List.of("done(0)", "files(0)", "genome(0)", "never(0)", "orfspan(0)", "termset(0)",
				"tokens(0)"), labels);
	}

	@Test
	void openReportsParseErrorWithLocationAndOpensNoTab(@TempDir File dir) throws Exception {
		File bad = new File(dir, "bad.xml");
		Files.writeString(bad.toPath(), "<config name=\"bad\" working_dir=\".\">\n  <blackboard>\n"
				+ "    <d domain=\"null\" as=\"org.briverix.domains.BlackHole\"/>\n  </blackboard>\n"
				+ "  <source name=\"s\" create=\"null\">\n    <actions><Unknown/></actions>\n  </source>\n</config>\n");
		// Started here in case this test runs before any other has started the application.
		QuadaroHome.start();
		ParseException e = assertThrows(ParseException.class, () -> new Document(bad));
		Location where = e.getLocation();
		assertEquals(bad.toString(), where.getFileName());
		assertEquals(6, where.getLine());
		assertTrue(where.getColumn() > 0);
		// Once the location is known, getMessage prefixes it as file:line:column.
		assertTrue(e.getMessage().startsWith(bad + ":6:"), e.getMessage());

		// handleOpenFile opens in the background, as the polling in QuadaroHome.open shows, so the
		// test waits 1.5 seconds before checking that the failed open added no tab.
		int tabs = Quadaro.gw.getTabbedPane().getTabCount();
		((AppMenuBar) Quadaro.gw.getJMenuBar()).handleOpenFile(bad);
		Thread.sleep(1500);
		assertEquals(tabs, Quadaro.gw.getTabbedPane().getTabCount());
	}

	@Test
	void solveRunsTheMeansSampleToItsEnd() throws Exception {
		Document doc = QuadaroHome.solved("means.xml");

		String[] domains = {"genome", "region", "orf", "terminator", "strongterm", "copies", "files",
				"tokens", "never", "intergenic", "orfspan", "termset", "interm", "meets", "overlaps"};
		// Counts match the domains by position; never is expected to stay empty.
		int[] expected = {1, 1, 3, 3, 1, 3, 1, 1, 0, 2, 1, 1, 2, 3, 1};
		for (int i = 0; i < domains.length; i++)
			assertEquals(expected[i], QuadaroHome.count(doc, domains[i]), domains[i]);
		String console = QuadaroHome.consoleText();
		// The run must have reached salience 3 and finished.
		assertTrue(console.contains("switch salience to 3"), console);
		assertTrue(console.contains("Execution completed"), console);
		// After solving, the genome view's label reads genome(1).
		assertTrue(QuadaroHome.find(doc, JLabel.class).stream().anyMatch(l -> "genome(1)".equals(l.getText())));
	}

	@Test
	void solveAnnotatesTheSampleGenome() throws Exception {
		Document doc = QuadaroHome.solved("annotation.xml");

		String[] domains = {"rawseq", "newseq", "ecdb", "orf", "orfset", "matrix", "cds", "cdsset", "terminator",
				"trna", "rbs", "hitset", "ec"};
		int[] expected = {1, 1, 1, 3, 1, 1, 3, 1, 3, 1, 3, 3, 2};
		for (int i = 0; i < domains.length; i++)
			assertEquals(expected[i], QuadaroHome.count(doc, domains[i]), domains[i]);
		// xhits is only bounded below.
		assertTrue(QuadaroHome.count(doc, "xhits") >= 2);
		List<String> ec = new ArrayList<String>();
		doc.getShell().getBlackboard().inspectDomain("ec").iterator().forEachRemaining(
				h -> ec.add(((org.briverix.hypothesis.HAnnotation) h).getMin() + " "
						+ ((org.briverix.hypothesis.HAnnotation) h).getAnnotations().get("EC")));
		// Each ec hypothesis is read as its start and its EC annotation, in the domain's own
		// order.
		assertEquals(List.of("73 1.1.1.1", "1068 2.7.1.1"), ec);
	}

	@Test
	void stepByStepRunsOneCycleACall() throws Exception {
		Document doc = QuadaroHome.open("sample.xml");
		// One step yields the genome hypothesis only; region appears on the second step.
		QuadaroHome.step();
		assertEquals(1, QuadaroHome.count(doc, "genome"));
		assertEquals(0, QuadaroHome.count(doc, "region"));
		QuadaroHome.step();
		assertEquals(1, QuadaroHome.count(doc, "region"));
	}

	@Test
	void dotFileDescribesTheCompiledNetwork() throws Exception {
		File dot = new File("rete.dot");
		// Deleted first, so the file read afterwards is the one this run wrote in the working
		// directory.
		dot.delete();
		QuadaroHome.open("sample.xml");
		// Menu 2 is Debug; its first item ends with "dot terminated" on the console.
		QuadaroHome.menu(2, 0, "dot terminated");
		String text = Files.readString(dot.toPath());
		assertTrue(text.startsWith("digraph ReteNetwork {"), text);
		assertTrue(text.contains("genome") && text.contains("begin"), text);
	}

	@Test
	void timelineSavesAsGffAndFasta(@TempDir File dir) throws Exception {
		Document doc = QuadaroHome.solved("means.xml");
		TimeLine orf = (TimeLine) doc.getShell().getBlackboard().inspectDomain("orf");
		File gff = new File(dir, "orf.gff");
		File fasta = new File(dir, "orf.fa");
		// The orf timeline starts at 73, which is also the start column of the first GFF row.
		assertEquals(73, orf.getRange().getMin());
		orf.saveAsGFF(gff);
		orf.saveAsFasta(fasta);

		List<String> rows = Files.readAllLines(gff.toPath());
		assertEquals(3, rows.size());
		// Columns: sequence contig1, source orfs, feature orf, start 73, end 375, score ".",
		// strand +, frame 0.
		assertTrue(rows.get(0).startsWith("contig1\torfs\torf\t73\t375\t.\t+\t0\t"), rows.get(0));
		List<String> lines = Files.readAllLines(fasta.toPath());
		// Header lines hold 0, 0 and 2, each followed by its sequence on a single line.
		assertEquals(List.of("0", "0", "2"), List.of(lines.get(0), lines.get(2), lines.get(4)));
		// The first sequence spans 375 - 73 + 1 = 303 bases.
		assertTrue(lines.get(1).startsWith("atg") && lines.get(1).length() == 303, lines.get(1));
		assertTrue(lines.get(3).startsWith("atg") && lines.get(5).startsWith("atg"), rows + "\n" + lines);
	}
}
