/*
 * Pattern hypothesis whose knowledge is the pattern string itself, read back through getPattern
 * and seqString.
 */
package org.briverix.shell;

import org.briverix.hypothesis.HPattern;
import org.briverix.model.Domain;
import org.briverix.model.KnowledgeSource;

public final class BBX_Pattern extends HPattern {
	
	private String strpat = null;
	
	public BBX_Pattern(Object knowledge, Domain home, KnowledgeSource creator) {
		super(knowledge, home, creator);
		// A knowledge value that is not a String throws ClassCastException here.
		this.strpat = (String)knowledge;
	}

	public Object clone() {
		return null;
	}

	public int getMax() {
		// For the pattern "ACGT", getMin is 1, getMax is 3 and getLength is 4.
		return strpat.length() - 1;
	}

	public int getMin() {
		return 1;
	}
	
	public int getLength() {
		return strpat.length();
	}

	public String getPattern() {
		return strpat;
	}

	public String toString() {
		return "Pattern : " + strpat;
	}

	public String seqString() {
		return getPattern();
	}

	public int getFrame() {
		return 0;
	}

	public boolean getStrand() {
		return true;
	}

	public boolean isFramed() {
		return false;
	}
	
}
