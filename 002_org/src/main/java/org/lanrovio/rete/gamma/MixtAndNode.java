package org.lanrovio.rete.gamma;

import java.util.ArrayList;
import java.util.List;

import org.lanrovio.rete.Predicate;
import org.lanrovio.rete.ReteNode;
import org.lanrovio.rete.beta.ComposedPredicate;
import org.lanrovio.rete.util.Tuple;

/**
 * Implements a specific gamma node.
 * This node is the combination of a tuple node and a pattern node.
 *
 */
public final class MixtAndNode extends AndNode {
    /**
     * Right memory only; the left memory is the father's allTuples.
     */
    private List memR = null;   // Store pattern 
    private AndNode nodeS;
    private List commonIndex = null;   // common elements between predicats

    /**
     * Constructor.
     * @param nodes previous gamma nodes chain
     * @param typer pattern predicate
     */
    public MixtAndNode( AndNode nodes, Predicate typer ) {
        // The left side stands for every predicate joined so far, combined from the father's two
        // predicates.
        predicateS = new ComposedPredicate( nodes.getPredicateS(), nodes.getPredicateR() );
        predicateR = typer; 

        typeS = predicateS.getName();
        typeR = predicateR.getName();

        memR = new ArrayList();
        nodeS = nodes;
        commonIndex = determineCommonTypes( predicateS, predicateR );
        // Registering with the father makes its propagated tuples arrive here as left input.
        nodes.addFollower( this );
    }

    /**
     * Gets father nodes
     * @return previous gamma node
     */
    public ReteNode getFather() {
        return nodeS;
    }

    private void saveNewObject( String etype, Object data ) throws RuntimeException {
        // Left tuples are not stored here because the father already keeps them; an unknown type
        // throws.
        if ( etype.equals( typeS ) )
            return;
        else if ( etype.equals( typeR ) )
            memR.add( data );
        else
            throw new RuntimeException( "Invalid type received by this node. sorry pal, it's a bug !." );
    }

    /**
     * Forgets object previously saved
     * @param etype type of object
     * @param data object to forget
     */
    public void forgetObject( String etype, Object data ) {
        // Only right memory shrinks; a forgotten left tuple stays in the father's allTuples.
        if ( etype.equals( typeR ) )
            memR.remove( data );
        else
            return;
    }

    /**
     * Does nothing
     * @param etype type of object
     * @param data object
     */
    public void muteObject( String etype, Object data ) {
        return;
    }

    /**
     * Saves new object.
     * Aggregates new object to these previously saved.
     */
    public void newObject( String etype, Object data ) {
        saveNewObject( etype, data );

        List left = nodeS.getAllTuples();
        List rigth = memR;

        // In both branches the arriving item goes on the left of the union, and right-side data
        // must also be a Tuple for the cast.
        if ( etype.equals( typeS ) ) {
            newTuples = join( (Tuple) data, rigth, commonIndex );
        } else if ( etype.equals( typeR ) ) {
            newTuples = join( (Tuple) data, left, commonIndex );
        } else
            throw new RuntimeException( "Invalid type received by this node. sorry pal ! it's a bug !." );

        propagateNewTuples( newTuples );
    }
}
