package helix.util.collection.interval;

import java.util.Comparator;

/**
 * The default Comparator of an <code>Interval</code>: it compares
 * <code>Comparable</code> bounds by their natural order.
 * A null bound stands for an infinity and cannot be compared with a
 * finite one: that raises a ClassCastException.
 */
class Compare implements Comparator
{
	public int compare (Object o1, Object o2)
	{
		if (o1 == null || o2 == null)
		{
			if (o1 == o2)
				return 0;
			throw new ClassCastException ("an infinite bound is not comparable");
		}
		return ((Comparable) o1).compareTo (o2);
	}
}
