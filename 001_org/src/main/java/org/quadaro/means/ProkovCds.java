/*
 * Runs the external CDS predictor over one sequence using a trained matrix file, then parses the
 * predicted coding regions. prepare reads the sequence from input argument 0 and the matrix file
 * from argument 1. It sets the minimum CDS length and the matrix file name as command parameters
 * and the matrix directory as an environment value. extractRecords hands the run's records to a
 * Prokov parser built with this instance.
 */
package org.quadaro.means;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.briverix.hypothesis.HFile;
import org.briverix.hypothesis.HSequence;
import org.briverix.model.Context;
import org.quadaro.mean.parser.ProkovParser;

public class ProkovCds extends TinaShell
{

    private ProkovParser parser = null ;
    /**
     * The minimum CDS length is sent as -l; it is 360 unless attrMinLen supplies another integer,
     * and non-numeric text throws MeanException.
     */
    private int cdsMinLen = 360 ;
    private HFile matrix = null ;

    public ProkovCds()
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
        seqMother = (HSequence)meanInput.getArgValueAt(0) ;
        matrix = (HFile)meanInput.getArgValueAt(1) ;
        //data
        List data = new ArrayList() ;
        data.add(seqMother) ;
        // The length goes under the cds key and the matrix file name under all, while the
        // directory travels separately as matdir, so the file name and its directory are given
        // apart.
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
