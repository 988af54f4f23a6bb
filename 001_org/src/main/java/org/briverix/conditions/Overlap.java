package org.briverix.conditions;

import java.util.Iterator;

import org.briverix.model.Context;
import org.briverix.model.Interval;
import org.briverix.util.IntervalUtil;

/**
 * <code>true</code> if the given <code>Interval</code> overlap the second one.
 * 
 */
public class Overlap extends ContextCondition {
	/**
	 * <code>true</code> if the given <code>Interval</code> overlap the second one.
	 * @param t a <code>Context</code> object containing two <code>Interval</code>.
	 * @see org.briverix.util.IntervalUtil#overlapXY(Interval, Interval)
	 */
	public boolean doTest(Context t) throws RuntimeException {
		Iterator it = t.iterator();
		Interval A = (Interval) it.next();
		Interval B = (Interval) it.next();
		return IntervalUtil.overlapXY(A, B);
	}
}
