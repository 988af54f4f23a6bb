package org.briverix.util;

import org.briverix.model.Interval;
import org.briverix.test.SimpleInterval;

public class IntervalUtil {

	/**
	 * Predicate : Two intervals with same domain techniquely meets with X relative to Y.
	 * The end of the first one equals the start of the other one.
	 */
	public static boolean meetsXY(Interval A, Interval B) {
		// beforeXY returns B when both mins are equal, so B is then treated as the first interval.
		Interval first = beforeXY(A, B);
		Interval after = first == A ? B : A;
		return first.getMax() == after.getMin();
	}

	/**
	 * Predicate : Two intervals several base overlap. With X relative to Y.
	 * 
	 * The first one ends inside the other one.
	 */
	public static boolean overlapXY(Interval A, Interval B) {
		Interval first = beforeXY(A, B);
		Interval after = first == A ? B : A;
		// Strict on both sides: a shared end point falls under meetsXY, and the after interval
		// must end past the first one.
		return first.getMax() > after.getMin() && after.getMax() > first.getMax();
	}

	/**
	 * Predicate : Two intervals, shorter one is strictly included in the biger one.
	 * 
	 * Coordinates must be differents. The longer must also 
	 * be longer of at least two nucleotides.
	 * 
	 * [    B   ]
           |  [A-]  |

            (equality on either sides not allowed)
	 */
	public static boolean includeXY(Interval A, Interval B) {
		// When the lengths are equal, bigerXY picks B as the big interval.
		Interval big = bigerXY(A, B);
		Interval little = big == A ? B : A;
		return 
			big.getMin() < little.getMin() && 
			big.getMax() > little.getMax();
	}


	/**
	 * Predicate : Two intervals, Inside ( <=, =>) relation between the shorter one
	 * and the longer one. 
	 * 
	 * 
	 * [    B   ]
           |  [A]   |  -> true

            (equality on either sides allowed)
	 */
	public static boolean laxIncludeXY(Interval A, Interval B) {
		Interval big = bigerXY(A, B);
		Interval little = big == A ? B : A;
		return 
				big.getMin() <= little.getMin() && 
				big.getMax() >= little.getMax();
	}

	
	/**
	 * Predicate : Two intervals, continuous.
	 * The end of the first one equals the start of the other one.
	 */
	public static boolean continuousXY(Interval A, Interval B) {
		Interval first = beforeXY(A, B);
		Interval after = first == A ? B : A;

		return first.getMax() == after.getMin();
	}

	
	/**
	 * Predicate : Two intervals, equal.
	 * [ --  ] == [ -- ] -> true
	 */
	public static boolean equalsXY(Interval A, Interval B) {
		boolean start = A.getMin() == B.getMin();
		boolean end   = A.getMax() == B.getMax();
		
		return (start) && (end);
	}

	/**
	 * Predicate : Percentage of the smaller interval in the 
	 * bigger one.
	 * 
	 *  [X     ]
        |  [ Y]    |
             X.
             100% x dY
             ----
             dX
	 */
	public static int covminXY(Interval A, Interval B) {
		Interval biger = bigerXY(A, B);
		Interval shorter = biger == A ? B : A;

		// The arguments go in their original order; includeXY sorts them by length itself.
		if (!includeXY(A, B)) {
			return 0;
		}

		// Lengths 25 and 100 give 25; the int cast truncates, so lengths 1 and 3 give 33, not 34.
		return (int) (((float) shorter.getLength() / (float) biger.getLength()) * 100f);
	}

	
	/**
	 * Predicate : Percentage of the lenght of the bigger interval 
	 * in the smaller interval.
	 */
	public static int covmaxXY(Interval A, Interval B) {
		Interval biger = bigerXY(A, B);
		Interval shorter = biger == A ? B : A;

		if (!includeXY(A, B)) {
			return 0;
		}

		// At least 100 whenever inclusion holds, since biger is never the shorter one; lengths 100
		// and 25 give 400.
		return (int) (((float) biger.getLength() / (float) shorter.getLength()) * 100f);
	}

	/**
	 * Predicate : Distance in number of bases between two intervals.
	 * The distance is zero if the intervals are equal or continuous.
	 */
	public static int distance(Interval A, Interval B) {
		Interval before  = beforeXY(A, B);
		Interval after = before == A ? B : A;

		// Equal and continuous pairs both return 0 before the general formula is reached.
		if (equalsXY(A, B)) {
			return 0;
		}

		if (continuousXY(A, B)) {
			return 0;
		}
		
		return after.getMin() - before.getMax();
	}

	/**
	 * Predicate : Find the min interval
	 * 
	 * The min is determined by its location (a and b have the same domain in S).
	 * <pre>
	 *    [  b ]
	 * [-  a    ]
	 * </pre>
	 * 
	 * @return the min interval
	 */
	public static Interval beforeXY(Interval A, Interval B) {
		// Strict less-than: when both mins are equal, B is returned.
		return A.getMin() < B.getMin() ? A : B;
	}

	/**
	 * Predicate : Find the max interval
	 * 
	 * The max is determined according to the biggest interval.
	 * 
	 * @return the max interval
	 */
	public static Interval bigerXY(Interval A, Interval B) {
		// Strict greater-than: when both lengths are equal, B is returned.
		return A.getLength() > B.getLength() ? A : B;
	}

	public static Interval reScale(float scale, Interval i) {
		// Each coordinate is scaled and then truncated by the int cast, so 7 at scale 0.5 becomes
		// 3.
		float newMax = (float) i.getMax() * scale;
		float newMin = (float) i.getMin() * scale;
		return new SimpleInterval((int) newMax, (int) newMin);
	}

}
