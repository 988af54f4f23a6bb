/*
 * Runs the same CDS prediction as ProkovCds, but takes the sequence and matrix from the input
 * hypothesis map instead of by argument position. prepare uses the first hypothesis under newseq
 * as the sequence and the first under matrix as the matrix file. It then builds the same -l and -m
 * parameters and the matdir environment value. extractRecords passes the run's records to a Prokov
 * parser built with this instance.
 */
package org.quadaro.means;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.briverix.hypothesis.HFile;
import org.briverix.hypothesis.HSequence;
import org.briverix.model.Context;
import org.quadaro.mean.parser.ProkovParser;

public class ProkovCds2 extends TinaShell
{

    private ProkovParser parser = null ;
    /**
     * The minimum CDS length defaults to 360 and is replaced through attrMinLen.
     */
    private int cdsMinLen = 360 ;
    private HFile matrix = null ;

    public ProkovCds2()
    {
        super() ;
    }


    public void attrMinLen( String ml )
    {
        cdsMinLen = MeansUtil.asInt(ml) ;
    }


    protected void setScriptName()
    {
        shellCommand = "GA_ProkovCds_Wrapper" ;
        progName = "prokov_cds" ;
    }


    protected void prepare()
    {
        Context meanInput = this.getInputs() ;
        // A missing key gives NullPointerException, an empty vector gives NoSuchElementException,
        // and a hypothesis of the wrong type fails the cast.
        seqMother = (HSequence)(((Vector)(meanInput.getHypothesisMap().get("newseq"))).firstElement()) ;
        matrix = (HFile)(((Vector)(meanInput.getHypothesisMap().get("matrix"))).firstElement()) ;
        //data
        List data = new ArrayList() ;
        data.add(seqMother) ;
        cmd.addParameter("cds",
            " -l "+this.cdsMinLen) ;
        cmd.addParameter("all",
            " -m "+matrix.getFile()) ;
        cmd.addEnviron("matdir", matrix.getPath()) ;
        cmd.setData(data);
    }


    protected void extractRecords() throws MeanException
    {
        Iterator records = this.itResults ;
        parser = new ProkovParser(this,records) ;
        parser.parse() ;
    }
}
