package helix.util.collection.iterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class takes an array of <code>java.util.Iterator</code>s,
 * uses their <code>next ()</code> functionality and returns the 
 * elements of these Iterators. 
 * It is used in recursive functions, which uses an 
 * Iterator to gather information about the object in which the
 * recursion takes place.
 * Although <code>RecursiveIterator</code> is also a 
 * <code>java.util.Iterator</code>, it is supposed to be, that
 * it will not be used in recursive functions itself.
 * 
 */
public class RecursiveIterator implements Iterator
{
	/**
	 * The array must hold at least one element, because the constructor reads index 0 at once. An
	 * empty array throws ArrayIndexOutOfBoundsException.
	 */
	public RecursiveIterator (Iterator[] iterators)
	{	
		iterators_ = iterators;
		nextIndex_ = 0;
		currentIterator_ = nextIterator ();
	}

	/**
	 * Returns true, if there is a next element this Iterator, taking
	 * all other elements in the array into account.
	 * Invoking hasNext does not change the current position of the iterator.
	 * @return boolean is true, if next () returns an element, otherwise false.
	 */
	public boolean hasNext ()
	{
		// Exhausted iterators are skipped and dropped here. No element is consumed, but
		// currentIterator_ may move forward in the array.
		boolean result = currentIterator_.hasNext ();
		while (!result && hasNextIterator ())
		{
			currentIterator_ = nextIterator ();
			result = currentIterator_.hasNext ();
		}
		return result;
	}
	
	/**
	 * Returns the next element in the interation. Does not throw 
	 * a NoSuchElementException if there are more iterators in the array.
	 * Invoking hasNext does not change the current position of the iterator.
	 * @return Object is the next element.
	 */
	public Object next ()
	{
		// This repeats the skipping done in hasNext, so next works without a prior hasNext call. A
		// null entry in the array fails with NullPointerException when reached.
		if (currentIterator_.hasNext ()) 
			return currentIterator_.next ();
		else
		{
			// proceed to next Iterator in array
			while (!currentIterator_.hasNext () && hasNextIterator ())
				currentIterator_ = nextIterator ();
				
			if (currentIterator_.hasNext ()) 
				return currentIterator_.next ();
			else
				throw new NoSuchElementException ();
		}
		
	}
	
	/**
	 * Not supported.
	 */
	public void remove ()
	{
		// remove is rejected in all cases, so the wrapped iterators are never modified through
		// this one.
		throw new UnsupportedOperationException ();
	}
	
	private boolean hasNextIterator ()
	{
		// nextIndex_ is the index of the next iterator not yet made current. It reaches length
		// once the last one has become current.
		return nextIndex_ < iterators_.length;
	}
	
	private Iterator nextIterator ()
	{
		Iterator it = iterators_[nextIndex_];
		nextIndex_++;
		return it;
	}
	
	private Iterator[] iterators_;
	private Iterator currentIterator_;
	private int nextIndex_;
	
}
