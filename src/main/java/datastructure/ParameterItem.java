package datastructure;

import formula.Formula;

import gui.CentralManager;
import gui.leaf.LeafIOUI;
import gui.leaf.data.LeafIOData;
import gui.tree.Constants;

import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * One node of the parameter tree: its data, the component that shows it, the formula that computes
 * it and the dependencies registered on it.
 */
public class ParameterItem implements ParameterDependencyListener {

    private final String name;
    private final JComponent displayComponent;
    private final LeafIOData leafIOData;
    private final Formula calcFormula;
    private final DefaultMutableTreeNode treeNode;
    /**
     * Kept in step with treeNode's children, since addChild appends to both in the same order.
     */
    private final Vector<ParameterItem> nodeChilds = new Vector<ParameterItem>();
    /** The dependencies whose source is this item. */
    private final Vector<ParameterDependency> dependedParameter = new Vector<ParameterDependency>();
    private ParameterItem parent;
    private String nummer = "";
    private JComponent wrapperClass;
    private CentralManager centralManager;

    public ParameterItem(String name, JComponent displayComponent, LeafIOData leafIOData, Formula calcFormula) {
        this.name = name;
        this.displayComponent = displayComponent;
        this.leafIOData = leafIOData;
        this.calcFormula = calcFormula;
        this.treeNode = new DefaultMutableTreeNode(name);
    }

    public void addChild(ParameterItem child) {
        // Sets the back link first, so the child's parent is known once it is in both lists.
        child.parent = this;
        nodeChilds.add(child);
        treeNode.add(child.treeNode);
    }

    /**
     * The child with the given name, or null if there is none.
     */
    public ParameterItem getChildByLabel(String label) {
        // The first child with an exactly equal, case-sensitive name wins.
        for (ParameterItem c : nodeChilds) {
            if (c.name.equals(label)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Chapters have children, leaves have none.
     */
    public boolean isNode() {
        // An item whose children are not added yet counts as a leaf.
        return !nodeChilds.isEmpty();
    }

    /**
     * Recalculates this item, shows the result in its field, tells every registered target and
     * repaints the tree. While the manager is still being built, no formula is run, since the
     * formulas are not all set up yet.
     */
    public void parameterChanged() {
        if (calcFormula != null && !CentralManager.INITPHASE) {
            calcFormula.calc();
        }
        // A null component, or one that is not a LeafIOUI, is left untouched.
        if (displayComponent instanceof LeafIOUI) {
            ((LeafIOUI) displayComponent).updateGUI(this);
        }
        // Targets run in registration order and only after this item's own calculation, so they
        // read its new value.
        for (ParameterDependency d : dependedParameter) {
            d.getTarget().parameterChanged(this);
        }
        // An item without a manager, such as one built on its own, is updated without a tree
        // repaint.
        if (centralManager != null) {
            centralManager.updateTree();
        }
    }

    /**
     * A parameter this item depends on has changed.
     */
    public void parameterChanged(ParameterItem p) {
        // Which source changed does not matter; the item always updates as a whole.
        parameterChanged();
    }

    /**
     * Needs assignCentralManager first; with no manager this throws NullPointerException.
     */
    public void fireNodeFocusedEvent() {
        centralManager.parameterFocused(this);
    }

    /**
     * The tree label: number and name.
     */
    public String produceTitle() {
        // Number "2.1" and name "Abfluss" give "2.1 Abfluss"; an empty number leaves a leading
        // space.
        return prefixName(nummer + " ", name);
    }

    /**
     * Puts the prefix before the name. A name written in HTML stays HTML as a whole, so that it is
     * rendered and not shown as tags.
     */
    public static String prefixName(String prefix, String name) {
        String plain = plainName(name);
        // A name with html tags is stripped of them and wrapped once around prefix and name, so no
        // html nests inside html.
        return plain.equals(name) ? prefix + name : Constants.lHTMLStart + prefix + plain + Constants.lHTMLEnd;
    }

    private static String plainName(String name) {
        // Case-insensitive; removes opening and closing html tags anywhere and keeps every other
        // tag.
        return name.replaceAll("(?i)</?html>", "");
    }

    /**
     * The tree tooltip: the item's name and value, then the parameters it depends on, green where
     * they have a value and red where they have none.
     */
    public static String generateToolTip(ParameterItem p, Vector<ParameterItem> dependencies) {
        // The tooltip is one HTML document, so each name goes in without its own html tags.
        StringBuilder sb = new StringBuilder(Constants.lHTMLStart);
        sb.append("<b>").append(plainName(p.getName())).append("</b>");
        // The value is appended in LeafIOData's string form, and only when one is set.
        if (p.getLeafIOData().isValueSet()) {
            sb.append(": ").append(p.getLeafIOData());
        }
        for (ParameterItem d : dependencies) {
            // Each dependency goes on its own line.
            sb.append("<br>").append(d.getLeafIOData().isValueSet() ? Constants.lHTMLColorGreen : Constants.lHTMLColorRed);
            sb.append(d.getNummer()).append(' ').append(plainName(d.getName())).append(Constants.lHTMLColorEnd);
        }
        return sb.append(Constants.lHTMLEnd).toString();
    }

    public String getName() {
        return name;
    }

    public String getNummer() {
        return nummer;
    }

    public void setNummer(String nummer) {
        this.nummer = nummer;
    }

    public Vector<ParameterItem> getNodeChilds() {
        // Returns the live list; changes to it change this item.
        return nodeChilds;
    }

    public ParameterItem getParent() {
        return parent;
    }

    public DefaultMutableTreeNode getTreeNode() {
        return treeNode;
    }

    public LeafIOData getLeafIOData() {
        return leafIOData;
    }

    public Object getValue() {
        return leafIOData.getValue();
    }

    public JComponent getDisplayComponent() {
        return displayComponent;
    }

    public Formula getCalcFormula() {
        return calcFormula;
    }

    public JComponent getWrapperClass() {
        return wrapperClass;
    }

    public void setWrapperClass(JComponent wrapperClass) {
        this.wrapperClass = wrapperClass;
    }

    public Vector<ParameterDependency> getDependedParameter() {
        // Returns the live list; adding to it registers a dependency directly.
        return dependedParameter;
    }

    public void assignCentralManager(CentralManager centralManager) {
        this.centralManager = centralManager;
    }

    public CentralManager getCentralManager() {
        return centralManager;
    }
}
