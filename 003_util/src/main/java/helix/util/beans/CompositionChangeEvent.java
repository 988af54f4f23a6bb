package helix.util.beans;

import java.util.EventObject;

/**
 * This class is supposed to fill in for the 
 * java.beans.PropertyChangeEvent.
 * It is used when a composite property
 * is changed by a modification of its elements.
 */
public class CompositionChangeEvent extends java.util.EventObject
{    
	/**
	 * Creates a new CompositionChangeEvent for propertyName.
	 * @param source is the composite property.
	 * @param propertyName is the name of the Element, that is changed.
	 * @param operation is the operation to perform on source.
	 * @param element is the element that is added, replaced or removed.
	 */
    public CompositionChangeEvent (Object source, String propertyName,
									int operation, Object element)
    {
    	super (source);
		propertyName_ = propertyName;
		value_ = element;
		// Only ADD (0) and REMOVE (1) pass this check. MODIFY (2) is rejected here and can only
		// come from the constructor taking a modification event.
		if (!(operation >= ADD && operation <= REMOVE)) 
    		throw new IllegalArgumentException ();
	    operation_ = operation;
    }
    
	/**
	 * Creates a new CompositionChangeEvent for propertyName.
	 * @param source is the composite property.
	 * @param propertyName is the name of the Element, that is changed.
	 * @param element is the element that is added, replaced or removed.
	 * @param modification is the PropertyChangeEvent, that was fired
	 * by element.
	 */
    public CompositionChangeEvent (Object source, String propertyName,
    								Object element, EventObject modification)
    {
    	super (source);
		propertyName_ = propertyName;
		value_ = element;
		// This is the only place that sets MODIFY. For events built with ADD or REMOVE,
		// modification_ stays null.
		operation_ = MODIFY;
		modification_ = modification;
    }
    
    /**
     * The event is fired due to this modification.
     * @return the PropertyChangeEvent that has modified the composition
     * element. If operation != MODIFY returns null.
     */
    public EventObject getModificationEvent ()
    {
    	return modification_;
    }
    
    /**
     * The element whose change led to the change of the
     * composition property.
     * @return the Element changed.
     */
    public Object getCompositionElement ()
    {
    	return value_;
    }
    
    /**
     * The propertyName of the changed composition property.
     * @return the propertyName of the composition property.
     */
	public String getPropertyName ()
	{
		return propertyName_;
	}
	
	/**
	 * Returns the operation on the composition property.
	 * Possible values: ADD, REMOVE, MODIFY.
	 * @return the operation on the composition property.
	 */
	public int getOperation ()
	{
		return operation_;
	}
	
	/**
	 * Always 0, 1 or 2, because both constructors guard it.
	 */
	private int operation_;
	private Object value_;
	private String propertyName_;
	private EventObject modification_;
	
	/** A composition was added. */
	public static final int ADD = 0;
	/** A composition was removed. */
	public static final int REMOVE = 1;
	/** A composition was modified. */
	public static final int MODIFY = 2;
}
