/*
 * Runs the external long-ORF finder over one sequence and parses the open reading frames it
 * reports. prepare takes the sequence from input argument 0 and passes the minimum ORF length
 * under the orf key. extractRecords hands the resulting records to a long-ORF parser built with
 * this instance.
 */
package org.quadaro.means;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.briverix.hypothesis.HSequence;
import org.briverix.model.Context;
import org.quadaro.mean.parser.LongOrfParser;

public class ProkovOrf extends TinaShell
{
    private LongOrfParser parser = null ;
    /**
     * The minimum ORF length is sent as -l; it is 1000 unless attrMinLen gives another integer,
     * and non-numeric text throws MeanException.
     */
    private int orfMinLen = 1000 ;


    public ProkovOrf()
    {
        super() ;
    }


    public void attrMinLen( String ml )
    {
        orfMinLen = MeansUtil.asInt(ml) ;
    }


    protected void setScriptName()
    {
        shellCommand = "GA_ProkovOrf_Wrapper" ;
        progName = "prokov_orf" ;
    }


    protected void prepare()
    {
        Context meanInput = this.getInputs() ;
        seqMother = (HSequence)meanInput.getArgValueAt(0) ;
        //data
        List data = new ArrayList() ;
        data.add(seqMother) ;
        cmd.addParameter("orf",
            " -l "+this.orfMinLen) ;
        cmd.setData(data);
    }


    protected void extractRecords() throws MeanException
    {
        Iterator records = this.itResults ;
        parser = new LongOrfParser(this,records) ;
        parser.parse() ;
    }
}
