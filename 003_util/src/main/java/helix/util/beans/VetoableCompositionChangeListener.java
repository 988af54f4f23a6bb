package helix.util.beans;

/**
 * This class is supposed to fill in for the 
 * java.beans.VetoableChangeListener interface. 
 * It is used when a composite property
 * is changed by event.
 */
public interface VetoableCompositionChangeListener
{
	/**
	 * Called every time a composite property is changed by an
	 * event.
	 * @param evt is a CompositionChangeEvent containing 
	 * the info's about the event.
	 */
	public void vetoableCompositionChange (CompositionChangeEvent evt)
		throws CompositionVetoException ;
}
