package helix.util.event;

/**
 * <code>MutableObject</code> an object supports indications that
 * its internals have changed such that it represents a different value
 * to some other object that contains it.
 * 
 */
public interface MutableObject 
{
	/**
	 * Add a <code>MutableObjectListener</code> to the listener list. The
	 * listener input parameter must implement the
	 * <code>MutableObjectListener</code> interface.
	 *
	 * @param listener The <code>MutableObjectListener</code> to be
	 * added
	 */ 
	public void addMutableObjectListener(MutableObjectListener listener); 

  /** 
   * Remove the given listener.
   * 
   * @param listener The <code>MutableObjectListener</code> to be
   * removed
   */
	public void removeMutableObjectListener(MutableObjectListener listener); 

}
