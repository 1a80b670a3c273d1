/*
 * Shows the parameter tree in a Swing JTree with a hidden root and 20-pixel rows, and keeps a
 * node-to-ParameterItem map that callers set and read. It listens to its own selection and, on
 * each change, collapses the old branch, then expands the new path.
 */
package gui.tree;

import datastructure.ParameterItem;

import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JTree;
import javax.swing.border.BevelBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ContentTree extends JTree implements TreeSelectionListener
{

  /**
   * Latest new and old lead selection paths, written only by valueChanged.
   */
  private TreePath np, op;
  private Map<DefaultMutableTreeNode, ParameterItem> mapTnPn;

  public void setTreeNodeLinks(Map<DefaultMutableTreeNode, ParameterItem> mapTnPn)
  {
    this.mapTnPn = mapTnPn;
  }

  public Map<DefaultMutableTreeNode, ParameterItem> getTreeNodeLinks()
  {
    return mapTnPn;
  }

  public ContentTree()
  {
    this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    this.setCellRenderer(new ContentTreeCellRenderer());
    this.setModel(new DefaultTreeModel(TreeStructureSedAlp.proot.getTreeNode()));
    this.setExpandsSelectedPaths(false);
    this.setRootVisible(false);
    this.setRowHeight(20);
    this.setToggleClickCount(0);

    this.addTreeSelectionListener(this);

    // Collapse all entries except first order entries
    for (int i = 0; i < this.getRowCount(); i++)
    {
      // getRowCount is read again on each pass, so rows added by an expansion are visited too.
      if (this.getPathForRow(i).getPathCount() < 2)
      {
        this.expandRow(i);
      }
    }


  }

  @Override
  public void valueChanged(TreeSelectionEvent tse)
  {
    np = tse.getNewLeadSelectionPath();
    op = tse.getOldLeadSelectionPath();

    TreePath sop = op;
    if (op != null)
    {
      // Example: moving from R/A/B/C to R/A/D collapses C and B, then stops at A, which contains
      // the new path.
      while ((sop.getPathCount() > 1) && !sop.isDescendant(np))
      {
        int row = getRowForPath(sop);
        collapseRow(row);
        sop = sop.getParentPath();
      }
    }

    // Expands the new path directly, since setExpandsSelectedPaths(false) turned off automatic
    // expansion.
    super.setExpandedState(np, true);
  }
}
