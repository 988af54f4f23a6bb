package org.briverix.conditions;

import java.util.Iterator;

import org.briverix.model.Context;
import org.briverix.model.Interval;
import org.briverix.util.IntervalUtil;

/**
 * <code>true</code> if the given <code>Interval</code> contains the second one. 
 * 
 */
public class Include extends ContextCondition {
	/**
	 * <code>true</code> if the given <code>Interval</code> contains the second one. 
	 * 
	 * @param t a <code>Context</code> object containing two <code>Interval</code>.
	 * @see org.briverix.util.IntervalUtil#laxIncludeXY(Interval, Interval)
	 */
	public boolean doTest(Context t) throws RuntimeException {
		// Only the first two elements are read, in iteration order, and A is tested against B.
		// Fewer than two elements makes next() throw, and a non-Interval fails the cast.
		Iterator it = t.iterator();
		Interval A = (Interval) it.next();
		Interval B = (Interval) it.next();
		return IntervalUtil.laxIncludeXY(A, B);
	}
}
