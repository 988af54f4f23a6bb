package org.lanrovio.rete.gamma;

import org.lanrovio.rete.Predicate;

/**
 * Stores objects relatives to one Gamma node (one input)
 *
 */

public class SingleAndNode extends AndNode {

    /**
     * Builds a node with a single predicate as input.
     */
    public SingleAndNode( Predicate p ) {
        // No memory: both type names are the one predicate's name and objects pass straight
        // through.
        typeS = typeR = p.getName();
    }

    /**
     * Forget a data.
     * Do nothing !
     */
    public void forgetObject( String etype, Object data )
        throws RuntimeException {
            // Retractions stop here and are not passed on.
            return;

    }
    
    /**
     * Propagates new object.
     */
    public void newObject( String etype, Object data ) throws RuntimeException{
        // The incoming etype is forwarded unchanged and allTuples is not filled.
        propagateInsert( etype, data );
    }
    
    /**
     * Muted object.
     * Propages.
     */
    public void muteObject( String etype, Object data ) {
        propagateInsert( etype, data );
    }
    
}
