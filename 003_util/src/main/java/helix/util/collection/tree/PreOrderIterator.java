package helix.util.collection.tree;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Stack;

/**
 * A tree iterator that traverses all nodes in a tree recursively 
 * depth first. Also referred to as pre-order traversal 
 * (all descendents visited before any sibling).
 */
public class PreOrderIterator implements Iterator, TreeListener
{
  /** The root of these tree we're iterating over */
  private Tree rootTree_;
    
  /** The next node in the tree to be visited */
  private Tree nextTreeNode_ = null;

  /** The stack of visited nodes */
  private Stack visitedNodes_;

  /** Mark condition if tree is modified during iteration through */
  private boolean isTreeModified_ = false;

    
  /**
   * Construct a <code>PreOrderIterator</code> starting at the
   * given root.
   *
   * @param treenode the root node of this tree
   */
  public PreOrderIterator(Tree treenode)
  {
    rootTree_ = treenode;
    // The root itself is the first node returned.
    nextTreeNode_ = rootTree_;
    visitedNodes_ = new Stack();
    //listen to the tree for changes
    rootTree_.addTreeListener(this);
  }


  /**
   * Return the next TreeNode in the list.
   * This implementation doesn't check the return value,
   * please check first using {@link #hasNext}
   *
   * @return the next {@link Tree} in the list, or null
   *         if none left
   */
  public Object next()
  {
    // The flag is set by any insert or remove event and is never cleared, so after a change every
    // later call fails and a new iterator is needed.
    if (isTreeModified_)
    {
      throw new ConcurrentModificationException();
    }
    // The node to return is captured before advancing, so the walk below prepares the following
    // call.
    Tree next = nextTreeNode_;
    // Children come before siblings, and a parent is pushed only when its subtree is entered. The
    // stack therefore holds exactly the ancestors to climb back through.
    if (nextTreeNode_.firstChild() != null)
    {
      //has children, so visit children first
      Tree childNode = nextTreeNode_.firstChild();
      //mark this place in case we need to come back later
      visitedNodes_.push(nextTreeNode_);
      //set the commanded tree to the child
      nextTreeNode_ = childNode;
    }
    else if (nextTreeNode_.equals(rootTree_))
    {
      //if there are not siblings of the root, done
      nextTreeNode_ = null;
    }
    else if (nextTreeNode_.rightSibling() == null)
    {
      //no siblings, no children, lets jump back
      //find the first visited node with a sibling
      Tree previousNode;
      // Pop ancestors until one has a right sibling, the root is reached, or the stack runs out.
      // The root's own siblings are never visited, so the walk stays inside the subtree.
      do
      {
        previousNode = (Tree)visitedNodes_.pop();
      } while ((previousNode != rootTree_)
               && (previousNode.rightSibling() == null)
               && (!visitedNodes_.isEmpty()));
      // The walk continues only through a non-root ancestor that has a right sibling. Anything
      // else ends the iteration.
      if ((previousNode != rootTree_)
          && (previousNode.rightSibling() != null))
      {
        nextTreeNode_ = previousNode.rightSibling();
      }
      else
      {
        nextTreeNode_ = null;
      }
    }
    else
    {
      //no children, but there are siblings
      Tree siblingNode = nextTreeNode_.rightSibling();
      //execute the sibling (ie, next node)
      nextTreeNode_ = siblingNode;
    }
    // A finished iteration stops listening to the tree.
    if (nextTreeNode_ == null) rootTree_.removeTreeListener(this);
    return(next);
  }

  /**
   * Currently not supported.  Please catch
   * UnsupportedOperationException.
   *
   * @exception UnsupportedOperationException always thrown
   */
  public void remove()
  {
    throw(new UnsupportedOperationException());
  }


  /**
   * Check if is there more nodes in this tree.
   *
   * @return <code>true</code> if there are more elements in this tree;
   *         <code>false</code> otherwise
   */
  public boolean hasNext()
  {
    // A null next node marks the end. next() sets it after returning the last node of the subtree.
    return(nextTreeNode_ != null);
  }


  /**
   * If the tree us modified during iteration, then stop
   * iterating.
   */
  public void treeNodesInserted(TreeEvent event)
  {
    // The iterator listens only on its root, but Tree forwards events up through every ancestor,
    // so a change anywhere below the root reaches this point.
    isTreeModified_ = true;
    rootTree_.removeTreeListener(this);
  }

  /**
   * If the tree us modified during iteration, then stop
   * iterating.
   */
  public void treeNodesRemoved(TreeEvent event)
  {
    isTreeModified_ = true;
    rootTree_.removeTreeListener(this);
  }

}
