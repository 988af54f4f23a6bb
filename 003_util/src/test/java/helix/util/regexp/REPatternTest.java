/*
 * Tests for REPattern: group offsets after a match, what a failed match clears, splitting and
 * substituting with a pattern given per call, the case and line flags, and bad patterns that throw
 * on use rather than at construction.
 */
package helix.util.regexp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class REPatternTest {

	@Test
	void matchGivesGroupsAndTheirOffsets() throws Exception {
		REPattern re = new REPattern("(\\w+)@(\\d+\\.\\d+)");
		assertTrue(re.match("hit geneA@1.1 found"));
		// The count includes group 0, the whole match, plus the two captures.
		assertEquals(3, re.groups());
		assertEquals("geneA", re.group(1));
		assertEquals(10, re.begin(2));
		assertEquals(13, re.end(2));
		assertFalse(re.match("nothing here"));
		// A failed match clears the earlier groups, so the count is 0, the group is null and
		// offsets are -1.
		assertEquals(0, re.groups());
		assertNull(re.group(1));
		assertEquals(-1, re.begin(0));
	}

	@Test
	void splitAndSubstitute() throws Exception {
		REPattern re = new REPattern();
		List<String> parts = new ArrayList<String>();
		re.split(parts, "a, b,c", ",\\s*", REPattern.SPLIT_ALL);
		assertEquals(List.of("a", "b", "c"), parts);
		assertEquals("x-x-c", re.substitute("a-b-c", "[ab]", "x", REPattern.SUBSTITUTE_ALL));
		// A count of 1 replaces only the first match.
		assertEquals("x-b-c", re.substitute("a-b-c", "[ab]", "x", 1));
		// "$1" in the replacement stays literal and is not expanded to the group.
		assertEquals("$1-b", re.substitute("a-b", "(a)", "$1", 1));
	}

	@Test
	void caseAndLineFlags() throws Exception {
		assertFalse(new REPattern("acgt").match("ACGT"));
		assertTrue(new REPattern("acgt", REPattern.CASE_INSENSITIVE_MASK).match("ACGT"));
		assertFalse(new REPattern("^b").match("a\nb"));
		assertTrue(new REPattern("^b", REPattern.MULTILINE_MASK).match("a\nb"));
		assertFalse(new REPattern("a.b").match("a\nb"));
		assertTrue(new REPattern("a.b", REPattern.SINGLELINE_MASK).match("a\nb"));
	}

	@Test
	void badPatternsAreReportedWhenUsed() throws Exception {
		// Building with an unclosed group does not throw; the error comes when match runs.
		REPattern bad = new REPattern("(unclosed");
		assertThrows(REBadPatternException.class, () -> bad.match("x"));
		assertThrows(REBadPatternException.class, () -> new REPattern().match("x"));
		REPattern re = new REPattern("a");
		// A bad pattern passed to this call throws, yet the stored pattern still matches
		// afterward.
		assertThrows(REBadPatternException.class, () -> re.match("a", "[z"));
		assertTrue(re.match("a"));
	}
}
