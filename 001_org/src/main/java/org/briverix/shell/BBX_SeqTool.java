/*
 * Static BioJava helpers that derive a new Sequence from an existing one, with creator as the new
 * sequence's URN, type as its name and an empty annotation.
 */
package org.briverix.shell;

import org.biojava.bio.Annotation;
import org.biojava.bio.seq.DNATools;
import org.biojava.bio.seq.RNATools;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.impl.SimpleSequence;
import org.biojava.bio.symbol.IllegalAlphabetException;
import org.biojava.bio.symbol.SymbolList;

public class BBX_SeqTool {

    /**
     * BioJava alphabet errors are rethrown as unchecked RuntimeException.
     */
    public static Sequence reverseComplement(String creator, String type, Sequence seq) throws RuntimeException {
		
    	  SymbolList sym = null;
    	  
    	  try {
    		  sym = DNATools.reverseComplement(seq);
    		  seq = new SimpleSequence(sym,creator,type,Annotation.EMPTY_ANNOTATION);
    		  }
    		  catch(IllegalAlphabetException e) {
    			  throw new RuntimeException(e);
    		  }
    		  return seq;
    }
    
    public static Sequence translate(String creator, String type, Sequence seq) throws RuntimeException {
        
    	  SymbolList rna = null;
     	  SymbolList prot = null;
     	  
     	  try {
    		  // The DNA is first transcribed to RNA because BioJava translates RNA symbols.
    		  rna = RNATools.transcribe(seq);
    		  prot = RNATools.translate(rna);
    		  seq = new SimpleSequence(prot,creator,type,Annotation.EMPTY_ANNOTATION);
    		  }
    		  catch(IllegalAlphabetException e) {
    			  throw new RuntimeException(e);
    		  }
    		  return seq;
    }

    
    public static Sequence subSequence(int from, int to, String creator, String type, Sequence seq) {
    	
  	  // BioJava coordinates are 1-based and inclusive, so from 2 to 4 on ACGTA yields CGT.
  	  SymbolList symbols = seq.subList(from, to);
  	  
  	  return new SimpleSequence(symbols,creator,type,Annotation.EMPTY_ANNOTATION);
  	
    }

    
}
