/*
 * Imports all sequences from one file and emits each as an output hypothesis, logging its name and
 * length. The file path is the path attribute, or the configuration's path prefix when no path was
 * set, joined to the file name with the platform separator. The alphabet and format pass unchanged
 * to GenericReader.
 */
package org.quadaro.means;

import java.util.Iterator;

import org.briverix.hypothesis.HSequence;
import org.quadaro.Task;

public class Loader extends Task
{
    private String fileName = null ;
    private String alpha = null ;
    private String format = null ;
    private String path = null;

    public void attrFilename( String a) { fileName = a ; }

    public void attrAlpha( String a) { alpha = a ; }

    public void attrFormat( String a) { format = a ; }

    public void attrPath( String p) { path = p; }

    public void execute() throws MeanException
    {
        String fullPath = null ;
        String sep = System.getProperty("file.separator") ;

        // Example with separator "/": no path and prefix "/data" with filename "seq.fa" gives
        // "/data/seq.fa"; path "/tmp" gives "/tmp/seq.fa".
        if (this.path == null) {
            fullPath = this.getConfiguration().getPathPrefix()+sep+fileName ;
        } else {
            fullPath = this.path+sep+fileName ;
        }

        GenericReader reader =
            new GenericReader(
                fullPath,
                alpha,
                format,
                this.getOwningKS()
            ) ;
        // An empty file makes this throw MeanException, so a successful run always yields at least
        // one output.
        Iterator sit = reader.getSequenceIterator() ;
        while ( sit.hasNext() )
        {
            HSequence seq = (HSequence)sit.next() ;
            outputs.add(seq) ;
            System.out.println("<LOADER> Import  \""+seq.getName()+"\" ("+seq.getLength()+")") ;
            this.message("Import  \""+seq.getName()+"\" ("+seq.getLength()+")") ;
        }
    }

}
