package org.quadaro.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.quadaro.BlackboardShell;
import org.quadaro.QuadaroHome;

/** The configuration parser's error paths: each names what is wrong and where. */
class ConfigParserTest {

	/**
	 * JUnit gives each test a fresh directory and removes it afterwards.
	 */
	@TempDir
	File dir;

	private static final String BLACKBOARD = "<config name=\"c\" working_dir=\".\">\n<blackboard>\n"
			+ "<d domain=\"null\" as=\"org.briverix.domains.BlackHole\"/>\n"
			+ "<d domain=\"seq\" as=\"org.briverix.domains.List\"/>\n</blackboard>\n";

	private RuntimeException parse(String xml) throws Exception {
		QuadaroHome.start();
		File f = new File(dir, "c.xml");
		Files.writeString(f.toPath(), xml);
		// Any RuntimeException passes here; callers then check its type and message.
		return assertThrows(RuntimeException.class, () -> new BlackboardShell(f).parseAndAlloc());
	}

	private void assertError(String xml, int line, String message) throws Exception {
		RuntimeException e = parse(xml);
		assertTrue(e instanceof ParseException, e.toString());
		assertEquals(line, ((ParseException) e).getLocation().getLine(), e.getMessage());
		assertTrue(e.getMessage().contains(message), e.getMessage());
	}

	private static String source(String attrs, String pattern, String actions) {
		return "<source name=\"s\" " + attrs + ">\n<conditions>" + pattern + "</conditions>\n<actions>"
				+ actions + "</actions>\n</source>\n</config>\n";
	}

	@Test
	void structureErrors() throws Exception {
		assertError("<project name=\"c\"/>\n", 1, "Opening tag is missing");
		assertError("<config name=\"c\" working_dir=\".\" color=\"red\"/>\n", 1, "Unexpected attribut \"color\"");
		assertError(BLACKBOARD + "<source name=\"s\">\n</source>\n</config>\n", 6, "Assert missing");
		assertError(BLACKBOARD + "text\n</config>\n", 7, "Don't known what to do with\"text\"");
		// An unclosed source tag: only the line, 7, is checked, since every message contains the
		// empty string.
		assertError(BLACKBOARD + "<source name=\"s\" create=\"seq\"\n</config>\n", 7, "");
	}

	@Test
	void patternAndMeanErrors() throws Exception {
		assertError(BLACKBOARD + source("create=\"seq\"", "<pattern id=\"p\" select=\"Maybe\" from=\"begin\"/>",
				""), 7, "Can't instanciate Trigger=\"Maybe\"");
		assertError(BLACKBOARD + source("create=\"seq\"", "<pattern id=\"p\" select=\"Yes\"/>", ""), 7,
				"missing expected types in s");
		assertError(BLACKBOARD + source("create=\"seq\"", "<pattern select=\"Yes\" from=\"begin\"/>", ""), 7,
				"missing name s");
		assertError(BLACKBOARD + source("create=\"seq\"", "", "<Unknown/>"), 8, "Unknown mean \"Unknown\"");
		// A non-numeric minLen is expected to fail when the mean's attribute is set.
		assertError(BLACKBOARD + source("create=\"seq\"", "", "<ProkovOrf minLen=\"long\"/>"), 8,
				"Failed to invoke : \"ProkovOrf\"");
	}

	@Test
	void unknownDomainClassAndUndeclaredDestination() throws Exception {
		// A domain class that cannot be loaded is named in the message.
		RuntimeException e = parse("<config name=\"c\" working_dir=\".\">\n<blackboard>\n"
				+ "<d domain=\"x\" as=\"org.briverix.domains.Nothing\"/>\n</blackboard>\n</config>\n");
		assertTrue(e.getMessage().contains("Class not found : org.briverix.domains.Nothing"), e.getMessage());
		// create names a domain the blackboard does not declare.
		e = parse(BLACKBOARD + source("create=\"elsewhere\"", "", ""));
		assertTrue(e.getMessage().contains("elsewhere : no such domain"), e.getMessage());
	}
}
