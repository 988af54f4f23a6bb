/*
 * Reads every sequence from a file in a given format and alphabet and keeps each one as a sequence
 * hypothesis owned by the given knowledge source. The constructor does all the work: it opens the
 * file, lets BioJava's SeqIOTools parse it, and fills seqdb before returning. getSequenceIterator
 * then serves the collected list. Read and parse failures surface from the constructor as
 * MeanException.
 */
package org.quadaro.means;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.biojava.bio.BioException;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.SequenceIterator;
import org.biojava.bio.seq.io.SeqIOTools;
import org.briverix.hypothesis.HSequence;
import org.briverix.model.KnowledgeSource;
import org.briverix.shell.BBX_Sequence;

public class GenericReader
{
    /**
     * These format and alphabet names go straight to SeqIOTools.fileToBiojava, so a caller's
     * values must be names it understands.
     */
    public final static String FORMAT_FASTA = "FASTA" ;
    public final static String FORMAT_EMBL = "EMBL" ;
    public final static String FORMAT_SWISS = "SWISS" ;
    public final static String FORMAT_GENPEPT = "GENPEPT" ;
    public final static String DNA_TYPE = "DNA" ;
    public final static String AA_TYPE = "AA" ;
    public final static String RNA_TYPE = "RNA" ;

    private String filename = null ;
    /**
     * After construction, db is left as the exhausted BioJava iterator; the sequences are only
     * reachable through seqdb or getSequenceIterator.
     */
    public SequenceIterator db = null ;
    public List seqdb = new ArrayList() ;
    private String format = FORMAT_FASTA ;
    private String type = DNA_TYPE ;


    public GenericReader( String filename , String type , String format, KnowledgeSource c)
    {
        this.filename = filename ;
        this.type = type ;
        this.format = format ;
        tryOpenAndRead(c) ;
    }


    private void tryOpenAndRead(KnowledgeSource customer) throws MeanException
    {
        // try-with-resources closes the file even when parsing throws.
        try (BufferedReader br = new BufferedReader(new FileReader(filename)))
        {

            db = (SequenceIterator)SeqIOTools.fileToBiojava(format,type,br) ;
            while( db.hasNext())
            {
                Sequence s= db.nextSequence() ;
                // Each BioJava sequence is wrapped in a hypothesis tied to the customer and its
                // destination domain.
                HSequence ts = new BBX_Sequence(s,customer.getDestinationDomain(), customer) ;
                seqdb.add(ts) ;
            }
        }
        catch (IOException fnf)
        {
            throw new MeanException(fnf) ;
        }
        catch (BioException bex )
        {
            throw new MeanException(bex) ;
        }
    }
  
    
    /**
     * A file that parsed but held no sequences is reported as an error here instead of yielding an
     * empty iterator.
     */
    public Iterator getSequenceIterator() throws MeanException
    {
        if ( this.seqdb != null && this.seqdb.size() > 0 )
        {
            return seqdb.iterator() ;
        }
        throw new MeanException("Null or empty sequence source ?") ;
    }
        
    
}
