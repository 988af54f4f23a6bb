/*
 * Builds terminator features from TinaRecord key/value items. An index record clears the previous
 * entry's strand and positions, and score and ustretch values go into the inherited annot table.
 * Spacer, deltag and struct records are skipped, and a uscore record closes the entry through
 * dispatchComplet.
 */
package org.quadaro.mean.parser;

import geno.core.util.tina.TinaRecord;

import java.util.Iterator;

import org.quadaro.means.MeanException;

public class TermitParser extends AbstractParser {

	/**
	 * 
	 * @param h
	 * @param rec
	 */
	public TermitParser(FeatureHandler h, Iterator rec) {
		super(h, rec);

	}

	public void parse() throws MeanException {
		TinaRecord curRec;
		String brin = null;
		String fin = null;
		String debut = null;
		while (records.hasNext()) {
			curRec = (TinaRecord) records.next();

			// Only the local strand and positions are cleared here; annot entries are cleared by
			// featureComplet after a dispatch.
			if (curRec.getKey().equals("terminator.index")) {
				brin = null;
				fin = null;
				debut = null;
				continue;
			}

			if (curRec.getKey().equals("terminator.strand")) {
				brin = curRec.getValue();
				continue;
			}

			if (curRec.getKey().equals("terminator.begin")) {
				debut = curRec.getValue();
				continue;
			}

			if (curRec.getKey().equals("terminator.end")) {
				fin = curRec.getValue();
				continue;
			}

			if (curRec.getKey().equals("terminator.score")) {
				annot.put("score", curRec.getValue());
				continue;
			}

			if (curRec.getKey().equals("terminator.spacer")) {

				continue;
			}

			if (curRec.getKey().equals("terminator.deltag")) {

				continue;
			}

			if (curRec.getKey().equals("terminator.ustretch")) {
				annot.put("ustretch", curRec.getValue());
				continue;
			}

			if (curRec.getKey().equals("terminator.struct")) {

				continue;
			}

			if (curRec.getKey().equals("terminator.uscore")) {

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
		boolean sens = false;
		int ifrom, ito;
		try {
			// A strand starting with "D" is direct. For any other strand, begin and end are
			// swapped, so begin "900" and end "850" give featureComplet(850, 900, false).
			sens = brin.startsWith("D");
			ifrom = Integer.parseInt(start);
			ito = Integer.parseInt(end);
			if (sens)
				featureComplet(ifrom, ito, sens);
			else
				featureComplet(ito, ifrom, sens);
		} catch (NumberFormatException e) {
			throw new MeanException(e);
		}
	}
}
