package helix.util.beans;

/**
 * This class is supposed to fill in for the 
 * PropertyVetoExceptoin.
 * It is used when a composite property veto the
 * change of a composite property by an event.
 */
public class CompositionVetoException extends Exception
{
	/**
	 * Creates a new CompositionVetoException.
	 * @param mess is a message sent with the exception.
	 * @param evt is the CompositionChangeEvent that
	 * try to modify the composite property.
	 */
    public CompositionVetoException (String mess, CompositionChangeEvent evt)
    {	
    }
    
    /**
     * Returns the CompositionChangeEvent that has caused this exception
     * to be thrown.
     * @return the CompositionChangeEvent that has caused this exception.
     */
    public CompositionChangeEvent getCompositionChangeEvent ()
    {
    	// Callers get null here whatever event was passed to the constructor, so they cannot rely
    	// on reading the event back.
    	return null;
    }
}
