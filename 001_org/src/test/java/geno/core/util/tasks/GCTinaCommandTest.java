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
		assertEquals(0, cmd.execute());
		Iterator records = cmd.getResult();
		assertEquals("[execution.status {0}]", records.next().toString());
		assertEquals("[orf.location {3 14 +}]", records.next().toString());
		cmd.dispose();
	}

	@Test
	void anErrorStatusGivesTheProgramsMessage() throws Exception {
		GCTinaCommand cmd = (GCTinaCommand) CmdFactory.create("GA_Nothing_Wrapper");
		assertEquals(AbstractCommand.STATUS_ERROR, cmd.execute());
		assertEquals("unknown script GA_Nothing_Wrapper", cmd.getError());
	}

	@Test
	void aMissingAnswerAbortsTheCommand() throws Exception {
		// A space in the script name gives the starter one argument too many: it writes no answer.
		GCTinaCommand cmd = (GCTinaCommand) CmdFactory.create("GA_ProkovOrf_Wrapper extra");
		CommandException e = assertThrows(CommandException.class, cmd::execute);
		assertTrue(e.getMessage().contains(".out"), e.getMessage());
	}
}
