/*
 * Turns blast hit records, read as key/value TinaRecord items, into one feature per hit for the
 * FeatureHandler. parse hands each record to parseHits, which pulls the rest of the hit from the
 * same iterator and collects the subject, identity, length, mismatch and gaps values. It stops at
 * the subject location. dispatchComplet then converts the query positions and derives the strand,
 * and featureComplet passes the annotations on and resets the inherited state.
 */
package org.quadaro.mean.parser;

import geno.core.util.tina.TinaRecord;

import java.util.Hashtable;
import java.util.Iterator;

import org.quadaro.means.MeanException;

public class BlastParserM9 extends AbstractParser {

	public BlastParserM9(FeatureHandler h, Iterator rec) {
		super(h, rec);
	}

	/**
	 * Parse la sortie blast, hit par hit.
	 */
	public void parse() throws MeanException {
		TinaRecord curRec;
		while (records.hasNext()) {
			curRec = (TinaRecord) records.next();
			// The shared iterator is passed so that parseHits can consume the rest of the hit; the
			// loop then resumes after the subject location.
			parseHits(curRec, records);
		}
	}

	protected void parseHits(TinaRecord curRecParam, Iterator rec) {
		TinaRecord curRec = curRecParam;
		Hashtable slots = new Hashtable();

		String from = null;
		String to = null;

		if (curRec.getKey().equals("similarity.index")) {

			while (rec.hasNext()) {
				curRec = (TinaRecord) rec.next();

				if (curRec.getKey().equals("similarity.query")) {
					continue;
				}
				if (curRec.getKey().equals("similarity.subject")) {
					slots.put("def", curRec.getValue());
					continue;
				}
				if (curRec.getKey().equals("similarity.identity")) {
					slots.put("identity", curRec.getValue());
					continue;
				}
				if (curRec.getKey().equals("similarity.length")) {
					slots.put("length", curRec.getValue());
					continue;
				}
				if (curRec.getKey().equals("similarity.mismatch")) {
					slots.put("mismatch", curRec.getValue());
					continue;
				}
				if (curRec.getKey().equals("similarity.gaps")) {
					slots.put("gaps", curRec.getValue());
					continue;
				}
				if (curRec.getKey().equals("similarity.query.location")) {
					final String[] locs = curRec.getValue().split(" ");
					if (locs.length != 2)
						continue;
					from = locs[0];
					to = locs[1];
					continue;
				}
				// la location du sujet termine le hit
				if (curRec.getKey().equals("similarity.subject.location")) {
					slots.put("sloc", curRec.getValue());
					if (from != null && to != null) {
						annot = new Hashtable(slots);
						dispatchComplet(from, to);
					}
					return;
				}
				// Any key outside the expected hit layout stops the whole parse.
				throw new RuntimeException(
						"Unexpected key in parsing blast output="
								+ curRec.getKey());
			}
		}
	}

	/**
	 * Cette méthode retrouve from, to et sens à partir des positions du blast
	 * et remonte la feature a l'agrégateur.
	 */
	public void dispatchComplet(String start, String end) {
		try {
			final int ifrom , ito;
			boolean brin = false;
			ifrom = Integer.parseInt(start);
			ito = Integer.parseInt(end);
			// The strand comes from position order: "100 250" is forward, and "250 100" is
			// reverse, with from 250 and to 100 passed unchanged. Equal positions count as
			// reverse.
			brin = (ifrom < ito);
			featureComplet(ifrom, ito, brin);

		} catch (NumberFormatException e) {
			throw new MeanException(e);
		}
	}
}
