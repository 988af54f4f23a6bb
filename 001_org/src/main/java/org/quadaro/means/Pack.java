/*
 * Wraps all input hypotheses into one set hypothesis owned by this task's knowledge source and
 * tied to its destination domain. A null or empty input produces no output at all rather than an
 * empty set.
 */
package org.quadaro.means;

import java.util.List;

import org.briverix.hypothesis.HSetOf;
import org.briverix.model.Context;
import org.briverix.shell.BBX_SetOf;
import org.quadaro.Task;

public class Pack extends Task
{
    public void execute()
    {
        Context l = this.getInputs() ;
        if ( l != null && l.size() > 0 )
        {
            List hyps = l.asList() ;
            HSetOf set = new BBX_SetOf( hyps ,
                getOwningKS().getDestinationDomain(),
                    getOwningKS() ) ;
            System.out.println("<PACK> Wrapping "+l.size()+" Hypothesis") ;
            this.message("Wrapping "+l.size()+" Hypothesis") ;
            outputs.add(set) ;
        }
    }
}
