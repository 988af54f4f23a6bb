/*
 * Emits one ORF feature per orf.id record, using the positions and strand from the latest
 * orf.location record, which are held in the inherited fields.
 */
package org.quadaro.mean.parser;

import geno.core.util.tina.TinaRecord;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.quadaro.means.MeanException;

public class LongOrfParser extends AbstractParser {
	public LongOrfParser(FeatureHandler h, Iterator rec) {
		super(h, rec);
	}

	public void parse() throws MeanException {
		TinaRecord curRec;
		String key;
		while (records.hasNext()) {
			curRec = (TinaRecord) records.next();
			key = curRec.getKey();
			String val;
			if (key.equals("orf.location")) {
				StringTokenizer tok = new StringTokenizer(curRec.getValue());
				if (tok.countTokens() < 3)
					continue;
				int i_from = Integer.parseInt(tok.nextToken());
				int i_to = Integer.parseInt(tok.nextToken());
				// Positions are ordered so that from is the smaller: "900 300 -" yields from 300,
				// to 900, sens false.
				from = Math.min(i_from, i_to);
				to = Math.max(i_from, i_to);
				sens = tok.nextToken().startsWith("+");
				continue;
			}
			if (key.equals("orf.id")) {
				val = curRec.getValue();
				annot.put("id", val);
				// featureComplet resets from and to to -1, so an id with no new location before it
				// reports -1, -1.
				featureComplet(from, to, sens);
				continue;
			}
			new MeanException("unexpexted tina key");
		}
	}
}
