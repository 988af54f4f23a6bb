/*
 * Runs Filter through a Pipeline on three annotations of one sequence, setting operator, slot,
 * value and not the way attributes would, and checks which ids pass and which inputs abort the
 * run.
 */
package org.quadaro.means;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.biojava.bio.seq.DNATools;
import org.briverix.domains.TimeLine;
import org.briverix.model.Context;
import org.briverix.shell.BBX_Annotation;
import org.briverix.shell.BBX_Sequence;
import org.junit.jupiter.api.Test;
import org.quadaro.BlackboardShell;
import org.quadaro.Pipeline;

/** Filter's operators on an annotation slot. */
class FilterTest {

	private final Pipeline ks = new Pipeline(new BlackboardShell("none.xml"));
	private final List annotations = new ArrayList();

	/**
	 * The slots hold ustretch and id: 4 orf1, 7 orf2, 10 gene3; annotation i spans i + 1 to i + 5.
	 */
	FilterTest() throws Exception {
		ks.setRuleName("filter");
		ks.setDestinationDomain(new TimeLine("out"));
		BBX_Sequence seq = new BBX_Sequence(DNATools.createDNASequence("acgtacgtacgtacgtacgt", "s"),
				new TimeLine("seq"), ks);
		String[][] slots = {{"4", "orf1"}, {"7", "orf2"}, {"10", "gene3"}};
		for (int i = 0; i < slots.length; i++) {
			Map m = new Hashtable();
			m.put("ustretch", slots[i][0]);
			m.put("id", slots[i][1]);
			annotations.add(new BBX_Annotation(seq, new TimeLine("in"), ks, m, true, i + 1, i + 5));
		}
	}

	/**
	 * Each call builds a new Filter, adds it to the same pipeline, runs it on all three
	 * annotations and returns the ids of its outputs in input order.
	 */
	private List<String> ids(String operator, String slot, String value, String not) {
		Filter f = new Filter();
		f.attrOperator(operator);
		f.attrSlot(slot);
		f.attrValue(value);
		f.attrNot(not);
		ks.addMean(f);
		f.setInputs(new Context(annotations));
		f.process();
		List<String> ids = new ArrayList<String>();
		for (Object h : f.getOutputs().asList())
			ids.add((String) ((BBX_Annotation) h).getAnnotations().get("id"));
		return ids;
	}

	@Test
	void operatorsKeepTheAnnotationsThatPass() {
		// sup compares as numbers: 7 and 10 exceed 5; a null not leaves the result as it is.
		assertEquals(List.of("orf2", "gene3"), ids("sup", "ustretch", "5", null));
		assertEquals(List.of("orf1"), ids("inf", "ustretch", "5", "false"));
		// equals compares as numbers, so "7.0" matches 7; not set to "true" inverts the result.
		assertEquals(List.of("orf2"), ids("equals", "ustretch", "7.0", null));
		assertEquals(List.of("orf1", "gene3"), ids("equals", "ustretch", "7", "true"));
		assertEquals(List.of("orf1", "orf2"), ids("match", "id", "orf[0-9]", null));
		assertEquals(List.of("gene3"), ids("match", "id", "orf.*", "true"));
	}

	@Test
	void badOperatorSlotOrNumberAbortTheRun() {
		// An unknown operator, a slot no annotation has, and a non-numeric slot under a numeric
		// operator all abort; the last throws MeanException in particular.
		assertThrows(RuntimeException.class, () -> ids("between", "ustretch", "5", null));
		assertThrows(RuntimeException.class, () -> ids("sup", "score", "5", null));
		assertThrows(MeanException.class, () -> ids("sup", "id", "5", null));
	}
}
