package org.briverix.conditions;

import java.util.Iterator;

import org.briverix.model.Context;
import org.briverix.model.Interval;
import org.briverix.util.IntervalUtil;

/**
 * <code>true</code> if the given <code>Interval</code> meets the second one.
 * 
 */
public class Meet extends ContextCondition {
	/**
	 * <code>true</code> if the given <code>Interval</code> meets the second one.
	 * 
	 * @param t a <code>Context</code> object containing two <code>Interval</code>.
	 * @see org.briverix.util.IntervalUtil#meetsXY(Interval, Interval)
	 */
	public boolean doTest(Context t) throws RuntimeException {
		// A and B follow the context's iteration order; fewer than two elements makes next()
		// throw, and a non-Interval fails the cast.
		Iterator it = t.iterator();
		Interval A = (Interval) it.next();
		Interval B = (Interval) it.next();
		return IntervalUtil.meetsXY(A, B);
	}
}
