/*
 * Checks Interval's bound rules, printing, ordering tests, containment and splitting on small
 * Integer intervals. Closed bounds print as brackets facing in and open ones as brackets facing
 * out, and a null bound means an infinity. of builds an interval with chosen open or closed ends,
 * while the two-argument constructor gives closed ends, as the printed [1,3] shows.
 */
package helix.util.collection.interval;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IntervalTest {

	static Interval of(Integer min, Integer max, boolean minClosed, boolean maxClosed) {
		return new Interval(min, max, minClosed, maxClosed);
	}

	@Test
	void boundsAreCheckedAndPrinted() {
		assertEquals("[1,3]", new Interval(1, 3).toString());
		assertEquals("]1,3[", of(1, 3, false, false).toString());
		assertEquals("[\"a\",+inf.]", new Interval("a", null).toString());
		// A lower bound above the upper one, or a bound that is not Comparable, is refused.
		assertThrows(IllegalArgumentException.class, () -> new Interval(3, 1));
		assertThrows(IllegalArgumentException.class, () -> new Interval(new Object(), 1));
		Interval i = new Interval(1, 2);
		i.setBounds(5, 6);
		// The bounds are now 5 and 6, so an upper bound of 4 would fall below the lower bound.
		assertThrows(IllegalArgumentException.class, () -> i.setUpperBound(4));
	}

	@Test
	void touchingBoundsAreDisjointUnlessBothAreClosed() {
		// Sharing the point 3 counts as overlap only while both touching ends are closed.
		assertFalse(new Interval(1, 3).isDisjointTo(new Interval(3, 5)));
		assertTrue(of(1, 3, true, false).isDisjointTo(new Interval(3, 5)));
		// [5,+inf] and [-inf,3] never meet; two intervals unbounded below share everything under
		// 0.
		assertTrue(new Interval(5, null).isDisjointTo(new Interval(null, 3)));
		assertFalse(new Interval(null, 3).isDisjointTo(new Interval(null, 0)));
		assertTrue(new Interval(1, 2).isDisjointTo(new Interval(4, 6)));
	}

	@Test
	void beforeAndAfterNeedBothBoundsInOrder() {
		// [1,4] is before [2,5] as both bounds come earlier; [1,5] is not before [2,3] since 5 >
		// 3.
		assertTrue(new Interval(1, 4).isBefore(new Interval(2, 5)));
		assertTrue(new Interval(2, 5).isAfter(new Interval(1, 4)));
		// An open 1 starts after a closed 1, so ]1,4] is not before [1,5].
		assertFalse(of(1, 4, false, true).isBefore(new Interval(1, 5)));
		assertFalse(new Interval(1, 5).isBefore(new Interval(2, 3)));
		// An infinite lower bound comes before a finite one, but two infinite lower bounds are not
		// ordered.
		assertTrue(new Interval(null, 4).isBefore(new Interval(2, 5)));
		assertFalse(new Interval(null, 4).isBefore(new Interval(null, 5)));
	}

	@Test
	void containsRespectsOpenBoundsAndInfinities() {
		// A closed interval contains the open one with the same bounds, not the reverse.
		assertTrue(new Interval(1, 3).contains(of(1, 3, false, false)));
		assertFalse(of(1, 3, false, false).contains(new Interval(1, 3)));
		assertTrue(new Interval(null, null).contains(new Interval(-100, 100)));
		// An interval with an infinite upper end does not fit in a finite one.
		assertFalse(new Interval(1, 3).contains(new Interval(0, null)));
		assertTrue(new Interval(1, 3).containsValue(1));
		assertFalse(of(1, 3, false, true).containsValue(1));
		// A value of another type is simply not contained, with no exception.
		assertFalse(new Interval(1, 3).containsValue("x"));
		assertTrue(new Interval(null, 3).equals(new Interval(null, 3)));
		assertFalse(new Interval(null, 3).equals(new Interval(0, 3)));
		// With a natural-order comparator, null bounds still give false from equals and isBefore
		// instead of throwing.
		java.util.Comparator natural = java.util.Comparator.naturalOrder();
		assertFalse(new Interval(null, 3, natural).equals(new Interval(0, 3, natural)));
		assertFalse(new Interval(0, null, natural).isBefore(new Interval(2, 5, natural)));
	}

	@Test
	void removingAValueOrAnIntervalSplitsIt() {
		Interval i = new Interval(1, 5);
		// Removing 3 from [1,5] keeps [1,3[ in place and returns the upper part ]3,5].
		Interval upper = i.removeAndSplitInterval(Integer.valueOf(3));
		assertEquals("[1,3[", i.toString());
		assertEquals("]3,5]", upper.toString());
		// Removing the lower bound 1 only opens it; nothing remains above to return, so the result
		// is null.
		assertNull(i.removeAndSplitInterval(Integer.valueOf(1)));
		assertEquals("]1,3[", i.toString());

		Interval j = new Interval(1, 10);
		// Removing [3,5] from [1,10] keeps [1,3[ and returns ]5,10].
		assertEquals("]5,10]", j.removeAndSplitInterval(new Interval(3, 5)).toString());
		assertEquals("[1,3[", j.toString());
		Interval k = new Interval(1, 10);
		// [0,4] cuts away the lower end, leaving ]4,10] in place and no upper part.
		assertNull(k.removeAndSplitInterval(new Interval(0, 4)));
		assertEquals("]4,10]", k.toString());
		// A disjoint [20,30] changes nothing.
		assertNull(k.removeAndSplitInterval(new Interval(20, 30)));
		assertEquals("]4,10]", k.toString());
	}
}
