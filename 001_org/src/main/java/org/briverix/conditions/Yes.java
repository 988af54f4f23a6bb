package org.briverix.conditions;

import org.briverix.model.Context;

/**
 * Allways true. For complex test, you can use
 * boolean conditions. Each condition can be combined in a logic
 * equation between them. 
 *         
 */
public class Yes extends ContextCondition {
/**
 * Allways <code>true</code>
 * @return <code>true</code>
 * @param t a <code>Context</code> object.
 * @see ContextCondition#doTest(Context)
 */
	public boolean doTest(Context t) {
		// Ignores the context, so any tuple reaching this condition activates the rule.
		return true;
	}
}
