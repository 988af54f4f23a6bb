/*
 * Emits one CDS feature per rbs.location record. It combines the coding location from the latest
 * cds.location record with the RBS pattern and the RBS positions, which are kept as strings in
 * annot.
 */
package org.quadaro.mean.parser;

import geno.core.util.tina.TinaRecord;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.quadaro.means.MeanException;

public class RbsFinderParser extends AbstractParser {

	public RbsFinderParser(FeatureHandler h, Iterator rec) {
		super(h, rec);
	}

	public void parse() throws MeanException {
		TinaRecord curRec;
		String key;
		String val;
		while (records.hasNext()) {
			curRec = (TinaRecord) records.next();
			key = curRec.getKey();
			if (key.equals("cds.location")) {
				final StringTokenizer tok = new StringTokenizer(curRec
						.getValue());
				if (tok.countTokens() < 2) {
					continue;
				}

				int _from = Integer.parseInt(tok.nextToken());
				int _to = Integer.parseInt(tok.nextToken());
				// Positions are ordered, and the strand follows their file order: "700 400" yields
				// from 400, to 700, sens false. Equal positions count as reverse.
				from = Math.min(_from, _to);
				to = Math.max(_from, _to);
				sens = (_from < _to);
				continue;
			}
			if (key.equals("rbs.pattern")) {
				val = curRec.getValue();
				annot.put("rbspat", val);
				if (from >= 0 && to >= 0 && from < to) {
				}
				continue;
			}
			if (key.equals("rbs.location")) {

				final StringTokenizer tok = new StringTokenizer(curRec
						.getValue());
				if (tok.countTokens() < 2)
					continue;
				String str_from = tok.nextToken();
				String str_to = tok.nextToken();

				// RBS positions are stored unparsed, so these values get no number check.
				annot.put("rbsfrom", str_from);
				annot.put("rbsto", str_to);

				featureComplet(from, to, sens);
				continue;
			}
			new MeanException("unexpected key : " + key);
			
		}
	}
}
