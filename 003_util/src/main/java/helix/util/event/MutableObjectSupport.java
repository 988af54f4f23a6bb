package helix.util.event;

import java.util.Iterator;
import java.util.Vector;

/**
 * <code>MutableObjectSupport</code> is a utility class to handle listeners,
 * setting or reseting the inner value and reporting the event to the listeners
 * <p>
 * For example,
 * <blockquote><pre>
 *  public class MyClass implements MutableObject
 *  {
 *    private MutableObjectSupport mSupport_;
 *    // this class implements @see MutableObject
 *    public MyClass()
 *    {
 *      mSupport_ = new MutableObjectSupport(this);
 *    }
 *  
 *    public void addMutableObjectListener(MutableObjectListener listener)
 *    {
 *      mSupport_.addMutableObjectListener(listener);
 *    }
 *    
 *    public void removeMutableObjectListener(MutableObjectListener listener)
 *    {
 *      mSupport_.removeMutableObjectListener(listener);
 *    }
 *    
 *    public void set(Object value)
 *    {
 *      // when the set is called then we will tell port listeners
 *      mSupport_.fireMutableObjectChange(object_, value);  
 *      object_ = value;
 *    }
 *    
 *    // by defining its get methods, the listeners can get to this object
 *    public Object get()
 *    {
 *      return  object_;
 *    }
 *  }
 * </pre></blockquote>
 *
 * @see MutableObject
 * @see MutableObjectListener
 *
 */
public class MutableObjectSupport
{
  protected Object source_;

  /**
   * Created on the first add and reset to null when the last listener is removed, so null means no
   * listeners.
   */
  protected Vector listeners_;

  /**
   * Constructs a <code>MutableObjectSupport</code> object. 
   * 
   * @param source  The object to be used as the source for
   *                any events fired by this <code>MutableObjectSupport</code>
   *
   * @throws NullPointerException if the source object is null
   */
  public MutableObjectSupport(Object source)
  {
    // Every event needs a source, and MutableObjectEvent rejects a null one.
    if (source == null) throw new NullPointerException();
    source_ = source;
  }


  /**
   * Add a <code>MutableObjectListener</code> to the listener list. The
   * listener input parameter must implement the
   * <code>MutableObjectListener</code> interface.
   *
   * @param listener The <code>MutableObjectListener</code> to be
   * added
   */
  public synchronized void addMutableObjectListener(MutableObjectListener listener)
  {
    if (listeners_ == null)
    {
      listeners_ = new Vector();
    }
    // Duplicates are detected with equals and ignored, so each listener receives an event once.
    if (!listeners_.contains(listener))
    {
      listeners_.add(listener);
    }
  }


  /** 
   * Remove the given listener.
   * 
   * @param listener The listener to be removed
   */
  public synchronized void removeMutableObjectListener(MutableObjectListener listener)
  {
    // Removing a listener that was never added does nothing.
    if ((listeners_ == null) || (!listeners_.contains(listener)))
    {
      return;
    }
    listeners_.remove(listener);
    // An empty list is dropped so that hasListeners and the fire method see null and do no work.
    if (listeners_.isEmpty()) listeners_ = null;
  }


  /**
   * hasListeners.
   *
   * @return boolean indicating whether there is at least
   * one registered listener
   */
  public boolean hasListeners()
  {
    return((listeners_ != null) ? (!listeners_.isEmpty()) : false);
  }

  /**
   * Listeners.sizes.
   *
   * @return int indicating the total number of registered listeners
   */
  public int size()
  {
    return((listeners_ == null) ? 0 : listeners_.size());
  }

  /**
   * fireMutableObjectChange.
   * 
   * If listeners are registered, then this method notifies them that the
   * object's value has changed.  This event concept is to be used both when
   * the values are being added or removed.
   *
   * @param oldValue the object just replaced
   * @param newValue the new object
   */
  public void fireMutableObjectChange(Object oldValue, Object newValue)
  {
    // No event object is built when nobody listens.
    if (hasListeners())
    {
      Vector copy;
      synchronized (this)
      {
        // The last listener may have been removed since the check above.
        if (listeners_ == null) return;
        // Listeners are called on a snapshot, so a listener can remove itself or add others while
        // handling the event.
        copy = (Vector)listeners_.clone();
      }
      // One event instance is shared by all listeners.
      MutableObjectEvent event = new MutableObjectEvent(source_,
                                                        oldValue, newValue); 
      Iterator lIter = copy.iterator();
      while (lIter.hasNext())
      {
        MutableObjectListener listener = (MutableObjectListener)lIter.next();
        listener.valueChanged(event);
      }
    }
  }

}
