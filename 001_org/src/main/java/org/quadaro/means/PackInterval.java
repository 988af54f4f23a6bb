/*
 * Groups all input hypotheses into one interval set and emits it, after printing how many were
 * wrapped along with the set's min and max.
 */
package org.quadaro.means;

import org.briverix.model.Context;
import org.briverix.shell.BBX_SetOfInterval;
import org.quadaro.Task;

public class PackInterval extends Task
{

    public PackInterval()
    {
        super() ;
    }


    public void execute()
    {
        Context meanInput = this.getInputs() ;
        // The check covers both the null and the empty case, so an empty interval set is never
        // built or emitted.
        if ( meanInput != null && meanInput.size() > 0 )
        {
            BBX_SetOfInterval setofi = new BBX_SetOfInterval( meanInput.asList() ,
                this.getOwningKS().getDestinationDomain() ,
                    this.getOwningKS() ) ;
            System.out.println("Wrapping "+meanInput.size()+" Intervals ("
                +setofi.getMin()+"->"+setofi.getMax()+")" );

            if ( setofi != null )
            {
                outputs.add(setofi) ;
            }
        }
    }
}
