/*
 * Runs a protein BLAST for one annotation. prepare cuts the annotation's span out of its parent
 * sequence, reverse-complements it when the annotation lies on the reverse strand, translates it,
 * and hands the protein to the shell command along with database and matrix settings. After the
 * run, extractRecords gives the raw result records to an M9 parser, and featureReady maps each hit
 * from protein positions back to nucleotide positions on the parent sequence before adding a new
 * annotation to the outputs. featureReady reads the feat field that prepare sets, so prepare has
 * to run first.
 */
package org.quadaro.means;

import geno.core.env.GCEnv;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.biojava.bio.seq.Sequence;
import org.briverix.hypothesis.HAnnotation;
import org.briverix.hypothesis.HFile;
import org.briverix.model.Context;
import org.briverix.model.KnowledgeSource;
import org.briverix.shell.BBX_Annotation;
import org.briverix.shell.BBX_SeqTool;
import org.briverix.shell.BBX_Sequence;
import org.quadaro.mean.parser.BlastParserM9;

public class Blastp extends TinaShell
{
    private String externals = GCEnv.env().externals().getPath() ;
    /**
     * The matrix directory is resolved once per instance from the externals path; for example,
     * externals "/ext" gives "/ext/Resources/Ncbi/matrix".
     */
    private String blastmat = externals+"/"+"Resources/Ncbi/matrix";            
    private BlastParserM9 parser = null ;
    private HAnnotation feat = null ;
    /**
     * Caps both the descriptions and the alignments requested. attrLimitRes overrides it and
     * throws MeanException on non-numeric text.
     */
    private int limitResults = 5 ;
    private HFile db = null ;

    public void attrLimitRes( String l )
    {
        limitResults = MeansUtil.asInt(l) ;
    }


    protected void setScriptName() 
    {
        shellCommand = "GA_BlastEC_Wrapper" ;
        progName = "blastp_ncbi_2" ;    
        isFramed = false ;
    }


    protected void prepare() 
    {        
        Context meanInput = this.getInputs() ;
        // Argument 0 must be an annotation and argument 1 a database file; any other type fails
        // with ClassCastException here.
        feat = (HAnnotation)meanInput.getArgValueAt(0) ;
        db = (HFile)meanInput.getArgValueAt(1) ;
        seqMother = feat.getSequence();
        Sequence seq = (Sequence)seqMother.getKnowledge() ;
        // translate a nucleic sequence into protein sequence
        String creator = getOwningKS().getRuleName();
        String type = getOwningKS().getDestinationDomain().domainName();
        // The query covers the annotation's own min..max.
        Sequence mini_seq = BBX_SeqTool.subSequence(feat.getMin(),feat.getMax(),creator,type,seq) ;
         // Reverse-strand annotations are reverse-complemented before translation so that the
         // protein reads in the annotation's own direction; featureReady undoes this by counting
         // back from the max.
         if (!feat.getStrand() )
                mini_seq = BBX_SeqTool.reverseComplement(creator,type,mini_seq) ;
        Sequence sprot = BBX_SeqTool.translate(creator,type,mini_seq) ;
        // The translated protein is wrapped as a sequence hypothesis owned by this knowledge
        // source, so the command can take it as data.
        BBX_Sequence prot = new BBX_Sequence(sprot,this.getOwningKS().getDestinationDomain(),this.getOwningKS()) ;
            //data
        List data = new ArrayList() ;
        data.add(prot) ;
        String message = "BLASTDB PATH --> "+db.getPath() ;
        message += "\nBLASTDB FILENAME --> "+db.getFile();
        message += "\nBLASTMAT PATH --> "+blastmat ;
        message+= "\nSeq: "+prot.seqString();
        System.out.println(message);
        message("Blasting (P) query "+sprot.getName()+" against "+db.getFile()) ;

        // -m9 asks the legacy BLAST for tabular output with comment lines, which is the format the
        // M9 parser reads. -b and -v both get limitResults, so the default keeps at most 5
        // alignments and 5 descriptions.
        cmd.addParameter("all", " -m9 -b "+limitResults+" -v "+limitResults);
        cmd.addEnviron("blast.databank",db.getFile());
        cmd.addEnviron("blastdb", db.getPath());
        cmd.addEnviron("blastmat",blastmat);        
        cmd.setData(data);        
    }


    protected void extractRecords() throws MeanException
    {
        Iterator records = this.itResults ;

        // The parser receives this instance together with the result records from the command run.
        parser = new BlastParserM9(this,records) ;
        parser.parse() ;
    }


    public void featureReady( int from, int to, boolean sens , Hashtable annot)
    {
        KnowledgeSource ks = this.getOwningKS() ;
        // The strand comes from the query annotation, not from the sens argument, because every
        // hit lies on the translated query.
        boolean _sens = this.feat.getStrand() ;
        // protein scale must be converted to nucleic scale, counted from the max on the reverse
        // strand, whose protein was translated from the reverse complement
        int sfrom = _sens ? from*3+this.feat.getMin() : this.feat.getMax()-to*3 ;
        int sto   = _sens ? to*3+this.feat.getMin() : this.feat.getMax()-from*3 ;
        // Example with min 100 and max 400: on the forward strand, from 2 to 10 gives 106..130; on
        // the reverse strand, the same hit gives 370..394, so the start stays below the end on
        // both strands. The local feat shadows the field, which is why the field is read as
        // this.feat.
        HAnnotation feat =
            new BBX_Annotation(
                this.seqMother ,
                ks.getDestinationDomain() ,
                ks ,
                annot,
                    _sens ,
                sfrom , sto
            ) ;
        if ( feat != null )
        {
            outputs.add(feat) ;
        }            
    }        
}
