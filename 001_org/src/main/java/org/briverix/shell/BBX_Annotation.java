/*
 * Hypothesis for an annotated span of a sequence hypothesis: it keeps range, strand and reading
 * frame, and at construction builds a framed feature on the underlying biojava sequence, carrying
 * the annotation map, typed by the home domain's name and sourced by the creating rule's name.
 * seqString cuts out the span's residues, while toString and asTab render tab-separated lines.
 * clone builds a new annotation from the same values, which also creates another feature on the
 * sequence.
 */
package org.briverix.shell;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.biojava.bio.SimpleAnnotation;
import org.biojava.bio.seq.FramedFeature;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.StrandedFeature;
import org.biojava.bio.symbol.RangeLocation;
import org.briverix.hypothesis.HAnnotation;
import org.briverix.hypothesis.HSequence;
import org.briverix.model.Domain;
import org.briverix.model.KnowledgeSource;

/**
 *  The idea of having Featrures in an Annotation together with references
 *  to the sequence they belong to is to avoid a price to pay to big to stream out.
 *  The need of easily obtaining a FeatureHolder - the Annotation - and and the sequence (simultaneously)
 *  the feature belong to : we hope to be more efficient w.r.t time.
 */
public class BBX_Annotation extends HAnnotation{

	private FramedFeature newSpan = null;
	private boolean strand = true;
	private RangeLocation range = null;
	private String type = null;
	private String source = null;
	private FramedFeature.ReadingFrame frame = null;
	private HSequence seq = null; 
        private boolean isFramed = true;
    
	public BBX_Annotation(HSequence seq, Domain home, KnowledgeSource creator,
						Map annotations, boolean strand, int from, int to) 
	throws RuntimeException{
           super(annotations, home, creator);              
		   this.seq = seq;
	       range = new RangeLocation(from, to);
	       this.strand = strand;
           // The frame needs the sequence field, so it is computed only after seq is set above.
           frame = featureFrame(range.getMin(), range.getMax(), strand, getSequence());
	       FramedFeature.Template ft = new FramedFeature.Template();
           ft.type = type;
           ft.source = creator.getRuleName();
           ft.location = range;
           // This overwrites the type set above, so the feature type is the home domain's name.
           ft.type = home.domainName();
           ft.strand = (this.strand) ? StrandedFeature.POSITIVE : StrandedFeature.NEGATIVE;
           ft.readingFrame = frame;
	       ft.annotation = new SimpleAnnotation(annotations); 
	    // Any failure here, including knowledge that is not a Sequence, is rethrown unchecked and
	    // the construction fails.
	    try {
					Sequence bs = (Sequence)seq.getKnowledge();    
					newSpan = (FramedFeature)bs.createFeature(ft);
		} catch (Exception be) {
					throw new RuntimeException(be);
		}
		
	}

    /**
     * On the forward strand the frame counts from the 1-based start, e.g. from=7 gives (7-1)%3 =
     * 0, FRAME_0; on the reverse strand it counts back from the sequence end, e.g. length 100 and
     * to=95 gives 5%3 = 2, FRAME_2. A negative remainder, from a start below 1 or an end past the
     * length, matches no case and leaves the result null.
     */
    public FramedFeature.ReadingFrame featureFrame(int from, int to, boolean strand, HSequence seq){
        int  featframe = (strand) ? ( (from-1) % 3) :
                        (seq.getLength() - to) % 3;
        FramedFeature.ReadingFrame rframe = null;
        switch (featframe){
            case 0: rframe = FramedFeature.FRAME_0; break;
            case 1: rframe = FramedFeature.FRAME_1; break;
            case 2: rframe = FramedFeature.FRAME_2; break;
        }      
        return rframe;
    }


	public boolean getStrand(){
        return strand;
    }
    
    public int getFrame(){
        return frame.getFrame();
    }
	
	public int getMax(){
		return range.getMax();
	}
		
	public int getMin(){
		return range.getMin();
	}
		
	public int getLength(){
		// Bounds are inclusive, so 10..12 gives 3.
		return getMax() - getMin() + 1;
	}
    
    public void setFramed(boolean bascule){
        isFramed = bascule;
    }
	
    public boolean isFramed(){
        return isFramed;
    }
    
	public HSequence getSequence(){
		return seq;
	}
	
	public String seqString(){
		HSequence hseq = getSequence();
		Sequence seq = (Sequence)hseq.getKnowledge();
		String creator = getKsCreator().getRuleName();
		String type = getDomainOrigin().domainName();
		// min..max is cut from the forward sequence, then reverse complemented on the reverse
		// strand.
		Sequence mini_seq = BBX_SeqTool.subSequence(getMin(), getMax(), creator, type, seq);
		if (!strand) {
			mini_seq = BBX_SeqTool.reverseComplement(creator, type, mini_seq);
		}  
		return mini_seq.seqString();  
	}
    
    public String toString(){
        HSequence mother = getSequence();
	Map annotations = (Map)getKnowledge();
        StringBuffer buf = new StringBuffer();
        buf.append(mother.getName());
        buf.append("\t");
        buf.append(getKsCreator().getRuleName());
        buf.append("\t");
        buf.append(getDomainOrigin().domainName());
        buf.append("\t");
        buf.append(""+getMin()+"\t"+getMax());
        buf.append("\t");
        String score = (annotations.get("score") == null)?"." : (String)annotations.get("score");  
        buf.append(score);
        buf.append("\t");
        buf.append((getStrand()) ? "+" : "-");
        buf.append("\t");
        buf.append(getFrame());
        buf.append("\t");
        // Each entry is appended in the map's iteration order, score included again; keys and
        // values must be Strings or the casts fail.
        Set keys = annotations.keySet();
        Iterator itk = keys.iterator();
        while (itk.hasNext()){
            String key = (String)itk.next();
            String val = (String)annotations.get(key);
            buf.append(key+" "+val+" ; ");
        }
        return buf.toString();     
    }
    
    
    /**
     * Start and end follow the reading direction, so a reverse-strand span with min 10 and max 40
     * is written 40 then 10, followed by a dot column.
     */
    public String asTab(){
	    HSequence mother = getSequence();
        StringBuffer buf = new StringBuffer();
                    //in case the annotation doesn't follow gusto/Embl simple rules...
        int from = ((getStrand()) ? getMin() : getMax());
        int to = ((getStrand()) ? getMax() : getMin());
        buf.append(mother.getName());
        buf.append("\t");
        buf.append(""+from+"\t"+to);        
        buf.append("\t.\t");
        return buf.toString();
    }   
    
	public Object clone(){
		return new BBX_Annotation(getSequence(), getDomainOrigin(), getKsCreator(), getAnnotations(), getStrand(),
				getMin(), getMax());
	}

}//
