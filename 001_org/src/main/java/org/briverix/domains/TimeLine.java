package org.briverix.domains;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.TreeSet;

import org.briverix.model.Blackboard;
import org.briverix.model.Domain;
import org.briverix.model.Event;
import org.briverix.model.Hypothesis;
import org.briverix.model.Interval;
import org.briverix.shell.BBX_Annotation;
import org.briverix.shell.ObserverPatternImpl;
import org.briverix.test.SimpleInterval;

/**
 * A <code>TimeLine</code> is an ordered set of <code>Annotation</code>.
 * It provides methods for saving annotations.
 * 
 */
public class TimeLine extends ObserverPatternImpl implements Domain {
	/**
	 * Hypotheses are kept in compareTo order. Elements that compare equal, such as annotations
	 * with the same start, count as one, so a later add of an equal element is ignored.
	 */
	private TreeSet cont_ = new TreeSet();
	private String name_;
	private boolean isFramed = false;
	private Blackboard bb = null;
	
	public TimeLine(){
	    // default constructor
	}
	public TimeLine(String n){
		name_ = n;
	}
	public TimeLine(boolean frame) {
		isFramed = frame;
	}
	
	public TimeLine(String n, boolean frame) {
		name_ = n;
		isFramed = frame;
	}

	public Iterator iterator() {
		return cont_.iterator();
	}
	public String domainName() {
		return name_;
	}

	public void setDomainName(String name) {
		name_ = name;
	}

	public boolean isFramed() {
		return isFramed;
	}

	/**
	 * Every hypothesis asserted here must be an Interval, or the cast throws before anything is
	 * recorded.
	 */
	public void assertHypothesis(Hypothesis h){
		// if we collect a framed annotation, all the timeline becomes framed
	    Interval i = (Interval) h;
	    // Framing is sticky: retracting the framed interval later leaves the flag set.
	    if (i.isFramed())
	      isFramed = true;
	    // Needs setBlackboard first, as in List.
	    Stack eStack = bb.getEventBuffer();
	    Event bbe = new Event("create",h.getKsCreator().getDestinationDomain().domainName(),h);
	    eStack.push(bbe);
	    
		// Observers are notified even when the set rejected h as equal to an existing element.
		cont_.add(h);
		curEvent = new Event("object.add","timeline",h);
		notifyObservers();
		// Cleared so no stale event remains after notification.
		curEvent = null;
	}

	public void retractHypothesis(Hypothesis h)
	{
		Stack eStack = bb.getEventBuffer();
		// The event names the hypothesis's origin domain, not its creator's destination as on
		// assertion.
		Event bbe = new Event("hypothesis.retracted",h.getDomainOrigin().domainName(),h);
		eStack.push(bbe);
		// Removal goes by compareTo, so any element comparing equal to h is removed.
		cont_.remove(h);
		curEvent = new Event("object.del", "timeline", h);
		notifyObservers();
		curEvent = null;
	}
	/**
	 * Gets the range of the sequence.
	 * The result interval's inf is the start of the first hypothesis in the ordering.
	 * The result interval's sup is the end of the last hypothesis in the ordering.
	 * An empty timeline gives the range (0, 0).
	 * @return the range of the sequence.
	 */
	public Interval getRange() {
		Interval first = null;
		Interval last = null;
		try {
			// first holds the least element and last the greatest, matching the range described
			// above.
			first = (Interval) cont_.first();
			last = (Interval) cont_.last();
		} catch (NoSuchElementException e) {
			// first() and last() throw on an empty set; that case becomes the range (0, 0).
			return new SimpleInterval(0, 0);
		}
		// Example: with [2,5] and [8,12] ordered by start, first is [2,5] and last is [8,12],
		// giving [2,12]. SimpleInterval takes the max first.
		return new SimpleInterval(last.getMax(), first.getMin());
	}
	public int countHypothesis() { return cont_.size(); }

	/**
	 * Save the sequence in Fasta Format.
	 * All the <code>BBX_Annotation</code> hypotheses are saved.
	 * The frame is saved in a first line followed by the <code>String</code> derived from the <code>Hypothesis</code>
	 * @param where the <code>File</code> to write on.
	 */
	public void saveAsFasta(File where){
	    BufferedWriter buff = null;
	    	    
		try{
		    // FileWriter overwrites any existing file and uses the platform default charset.
		    buff  = new BufferedWriter(new FileWriter(where));
		    Iterator it = iterator();
		    while (it.hasNext()){
		        Hypothesis cur = (Hypothesis) it.next();
		        if (cur instanceof BBX_Annotation){
			        // Each annotation gives two lines, its frame then its sequence text; other
			        // hypotheses are skipped.
			        buff.write(String.valueOf(((BBX_Annotation)cur).getFrame()));
			        buff.write(System.getProperty("line.separator"));
			        buff.write(((BBX_Annotation)cur).seqString());
			        buff.write(System.getProperty("line.separator"));
			    }
		    }
		    buff.close();
		}
		catch (IOException e) {
		    // Write errors are only printed; the caller gets no signal.
		    e.printStackTrace();
		    try { if (buff != null) buff.close(); } catch (IOException ce) {}
		}
		buff = null;
	}
	
	/**
	  * Saves all the <code>BBX_Annotation</code> hypotheses on the disk
	  * using GFF
	  * @param where the <code>File</code> to write on
	  */
	public void saveAsGFF(File where){
	    BufferedWriter buff = null;
		try{
		    buff  = new BufferedWriter(new FileWriter(where));
		    Iterator it = iterator();
		    while (it.hasNext()){
		        Hypothesis cur = (Hypothesis) it.next();
		        if (cur instanceof BBX_Annotation){
			        // One line per annotation, taken from its toString.
			        buff.write(((BBX_Annotation)cur).toString());
			       buff.write(System.getProperty("line.separator"));
			    }
		    }
		    buff.close();
		}
		catch (IOException e) {
		    e.printStackTrace();
		    try { if (buff != null) buff.close(); } catch (IOException ce) {}
		}
		buff = null;
	}
	public void loadFasta(File f){
	}
	/**
	 * Returns the name of the domain.
	 * @return the name of the domain 
	 * @see Object#toString()
	 */
	public String toString(){
		return domainName();
	}
	public Blackboard blackboard(){
	    return bb;
	}
	public void setBlackboard(Blackboard bb){
		this.bb = bb;
	}

	public int compareTo(Object o) {
		Domain other = (Domain) o;
		return this.domainName().compareTo(other.domainName());
	}
}
