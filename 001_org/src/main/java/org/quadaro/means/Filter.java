/*
 * Keeps the input annotations whose named slot passes a comparison against a fixed value, and
 * drops the rest with a message. The slot name, operator, value and negation flag arrive as text
 * through the attr setters and must all be set before execute, which reads each annotation's slot
 * and hands it to doTest. Numeric operators compare both sides as floats, while match treats the
 * configured value as a regular expression.
 */
package org.quadaro.means;

import java.util.Iterator;
import java.util.Map;

import org.briverix.hypothesis.HAnnotation;
import org.quadaro.Task;

public class Filter extends Task
{
    private String operator = null ;
    private String slotName  = null ;
    private String value  = null ;
    /**
     * Only the exact string "true" turns negation on; any other text, including "TRUE", leaves it
     * off.
     */
    private boolean not = false ;

    public void attrOperator( String o)
    {
        operator = o ;
    }

    public void attrSlot( String s)
    {
        slotName = s ;
    }

    public void attrValue( String s)
    {
        value = s ;
    }

    public void attrNot( String n)
    {
        not = ( "true".equals(n) ) ;
    }

    /**
     * Example: operator inf, value "0.001" and slot text "1e-5" give 0.00001 < 0.001, which is
     * true; with not set, the result becomes false. Non-numeric text under equals, inf or sup
     * throws MeanException from the conversion, and an unknown operator throws on the first
     * annotation.
     */
    private boolean doTest( String v )
    {
        boolean ret = false ;
        if ( operator.equals("equals"))
        {
            ret = MeansUtil.asFloat(v) == MeansUtil.asFloat(value) ;
        }
        else if ( operator.equals("inf"))
        {
            ret = MeansUtil.asFloat(v) <  MeansUtil.asFloat(value) ;
        }
        else if ( operator.equals("sup"))
        {
            ret = MeansUtil.asFloat(v) >  MeansUtil.asFloat(value) ;
        }
        else if ( operator.equals("match"))
        {
            // String.matches needs the whole slot text to match, so the value "abc" rejects
            // "xabc".
            ret = v.matches(value);
        }
        else
        {
            throw new RuntimeException( "unknown operator : "+operator) ;
        }
        return ( not ? !ret : ret ) ;
    }

    public void execute()
    {
        HAnnotation h = null ;
        // Apply a test on each hypothesis in the context
        // output those which successfully passed the test.

        for ( Iterator it = getInputs().iterator() ;
            it.hasNext() ; )
        {
            h = (HAnnotation)it.next() ;
            // Get Hypothesis map
            Map hmap = h.getAnnotations() ;
            // Get slot Id
            String val = (String) hmap.get(slotName) ;
            // An annotation that lacks the slot or has it empty stops the whole run instead of
            // being dropped.
            if ( val == null || "".equals(val) )
            {
                throw new RuntimeException( "Null value in slot : "+slotName) ;
            }
            // compare

            if ( doTest(val) )
            {
                outputs.add(h) ;
            }
            else
            {
                message("holding hypothesis "+h) ;
            }

        }
    }
}
