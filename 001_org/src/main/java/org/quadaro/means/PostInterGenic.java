/*
 * Creates one simple interval for each gap between consecutive annotations in one or more
 * blackboard domains. execute takes the comma-separated list if it was set, otherwise the single
 * domain name, and throws when neither is present. makeIntervals then walks the named domain in
 * its iteration order and pairs each annotation's max with the next one's min.
 */
package org.quadaro.means;

import java.util.Iterator;

import org.briverix.hypothesis.HAnnotation;
import org.briverix.hypothesis.HSimpleInterval;
import org.briverix.model.Blackboard;
import org.briverix.model.Domain;
import org.briverix.shell.BBX_SimpleInterval;
import org.briverix.util.Pair;
import org.quadaro.Task;

public class PostInterGenic extends Task
{
    private String domain = null ;
    private String[] domainList = null ;


    public PostInterGenic()
    {
        super() ;
    }


    public void attrDomain( String d )
    {
        domain = d ;
    }


    public void attrList( String dl )
    {
        // The text is split on commas without trimming, so "cds, trna" yields "cds" and " trna",
        // with the second name keeping its leading space.
        domainList = dl.split(",") ;
    }

    public void execute()
    {
        // The list wins over the single domain when both are set, and only the single-domain path
        // logs a message.
        if ( domainList != null && domainList.length >= 1 )
        {
            for ( int i = 0 ; i < domainList.length ; i++ )
                makeIntervals(domainList[i]) ;
        }
        else if ( domain != null )
        {
            this.message("Repost :"+domain) ;
            makeIntervals(domain) ;
        }
        else
        {
            throw new RuntimeException("This means need at least one valid domain name.") ;
        }
    }


    private void makeIntervals( String name )
    {
        Blackboard
            bb  =  this.getOwningKS().getBlackboardShell().getBlackboard() ;
        Domain d = bb.inspectDomain(name) ;
        // An unknown domain is skipped silently, and so is an empty one just below.
        if ( d == null )
        {
                return ;
        }
        Iterator it = d.iterator() ;
        HAnnotation
            cur = null ,
            next = null ;
        if( ! it.hasNext()) return ;
        cur = (HAnnotation)it.next() ;
        while( it.hasNext() )
        {
           next = (HAnnotation)it.next() ;
           // Example: annotations spanning 100..500, 620..900 and 950..1200 give the pairs
           // (500,620) and (900,950), so n annotations give n-1 intervals. The order follows the
           // domain's iterator, and nothing checks that the first value is below the second.
           Pair dim = new Pair(
                    new Integer(cur.getMax()) ,
                    new Integer(next.getMin()) ) ;
           HSimpleInterval hypo = new BBX_SimpleInterval(
                    dim ,
                    this.getOwningKS().getDestinationDomain(),
                        this.getOwningKS() ) ;
           outputs.add(hypo) ;
           cur = next ;
        }
    }


}
