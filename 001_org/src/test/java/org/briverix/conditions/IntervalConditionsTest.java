/*
 * Checks the Include, Meet and Overlap conditions, and the constant Yes and No, on contexts of two
 * intervals, plus IntervalUtil.distance and seqString; each case names which boundary contacts
 * count.
 */
package org.briverix.conditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.briverix.model.Context;
import org.briverix.model.Interval;
import org.briverix.util.IntervalUtil;
import org.briverix.shell.BBX_SimpleInterval;
import org.briverix.domains.TimeLine;
import org.briverix.util.Pair;
import org.junit.jupiter.api.Test;

/** The conditions a pattern's select names, on pairs of intervals. */
class IntervalConditionsTest {

	/**
	 * Both intervals share one TimeLine and have no creator; a1..a2 is the context's first
	 * argument and b1..b2 its second.
	 */
	static Context pair(int a1, int a2, int b1, int b2) {
		TimeLine d = new TimeLine("d");
		return new Context(new Object[] {
				new BBX_SimpleInterval(new Pair(Integer.valueOf(a1), Integer.valueOf(a2)), d, null),
				new BBX_SimpleInterval(new Pair(Integer.valueOf(b1), Integer.valueOf(b2)), d, null)});
	}

	@Test
	void includeHoldsForTheLongerAroundTheShorterInEitherOrder() {
		Include c = new Include();
		assertTrue(c.doTest(pair(10, 50, 20, 30)));
		assertTrue(c.doTest(pair(20, 30, 10, 50)));
		// A shared start still counts as inclusion: 10..30 lies within 10..50.
		assertTrue(c.doTest(pair(10, 50, 10, 30)));
		assertFalse(c.doTest(pair(10, 50, 40, 60)));
	}

	@Test
	void meetNeedsTheFirstEndOnTheSecondStart() {
		Meet c = new Meet();
		assertTrue(c.doTest(pair(10, 20, 20, 30)));
		// Argument order does not matter: the second ending at 20, where the first starts, also
		// meets; a gap of one, 20 to 21, already fails.
		assertTrue(c.doTest(pair(20, 30, 10, 20)));
		assertFalse(c.doTest(pair(10, 20, 21, 30)));
		assertFalse(c.doTest(pair(10, 25, 20, 30)));
	}

	@Test
	void simpleIntervalsGiveTheirGapAndText() {
		Context c = pair(10, 20, 50, 60);
		// The gap is the second start minus the first end: 50 - 20 = 30.
		assertEquals(30, IntervalUtil.distance((Interval) c.get(0), (Interval) c.get(1)));
		assertEquals("10:20", ((Interval) c.get(0)).seqString());
	}

	@Test
	void overlapNeedsTheFirstToEndInsideTheSecond() {
		Overlap c = new Overlap();
		assertTrue(c.doTest(pair(10, 25, 20, 30)));
		assertTrue(c.doTest(pair(20, 30, 10, 25)));
		// Touching ends, 20 and 20, are a meet, not an overlap; full containment is not an overlap
		// either.
		assertFalse(c.doTest(pair(10, 20, 20, 30)));
		assertFalse(c.doTest(pair(10, 50, 20, 30)));
		assertFalse(new No().doTest(pair(10, 25, 20, 30)));
		assertTrue(new Yes().doTest(pair(10, 20, 40, 50)));
	}
}
