/*
 * Wraps an external RNA classification run over a whole sequence. prepare places input argument 0,
 * which must be a sequence, in the command data and keeps it as the parent sequence.
 * extractRecords passes the run's result records to a FastRna parser created with this instance.
 */
package org.quadaro.means;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.briverix.hypothesis.HSequence;
import org.briverix.model.Context;
import org.quadaro.mean.parser.FastRnaParser;

public class FastRna extends TinaShell {

    private FastRnaParser parser = null ;

    protected void setScriptName() 
    {
        shellCommand = "GA_FastRna_Wrapper" ;
        progName = "FAStRNA-CLASS" ;    
        isFramed = false ;
    }

    protected void prepare() 
    {        
        Context meanInput = this.getInputs() ;
        seqMother = (HSequence)meanInput.getArgValueAt(0);        
        //data
        List data = new ArrayList() ;
        data.add(seqMother) ;

        cmd.setData(data);        
    }


    protected void extractRecords() throws MeanException
    {
        Iterator records = this.itResults ;
        parser = new FastRnaParser(this,records) ;
        parser.parse() ;
    }
}
