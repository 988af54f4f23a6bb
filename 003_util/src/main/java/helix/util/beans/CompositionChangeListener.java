package helix.util.beans;

/**
 * This class is supposed to fill in for the 
 * java.beans.PropertyChangeListener interface. 
 * It is used when a composite property
 * is changed by event.
 */
public interface CompositionChangeListener
{
	/**
	 * Called every time a composite property is changed by an
	 * event.
	 * @param evt is a CompositionChangeEvent containing 
	 * the info's about the event.
	 */
	public void compositionChange (CompositionChangeEvent evt);
}
