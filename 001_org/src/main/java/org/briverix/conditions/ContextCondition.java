package org.briverix.conditions;

import org.briverix.model.Context;
import org.lanrovio.rete.Condition;
import org.lanrovio.rete.util.Tuple;

/**
 * Just an abstract version of Condition.
 * When a test takes a Context in input, this class should be used.
 * @see Condition
 * @see Context
 */

public abstract class ContextCondition implements Condition {
	/**
	 * @see org.lanrovio.rete.Condition#taste(Tuple)
	 */
	public boolean taste(Tuple t) {
		// Each test wraps the incoming tuple in a fresh Context, so subclasses are written against
		// Context rather than Tuple.
		return doTest(new Context(t));
	}

	/**
	 * Test hypotheses contained in the given context and decides if the rule should be activated.
	 * @param c a <code>Context</code> object.
	 * @return <code>true</code> if the conditions indicates the rule should be activated <code>false</code> otherwise.
	 */
	public abstract boolean doTest(Context c);

}
