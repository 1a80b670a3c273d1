package gui.tree;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/** Custom UI implementation used to change default TreeUI behaviour.
 * Overridden since we do not require default mouse-expand selectionModel but full custom control over
 * which Node we want to expand/collapse.
 * **/
public class ContentTreeUI extends BasicTreeUI {

    /** Just overridden to disable update on tree structure when single node is clicked.
     * @param path {@link TreePath} to node which was clicked.
     * @param x and {@code y} coordinates of click event **/
    @Override
    protected void handleExpandControlClick(TreePath path, int x, int y) {
    }

    /** Implemented to disable mouse-expand functionality.
     * @return {@code false} **/
    @Override
    protected boolean shouldPaintExpandControl(TreePath path, int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {
        // Always false, so no expand or collapse handle is painted for any row.
        return false;
    }

    /** Creates instance of this {@link ComponentUI} to be set on given {@link JComponent}.
     * @param c {@link JComponent} to set this LAF.
     * @return instance of {@link ContentTreeUI} to set on {@link JTree} **/
    public static ComponentUI createUI(JComponent c) {
        // Only a ContentTree gets this UI; any other tree keeps the plain BasicTreeUI behaviour.
        if (c instanceof ContentTree) {
            return new ContentTreeUI();
        } else {
            return new BasicTreeUI();
        }
    }
}
