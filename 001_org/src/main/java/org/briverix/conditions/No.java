package org.briverix.conditions;

import org.briverix.model.Context;

/**
 * Allways <code>false</code>. For complex test, you can use
 * boolean conditions. Each condition can be combined in a logic
 * equation between them. 
 *         
 */
public class No extends ContextCondition {
	/**
	 * Allways <code>false</code>.
	 * @return <code>false</code>
	 * @param t a <code>Context</code> containing one or more <code>Hypothesis</code>.
	 * @see ContextCondition#doTest(Context)
	 */
	public boolean doTest(Context t) {
		// Ignores the context entirely, so a rule guarded only by this condition is never
		// activated.
		return false;
	}
}
