/*
 * Builds, for each rule, a chain of join nodes over its predicates, subscribes the chain's inputs
 * to the beta network's per-type nodes, and ends it with a terminal node that reports matches to
 * the global network's observers. addRule drives the steps: createGammaNetworkForRule picks the
 * node shape from the predicate count, allocJoinNode builds longer chains recursively,
 * link2BetaNetwork wires them to beta nodes, and the top node is then stored in root under the
 * rule name. nbNode counts join nodes allocated.
 */
package org.lanrovio.rete.gamma;

import java.util.Hashtable;
import java.util.List;

import org.lanrovio.rete.Predicate;
import org.lanrovio.rete.ReteNetwork;
import org.lanrovio.rete.ReteNode;
import org.lanrovio.rete.Rule;
import org.lanrovio.rete.SubNetwork;
import org.lanrovio.rete.beta.BetaNetwork;

/**
 * Implements Gamma network for Rete algorithm
 *
 */
public final class GammaNetwork extends SubNetwork {
    /**
     * Gamma network constructor.
     */
    public GammaNetwork( ReteNetwork parent ) {
        super( parent );
        // root maps each rule name to the top node of its chain; adding a second rule with the
        // same name replaces the earlier entry.
        root = new Hashtable();
    }

    /**
     *  Adds rule.
     *  @param r rule.
     */
    public void addRule( Rule r ) {
        ReteNode top;
        ReteNode pnode;

        top = createGammaNetworkForRule( r );
        // Linking runs before the terminal node is attached and before the rule is stored, so a
        // missing beta node throws and the rule never reaches root.
        link2BetaNetwork( top );

        // The terminal node holds the global observer list, so every observer is told of each
        // tuple reaching the top of this chain.
        pnode = new PNode( globalNetwork.getObserver(), r );

        top.addFollower( pnode );
        root.put( r.getRuleName(), top );
    }

    /**
     * Builds gamma network for specified rule
     */
    public ReteNode createGammaNetworkForRule( Rule r ) throws RuntimeException {
        Predicate[] data;
        List preds = r.getPredicates();

        data = new Predicate[preds.size()];

        for ( int i = 0; i < data.length; i++ )
            data[i] = (Predicate) preds.get( i );

        // A rule with no predicates is rejected; one predicate gets a pass-through node and two
        // get a single two-input join.
        if ( (data == null) || (data.length == 0) )
            throw new RuntimeException( "Rule without pattern" );
        else if ( data.length == 1 ) {
            nbNode++;

            return new SingleAndNode( data[0] );
        } else if ( data.length == 2 ) {
            nbNode++;

            return new SimpleAndNode( data[0], data[1] );
        }
        else if ( data.length > 2 )
            return allocJoinNode( data );
        else
            return null;
    }
    

    /**
     * Allocates a node chain for Rete algorithm
     * @param data predicates of the rule
     * @return top of gamma node chain
     */
    public AndNode allocJoinNode( Predicate[] data ) {
        // Incremented once per call, which is one per node: four predicates give three calls and
        // three nodes.
        nbNode++;

        if ( data.length == 2 )
            return new SimpleAndNode( data[0], data[1] );

        else {
            // Splits off the last predicate and recurses on the rest, so [a,b,c,d] becomes
            // Mixt(Mixt(Simple(a,b),c),d), a left-deep chain whose bottom joins the first two
            // predicates.
            Predicate[] head = new Predicate[data.length - 1];
            System.arraycopy( data, 0, head, 0, data.length - 1 );

            Predicate tail = data[data.length - 1];

            return new MixtAndNode( allocJoinNode( head ), tail );
        }
    }

    /**
     * Creates outgoing connections from terminal gamma network beta network
     * Creates links beetween gamma and beta network.
     * Attention aux objets parmis Sources
     *
     * @param n node
     */
    private void link2BetaNetwork( ReteNode n )
        throws RuntimeException {
        SimpleAndNode jn;
        MixtAndNode jn2;
        SingleAndNode jn3;
        ReteNode snode;
        ReteNode rnode;
        String sKey;
        String rKey;

        BetaNetwork beta = globalNetwork.getBetaNetwork();

        try {
            // isAssignableFrom is true when n's runtime class is the named class or a superclass
            // of it; the three checks are tried in this order.
            if ( n.getClass()
                      .isAssignableFrom( Class.forName( "org.lanrovio.rete.gamma.SimpleAndNode" ) ) ) {
                jn = (SimpleAndNode) n;
                sKey = jn.getTypeS();
                rKey = jn.getTypeR();

                snode = beta.getNodeForKey( sKey );
                rnode = beta.getNodeForKey( rKey );

                if ( (snode == null) || (rnode == null) )
                    throw new RuntimeException( "Null entry point ?" );

                // Both inputs of a two-predicate join come straight from beta nodes keyed by the
                // predicate type names.
                snode.addFollower( jn );
                rnode.addFollower( jn );
            } else if ( n.getClass()
                             .isAssignableFrom( Class.forName( "org.lanrovio.rete.gamma.SingleAndNode" ) ) ) {
                jn3 = (SingleAndNode) n;
                rKey = jn3.getTypeR();
                rnode = beta.getNodeForKey( rKey );
                if ( rnode == null )
                    throw new RuntimeException( "Null entry point ?" );
                else
                    rnode.addFollower( jn3 );
            }else if ( n.getClass()
                        .isAssignableFrom( Class.forName( "org.lanrovio.rete.gamma.MixtAndNode" ) ) ) {
                // A mixed node takes only its tail predicate from the beta network; its left input
                // is the previous gamma node, linked by the recursion below until the bottom
                // two-predicate join.
                jn2 = (MixtAndNode) n;
                rKey = jn2.getTypeR();
                rnode = beta.getNodeForKey( rKey );
                if ( rnode == null )
                    throw new RuntimeException( "Null entry point ?" );
                else
                    rnode.addFollower( jn2 );
                link2BetaNetwork( jn2.getFather() );
            } else {
                throw new RuntimeException( "Network is broken (beta node is expected)" );
            }
        } catch ( ClassNotFoundException e ) {
            throw new RuntimeException( "Class not found : " + e );
        }
    }

    /**
     * Removes rule.
     */
    public void removeRule( Rule r ) {
    }
}
