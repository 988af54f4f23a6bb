package org.quadaro.mean.parser;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.quadaro.means.MeanException;

public class GffParser extends AbstractParser {
	public GffParser(FeatureHandler h, Iterator lines) {
		super(h, lines);
	}

	public void parse() throws MeanException {
		while (records.hasNext()) {
			String line = (String) records.next();
			parseGffLine(line);
		}
	}

	protected void parseGffLine(String theline) {
		StringTokenizer tok = new StringTokenizer(theline);
		String strand, frame, start, stop;
		// Lines with fewer than eight whitespace-separated fields, such as blank or header lines,
		// are skipped without error.
		if (tok.countTokens() < 8)
			return;
		tok.nextToken(); // skip seqname;
		tok.nextToken(); // skip source name;
		tok.nextToken(); // skip feature type;
		start = tok.nextToken();
		stop = tok.nextToken();
		tok.nextToken(); // score
		strand = tok.nextToken();
		frame = tok.nextToken();
		// Remaining tokens are taken as key, value, separator triples, e.g. "gene_id g1 ;", or as
		// key, value pairs when the separator ends the value, e.g. "gene_id g1;". A trailing key
		// with no value is dropped.
		while (tok.hasMoreTokens()) {
			String key = tok.nextToken();
			String val = tok.hasMoreTokens() ? tok.nextToken() : null;
			String sep = null;
			if (val != null && val.endsWith(";"))
				val = val.substring(0, val.length() - 1);
			else
				sep = tok.hasMoreTokens() ? tok.nextToken() : null;
			if (key != null && val != null) {
				annot.put(key, val);
			}
		}
		dispatchComplet(start, stop, strand, frame);
	}


	public void dispatchComplet(String start, String end, String strand,
			String frame) {
		int ifrom, ito;
		boolean brin = false;
		try {
			ifrom = Integer.parseInt(start);
			ito = Integer.parseInt(end);
			// Only '+' counts as forward, so '-' and '.' both give reverse.
			brin = strand.startsWith("+");
			featureComplet(ifrom, ito, brin);
		} catch (NumberFormatException e) {
			throw new MeanException(e);
		}
	}
}
