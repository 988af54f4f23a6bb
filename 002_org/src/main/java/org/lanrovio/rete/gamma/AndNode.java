package org.lanrovio.rete.gamma;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lanrovio.rete.Predicate;
import org.lanrovio.rete.ReteNode;
import org.lanrovio.rete.util.Tuple;

/**
 * Base class for the join nodes of the Gamma network of the Rete algorithm
 *
 */
public abstract class AndNode extends ReteNode {
    /**
     * Names of the left (S) and right (R) inputs; an incoming etype is matched against them to
     * choose the memory it belongs to.
     */
    protected String  typeS, typeR;        // source predicates types
    protected Predicate predicateS, predicateR;
    protected List newTuples = new ArrayList(), allTuples = new ArrayList();

    /**
     * Gets type corresponding to Si predicate
     */
    public String getTypeS() {
        return typeS;
    }

    /**
     * Sets type corresponding to Si predicate
     */
    public void setTypeS( String argTypeS ) {
        typeS = argTypeS;
    }

    /**
     * Gets type corresponding to Sj predicate
     */
    public String getTypeR() {
        return typeR;
    }

    /**
     * Sets type corresponding to Sj predicate
     */
    public void setTypeR( String argTypeR ) {
        typeR = argTypeR;
    }

    /**
     * Gets predicate Si
     */
    public Predicate getPredicateS() {
        return predicateS;
    }

    /**
     * Gets predicate Sj
     */
    public Predicate getPredicateR() {
        return predicateR;
    }

    /**
     * Gets set of new tuples
     */
    public List getNewTuples() {
        return newTuples;
    }

    /**
     * Sets set of new tuples
     */
    public void setNewTuples( List argNewTuples ) {
        newTuples = argNewTuples;
    }

    /**
     * Sets set of all tuples
     */
    public void setAllTuples( List argAllTuples ) {
        allTuples = argAllTuples;
    }

    /**
     * Gets set of all tuples
     */
    public List getAllTuples() {
        return allTuples;
    }

    /**
     * Composes name from types
     * Generates new type.
     */
    public String composeTypeName() {
        // Example: typeS "A" and typeR "B" give "AxB".
        return typeS + "x" + typeR;
    }

    /**
     * Determines common elements between predicates
     * @param p1 first predicate
     * @param p2 second predicate
     * @return list of common elements
     */
    public final List determineCommonTypes( Predicate p1, Predicate p2 ) {
        List ret = new ArrayList();

        String[] t1 = p1.getPrototype();
        String[] t2 = p2.getPrototype();

        // Every matching pair of prototype entries adds one element, in p1 order, so an entry that
        // matches twice in p2 is listed twice.
        for ( int i = 0; i < t1.length; i++ ) {
            String curType = t1[i];

            for ( int j = 0; j < t2.length; j++ )
                if ( curType.equals( t2[j] ) )
                    ret.add( curType );
        }
        return ret;
    }

    /**
     * Computes joint of tuples
     * @param tuple tuple to join
     * @param tuples candidate tuples
     * @param conditions common elements that must be equal
     * @return A list of united tuples
     */
    public final List join( Tuple tuple, List tuples, List conditions ) {
        List ret = new ArrayList();
        Tuple candidate;
        Iterator iterator = tuples.iterator();

        if (tuples.isEmpty()) return ret;

        while (iterator.hasNext()) {
            candidate = (Tuple) iterator.next();
            // Each candidate meeting the equality conditions gives one union with the arriving
            // tuple on the left; no candidates means an empty result.
            if (tuple.validEqualityConditions(conditions,candidate))
                ret.add(tuple.union(candidate));
        }
        return ret;
    }

    /**
     * Propages new tuples to next nodes.
     * @param newTuples tuples to propagate
     */
    public void propagateNewTuples( List newTuples ) {
        if (newTuples.size() > 0) {
            for ( Iterator it = newTuples.iterator(); it.hasNext(); ) {
                Tuple t = (Tuple) it.next();

                // allTuples keeps every tuple produced here and is the left memory a following
                // MixtAndNode joins right-side objects against.
                allTuples.add( t );
                // Each tuple is sent on under the composed type name, not under typeS or typeR.
                propagateInsert( composeTypeName(), t );
            }
            newTuples = new ArrayList();
        }
    }

    /**
     * Provides string image of this node
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append( "NODE JOIN=" + this.getClass().getName() );
        buf.append( ", typeS=" + typeS );
        buf.append( ", typeR=" + typeR );


        return buf.toString();
    }

    public String graphvizId()
    {
        // The id depends on hashCode, so two nodes with equal hash codes would share one graph id.
        return "gamma"+this.hashCode();
    }
    
    public String graphvizLabel()
    {
        return graphvizId() + " [label=" 
             + "\"G:" 
             + typeS 
             + "&" 
             + typeR
             + "\"" 
             + "]";
    }

}
