package helix.util.event;

/**
 * <code>MutableObjectListener</code> handles events fired by
 * {@link MutableObject}
 *
 * @see MutableObject
 * @see MutableObjectEvent
 */
public interface MutableObjectListener 
{
	/** Called when inner values have changed */
	public void valueChanged(MutableObjectEvent event);
}
