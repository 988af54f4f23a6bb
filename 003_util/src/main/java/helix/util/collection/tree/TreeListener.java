package helix.util.collection.tree;

/**
 * <code>TreeListener</code> listens for changes made to a tree (add/remove)
 *
 */
public interface TreeListener
{
  /** Called after the tree has had node(s) added to it */
  public void treeNodesInserted(TreeEvent event);

  /** Called after the tree has had node(s) removed from it */
  public void treeNodesRemoved(TreeEvent event);

}
