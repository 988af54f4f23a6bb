package helix.util.event;

import java.util.EventObject;

/**
 * <code>MutableObjectEvent</code> is the event fired when an object's
 * value has changed.
 *
 */
public class MutableObjectEvent extends EventObject
{
  /** Store the old item */
  private Object oldVal_;
  
  /** Store the new value */
  private Object newVal_;

	/**
	 * @param source the <code>Object</code> where the event originated
	 * @param oldValue the item just replaced
	 * @param newValue the new item 
	 * @exception IllegalArgumentException if <code>source</code> is
	 * <code>null</code>
	 */
	public MutableObjectEvent(Object source, Object oldValue, Object newValue)
	{
		// EventObject throws IllegalArgumentException for a null source. Either value may be null,
		// for example when a value is first set or cleared.
		super(source);
    oldVal_ = oldValue;
    newVal_ = newValue;
	}

	public Object getNewValue()
	{
		return newVal_;
	}

	public Object getOldValue()
	{
		return oldVal_;
	}
}
