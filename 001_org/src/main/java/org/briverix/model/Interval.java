/*
 * Describes a located span on a strand: bounds, length, reading frame and residue string.
 */
package org.briverix.model;

public interface Interval {
	public int getMax();
	public int getMin();
	public int getLength();
	public String seqString();
    public boolean isFramed();
	public int getFrame();
	//true if forward
	public boolean getStrand();
}
