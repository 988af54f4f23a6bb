/*
 * Runs a translated BLAST of a nucleotide query against a protein database and turns each hit into
 * an annotation on that query. prepare takes the query and the database from the input hypothesis
 * map under the keys rawseq and ecdb, then fills the command with output, environment and data
 * settings. extractRecords hands the raw records to an M9 parser built with this instance.
 * featureReady multiplies hit positions by three and offsets them by the query's min, keeping the
 * strand it is given.
 */
package org.quadaro.means;

import geno.core.env.GCEnv;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.briverix.hypothesis.HAnnotation;
import org.briverix.hypothesis.HFile;
import org.briverix.hypothesis.HSequence;
import org.briverix.model.Context;
import org.briverix.model.KnowledgeSource;
import org.briverix.shell.BBX_Annotation;
import org.quadaro.mean.parser.BlastParserM9;

public class Blastx extends TinaShell {

	private String externals = GCEnv.env().externals().getPath() ;
    private String blastmat = externals+"/"+"Resources/Ncbi/matrix";
    private BlastParserM9 parser = null ;
    private HSequence seqQuery = null ;
    private int limitResults = 5 ;
    private HFile db = null ;

    public Blastx() {
		super() ;
    }

    public void attrLimitRes( String l ) {
        limitResults = MeansUtil.asInt(l) ;
    }

    protected void setScriptName()  {
        shellCommand = "GA_BlastX_Wrapper" ;
        progName = "blastx_ncbi_2" ;
        isFramed = false ;
    }

    protected void prepare() {
        Context meanInput = this.getInputs() ;
        // Only the first hypothesis under each key is used. A missing key leads to
        // NullPointerException, an empty vector to NoSuchElementException, and a hypothesis of the
        // wrong type fails the cast.
        seqQuery = (HSequence)((Vector)(meanInput.getHypothesisMap().get("rawseq"))).firstElement() ;
        db = (HFile)((Vector)(meanInput.getHypothesisMap().get("ecdb"))).firstElement() ;

        //data
        List data = new ArrayList() ;
        // On donne la sequence d'entree pour blastx comme query de blast.
        data.add(seqQuery) ;
        String message = "BLASTDB PATH --> "+db.getPath() ;
        message += "\nBLASTDB FILENAME --> "+db.getFile();
        message += "\nBLASTMAT PATH --> "+blastmat ;

        System.out.println(message);
        message("Blasting (X) query "+seqQuery.getName()+" against "+db.getFile()) ;

        // Uses the same output format and result cap as the protein search: tabular -m9, with at
        // most limitResults descriptions and alignments.
        cmd.addParameter("all", " -m9 -b "+limitResults+" -v "+limitResults);
        cmd.addEnviron("blast.databank",db.getFile());
        cmd.addEnviron("blastdb", db.getPath());
        cmd.addEnviron("blastmat",blastmat);
        cmd.setData(data);
    }


    protected void extractRecords() throws MeanException {
        Iterator records = this.itResults ;
        parser = new BlastParserM9(this,records) ;
        parser.parse() ;
    }


    public void featureReady( int from, int to, boolean sens , Hashtable annot) {
        KnowledgeSource ks = this.getOwningKS() ;
        // BlastX scale must be converted
        int sfrom = from*3+ seqQuery.getMin() ;
        int sto   = to*3+ seqQuery.getMin() ;
        // Example with query min 1000: from 2 and to 10 become 1006 and 1030. Unlike the protein
        // search, there is no reverse-strand mapping here, and the sens flag passes through
        // unchanged.
        HAnnotation feat =
            new BBX_Annotation(
                this.seqQuery,
                ks.getDestinationDomain() ,
                ks ,
                annot,
                    sens ,
                sfrom , sto
            ) ;
        if ( feat != null ) {
            outputs.add(feat) ;
        }
    }
}
