package helix.util.beans;

/**
 * A CompoundPropertySet is a JavaBeansComponent that contains a set of
 * Objects. All modifications of the propertyset willn be 
 * processed by the specified listeners.
 * 
 */
public interface CompoundPropertySet
{
	/**
	 * Register a CompositionChangeListener for all properties.
	 * @param l is the CompositionChangeListener to be added.
	 */
	public void addCompositionChangeListener (CompositionChangeListener l);
	
	/**
	 * Register a CompositionChangeListener for a specific property.
	 * @param propertyName is the property to observe.
	 * @param l is the CompositionChangeListener to be added.
	 */
	public void addCompositionChangeListener (String propertyName,
												CompositionChangeListener l);
												
	/**
	 * Remove a CompositionChangeListener for all properties.
	 * @param l is the PropertyChangeListener to be removed.
	 */
	public void removeCompositionChangeListener (CompositionChangeListener l);
	
	/**
	 * Remove a CompositionChangeListener for a specific property.
	 * @param propertyName is the property to remove.
	 * @param l is the CompositionChangeListener to be removed.
	 */
	public void removeCompositionChangeListener (String propertyName,
												CompositionChangeListener l);
	
	/**
	 * Register a VetoableCompositionChangeListener for all properties.
	 * @param l is the VetoableCompositionChangeListener to be added.
	 */
	public void addVetoableCompositionChangeListener (VetoableCompositionChangeListener l);
	
	/**
	 * Register a VetoableCompositionChangeListener for a specific property.
	 * @param propertyName is the property to observe.
	 * @param l is the VetoableCompositionChangeListener to be added.
	 */
	public void addVetoableCompositionChangeListener (String propertyName,
									VetoableCompositionChangeListener l);

	/**
	 * Remove a VetoableCompositionChangeListener for all properties.
	 * @param l is the VetoableCompositionChangeListener to be removed.
	 */
	public void removeVetoableCompositionChangeListener (VetoableCompositionChangeListener l);

	/**
	 * Remove a VetoablePropertyChangeListener for a specific property.
	 * @param propertyName is the property to remove.
	 * @param l is the CompositionChangeListener to be removed.
	 */
	public void removeVetoableCompositionChangeListener (String propertyName,
									VetoableCompositionChangeListener l);
}
