/*
 * Feeds each answer parser a list of records, or of GFF lines, and collects the features it
 * reports through the handler as text, checking locations, strands and kept annotations, including
 * records that arrive out of their usual order.
 */
package org.quadaro.mean.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import geno.core.util.tina.TinaRecord;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The parsers of the programs' answers, on records in and out of their order. */
class TinaParsersTest {

	private final List<String> features = new ArrayList<String>();
	/**
	 * Each feature becomes from-to, then + or - for the strand, then its annotations sorted by key
	 * through a TreeMap, so the text does not depend on map order.
	 */
	private final FeatureHandler handler = (from, to, sens, annot) -> features
			.add(from + "-" + to + (sens ? "+" : "-") + " " + new java.util.TreeMap(annot));

	/**
	 * Arguments alternate key and value; an odd count makes keyValues[i + 1] run past the end of
	 * the array.
	 */
	static java.util.Iterator records(String... keyValues) throws Exception {
		List<TinaRecord> list = new ArrayList<TinaRecord>();
		for (int i = 0; i < keyValues.length; i += 2)
			list.add(new TinaRecord(keyValues[i], keyValues[i + 1]));
		return list.iterator();
	}

	@Test
	void orfAndCdsLocationsAndTheRecordThatEndsEach() throws Exception {
		// 900 300 - is reported smaller end first, as 300-900-; the second orf.id, with no
		// location of its own, still gives a feature with -1 at both ends on the + strand.
		new LongOrfParser(handler, records("orf.location", "900 300 -", "orf.id", "orf1", "orf.id", "orf2")).parse();
		new ProkovParser(handler, records("cds.location", "10 99 +", "cds.score", "1.5")).parse();
		assertEquals(List.of("300-900- {id=orf1}", "-1--1+ {id=orf2}", "10-99+ {score=1.5}"), features);
	}

	@Test
	void terminatorsAndTrnasOnTheReverseStrand() throws Exception {
		// Strand R is the reverse strand, and begin 800 with end 760 comes out as 760-800-; uscore
		// does not appear among the kept annotations.
		new TermitParser(handler, records("terminator.index", "1", "terminator.strand", "R", "terminator.begin",
				"800", "terminator.end", "760", "terminator.ustretch", "7", "terminator.uscore", "7")).parse();
		new FastRnaParser(handler, records("trna.index", "1", "trna.strand", "-", "trna.begin", "5", "trna.end",
				"80", "trna.anticodon", "TAA", "trna.sequence", "ACGT")).parse();
		assertEquals(List.of("760-800- {ustretch=7}", "5-80- {anticodon=TAA}"), features);
		// Without begin, end or strand records, TermitParser fails with a NullPointerException.
		assertThrows(NullPointerException.class,
				() -> new TermitParser(handler, records("terminator.index", "2", "terminator.uscore", "1")).parse());
	}

	@Test
	void gffAttributesWithTheSeparatorAttached() throws Exception {
		// The attributes column is split into key and value, with the trailing semicolons removed.
		new GffParser(handler, List.of("contig1\torfs\torf\t73\t375\t.\t+\t0\tgene_id g1; name n1;").iterator())
				.parse();
		assertEquals(List.of("73-375+ {gene_id=g1, name=n1}"), features);
	}

	@Test
	void rbsAndBlastHits() throws Exception {
		// A cds location with no strand and its larger end first, 500 200, is reported as 200-500
		// on the minus strand; the rbs location is kept as rbsfrom and rbsto.
		new RbsFinderParser(handler, records("cds.location", "500 200", "rbs.pattern", "AGGAGG", "rbs.location",
				"512 507")).parse();
		// Only the second hit is expected as a feature: query 9 2 keeps that order on the minus
		// strand, and its subject location is kept as sloc.
		new BlastParserM9(handler, records("similarity.index", "1", "similarity.subject", "p@1.1.1.1",
				"similarity.query.location", "1 3 5", "similarity.subject.location", "1 9", "similarity.index", "2",
				"similarity.identity", "80", "similarity.query.location", "9 2", "similarity.subject.location",
				"3 10")).parse();
		assertEquals(List.of("200-500- {rbsfrom=512, rbspat=AGGAGG, rbsto=507}", "9-2- {identity=80, sloc=3 10}"),
				features);
		// A hit with a score but no locations throws.
		assertThrows(RuntimeException.class, () -> new BlastParserM9(handler,
				records("similarity.index", "1", "similarity.score", "12")).parse());
	}
}
