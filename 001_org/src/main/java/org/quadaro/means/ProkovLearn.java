/*
 * Trains a Markov model from a set of sequences and publishes the resulting matrix file as a file
 * hypothesis. setScriptName fixes the output name from the class name and current time, and takes
 * the directory from geno.tmp. prepare passes that full path, the model order and the set's
 * members to the command. extractRecords ignores the run's records and emits a file hypothesis for
 * the same directory and name, so both methods must agree on path and mxf.
 */
package org.quadaro.means;

import org.briverix.hypothesis.HFile;
import org.briverix.hypothesis.HSetOf;
import org.briverix.model.Context;
import org.briverix.shell.BBX_File;

public class ProkovLearn extends TinaShell
{
    /**
     * The model order is sent unchecked as the kuple parameter, since attrOrder stores any text.
     */
    private String order = "5" ;
    private String mxf = null ;
    private String path = null  ;

    public ProkovLearn()
    {
        super() ;
    }


    public void attrOrder( String o )
    {
        order = o ;
    }


    protected void setScriptName()
    {
        shellCommand = "GA_ProkovCdsLearn_Wrapper" ;
        progName = "prokov_learn" ;
        // The millisecond timestamp keeps names apart between runs, giving a name like
        // org.quadaro.means.ProkovLearn_ followed by the time and ".bin"; two instances set up in
        // the same millisecond would share it.
        mxf = ProkovLearn.class.getName()+"_"+System.currentTimeMillis()+".bin" ;
        path = System.getProperty("geno.tmp") ;
    }


    protected void prepare()
    {
        Context meanInput = this.getInputs() ;
        HSetOf set = (HSetOf)meanInput.getArgValueAt(0) ;
        String lSep = System.getProperty("file.separator") ;
        // There is no single parent sequence here, because the data is the whole set.
        seqMother = null ;

        cmd.addParameter("all", " -I ") ;
        cmd.addParameter("matrix",path+lSep+mxf) ;
        cmd.addParameter("kuple", this.order) ;

        cmd.setData(set.getList());
    }


    protected void extractRecords() throws MeanException
    {

        HFile tf
            = new BBX_File(
                this.getOwningKS().getDestinationDomain() ,
                    this.getOwningKS() ,
                path ,
                mxf
            ) ;
        outputs.add(tf) ;
        System.out.println("<PKLEARN> Parameters of Markov model are saved in "+mxf) ;
    }
}
