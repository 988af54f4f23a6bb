/*
 * Builds rule sets of test rules and predicates, compiles them into a ReteNetwork and feeds it
 * typed objects with newObject and delObject. The observer of each network stores every match in
 * fired as a Cons whose car is the rule and whose cdr is the matched Tuple of Sign values. Every
 * test adds its rules before calling compile. values and matches turn fired entries into sorted
 * value lists, so assertions do not depend on slot order.
 */
package org.lanrovio.rete;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lanrovio.rete.util.Cons;
import org.lanrovio.rete.util.Tuple;

import test.PredicateTestImpl;
import test.RuleSetTestImpl;
import test.RuleTestImpl;

/** A network compiled from a rule set, fed objects by type, telling its observers of each match. */
class ReteNetworkTest {

	/**
	 * A new test instance per test keeps this empty at the start; entries follow the order the
	 * matches fire.
	 */
	private final List<Cons> fired = new ArrayList<Cons>();
	private final RuleSet rules = new RuleSetTestImpl();

	private Rule rule(String name, Condition condition, String... types) {
		Rule r = new RuleTestImpl(name);
		// The predicate is named p_ plus the rule name, and its variables are the types in the
		// order given.
		Predicate p = new PredicateTestImpl("p_" + name, condition);
		for (String t : types)
			p.addVar(t);
		r.addPredicate(p);
		rules.addRule(r);
		return r;
	}

	private ReteNetwork compile() {
		ReteNetwork net = new ReteNetwork(rules);
		net.addObserver(update -> fired.add((Cons) update));
		net.compileRules();
		return net;
	}

	/** The values of the matched tuple, sorted. */
	private static List<String> values(Cons match) {
		List<String> v = new ArrayList<String>();
		// car is the rule; cdr is the tuple, whose elements are Signs holding the objects passed
		// to newObject.
		Tuple t = (Tuple) match.cdr();
		for (int i = 0; i < t.size(); i++)
			v.add(((Sign) t.get(i)).value().toString());
		Collections.sort(v);
		return v;
	}

	/** The values of every match so far, in the order they fired. */
	private List<List<String>> matches() {
		List<List<String>> all = new ArrayList<List<String>>();
		for (Cons c : fired)
			all.add(values(c));
		return all;
	}

	@Test
	void twoTypesMatchOnceBothArePresent() {
		Rule r = rule("rbscds", t -> true, "RBS", "CDS");
		ReteNetwork net = compile();
		// An RBS alone fires nothing; the CDS completes the pair, which fires once.
		net.newObject("RBS", "rbs1");
		assertEquals(0, fired.size());
		net.newObject("CDS", "cds1");
		assertEquals(1, fired.size());
		assertSame(r, fired.get(0).car());
		assertEquals(List.of("cds1", "rbs1"), values(fired.get(0)));
	}

	@Test
	void oneTypeTwiceJoinsEachObjectWithTheEarlierOnesAndItself() {
		rule("pair", t -> true, "CDS", "CDS");
		ReteNetwork net = compile();
		net.newObject("CDS", "a");
		net.newObject("CDS", "b");
		// With CDS listed twice, a pairs with itself, then b pairs with a and with itself: three
		// matches in all.
		assertEquals(List.of(List.of("a", "a"), List.of("a", "b"), List.of("b", "b")), matches());
	}

	@Test
	void aChainOfFourTypesWaitsForTheLast() {
		rule("chain", t -> true, "RBS", "CDS", "TERM", "PROMO");
		ReteNetwork net = compile();
		// Objects arrive in any order; the match fires only when the last missing type, CDS, is
		// added.
		net.newObject("PROMO", "p");
		net.newObject("RBS", "r");
		net.newObject("TERM", "t");
		assertEquals(0, fired.size());
		net.newObject("CDS", "c");
		assertEquals(1, fired.size());
		assertEquals(List.of("c", "p", "r", "t"), values(fired.get(0)));
	}

	@Test
	void theTupleFollowsThePrototypeAndForgetsRetractedObjects() {
		rule("chain", t -> true, "RBS", "CDS", "TERM");
		ReteNetwork net = compile();
		net.newObject("RBS", "r1");
		net.newObject("CDS", "c");
		net.newObject("TERM", "t1");
		// The tuple prints in the order of the rule's types: RBS, CDS, TERM.
		assertEquals("{r1,c,t1}", fired.get(0).cdr().toString());
		// Once r1 is retracted, the new TERM finds no RBS to join, so the count stays at 1.
		net.delObject("RBS", "r1");
		net.newObject("TERM", "t2");
		assertEquals(1, fired.size());
	}

	@Test
	void aFailingConditionOrAnUnknownTypeFiresNothing() {
		rule("never", t -> false, "CDS");
		// The condition reads the first tuple element: "long" has 4 characters and fails, "ok" has
		// 2 and fires.
		rule("short", t -> ((Sign) t.get(0)).value().toString().length() < 3, "RBS");
		ReteNetwork net = compile();
		net.newObject("CDS", "c");
		net.newObject("RBS", "long");
		// TERM belongs to no rule and is ignored.
		net.newObject("TERM", "t");
		assertEquals(0, fired.size());
		net.newObject("RBS", "ok");
		assertEquals(1, fired.size());
	}

	@Test
	void twoPredicatesOfARuleJoinOnTheirSharedType() {
		Rule r = new RuleTestImpl("gene");
		Predicate p0 = new PredicateTestImpl("RBSCDS", t -> true);
		p0.addVar("RBS");
		p0.addVar("CDS");
		Predicate p1 = new PredicateTestImpl("CDSTERM", t -> true);
		// A distinct String instance for CDS: the predicates share the type by equality, not
		// identity.
		p1.addVar(new String("CDS"));
		p1.addVar("TERM");
		r.addPredicate(p0);
		r.addPredicate(p1);
		rules.addRule(r);
		ReteNetwork net = compile();
		net.newObject("RBS", "r");
		net.newObject("CDS", "c1");
		net.newObject("CDS", "c2");
		net.newObject("TERM", "t");
		List<List<String>> matches = matches();
		// Sorted by text, since the two matches may fire in either order.
		Collections.sort(matches, (a, b) -> a.toString().compareTo(b.toString()));
		// Each CDS joins the one RBS and the one TERM; the shared CDS appears once per tuple,
		// giving three values.
		assertEquals(List.of(List.of("c1", "r", "t"), List.of("c2", "r", "t")), matches);
	}

	@Test
	void graphvizFileShowsTheCompiledNodes() throws Exception {
		rule("rbscds", t -> true, "RBS", "CDS");
		// toGraphvizFile writes rete.dot in the working directory, which is then read back.
		compile().toGraphvizFile();
		String dot = Files.readString(new File("rete.dot").toPath());
		assertTrue(dot.startsWith("digraph ReteNetwork {") && dot.endsWith("}"), dot);
		assertTrue(dot.contains("label=\"RBS\"") && dot.contains("label=\"CDS\""), dot);
	}
}
