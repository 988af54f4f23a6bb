/*
 * Runs commands built by CmdFactory that write their data as records, start an external program
 * through the starter script and read its answer back as records; it also checks a record round
 * trip through TinaWriter and TinaReader. The application is started once before all tests, so its
 * home folder is in place before any command runs.
 */
package geno.core.util.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import geno.core.util.tina.TinaRecord;

import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.quadaro.QuadaroHome;

/** A command through GS_Shell_Starter: its input, its answer, and the ways it fails. */
class GCTinaCommandTest {

	@BeforeAll
	static void home() {
		QuadaroHome.start();
	}

	@Test
	void writesTheInputAndReadsTheRecordsOfTheAnswer() throws Exception {
		GCTinaCommand cmd = (GCTinaCommand) CmdFactory.create("GA_ProkovOrf_Wrapper", "prokov_orf");
		cmd.addParameter("orf", " -l 9");
		cmd.setData(List.of(new TinaRecord("sequence.data", "CCATGAAATTTTAGCC")));
		// Zero is the success status, and the answer repeats it as its first record,
		// execution.status {0}.
		assertEquals(0, cmd.execute());
		Iterator records = cmd.getResult();
		assertEquals("[execution.status {0}]", records.next().toString());
		// In CCATGAAATTTTAGCC the open frame runs from ATG at bases 3 to 5 through AAA and TTT to
		// the stop TAG at 12 to 14, so the location is 3 14 on the plus strand, stop codon
		// included.
		assertEquals("[orf.location {3 14 +}]", records.next().toString());
		cmd.dispose();
	}

	@Test
	void aWrittenRecordReadsBackAsItWasWritten() throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		geno.core.util.tina.TinaWriter writer = new geno.core.util.tina.TinaWriter(out);
		writer.write(new TinaRecord("file.format", "TINA1"));
		writer.write(new TinaRecord("path", "C:\\tmp\\"));
		// A null value goes out and comes back as the empty string, as the second assertion
		// checks.
		writer.write(new TinaRecord("none", null));
		writer.close();
		// The file.format record is not handed back: the first record read is path, whose trailing
		// backslash survives the round trip.
		Iterator records = new geno.core.util.tina.TinaReader(new java.io.ByteArrayInputStream(out.toByteArray()))
				.records();
		assertEquals("C:\\tmp\\", ((TinaRecord) records.next()).getValue());
		assertEquals("", ((TinaRecord) records.next()).getValue());

		java.io.ByteArrayOutputStream utf = new java.io.ByteArrayOutputStream();
		writer = new geno.core.util.tina.TinaWriter(utf);
		writer.write(new TinaRecord("name", "\u03a9"));
		writer.close();
		// A non-ASCII value is written as UTF-8, in the form key {value} followed by the platform
		// line separator.
		assertEquals("name {\u03a9}" + System.lineSeparator(), utf.toString("UTF-8"));
	}

	@Test
	void anErrorStatusGivesTheProgramsMessage() throws Exception {
		GCTinaCommand cmd = (GCTinaCommand) CmdFactory.create("GA_Nothing_Wrapper");
		// An unknown script is not an exception: execute returns STATUS_ERROR and getError holds
		// the program's message.
		assertEquals(AbstractCommand.STATUS_ERROR, cmd.execute());
		assertEquals("unknown script GA_Nothing_Wrapper", cmd.getError());
	}

	@Test
	void aMissingAnswerAbortsTheCommand() throws Exception {
		// A space in the script name gives the starter one argument too many: it writes no answer.
		GCTinaCommand cmd = (GCTinaCommand) CmdFactory.create("GA_ProkovOrf_Wrapper extra");
		// Here execute throws instead, with a message naming the missing .out file.
		CommandException e = assertThrows(CommandException.class, cmd::execute);
		assertTrue(e.getMessage().contains(".out"), e.getMessage());
	}
}
