package org.lanrovio.rete.alpha;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.lanrovio.rete.Predicate;
import org.lanrovio.rete.ReteNetwork;
import org.lanrovio.rete.Rule;
import org.lanrovio.rete.SubNetwork;

/**
 * Alpha layer: exactly one AlphaNode per type name appearing in any predicate prototype, keyed by
 * that name.
 */
public final class AlphaNetwork extends SubNetwork {

    /** Constructeur d'un reseau **/
    public AlphaNetwork(ReteNetwork parent) {
        super(parent);
        root = new Hashtable();
    }

    /**
     * Add a rule to the Rete network.
     *
     * @param r
     *            A rule
     **/
    public void addRule(Rule r) {
        List pattern = r.getPredicates();

        Iterator it = pattern.iterator();
        while (it.hasNext()) {
            String[] types = ((Predicate) it.next()).getPrototype();
            for (int i = 0; i < types.length; i++) { // one alpha node per
                // prototype type.
                String type = types[i];
                // A type shared by several predicates or rules keeps its first node, so nbNode
                // counts distinct types.
                if (!root.containsKey(type)) {
                    root.put(type, new AlphaNode(type));
                    nbNode++;
                }
            }
        }
    }

    /**
     * Remove a rule of the Rete network (not supported, does nothing)
     *
     * @param r
     *            the rule
     **/
    public void removeRule(Rule r) {
    }
}
