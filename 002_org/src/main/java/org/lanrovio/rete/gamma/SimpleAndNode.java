package org.lanrovio.rete.gamma;

import java.util.ArrayList;
import java.util.List;

import org.lanrovio.rete.Predicate;
import org.lanrovio.rete.util.Tuple;

/**
 * Stores objects relatives to one Gamma node (two input.)
 *
 */
public final class SimpleAndNode extends AndNode {
    private List memS = new ArrayList();
    private List memR = new ArrayList();
    private List commonIndex = null;

    /**
     * This node is an AndNode with predicates as inputs
     * @param types first predicate
     * @param typer second predicate
     */
    public SimpleAndNode( Predicate types, Predicate typer ) {
        predicateS = types;
        predicateR = typer;

        typeS = types.getName();
        typeR = typer.getName();

        // Join conditions are fixed at construction from the two predicates.
        commonIndex = determineCommonTypes( predicateS, predicateR );

        // With equal type names both memories are one list; saveNewObject then only takes the
        // typeS branch, and a new tuple can join with itself since it is saved before the join.
        if ( typeS.equals( typeR ) )
            memS = memR = new ArrayList();
    }

    private void saveNewObject( String etype, Object data ) throws RuntimeException {
        if ( etype.equals( typeS ) )
            memS.add( data );
        else if ( etype.equals( typeR ) )
            memR.add( data );
        else
            throw new RuntimeException( "Invalid input=" + etype );
    }

    /**
     * Calculates tuples according to new object.
     */
    public void newObject( String etype, Object data ) throws RuntimeException {
        // Saving first lets a later object of the other type find this one; an unknown type throws
        // here, so newTuples is always set below.
        saveNewObject( etype, data );

        if ( etype.equals( typeS ) ) { // Calculate join tuples 
            newTuples = join( (Tuple) data, memR, commonIndex );
        } else if ( etype.equals( typeR ) ) {
            newTuples = join( (Tuple) data, memS, commonIndex );
        }
        propagateNewTuples( newTuples );
    }

    /**
     * Forget Tuple
     */
    public void forgetObject( String etype, Object data )
        throws RuntimeException {
        // Unlike newObject, an unknown type is ignored; remove drops only the first equal entry,
        // once even when the memories are shared.
        if ( etype.equals( typeS ) )
            memS.remove( data );
        else if ( etype.equals( typeR ) )
            memR.remove( data );
        else
            return;
    }
    
    /**
     * Does nothing.
     */
    public void muteObject( String etype, Object data ) {
        return;
    }

    /**
     * Provides string image of this node
     */
    public String toString() {
        return "GammmaJoinNode(" + typeS + "," + typeR + ")"
        + "~" + commonIndex;
    }
}
