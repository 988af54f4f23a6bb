/*
 * Exercises helix.util helpers, one test each: iterator chaining, collection comparison, string
 * helpers, preference encoding, listener support, composition events, a test-result collector,
 * typed resource parsing and version parsing. Most inputs are built inline. The resource test
 * reads the sample, broken and empty bundles, and the preferences test writes to a user node it
 * removes in finally.
 */
package helix.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import helix.util.beans.CompositionChangeEvent;
import helix.util.collection.iterator.RecursiveIterator;
import helix.util.event.MutableObjectEvent;
import helix.util.event.MutableObjectSupport;
import helix.util.prefs.HPreferences;
import helix.util.prefs.StringEncoder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;

class UtilTest {

	@Test
	void recursiveIteratorChainsItsIteratorsAndSkipsEmptyOnes() {
		// Empty iterators at the start and in between are skipped, and the order of the rest is
		// kept.
		Iterator it = new RecursiveIterator(new Iterator[] {List.of().iterator(), List.of(1, 2).iterator(),
				List.of().iterator(), List.of(3).iterator()});
		List<Object> all = new ArrayList<Object>();
		while (it.hasNext())
			all.add(it.next());
		assertEquals(List.of(1, 2, 3), all);
	}

	@Test
	void collectionCompare() {
		// The second argument may be an Iterator or a Collection.
		assertTrue(CollectionCompare.areSetDisjoint(List.of(1, 2).iterator(), Set.of(3, 4)));
		assertFalse(CollectionCompare.areSetDisjoint(List.of(1, 2).iterator(), List.of(5, 2).iterator()));
		// Set equality ignores order and duplicates: {2,1,2} equals {1,2}, while {1,1} lacks 2.
		assertTrue(CollectionCompare.areSetEquals(List.of(2, 1, 2).iterator(), Set.of(1, 2)));
		assertFalse(CollectionCompare.areSetEquals(List.of(1, 1).iterator(), Set.of(1, 2)));
		// List equality needs the same order.
		assertTrue(CollectionCompare.areListEquals(List.of(1, 2).iterator(), List.of(1, 2)));
		assertFalse(CollectionCompare.areListEquals(List.of(2, 1).iterator(), List.of(1, 2)));
		// Both pairs share an element, at the same index or not, and neither counts as disjoint.
		assertFalse(CollectionCompare.areListDisjoint(List.of(1, 2).iterator(), List.of(9, 2)));
		assertFalse(CollectionCompare.areListDisjoint(List.of(2, 1).iterator(), List.of(1, 9)));
	}

	@Test
	void stringUtil() {
		// isEmpty counts blank text as empty but null as not empty; isNullOrEmpty takes null as
		// empty.
		assertTrue(StringUtil.isEmpty("  ") && !StringUtil.isEmpty(null));
		assertTrue(StringUtil.isNullOrEmpty(null) && !StringUtil.isNullOrEmpty("a"));
		// initCap also lowercases the rest: hELLO becomes Hello.
		assertEquals("Hello", StringUtil.initCap("hELLO"));
		// Replacement works left to right without overlap: aaa becomes b followed by a.
		assertEquals("ba", StringUtil.replace("aaa", "aa", "b"));
		assertEquals("acgt", StringUtil.remove("a-c-g-t", "-"));
		// trim strips the given characters from both ends; trimming x from "x" leaves "".
		assertEquals("x", StringUtil.trim("\"x\"", "\""));
		assertEquals("", StringUtil.trim("x", "x"));
		// A null source yields "", not null.
		assertEquals("", StringUtil.replace(null, "a", "b"));
	}

	@Test
	void encodedPreferencesRoundTrip() throws Exception {
		// A colour encodes as red:green:blue:alpha, and a dimension decodes from width,height.
		assertEquals("255:0:0:128", StringEncoder.encode(new Color(255, 0, 0, 128)));
		assertEquals(new Dimension(640, 480), StringEncoder.decodeDimension("640,480"));
		// A dedicated node under the user root, removed in finally so no values stay behind.
		Preferences prefs = Preferences.userRoot().node("helix-util-test");
		try {
			HPreferences.putColor(prefs, "c", Color.ORANGE);
			HPreferences.putPoint(prefs, "p", new Point(10, 20));
			assertEquals(Color.ORANGE, HPreferences.getColor(prefs, "c", null));
			assertEquals(new Point(10, 20), HPreferences.getPoint(prefs, "p", null));
			Dimension fallback = new Dimension(1, 1);
			// A missing key returns the very default object passed in.
			assertSame(fallback, HPreferences.getDimension(prefs, "missing", fallback));
			assertThrows(NullPointerException.class, () -> HPreferences.putDimension(prefs, null, fallback));
		} finally {
			prefs.removeNode();
		}
	}

	@Test
	void mutableObjectSupportTellsEachListenerOnce() {
		Object source = new Object();
		MutableObjectSupport support = new MutableObjectSupport(source);
		List<String> heard = new ArrayList<String>();
		helix.util.event.MutableObjectListener l = e -> heard.add(e.getOldValue() + ">" + e.getNewValue());
		support.addMutableObjectListener(l);
		// The second listener checks that the event source is the object given to the support.
		support.addMutableObjectListener(e -> assertSame(source, ((MutableObjectEvent) e).getSource()));
		support.fireMutableObjectChange("a", "b");
		// After removal, l hears nothing more, so only a>b is recorded and size counts the one
		// listener left.
		support.removeMutableObjectListener(l);
		support.fireMutableObjectChange("b", "c");
		assertEquals(List.of("a>b"), heard);
		assertEquals(1, support.size());
	}

	@Test
	void compositionChangeEventOperations() {
		CompositionChangeEvent add = new CompositionChangeEvent(this, "genes", CompositionChangeEvent.ADD, "g1");
		assertEquals(CompositionChangeEvent.ADD, add.getOperation());
		assertEquals("g1", add.getCompositionElement());
		EventObject change = new EventObject("g1");
		// The form taking an event makes a MODIFY event that keeps that event; asking for MODIFY
		// through the operation form is rejected.
		CompositionChangeEvent mod = new CompositionChangeEvent(this, "genes", "g1", change);
		assertEquals(CompositionChangeEvent.MODIFY, mod.getOperation());
		assertSame(change, mod.getModificationEvent());
		assertThrows(IllegalArgumentException.class,
				() -> new CompositionChangeEvent(this, "genes", CompositionChangeEvent.MODIFY, "g1"));
	}

	@Test
	void testResultCollectsFailuresAndErrors() {
		TestResult r = new TestResult();
		// A fresh result reports success and an empty error iterator.
		assertTrue(r.wasSuccessful());
		assertFalse(r.errors().hasNext());
		assertEquals("The test was successful", r.toString());
		r.addFailure("bad value");
		r.addError(new IllegalStateException("boom"));
		assertFalse(r.wasSuccessful());
		assertEquals(1, r.failureCount());
		assertEquals(1, r.errorCount());
		// toString lists failures before errors.
		assertTrue(r.toString().indexOf("bad value") < r.toString().indexOf("boom"), r.toString());
	}

	@Test
	void resourceInterpreterParsesTypedValues() throws Exception {
		Map<Object, Object> values = new HashMap<Object, Object>();
		// Each entry is a key-value pair, gathered into a map.
		for (Object[] kv : new ResourceInterpreter().parseContent("helix.util.sample", Locale.ROOT))
			values.put(kv[0], kv[1]);
		assertEquals("Quadaro demo", values.get("title"));
		// Values come back typed: Dimension, Color from components or from a name, Integer and
		// Boolean.
		assertEquals(new Dimension(640, 480), values.get("size"));
		assertEquals(new Color(44, 10, 20), values.get("back"));
		assertEquals(Color.red, values.get("front"));
		assertEquals(12, values.get("count"));
		assertEquals(Boolean.TRUE, values.get("shown"));
		// Both a malformed bundle and an empty one are rejected with ResourceInterpreterException.
		assertThrows(ResourceInterpreterException.class,
				() -> new ResourceInterpreter().parseContent("helix.util.broken", Locale.ROOT));
		assertThrows(ResourceInterpreterException.class,
				() -> new ResourceInterpreter().parseContent("helix.util.empty", Locale.ROOT));
	}

	@Test
	void versionInfoSplitsProductVersionReleaseAndDate() {
		// The first line gives product and version, with the final component split off as release:
		// 2.1.3 gives 2.1 and 3; the DATE line gives the date.
		String[] info = Version.readVersionInfo(new ByteArrayInputStream("helix 2.1.3\nDATE 17 Dec 2026\n".getBytes()));
		assertArrayEquals(new String[] {"helix", "2.1", "3", "17 Dec 2026"}, info);
		// With no version and a DATE of soon, unknown version, an empty release and unknown date
		// come back.
		info = Version.readVersionInfo(new ByteArrayInputStream("tool\nDATE soon\n".getBytes()));
		assertArrayEquals(new String[] {"tool", "unknown version", "", "unknown date"}, info);
	}
}
