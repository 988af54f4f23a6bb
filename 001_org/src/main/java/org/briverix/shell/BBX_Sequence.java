/*
 * Hypothesis wrapping a BioJava Sequence, whose name, residues and length are read from it on each
 * call.
 */
package org.briverix.shell;

import org.biojava.bio.seq.Sequence;
import org.briverix.hypothesis.HSequence;
import org.briverix.model.Domain;
import org.briverix.model.KnowledgeSource;

public class BBX_Sequence extends HSequence implements Comparable {

	public BBX_Sequence(Sequence seq, Domain home, KnowledgeSource creator) {
		super(seq, home, creator);
	}

	public String getName() {
		return ((Sequence)this.getKnowledge()).getName();
	}
	
	public String seqString() {
		return ((Sequence)this.getKnowledge()).seqString();
	}

	public int getMin() {
		return 1;
	}
	
	public int getMax() {
		// The range runs from getMin 1 to length plus one, so a 10-residue sequence reports 1 and
		// 11.
		return ((Sequence)this.getKnowledge()).length() + 1;
	}

	public int getLength() {
		return ((Sequence)this.getKnowledge()).length();
	}
	
	public String toString() {
		return this.getName();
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

	public Object clone() {
		return null;
	}
	
}
