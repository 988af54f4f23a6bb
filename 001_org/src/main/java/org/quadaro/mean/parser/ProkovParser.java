/*
 * Emits one CDS feature per cds.score record, using the location and strand that the latest
 * cds.location record left in the inherited fields.
 */
package org.quadaro.mean.parser;

import geno.core.util.tina.TinaRecord;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.quadaro.means.MeanException;

public class ProkovParser extends AbstractParser {
	public ProkovParser(FeatureHandler h, Iterator rec) {
		super(h, rec);
	}

	public void parse() throws MeanException {
		TinaRecord curRec;
		String key;
		while (records.hasNext()) {
			curRec = (TinaRecord) records.next();
			key = curRec.getKey();
			if (key.equals("cds.location")) {
				final StringTokenizer tok = new StringTokenizer(
						curRec.getValue());
				if (tok.countTokens() < 3)
					continue;

				// Positions keep their file order, so "1200 800 -" gives from 1200 and to 800. A
				// third token starting with "+" sets the forward strand.
				from = Integer.parseInt(tok.nextToken());
				to = Integer.parseInt(tok.nextToken());
				sens = tok.nextToken().startsWith("+");
				continue;
			}
			if (key.equals("cds.score")) {
				final String val = curRec.getValue();
				annot.put("score", val);
				featureComplet(from, to, sens);
				continue;
			}
			new MeanException("Unexpected tina key");
		}
	}
}
