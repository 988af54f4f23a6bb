/*
 * Checks BBX_Agenda: KSARs pushed at several saliences, with only the current level visible and
 * each level a stack; and update, which turns a knowledge source paired with a matched tuple into
 * a KSAR whose context follows the order of the source's predicates.
 */
package org.briverix.shell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.briverix.domains.TimeLine;
import org.briverix.model.Context;
import org.briverix.model.KSAR;
import org.briverix.model.Pattern;
import org.briverix.test.SimpleKS;
import org.briverix.util.Pair;
import org.junit.jupiter.api.Test;
import org.lanrovio.rete.alpha.SignImpl;
import org.lanrovio.rete.util.Cons;
import org.lanrovio.rete.util.Tuple;

/** The agenda's salience levels, their order, and the reordering of a matched context. */
class BBX_AgendaTest {

	static BBX_SimpleInterval interval(String domain, int from, int to) {
		TimeLine home = new TimeLine(domain);
		return new BBX_SimpleInterval(new Pair(Integer.valueOf(from), Integer.valueOf(to)), home, null);
	}

	/**
	 * Each KSAR gets its own SimpleKS at the given salience and a one-interval context, enough for
	 * the agenda to file it.
	 */
	static KSAR ksar(String name, int salience) {
		SimpleKS ks = new SimpleKS(name, new TimeLine("out"));
		ks.setSalience(salience);
		return new KSAR(ks, new Context(new Object[] {interval("a", 1, 2)}));
	}

	@Test
	void levelsHideHigherSaliencesAndEachLevelIsLastInFirstOut() {
		BBX_Agenda agenda = new BBX_Agenda();
		List<String> events = new ArrayList<String>();
		// The observer keeps only event types, so the test can count the notifications.
		agenda.addObserver((from, e) -> events.add(e.getType()));
		KSAR first = ksar("first", 0), second = ksar("second", 0), later = ksar("later", 2);

		agenda.pushKSAR(first);
		agenda.pushKSAR(later);
		agenda.pushKSAR(second);
		// Three pushes give two object.add events: the push at salience 2, above the current level
		// 0, is not reported.
		assertEquals(List.of("object.add", "object.add"), events);
		// size counts the current level only: 2, not 3.
		assertEquals(2, agenda.size());
		// Last in, first out: second was pushed after first, so it is on top.
		assertSame(second, agenda.peekKSAR());
		agenda.popKSAR();
		assertSame(first, agenda.peekKSAR());
		agenda.popKSAR();
		assertTrue(agenda.empty());
		// Peeking at an empty level throws rather than returning null.
		assertThrows(RuntimeException.class, agenda::peekKSAR);

		// Switching the current salience to 2 uncovers the KSAR pushed there earlier, so the
		// agenda is no longer empty.
		agenda.setCurrentSalienceTo(2);
		assertFalse(agenda.empty());
		assertSame(later, agenda.peekKSAR());
		// Salience 10 is refused both as the current level and on push.
		assertThrows(RuntimeException.class, () -> agenda.setCurrentSalienceTo(10));
		assertThrows(RuntimeException.class, () -> agenda.pushKSAR(ksar("high", 10)));
	}

	@Test
	void matchedTupleIsReorderedAsThePredicatesDeclareIt() {
		SimpleKS ks = new SimpleKS("ks", new TimeLine("out"));
		// Clearing first leaves exactly the predicates p and q, in that order.
		ks.getPredicates().clear();
		Pattern p = new Pattern("p", null);
		p.addVar("cds");
		p.addVar("rbs");
		Pattern q = new Pattern("q", null);
		q.addVar("term");
		ks.addPredicate(p);
		ks.addPredicate(q);
		BBX_SimpleInterval cds = interval("cds", 10, 20), rbs = interval("rbs", 1, 5), term = interval("term", 30, 40);
		// The tuple lists the signs in reverse of the declared order: term, rbs, cds.
		Tuple matched = new Tuple(new Object[] {new SignImpl("term", term), new SignImpl("rbs", rbs),
				new SignImpl("cds", cds)});

		BBX_Agenda agenda = new BBX_Agenda();
		agenda.update(new Cons(ks, matched));

		Context c = agenda.peekKSAR().getExecutionContext();
		// The context follows p's variables, then q's, and each value is the same object that was
		// in the tuple.
		assertEquals(List.of("cds", "rbs", "term"), c.getArgNames());
		assertSame(cds, c.getArgValueAt(0));
		assertSame(term, c.getArgValueAt(2));
	}
}
