package helix.util.collection.interval;

import java.util.Comparator;

/**
 * The Interval class represent an Interval of the type
 * [lowerBound, upperBound]/<br>
 * lowerBound and upperBound are Objects.
 * lowerBound and upperBound can be closed or opened,
 * this is represented in the class method isLowerClosed/UpperClosed().
 * If lowerBound or upperBound of an Interval is null, they are
 * equivalent to -&#8734; respectively +&#8734;.
 * Intervals can be tested for disjointedness. 
 * Intervals have a natural Order.
 * 
 */
public class Interval implements Cloneable
{
	/**
	 * Constructs an new Interval from min to max. 
	 * @param min minimum of the Interval.
	 * @param max maximum of the Interval.
	 * @param minClosed determines if is the minimum of the Interval.
	 * @param maxClosed determines if is the maximum of the Interval.
	 * @throws IllegalArgumentException if min or max is not Comparable.
	 */
	public Interval (Object min, Object max, boolean minClosed,
			boolean maxClosed)
	{
		// && binds tighter than ||. A null bound stands for infinity and skips the check, and any
		// other bound must be Comparable.
		if (min != null && !(min instanceof Comparable) || 
			max != null && !(max instanceof Comparable)) 
			throw new IllegalArgumentException ();
		// The comparator must be set before setBounds, because setBounds compares through comp_.
		comp_ = new Compare ();
		setBounds (min, max);
		lowerClosed_ = minClosed;
		upperClosed_ = maxClosed;
	}
    
	/**
	 * Constructs an new Interval from min to max. 
	 * The Interval can be semi-open or closed.
	 * @param min minimum of the Interval.
	 * @param max maximum of the Interval.
	 * @param minClosed determines if is the minimum of the Interval.
	 * @param maxClosed determines if is the maximum of the Interval.
	 * @param com is Comparator for the Interval.
	 */
	public Interval (Object min, Object max, boolean minClosed,
			boolean maxClosed, Comparator com)
	{
		// A null comparator is rejected. The bounds are not type-checked here, so the comparator
		// itself must accept them.
		if (com != null)
		{
			comp_ = com;
			setBounds (min, max);
			lowerClosed_ = minClosed;
			upperClosed_ = maxClosed;
			
		}
		else
			throw new IllegalArgumentException ();
	}
	
    /** 
     * Constructs a new Interval from min to max.
     * The created Interval is <b>closed</b>. 
     * @param min minimum of the Interval.
     * @param max maximum of the Interval.
     * @param com is Comparator for the Interval.
     */
	public Interval (Object min, Object max, Comparator com)
	{
		if (com != null)
		{
			comp_ = com;
			setBounds (min, max);
			lowerClosed_ = true;
			upperClosed_ = true;
		}
		else
			throw new IllegalArgumentException ();
	}

    /** 
     * Constructs a new Interval from min to max.
     * The created Interval is <b>closed</b>. 
     * @param min minimum of the Interval.
     * @param max maximum of the Interval.
     * @throws IllegalArgumentException if min or max is not Comparable.
     */
	public Interval (Object min, Object max)
	{
		if (min != null && !(min instanceof Comparable) || 
			max != null && !(max instanceof Comparable)) 
			throw new IllegalArgumentException ();
		comp_ = new Compare ();
		setBounds (min, max);
		lowerClosed_ = true;
		upperClosed_ = true;
	}

    /** 
     * Sets the lower bound of this Interval to min. If min > upper 
     * bound, an IllegalArgumentException will be thrown. 
     * If min == null, there is no lower bound.
     * @param min lower bound of the Interval.
     * @throws IllegalArgumentException if minimum > maximum.
     */
	public void setLowerBound (Object min)
	{
		// A null on either side means infinite, so no comparison is made. Equal bounds pass, so
		// [a,a] is allowed.
		if (upper_ != null && min != null && comp_.compare (min, upper_) > 0)
			throw new IllegalArgumentException ();
		lower_ = min;
	}

    /** 
     * Sets the upper bound of this Interval to max. If minimum > max,
     * an IllegalArgumentException will be thrown. 
     * If max == null, there is no upper bound.
     * @param max upper bound of the Interval.
     * @throws IllegalArgumentException if minimum > maximum.
     */
	public void setUpperBound (Object max)
	{
		// Same rule as setLowerBound. max may equal the lower bound but not be below it.
		if (lower_ != null && max != null && comp_.compare (lower_, max) > 0)
			throw new IllegalArgumentException ();
		upper_ = max;
	}
    
    /** 
     * Sets lowerBound and upperBound simultanously to the value given as
     * arguments, so that it is possible to set lowerBound to a value 
     * greater than the old upperBound. If minimum > maximum, an 
     * IllegalArgumentException will be thrown.
     * @param min lower bound of the Interval.
     * @param max upper bound of the Interval.
     * @throws IllegalArgumentException if min > max.
     */
	public void setBounds (Object min, Object max)
	{
		// Both bounds are checked against each other only. Moving [1,2] to [5,6] this way works,
		// but calling setLowerBound(5) first would throw, because 5 > 2.
		if (min != null && max != null)
		{
			if (comp_.compare (min, max) > 0)
				throw new IllegalArgumentException ();
			lower_ = min;
			upper_ = max;
		}
		else
    	{
    		lower_ = min;
    		upper_ = max;
    	}
	}

    /**
     * Returns the lowerBound of this Interval.
     * @return the lower bound. May be null.
     */
    public Object getLowerBound ()
    {
    	return lower_;
    }
    
    /**
     * Returns the upperBound of this Interval.
     * @return the upper bound. May be null.
     */
    public Object getUpperBound ()
    {
    	return upper_;
    }
    
    /**
     * Method returns true, if the lowerBound is closed.
     * @return true, if lowerBound is closed, otherwise false.
     */
    public boolean isLowerClosed ()
    {
    	return lowerClosed_;
    }
    
    /**
     * Method returns true, if the upperBound is closed.
     * @return true, if uppderBound is closed, otherwise false.
     */
    public boolean isUpperClosed ()
    {
    	return upperClosed_;
    }
    
    /**
     * Test if this Interval is disjoint to the given Interval.
     * @param interval the Interval which disjointedness should be checked.
     * @return true, if this Interval is disjoint to interval, otherwise false.
     */
    public boolean isDisjointTo (Interval interval)
    {
    	 
    	boolean result = false;
    	Object otherLower = interval.getLowerBound ();
    	Object otherUpper = interval.getUpperBound ();
    	
    	// Two intervals unbounded on the same side, or one unbounded on both sides, always
    	// overlap. After this test, each comparison below has two non-null operands.
    	if ((lower_ == null && otherLower == null) ||
    		(lower_ == null && upper_ == null) ||
    		(otherLower == null && otherUpper == null) ||
    		(upper_ == null && otherUpper == null))
    		result = false;
    	else if (otherLower != null && upper_ != null)
    	{
    		// Touching bounds overlap only if both are closed. [1,3] and [3,5] share 3, but [1,3[
    		// and [3,5] are disjoint.
    		if (lower_ != null && otherUpper != null)
	    		result = (comp_.compare (otherUpper, lower_) < 0) ||
	    			(comp_.compare (otherUpper, lower_) == 0 && 
	    				!(isLowerClosed () && interval.isUpperClosed ())) ||
	   				(comp_.compare (otherLower, upper_) > 0) ||
	    			(comp_.compare (otherLower, upper_) == 0 &&
	    				!(isUpperClosed () && interval.isLowerClosed ()));
    		else
    			result = (comp_.compare (otherLower, upper_) > 0) ||
	    			(comp_.compare (otherLower, upper_) == 0 &&
	    				!(isUpperClosed () && interval.isLowerClosed ()));
    	}
    	else
    		{
    			// Reached when otherLower or upper_ is null. The first test then guarantees that
    			// lower_ and otherUpper are non-null. Example: [5,+inf.] against ]-inf.,3] gives 3
    			// < 5, so disjoint.
    			result = (comp_.compare (otherUpper, lower_) < 0) ||
	    		(comp_.compare (otherUpper, lower_) == 0 && 
	    				!(isLowerClosed () && interval.isUpperClosed ()));
    		}
    		
    	return result;
    }
    
    /**
     * Compares this Interval with the given argument.
     * As no upper or lower bound of an Interval can be equal
     * to the other, it is possible to express an order in terms
     * of before and after.
     * An Interval is before another Interval, if its 
     * lowerBound is less than lowerBound of the other Interval.
     * If lowerBounds are equal, the one Interval with a closed
     * lowerBound is before the other with an opened lowerBound.
     * If this Interval contains the other or vice versa,
     * this can be something like ambigous.
     * From a mathematical point of view, the Interval beginning 
     * with -&#8734; is before the other Interval beginning 
     * with a finite number. 
     * And the Interval ending with &#8734; is after the other 
     * Interval with a finite upper bound, even if this Interval
     * ends with an opened upper bound <code>[finite, &#8734;[</code>, 
     * which really implies, that <i>interval</i> is before this Interval.
     * For more discussion see also {@link Interval#isAfter}.
     * @return true, if this Interval is before interval.
     */
    public boolean isBefore (Interval interval)
    {
    	// equal or nested Intervals have no order
    	if (equals (interval) ||
    		contains (interval) || 
    		interval.contains (this) ||
    		interval.getLowerBound () == null ||
    		upper_ == null)
    		return false;
    	
    	// a lowerBound of -&#8734; is before any other lowerBound
    	boolean result = true;
    	// Both bounds must come first. [1,4] is before [2,5], and ]1,4] is not before [1,5].
    	if (lower_ != null)
    		result = ((comp_.compare (lower_, interval.getLowerBound ()) < 0) ||
 	    		(comp_.compare (lower_, interval.getLowerBound ()) == 0 &&
		 	 	    isLowerClosed () &&
			 	    !interval.isLowerClosed ()));
		// When the other upper bound is +inf, only the lower bounds decide.
		if (interval.getUpperBound () != null)
			result = result && ((comp_.compare (upper_, interval.getUpperBound ()) < 0) ||
	    		(comp_.compare (upper_, interval.getUpperBound ()) == 0 &&
		 	  		!isUpperClosed () &&
			     	interval.isUpperClosed ()));
		return result;
    }
    
    /**
     * This is the opposite as isBefore ().
     * Compares this Interval with the given argument.
     * As no upper or lower bound of an Interval can be equal
     * to the other, it is possible to express an order in terms
     * of before and after.
     * An Interval is after another Interval, if its 
     * lowerBound is greater than lowerBound of the other Interval.
     * If lowerBounds are equal, the one Interval with a opened
     * lowerBound is after the other with an closed lowerBound.
     * If this Interval contains the other or vice versa,
     * this can be something like ambigous.
     * From a mathematical point of view, the Interval beginning 
     * with -&#8734; is before the other Interval beginning 
     * with a finite number. 
     * And the Interval ending with &#8734; is after the other 
     * Interval with a finite upper bound, even if this Interval
     * ends with an opened upper bound <code>[finite, &#8734;[</code>, 
     * which really implies, that <i>interval</i> is before this Interval.
     * @param interval The Interval which should be compared with this Interval.
     * @return true, if this Interval is after interval.
     */
    public boolean isAfter (Interval interval)
    {
    	// Swapping the operands gives the reverse order, so nested or equal intervals are neither
    	// before nor after.
    	return interval.isBefore (this);
    }
    
    protected static Object quotify (Object obj)
    {
    	// Quoting strings keeps the text "1" apart from the number 1 in toString.
    	if (obj instanceof String)
    		return new StringBuffer ("\"").append ((String) obj).append ("\"").toString ();
    	else
    		return obj;
    }
    		
    /**
     * Returns a String representation of this Interval.
     * A String containing lower- and upperBoundary.
     * As arguments are converted into a String by <code>toString ()</code>,
     * Interval can handle all types of argument objects.
     * @return Returns a string representation of this Interval.
     */
    public String toString ()
    {
    	StringBuffer s = new StringBuffer ();
    	// An open bound is written with an outward bracket. new Interval("a", null) prints
    	// ["a",+inf.], and an open [1,3) prints ]1,3[.
    	s = lowerClosed_ ? s.append ("[") : s.append ("]");
    	s = lower_ != null ? s.append (quotify (lower_).toString ()) : s.append ("-inf.");
    	s = s.append (",");
    	s = upper_ != null ? s.append (quotify (upper_).toString ()) : s.append ("+inf.");
    	s = upperClosed_ ? s.append ("]") : s.append ("[");
    	return s.toString ();
    }
    
    /** This Interval will have a closed lower bound. */
    public void closeLowerBound ()
    {
    	lowerClosed_ = true;
    }
    
    /** This Interval will have an open lower bound. */
    public void openLowerBound ()
    {
    	lowerClosed_ = false;
    }
    
    /** This Interval will have a closed upper bound. */
    public void closeUpperBound()
    {
    	upperClosed_ = true;
    }
    
    /** This Interval will have an open upper bound. */
    public void openUpperBound()
    {
    	upperClosed_ = false;
    }
    
    /** 
     * <code>Interval</code>s are equal, either if their <code>Object</code>
     * reference is the same or certainly every referenced field is equal. 
     * @param obj the <code>Interval</code> which is checked on equality.
     * @return boolean returns true, if this Interval is equal to the other 
     * <code>Interval</code>. Returns false if the bounds of obj cannot be
     * compared with the bounds of this Interval.
     */
    public boolean equals (Object obj)
    {		
    	boolean result = false;
    	if (obj instanceof Interval)
    	{
    		Interval inter = (Interval) obj;
    		try
    		{
		     	// A null (infinite) bound equals only another null bound and is never handed to
		     	// the comparator. A ClassCastException from comparing foreign bound types counts
		     	// as unequal.
		     	result = ((lower_ == inter.getLowerBound () || lower_ != null && inter.getLowerBound () != null &&
		     		comp_.compare (lower_, inter.getLowerBound ()) == 0) &&
		     		isLowerClosed () == inter.isLowerClosed () &&
		     		(upper_ == inter.getUpperBound () || upper_ != null && inter.getUpperBound () != null &&
		     		comp_.compare (upper_, inter.getUpperBound ()) == 0) &&
		     		isUpperClosed () == inter.isUpperClosed ());
    		}
    		catch (ClassCastException cce)
    		{
    			result = false;
    		}
    			
    	}	
    	return result;
    }
    
    public boolean contains (Interval interval)
    {
    	boolean result = false;
    	Object otherLower = interval.getLowerBound ();
    	Object otherUpper = interval.getUpperBound ();
    	try
    	{
	    	// A null lower bound here covers any lower bound. Otherwise the other lower bound must
	    	// be larger, or equal while this one is closed or the other open. [1,3] contains
	    	// ]1,3[, but ]1,3[ does not contain [1,3].
	    	result = lower_ == null || 
	    			 otherLower != null && comp_.compare (lower_, otherLower) < 0 ||
		 			 otherLower != null &&
	    		     comp_.compare (lower_, otherLower) == 0 &&
		 			 (isLowerClosed () || !interval.isLowerClosed ());
	    	
	    	result = result &&
	    			(upper_ == null ||
	    			 otherUpper != null &&
	    			 comp_.compare (upper_, otherUpper) > 0 ||
			 		 otherUpper != null &&
			   		 comp_.compare (upper_, otherUpper) == 0 &&
			     	 (isUpperClosed () || !interval.isUpperClosed ()));
    	}
    	catch (ClassCastException cce)
    	{
    		// Unlike equals and containsValue, incomparable bounds raise IllegalArgumentException
    		// here instead of yielding false.
    		throw new IllegalArgumentException ();
    	}
    	
    	return result; 
    }
    
    public boolean containsValue (Object o)
    {
    	try
    	{
    		// A value on a bound counts only if that side is closed. Values the comparator cannot
    		// handle give false.
    		return ((lower_ == null || comp_.compare (o, lower_) > 0 ||
    			  			comp_.compare (o, lower_) == 0 && isLowerClosed ()) &&
    				(upper_ == null || comp_.compare (o, upper_) < 0  ||
    				  comp_.compare (o, upper_) == 0 && isUpperClosed ()));
    	}
    	catch (ClassCastException cce)
    	{
    		return false;
    	}
    }
    
    public Interval removeAndSplitInterval (Object o)
    {
    	if (o == null || !containsValue (o))
    		return null;
    	
    	Interval i = null;

    	// A bound value is matched with equals, not the comparator, and removing it only opens
    	// that side: [1,5] minus 1 becomes ]1,5] and null is returned.
    	if (o.equals (lower_))
    		openLowerBound ();
    	else if (o.equals (upper_))
    		openUpperBound ();
    	else
    	{
    		// split this Interval in two Intervals
	    	i = new Interval (o, upper_, false, isUpperClosed (), getComparator ());
	    	setUpperBound (o);
	    	openUpperBound ();
    	}
    		
    	return i;
    }
    	
    public Interval removeAndSplitInterval (Interval i)
    {
    	// In these cases null is returned and this Interval is left unchanged.
    	if (isDisjointTo (i) || i.contains (this))
			return null;
    	
    	// Test if lowerBound of i > this.lower
    	if (i.getLowerBound () != null && (lower_ == null || comp_.compare (i.getLowerBound (), lower_) > 0))
    	{
    		// for the upperInterval
    		Interval upperInterval = null;
    		// The part above i exists only if i ends inside this. It is built before
    		// setUpperBound, because it reads the old upper_.
    		if (i.getUpperBound () != null && (upper_ == null || comp_.compare (i.getUpperBound (), upper_) < 0 ))
    			upperInterval = new Interval (i.getUpperBound (),
    					upper_, !i.isUpperClosed (), isUpperClosed (), getComparator ());
    		// the lowerInterval
    		setUpperBound (i.getLowerBound ());
    		// The new bound takes the opposite closure of i's bound, so the shared point stays on
    		// exactly one side. [1,10] minus [3,5] leaves [1,3[ and returns ]5,10].
    		if (i.isLowerClosed ())
    			openUpperBound ();
    		else
    			closeUpperBound ();
    		return upperInterval;
    	}
    	// i.getLowerBound () <= lower_
    	else 
    	{
    		// i starts at or below this lower bound, so only the part above i's upper bound is
    		// kept. [1,10] minus [0,4] becomes ]4,10].
    		setLowerBound (i.getUpperBound ());
    		if (i.isUpperClosed ())
    			openLowerBound ();
    		else
    			closeLowerBound ();
    		return null;
    	}
    }
    
    /** 
     * Method to get a Comparator for <code>Interval</code>
     * @return Comparator for <code>Interval</code>
     */
    public Comparator getComparator ()
    {
    	return comp_;
    }
	
	/**
	 * This is a shallow copy of this <code>Interval</code>
	 */
	public Object clone () throws CloneNotSupportedException
	{
		// super.clone already copies every field. The bound objects and the comparator stay shared
		// with the original.
		Interval newInterval = (Interval) super.clone ();
		newInterval.lower_ = lower_;
		newInterval.upper_ = upper_;
		newInterval.lowerClosed_ = lowerClosed_;
		newInterval.upperClosed_ = upperClosed_;
		newInterval.comp_ = comp_;
		return newInterval;
	}
    
	protected Object lower_ = null;
	protected Object upper_ = null;
	protected boolean lowerClosed_;
	protected boolean upperClosed_;
	/**
	 * Never null after construction, because every constructor either creates it or rejects null.
	 */
	Comparator comp_;
}
