package org.lanrovio.rete.beta;

import org.lanrovio.rete.Condition;
import org.lanrovio.rete.Predicate;
import org.lanrovio.rete.util.Tuple;

/**
 * A composed predicate is two predicates composed by a 'AND'
 */
public final class ComposedPredicate implements Predicate {

    private Predicate p1;
    private Predicate p2;

    public ComposedPredicate(Predicate p1, Predicate p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    /**
     * @return the condition (always true)
     */
    public Condition getCondition() {
        return new Condition() {

            public boolean taste(Tuple t) {
                return true;
            }
        };
    }

    /**
     * @return the name
     */
    public String getName() {
        // For example, predicates "p" and "q" give "pxq", using the same separator JoinNode uses
        // for type names.
        return p1.getName() + "x" + p2.getName();
    }

    /**
     * @return Return the prototype model.
     */
    public java.lang.String[] getPrototype() {

        // The order of the merged array decides the order of the beta join chain built for this
        // predicate.
        Tuple types1 = new Tuple(p1.getPrototype());
        Tuple types2 = new Tuple(p2.getPrototype());

        Object[] proto = types1.union(types2).asArray();
        String[] ret = new String[proto.length];
        for (int i = 0; i < ret.length; i++) {
            // Throws ClassCastException if the union holds anything other than a String.
            ret[i] = (String) proto[i];
        }
        return ret;
    }

    /**
     * Not supported, does nothing.
     *
     * @param t
     */
    public void addVar(String t) {

    }
}
