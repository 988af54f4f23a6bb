/*
 * Iterates over nothing: hasNext is false, next throws NoSuchElementException, and remove throws
 * IllegalStateException.
 */
package helix.util.collection.iterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An Iterator without any element.
 */
public class EmptyIterator implements Iterator
{
	public boolean hasNext ()
	{
		return false;
	}

	public Object next ()
	{
		throw new NoSuchElementException ();
	}

	public void remove ()
	{
		throw new IllegalStateException ();
	}
}
