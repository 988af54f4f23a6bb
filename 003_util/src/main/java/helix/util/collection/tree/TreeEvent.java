package helix.util.collection.tree;

import java.util.EventObject;

/**
 * <code>TreeEvent</code> for tree events
 * 
 */
public class TreeEvent extends java.util.EventObject 
{
  /** for the tree path */
  private Tree[] path_;
  
  /** array for the children */
  private Tree[] children_;
  
  /** array for the children indices */
  private int[] childIndices_ ;
  
  /** 
   * No index, no children
   */
  public TreeEvent(Tree source, Tree[] path) 
  {
    // Indices and children stay null, so getIndices and getChildren return null for such events.
    this(source, path, null, null);
  }
  
  /** 
   * index and children
   */
  public TreeEvent(Tree source, Tree[] path, int[] indices, Tree[] children) 
  {
      super(source);
      // The arrays are stored without copying; the creator and all listeners share the same
      // instances.
      path_ = path;
      children_ = children;
      childIndices_ = indices;
  }
  
  /**
   * get the path
   */
  public Tree[] getPath() 
  { 
    return(path_);
  }
  
  /**
   * get the children added or removed to/form this tree
   */
  public Tree[] getChildren() 
  { 
    return(children_);
  }
  
  /**
   * get the indices of the given children
   */
  public int[] getIndices() 
  { 
    return(childIndices_);
  }
}
