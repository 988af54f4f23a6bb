package helix.util.collection.tree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <code>Tree</code> is a node of a general tree.
 *
 * It doesn't order the elements. It only provides access
 * methods for getting and setting the relationship between nodes
 * (siblings, parents, children) and notifies listeners when nodes
 * are inserted or removed.
 */
public class Tree
{
  /** The sibling to the left of this node */
  protected Tree leftSibling_;
    
  /** The sibling to the right of this node */
  protected Tree rightSibling_;

  /** The parent tree node to this tree. */
  protected Tree parent_;

  /** The first of the children to this node */
  protected Tree firstChild_;

  /** The total of all the children */
  protected int childCount_ = 0;

  /** Hold the data for this node */
  protected Object data_;

  /** Hold the owner if wanted */
  protected Object owner_;
  
  /** container for the listeners to this tree */
  protected List listeners_;

  /**
   * Construct a new empty tree and set the data prior to added
   * it to a parent tree.
   * <p>
   * Default is no parent, children, and siblings.
   *
   * @param owner hold this TreeNode's owner 
   */
  public Tree(Object owner)
  {
    this(owner, null);
  }

  /**
   * Construct a new empty tree and set the data prior to added
   * it to a parent tree.
   * <p>
   * Default is no parent, children, and siblings.
   *
   * @param owner hold this TreeNode's owner for later, if wanted
   * @param data hold data for this node
   */
  public Tree(Object owner, Object data)
  {
    owner_ = owner;
    data_ = data;
    leftSibling_ = null;
    rightSibling_ = null;
    parent_ = null;
    firstChild_ = null;
  }

  /**
   * Set the data of this node when created, add the object
   * later
   */
  public void setData(Object data)
  {
    data_ = data;
  }
  
  /**
   * return true if this node is a descendent of this parent.
   */
  public boolean isDescendantOf(Tree rt)
  {
    // Walks up the parent chain, so a node is never its own descendant. A null argument gives
    // false.
    if(parent_ == null) return false;
    if(parent_ == rt) return true;
    return(parent_.isDescendantOf(rt));
  }

  /**
   * return true if this node is an ancestor of that given.
   */
  public boolean isAncestorOf(Tree rt)
  {
    // A null argument throws NullPointerException, because the call is made on rt.
    return rt.isDescendantOf(this);
  }

  public int getChildCount()
  {
    return(childCount_);
  }
  
  /**
   * Check to see if there is any data in this tree.
   */
  public boolean isEmpty()
  {
    // Only the data is checked; a node with children but no data still counts as empty.
    return(data_ == null);
  }
  
  /**
   * Check to see if there is any children in this tree.
   */
  public boolean isLeaf()
  {
    return(firstChild_ == null);
  }

  /**
   * Return true if this node is a root node, ie it has no parent
   */
  public boolean isRoot()
  {
    return(parent_ == null);
  }

  /**
   * Get the data from the tree.
   */
  public Object getData()
  {
    return(data_);
  }

  /**
   * Get the Owner of the tree passed in the constructor if given
   */
  public Object getOwner()
  {
    return(owner_);
  }
  
  
  /**
   * Return the root node of this tree or subtree.
   * @return the root node
   */
  public Tree root()
  {
    if(parent_ == null) return(this);
    return(parent_.root());
  }
  
    /**
   * Method to add a Tree as a child of this tree at the front of
   * the children list.
   * <p>
   * The child must not already be part of a tree. If it has children.
   * all children will get added as well.
   * <p>
   * Note: this operation is <code>O(1)<code>.
   * 
   * @param child A Tree that does not have a parent and is
   *              not an ancestor of this tree
   * @exception NullPointerException If <code>child</code> is <code>null</code>
   * @exception IllegalArgumentException If <code>child</code> has a
   *                                 parent, is this tree or is an ancestor of this tree
   */
  public void addChild(Tree child)
  {
    if (child == null) throw new NullPointerException();
    // A child that is still attached must be detached first. Otherwise two parents would both list
    // it.
    if (child.parent_ != null) throw new IllegalArgumentException();
    // Adding this node itself or one of its ancestors would close a cycle, and root(),
    // isDescendantOf and the event chain would then recurse forever.
    if (child.isAncestorOf(this) || (child == this))
		{
      throw new IllegalArgumentException();
		}

    //the new child becomes the first child, left of the current first child
    if (firstChild_ != null)
    {
      // New children are prepended, so siblings run from the most recently added to the oldest.
      firstChild_.leftSibling_ = child;
      child.rightSibling_ = firstChild_;
    }
    //the new child now has a new parent
    firstChild_ = child;
    child.parent_ = this;
    // childCount_ must stay equal to the length of the sibling chain; detach() decrements it.
    childCount_++;

    //now this and all ancestors of this node must alarm
    //that the tree is different
    Tree[] path = {this};
    Tree[] children = {child};
    // The index is always 0 because the new child always becomes the first child.
    int[] indices = {0};
    // Listeners on this node are notified first, then those of each ancestor in turn.
    fireNodesInserted(new TreeEvent(this, path, indices, children));
  }

  /**
   * Not supported.
   * 
   * @param child Tree to be insterted into this tree.
   * @param index the position at which the item can be inserted
   * @exception UnsupportedOperationException always thrown
   */
  public void insertChild(Tree child, int index)
  {
    throw(new UnsupportedOperationException());
  }

  
  /**
   * Detach this node from the tree.  If this tree has no parent, then
   * this method does nothing.
   *
   * @return the detached Tree (aka <code>this</code>)
   */
  public Tree detach()
  {
    Tree parent = parent_;
    if (parent != null)
    {
      //unlink this node from its siblings
      if(this == parent.firstChild_)
      {
        // Removing the first child moves the parent's head to the next sibling.
        parent.firstChild_ = rightSibling_;
        if(rightSibling_ != null)
          rightSibling_.leftSibling_ = null;
      }
      else
      {
        //when here, this node is not the first child,
        //so there is a left sibling
        leftSibling_.rightSibling_ = rightSibling_;
        if(rightSibling_ != null)
          rightSibling_.leftSibling_ = leftSibling_;
      }
      // All links are cleared so the node can be passed to addChild again, which rejects nodes
      // that still have a parent.
      parent_ = null;
      rightSibling_ = null;
      leftSibling_ = null;
      parent.childCount_--;
      
      //now this and all ancestors of this tree must alarm
      //that the parent tree is different
      Tree[] path = {parent};
      Tree[] children = {this};
      // The index array holds 0, not the position the node had among its siblings.
      int[] indices = new int[1];
      // The node is already unlinked when listeners run. The event is fired from the former parent
      // so that the parent's and its ancestors' listeners hear it.
      parent.fireNodesRemoved(new TreeEvent(this, path, indices, children));
    }
    return(this);
  }
  
  /**
   * Remove the given <code>child</code> from the children list of this tree.
   *
   * @param child the
   *             <code>Tree</code> to be removed
   * @exception NullPointerException if the child param is <code>null</code> 
   * @exception IllegalArgumentException if the given tree is not a direct
   *            descendent of this tree 
   */
  public Tree removeChild(Tree child)
  {
    if (child == null) throw new NullPointerException();
    // Only a direct child is accepted; a grandchild is rejected.
    if (child.parent_ != this) throw new IllegalArgumentException();
    return(child.detach());
  }

  /**
   * Return the child that has its data identical to the
   * given <code>data</code>.  This method searches the children
   * recursively.
   * <p>
   * @param data the item to be found
   */
  public Tree findChildWithData(Object data)
  {
    if(firstChild_ == null) return null;
    // Only the direct children are searched, in sibling order. The recursion runs along the
    // sibling chain, not into grandchildren.
    return(firstChild_.findSiblingWithData(data));
  }


  /**
   * Return this node or the right sibling that has its data identical to the
   * given <code>data</code>.  This method searches the siblings
   * recursively.
   * <p>
   * @param data the item to be found
   */
  public Tree findSiblingWithData(Object data)
  {
    // Data is compared by identity (==), not equals. A null argument matches the first node whose
    // data is null.
    if(data_ == data) return (this);
    if(rightSibling_ != null) return (rightSibling_.findSiblingWithData(data));
    return(null);
  }

  /**
   * Returns an iterator over the elements in this tree in pre-order recursive
   * depth first. The elements will be traveased first to the left most
   * child and then right through its siblings.
   * <p>
   * @return an iterator over the elements in this collection
   */
  public Iterator preOrderIterator()
  {
    // The iterator registers itself as a listener on this node.
    return(new PreOrderIterator(this));
  }


  //
  // Getters to the access children, siblings, nor parents
  //
  
  /**
   * get first child
   */
  public Tree firstChild()
  {
    return(firstChild_);
  }
  
  /**
   * get left sibling
   */
  public Tree leftSibling()
  {
    return(leftSibling_);
  }
  
  /**
   * get the right sibling
   */
  public Tree rightSibling()
  {
    return(rightSibling_);
  }
  
  /**
   * get parent
   */
  public Tree parent()
  {
    return(parent_);
  }


  /**
   * Add listener to this tree
   */
  public void addTreeListener(TreeListener listener)
  {
    // A null listener is ignored. Duplicates are kept, so a listener added twice is notified
    // twice.
    if (listener == null) return;
    if (listeners_ == null)
    {
      listeners_ = new ArrayList();
    }
    listeners_.add(listener);
  }

  /**
   * Remove listener
   */
  public void removeTreeListener(TreeListener listener)
  {
    if ((listeners_ != null) && (listener != null))
    {
      listeners_.remove(listener);
    }
  }

  /**
   * Fire remove event to registered listeners for this tree
   */
  protected void fireNodesRemoved(TreeEvent event)
  {
    if (event == null) return;
    if (listeners_ != null)
    {
      /** Clone the listeners */
      List copy;
      // Dispatch runs over a snapshot, so a listener can add or remove listeners during its
      // callback without breaking the loop.
      synchronized (this)
      {
        copy = (List)((ArrayList)listeners_).clone();
      }
      
      Iterator itListeners = copy.iterator();
      while (itListeners.hasNext())
      {
        TreeListener l = (TreeListener)itListeners.next();
        l.treeNodesRemoved(event);
      }
    }
    //if there are parent nodes, create a path and fire it
    if (parent_ != null)
    {
      // The event is re-fired upward with the path lengthened by one at each level.
      parent_.fireNodesRemoved(createParentEvent(event));
    }
  }

  /**
   * Fire insert event to registered listeners for this tree
   */
  protected void fireNodesInserted(TreeEvent event)
  {
    if (event == null) return;
    if (listeners_ != null)
    {
      /** Clone the listeners */
      List copy;
      synchronized (this)
      {
        copy = (List)((ArrayList)listeners_).clone();
      }
      
      Iterator itListeners = copy.iterator();
      while (itListeners.hasNext())
      {
        TreeListener l = (TreeListener)itListeners.next();
        l.treeNodesInserted(event);
      }
    }
    //if there are parent nodes, create a path and fire it
    if (parent_ != null)
    {
      parent_.fireNodesInserted(createParentEvent(event));
    }
  }
  
  /**
   * create a path using existing event path but where the parent of this
   * object is the new head of the path
   */
  protected TreeEvent createParentEvent(TreeEvent event)
  {
    // Prepends the parent to the path. For example, path [B] fired at B, whose parent is A,
    // becomes [A, B]; at A's parent R it becomes [R, A, B].
    if (parent_ == null) return(event);
    Tree[] path = event.getPath();
    int length = path.length;
    Tree[] parentPath = new Tree[length + 1];
    parentPath[0] = parent_;
    for (int i=0; i < length; i++)
    {
      parentPath[i + 1] = path[i];
    }
    // The indices and children arrays are passed on as is, so every level shares them.
    return(new TreeEvent(parent_, parentPath,
                         event.getIndices(), event.getChildren()));
  }
  
}
