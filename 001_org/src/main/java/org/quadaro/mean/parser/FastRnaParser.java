/*
 * Builds tRNA features from TinaRecord key/value items. Strand, begin and end are held in locals,
 * while intron length, anticodon, amino acid and global score go into the inherited annot table. A
 * sequence record closes the entry through dispatchComplet.
 */
package org.quadaro.mean.parser;

import geno.core.util.tina.TinaRecord;

import java.util.Iterator;

import org.quadaro.means.MeanException;

public class FastRnaParser extends AbstractParser {

	/**
	 * 
	 * @param h
	 * @param rec
	 */
	public FastRnaParser(FeatureHandler h, Iterator rec) {
		super(h, rec);
	}

	public void parse() throws MeanException {
		TinaRecord curRec;
		String brin = null;
		String fin = null;
		String debut = null;
		// The locals are never cleared between entries, so an entry lacking a begin, end or strand
		// reuses the previous entry's value. Keys not listed here are skipped.
		while (records.hasNext()) {
			curRec = (TinaRecord) records.next();

			if (curRec.getKey().equals("trna.index")) {
				continue;
			}
			if (curRec.getKey().equals("trna.strand")) {
				brin = curRec.getValue();
				continue;
			}
			if (curRec.getKey().equals("trna.begin")) {
				debut = curRec.getValue();
				continue;
			}
			if (curRec.getKey().equals("trna.end")) {
				fin = curRec.getValue();
				continue;
			}
			if (curRec.getKey().equals("trna.intronlen")) {
				annot.put("intronlen", curRec.getValue());
				continue;
			}
			if (curRec.getKey().equals("trna.anticodon")) {
				annot.put("anticodon", curRec.getValue());
				continue;
			}
			if (curRec.getKey().equals("trna.aminoacid")) {
				annot.put("aminoacid", curRec.getValue());
				continue;
			}
			if (curRec.getKey().equals("trna.antiscore")) {
				continue;
			}
			if (curRec.getKey().equals("trna.globscore")) {
				annot.put("score", curRec.getValue());
				continue;
			}
			if (curRec.getKey().equals("trna.sequence")) {
				dispatchComplet(debut, fin, brin);
			}
		}
	}

	/**
	 * 
	 * @param start
	 * @param end
	 * @param brin
	 */
	public void dispatchComplet(String start, String end, String brin) {
		final int ifrom, ito;
		boolean sens = false;
		try {
			// Only a strand starting with "+" is forward. Positions are passed as given, so begin
			// "500", end "420" and strand "-" give featureComplet(500, 420, false).
			sens = brin.startsWith("+");
			ifrom = Integer.parseInt(start);
			ito = Integer.parseInt(end);
			featureComplet(ifrom, ito, sens);
		} catch (NumberFormatException e) {
			throw new MeanException(e);
		}
	}
}
