/*
 * Connects the parameter tree on the left with the scrolling data sheet on the right, so that the
 * selection and the keyboard focus follow each other. The constructor builds the sheet from
 * TreeStructureSedAlp.proot, links every item to this manager, fills the lookup maps and only then
 * starts listening to the tree. A tree selection goes through valueChanged to
 * processTreeSelection, which shows chapters according to displayModus, scrolls to the chapter
 * headline and moves focus into the field. A field that gains focus calls parameterFocused, which
 * selects its tree node with FocusToComponentEnabled cleared, so that selection shows, scrolls and
 * focuses nothing.
 */
package gui;

import datastructure.ParameterDependency;
import datastructure.ParameterDependencyListener;
import datastructure.ParameterItem;

import gui.leaf.LeafIOUI;
import gui.leaf.data.LeafIOProfiltypData;
import gui.leaf.data.LeafIOSinglevalueData;
import gui.listener.ParameterFocusedListener;
import gui.tree.Constants;
import gui.tree.ContentTree;
import gui.tree.ContentTreeUI;
import gui.tree.TreeStructureSedAlp;

import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Receives events from the tree as a TreeSelectionListener and from the data fields as a
 * ParameterFocusedListener.
 */
public class CentralManager implements TreeSelectionListener, ParameterFocusedListener {

    /**
     * Its viewport shows mainPan, and processTreeSelection moves that viewport to a chapter
     * headline.
     */
    private JScrollPane mainScrollPanel;
    /**
     * The focus listener in the constructor scrolls only for components inside this panel.
     */
    private PanelDataSheet mainPan;
    private ContentTree contentTree;
    private JSplitPane splitpan;

    /**
     * Cleared only while setSelectionPathWithoutFocus runs, so a selection made because a field got
     * focus does not move focus or scroll back again.
     */
    private boolean FocusToComponentEnabled = true;
    /**
     * Stays true until the constructor finishes. It is static, so every instance shares it.
     */
    public static boolean INITPHASE = true;

    /**
     * Values for displayModus: FULLDISPLAY shows every chapter, and PARTDISPLAY shows only the
     * selected item's ancestors and subtree.
     */
    public final static int FULLDISPLAY = 1;
    public final static int PARTDISPLAY = 2;

    /**
     * Filled by extractComponents for items whose display component is a LeafIOUI.
     */
    private Map<ParameterItem, LeafIOUI> mapPnLeafIOGUI = new HashMap<ParameterItem, LeafIOUI>();
    /**
     * Maps each tree node to its item. valueChanged and processTreeSelection resolve selections
     * through it, and the same map object is handed to contentTree.
     */
    private Map<DefaultMutableTreeNode, ParameterItem> mapTnPn = new HashMap<DefaultMutableTreeNode, ParameterItem>();
    /**
     * Holds the items whose wrapper is a PanelChapter; processTreeSelection hides and shows
     * exactly these panels.
     */
    private Map<ParameterItem, PanelChapter> mapPnPc = new HashMap<ParameterItem, PanelChapter>();
    /**
     * For each item, the getSource() of every dependency anywhere in the tree whose getTarget() is
     * that item, as built by lookForParameterDependency.
     */
    private Map<ParameterItem, Vector<ParameterItem>> mapPnPd = new HashMap<ParameterItem, Vector<ParameterItem>>();

    private int displayModus = FULLDISPLAY;


    /**
     * The last accepted selection, reapplied by setDocumentDisplay when the display mode changes.
     */
    private DefaultMutableTreeNode lastSelection;

    public CentralManager(JSplitPane splitpan, ContentTree t, JScrollPane sc) {
        // mainPan is still null here, and restyle swallows a NullPointerException, so this call
        // only sets the look and feel before the sheet exists.
        restyle();
        this.splitpan = splitpan;
        this.mainScrollPanel = sc;
        this.contentTree = t;
        contentTree.setFocusable(false);
        ToolTipManager.sharedInstance().registerComponent(contentTree);
        // Tooltips on the tree show at once (initial delay 0) and stay for 86400 ms, about 86
        // seconds.
        ToolTipManager.sharedInstance().setDismissDelay(86400);
        ToolTipManager.sharedInstance().setInitialDelay(0);
        // Puts the divider 10 pixels past the tree's preferred width.
        splitpan.setDividerLocation(contentTree.getPreferredSize().width + 10);

        mainPan = new PanelDataSheet();
        mainScrollPanel.setViewportView(mainPan);
        mainScrollPanel.getVerticalScrollBar().setUnitIncrement(20);
        mainPan.doSetup(TreeStructureSedAlp.proot);

        // Walks the tree so that children come before their parent.
        doNodeInitialization(TreeStructureSedAlp.proot); // calculations, parents ...
        // The first child of the root is the starting selection; the root must have at least one
        // child, because firstElement throws on an empty Vector.
        lastSelection = TreeStructureSedAlp.proot.getNodeChilds().firstElement().getTreeNode();

        // Listens to every focus change in the application, not only to the ones on the sheet.
        KeyboardFocusManager.getCurrentKeyboardFocusManager()
                .addPropertyChangeListener("focusOwner", new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        if (!(evt.getNewValue() instanceof JComponent)) {
                            return;
                        }
                        final JComponent focused = (JComponent) evt.getNewValue();
                        if (mainPan.isAncestorOf(focused)) {
                            // Deferred to the event queue, so the rectangle is computed after the
                            // focus change event has been handled.
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    // Converts the focused component's own bounds into mainPan
                                    // coordinates; scrollRectToVisible then asks the enclosing
                                    // viewport to bring that area into view.
                                    Rectangle rect = SwingUtilities.convertRectangle(focused,
                                            new Rectangle(0, 0, focused.getWidth(), focused.getHeight()), mainPan);
                                    mainPan.scrollRectToVisible(rect);
                                }
                            });
                        }
                    }
                });

        mainPan.adjustWidth();

        // The maps must be filled before the listener is added: valueChanged looks items up in
        // mapTnPn and dereferences the result without a null check.
        extractComponents(TreeStructureSedAlp.proot);
        contentTree.addTreeSelectionListener(this);

        contentTree.setTreeNodeLinks(mapTnPn);


        // A UIManager.put value takes precedence over look-and-feel defaults, so the restyle below
        // reinstalls tree UIs with ContentTreeUI.
        UIManager.put("TreeUI", ContentTreeUI.class.getName());

        GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        int tmpw = mainScrollPanel.getVerticalScrollBar().getPreferredSize().width;
        ((JFrame) (SwingUtilities.getRoot(mainPan))).setSize(splitpan.getPreferredSize().width + 2 * tmpw + 10, gd.getDisplayMode().getHeight() - 50);
        restyle();
        INITPHASE = false;

    }


    /**
     * Returns the live map, not a copy.
     */
    public Map<ParameterItem, Vector<ParameterItem>> getDependencyMap() {
        return mapPnPd;
    }


    /* tree selection listener */
    public void valueChanged(TreeSelectionEvent tse) {
        // A cleared selection (the user deselects the node) leaves nothing to show.
        if (tse.getNewLeadSelectionPath() == null) {
            return;
        }
        // Items whose leaf data needs no value, and the root itself, cannot be selected: the old
        // path is restored instead. That restore fires this method again with the old path, which
        // is then processed normally.
        ParameterItem val = mapTnPn.get(tse.getNewLeadSelectionPath().getLastPathComponent());
        if (!val.getLeafIOData().isValueRequired()) {
            if (tse.getOldLeadSelectionPath() != null) {
                contentTree.setSelectionPath(tse.getOldLeadSelectionPath());
            }
        } else {
            if (!tse.getNewLeadSelectionPath().getLastPathComponent().equals(TreeStructureSedAlp.proot.getTreeNode())) {
                // Recorded before processing so that setDocumentDisplay can reapply it later.
                lastSelection = (DefaultMutableTreeNode) (tse.getNewLeadSelectionPath().getLastPathComponent());
                processTreeSelection(lastSelection);
            } else {
                if (tse.getOldLeadSelectionPath() != null) {
                    contentTree.setSelectionPath(tse.getOldLeadSelectionPath());
                }

            }
        }
    }

    /**
     * setSelectionPath calls valueChanged synchronously, so the cleared flag is seen there:
     * lastSelection is updated, but visibility, scrolling and focus stay untouched.
     */
    public void setSelectionPathWithoutFocus(TreePath treePath) {
        FocusToComponentEnabled = false;
        contentTree.setSelectionPath(treePath);
        FocusToComponentEnabled = true;
    }

    /**
     * Keeps the tree in step with the field that has focus, without moving focus back out of the
     * field.
     */
    public void parameterFocused(ParameterItem p) {
        setSelectionPathWithoutFocus(new TreePath(p.getTreeNode().getPath()));
    }


    /**
     * Post-order: every child is linked and has its formula set up before its parent does.
     */
    private void doNodeInitialization(ParameterItem pn) {
        for (ParameterItem nc : pn.getNodeChilds()) {
            doNodeInitialization(nc);
        }
        pn.assignCentralManager(this);
        if (pn.getDisplayComponent() instanceof LeafIOUI) {
            ((LeafIOUI) pn.getDisplayComponent()).setParameterNode(pn);
        }
        if (pn.getCalcFormula() != null) {
            pn.getCalcFormula().setupFormula(pn);
        }
    }

    /**
     * Applies the system look and feel and refreshes the whole window. Look-and-feel failures are
     * logged, and a missing window (mainPan or its root is null) is ignored.
     */
    private void restyle() {

        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            SwingUtilities.updateComponentTreeUI(SwingUtilities.getRoot(mainPan));
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            //do nothing
        }

    }

    /**
     * Pre-order for the maps, but post-order for parameterChanged. For a root R with one child A,
     * the order is: map R, map A, A.parameterChanged, R.parameterChanged. Each item rescans the
     * whole tree for dependencies, so the work grows with the square of the item count.
     */
    private void extractComponents(ParameterItem p) {
        mapTnPn.put(p.getTreeNode(), p);
        if (p.getDisplayComponent() instanceof LeafIOUI) {
            mapPnLeafIOGUI.put(p, (LeafIOUI) p.getDisplayComponent());
        }
        if (p.getWrapperClass() instanceof PanelChapter) {
            mapPnPc.put(p, (PanelChapter) p.getWrapperClass());
        }
        // Every item gets a vector, even an empty one, so getDependencyMap has an entry for each
        // item in the tree.
        Vector<ParameterItem> pd = new Vector<ParameterItem>();
        mapPnPd.put(p, pd);
        lookForParameterDependency(p, pd, TreeStructureSedAlp.proot);
        for (ParameterItem child : p.getNodeChilds()) {
            extractComponents(child);
        }
        p.parameterChanged();
    }

    /**
     * Reapplies the new mode to the remembered selection, which has no visible effect while
     * FocusToComponentEnabled is false.
     */
    void setDocumentDisplay(int modus) {
        this.displayModus = modus;
        processTreeSelection(lastSelection);
    }

    /**
     * Depth-first search from act, adding the source of each dependency that targets p; a source
     * that appears in several matches is added once for each.
     */
    private void lookForParameterDependency(ParameterItem p, Vector<ParameterItem> vpd, ParameterItem act) {
        for (ParameterDependency c : act.getDependedParameter()) {
            if (c.getTarget().equals(p)) {
                vpd.add(c.getSource());
            }
        }
        for (ParameterItem c : act.getNodeChilds()) {
            lookForParameterDependency(p, vpd, c);
        }
    }

    /**
     * Sets the visibility of every PanelChapter in val's subtree, val included.
     */
    private void setChildChapterVisible(ParameterItem val, boolean b) {
        if (val.getWrapperClass() instanceof PanelChapter) {
            ((PanelChapter) val.getWrapperClass()).setVisible(b);
        }
        for (ParameterItem c : val.getNodeChilds()) {
            setChildChapterVisible(c, b);
        }
    }


    private void processTreeSelection(DefaultMutableTreeNode pc) {
        ParameterItem val = mapTnPn.get(pc);
        if (val != null) {
            JComponent cv = val.getDisplayComponent();
            // Climbs the parent chain to the enclosing chapter, so the display component must sit
            // inside a PanelChapter.
            while (!(cv instanceof PanelChapter)) {
                cv = (JComponent) cv.getParent();
            }
            final PanelChapter cpc = (PanelChapter) cv;
            if (FocusToComponentEnabled) {
                // PARTDISPLAY example: selecting C under B under A under the root hides every
                // chapter, shows those of C, B and A (the root's wrapper is skipped), and then
                // shows C's whole subtree.
                if (displayModus == PARTDISPLAY) {

                    // invisible all
                    for (PanelChapter p : mapPnPc.values()) {
                        p.setVisible(false);
                    }
                    // visible all parents
                    ParameterItem tmp = val;
                    while (!tmp.equals(TreeStructureSedAlp.proot)) {
                        if (tmp.getWrapperClass() instanceof PanelChapter) {
                            ((PanelChapter) tmp.getWrapperClass()).setVisible(true);
                        }
                        tmp = tmp.getParent();
                    }
                    // visible all childs
                    setChildChapterVisible(val, true);

                } else if (displayModus == FULLDISPLAY) {

                    // visible all chapter
                    for (PanelChapter p : mapPnPc.values()) {
                        p.setVisible(true);
                    }
                }
                // The headline's position is read when the runnable runs, after the visibility
                // changes made above.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {

                        // Moves the viewport so that the headline's top-left corner, in mainPan
                        // coordinates, lands at the top-left of the view.
                        mainScrollPanel.getViewport().setViewPosition(
                                SwingUtilities.convertPoint(cpc.getPanHeadline(), new Point(0, 0), mainPan));
                    }
                });

                KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
                if (val.getDisplayComponent() instanceof LeafIOUI) {
                    // focusNextComponent moves focus to the component that follows the given one
                    // in the traversal order. Only items with a LeafIOUI get focus.
                    manager.focusNextComponent(val.getDisplayComponent());
                }
            }
        }
    }

    /**
     * Fills an example data set. Each value is followed by parameterChanged, so dependent items
     * react to each step in order. The cast requires those physical parameters to hold
     * LeafIOSinglevalueData.
     */
    void doBeispielBefuellungHalb() {

        ParameterItem pDichteWasser = TreeStructureSedAlp.pPhysikalischeParameter.getChildByLabel(Constants.lDichteWasser);
        pDichteWasser.getLeafIOData().setValue(((LeafIOSinglevalueData) pDichteWasser.getLeafIOData()).getDefaultValue());
        pDichteWasser.parameterChanged();

        ParameterItem pDichteFeststoff = TreeStructureSedAlp.pPhysikalischeParameter.getChildByLabel(Constants.lDichteFeststoff);
        pDichteFeststoff.getLeafIOData().setValue(((LeafIOSinglevalueData) pDichteFeststoff.getLeafIOData()).getDefaultValue());
        pDichteFeststoff.parameterChanged();

        ParameterItem pKritShields = TreeStructureSedAlp.pPhysikalischeParameter.getChildByLabel(Constants.lKritischerShieldsParameter);
        pKritShields.getLeafIOData().setValue(((LeafIOSinglevalueData) pKritShields.getLeafIOData()).getDefaultValue());
        pKritShields.parameterChanged();

        /* beispiel halb */
        ParameterItem pd90 = TreeStructureSedAlp.pEingangsdatenSubstrat.getChildByLabel(Constants.lKorndurchmesserd90);
        // Grain diameters are entered scaled by 0.001, for example 121.0 * 0.001 = 0.121.
        pd90.getLeafIOData().setValue(121.0 * 0.001);
        pd90.parameterChanged();

        ParameterItem pd30 = TreeStructureSedAlp.pEingangsdatenSubstrat.getChildByLabel(Constants.lKorndurchmesserd30);
        pd30.getLeafIOData().setValue(38.4 * 0.001);
        pd30.parameterChanged();

        ParameterItem pd84 = TreeStructureSedAlp.pEingangsdatenSubstrat.getChildByLabel(Constants.lKorndurchmesserd84);
        pd84.getLeafIOData().setValue(95.5 * 0.001);
        pd84.parameterChanged();

        ParameterItem pd50 = TreeStructureSedAlp.pEingangsdatenSubstrat.getChildByLabel(Constants.lKorndurchmesserd50);
        pd50.getLeafIOData().setValue(50.7 * 0.001);
        pd50.parameterChanged();

        /* beispiel1*/
        ParameterItem pProfiltyp = TreeStructureSedAlp.pEingangsdatenGeometrie.getChildByLabel(Constants.lProfiltyp);
        pProfiltyp.getLeafIOData().setValue(LeafIOProfiltypData.TRAPEZ);
        pProfiltyp.parameterChanged();
        ParameterItem pSohlbreite = TreeStructureSedAlp.pEingangsdatenGeometrie.getChildByLabel(Constants.lSohlbreite);
        pSohlbreite.getLeafIOData().setValue(8.17);
        pSohlbreite.parameterChanged();
        ParameterItem pDurchfluss = TreeStructureSedAlp.pEingangsdatenHydraulik.getChildByLabel(Constants.lDurchfluss);
        pDurchfluss.getLeafIOData().setValue(20.0);
        pDurchfluss.parameterChanged();
        ParameterItem pWasserstand = TreeStructureSedAlp.pEingangsdatenHydraulik.getChildByLabel(Constants.lWasserstand);
        pWasserstand.getLeafIOData().setValue(0.82);
        pWasserstand.parameterChanged();
        ParameterItem pdm = TreeStructureSedAlp.pEingangsdatenSubstrat.getChildByLabel(Constants.lKorndurchmesserdm);
        pdm.getLeafIOData().setValue(0.06862);
        pdm.parameterChanged();
        ParameterItem pSohlgefaelle = TreeStructureSedAlp.pEingangsdatenGeometrie.getChildByLabel(Constants.lSohlgefaelle);
        pSohlgefaelle.getLeafIOData().setValue(0.022);
        pSohlgefaelle.parameterChanged();
        ParameterItem pBoeschungLi = TreeStructureSedAlp.pEingangsdatenGeometrie.getChildByLabel(Constants.lBoeschungsneigungLinks);
        pBoeschungLi.getLeafIOData().setValue(1.0);
        pBoeschungLi.parameterChanged();
        ParameterItem pBoeschungRe = TreeStructureSedAlp.pEingangsdatenGeometrie.getChildByLabel(Constants.lBoeschungsneigungRechts);
        pBoeschungRe.getLeafIOData().setValue(1.0);
        pBoeschungRe.parameterChanged();
        ParameterItem pProfilHoehe = TreeStructureSedAlp.pEingangsdatenGeometrie.getChildByLabel(Constants.lProfilhoehe);
        pProfilHoehe.getLeafIOData().setValue(3.0);
        pProfilHoehe.parameterChanged();
    }

    /**
     * Switches to FULLDISPLAY so every chapter is visible, then renders the sheet in a later
     * event. The previous mode is restored after a successful write.
     */
    void saveScreenshot() {
        final int curmodus = displayModus;
        setDocumentDisplay(FULLDISPLAY);
        final JPanel sheet = mainPan.getSheet();

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Paints the sheet at its current size, then draws it three times larger with
                // bilinear interpolation; for example 800 x 5000 becomes 2400 x 15000.
                BufferedImage isheet = new BufferedImage(sheet.getWidth(), sheet.getHeight(), BufferedImage.TYPE_INT_RGB);
                sheet.paint(isheet.createGraphics());
                int s = 3;
                BufferedImage resizedImg = new BufferedImage(sheet.getWidth() * s, sheet.getHeight() * s, BufferedImage.TYPE_INT_RGB);
                Graphics2D g2 = resizedImg.createGraphics();
                g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                g2.drawImage(isheet, 0, 0, sheet.getWidth() * s, sheet.getHeight() * s, null);
                g2.dispose();

                try {
                    // The relative name resolves against the working directory, and an existing
                    // file of that name is overwritten.
                    File f = new File("ScreenshotWorksheet.jpg");
                    ImageIO.write(resizedImg, "jpg", f);
                    setDocumentDisplay(curmodus);
                    JOptionPane.showMessageDialog(null, "File successfully saved in " + f.getAbsolutePath());
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(null, ex);
                }
            }
        });

    }

    /**
     * Looks up the child with the given label under parent, attaches a new ParameterDependency to
     * that child's own list and returns the child. lookForParameterDependency later finds this
     * entry when it scans the tree.
     */
    public static ParameterItem registerParameterDependency(ParameterItem parent, String name, ParameterDependencyListener target) {
        ParameterItem p = parent.getChildByLabel(name);
        ParameterDependency dp = new ParameterDependency(p, target);
        p.getDependedParameter().add(dp);
        return p;
    }

    public void updateTree() {
        contentTree.repaint();
    }

    /**
     * Same sequence as doBeispielBefuellungHalb, plus the default value for gravitational
     * acceleration and 25.0 for the roughness on both sides.
     */
    void doBeispielBefuellungGanz() {

        ParameterItem pDichteWasser = TreeStructureSedAlp.pPhysikalischeParameter.getChildByLabel(Constants.lDichteWasser);
        pDichteWasser.getLeafIOData().setValue(((LeafIOSinglevalueData) pDichteWasser.getLeafIOData()).getDefaultValue());
        pDichteWasser.parameterChanged();

        ParameterItem pDichteFeststoff = TreeStructureSedAlp.pPhysikalischeParameter.getChildByLabel(Constants.lDichteFeststoff);
        pDichteFeststoff.getLeafIOData().setValue(((LeafIOSinglevalueData) pDichteFeststoff.getLeafIOData()).getDefaultValue());
        pDichteFeststoff.parameterChanged();

        ParameterItem pErdbeschleunigung = TreeStructureSedAlp.pPhysikalischeParameter.getChildByLabel(Constants.lErdbeschleunigung);
        pErdbeschleunigung.getLeafIOData().setValue(((LeafIOSinglevalueData) pErdbeschleunigung.getLeafIOData()).getDefaultValue());
        pErdbeschleunigung.parameterChanged();

        ParameterItem pKritShields = TreeStructureSedAlp.pPhysikalischeParameter.getChildByLabel(Constants.lKritischerShieldsParameter);
        pKritShields.getLeafIOData().setValue(((LeafIOSinglevalueData) pKritShields.getLeafIOData()).getDefaultValue());
        pKritShields.parameterChanged();

        /* beispiel halb */
        ParameterItem pd90 = TreeStructureSedAlp.pEingangsdatenSubstrat.getChildByLabel(Constants.lKorndurchmesserd90);
        pd90.getLeafIOData().setValue(121.0 * 0.001);
        pd90.parameterChanged();

        ParameterItem pd30 = TreeStructureSedAlp.pEingangsdatenSubstrat.getChildByLabel(Constants.lKorndurchmesserd30);
        pd30.getLeafIOData().setValue(38.4 * 0.001);
        pd30.parameterChanged();

        ParameterItem pd84 = TreeStructureSedAlp.pEingangsdatenSubstrat.getChildByLabel(Constants.lKorndurchmesserd84);
        pd84.getLeafIOData().setValue(95.5 * 0.001);
        pd84.parameterChanged();

        ParameterItem pd50 = TreeStructureSedAlp.pEingangsdatenSubstrat.getChildByLabel(Constants.lKorndurchmesserd50);
        pd50.getLeafIOData().setValue(50.7 * 0.001);
        pd50.parameterChanged();

        /* beispiel1 */
        ParameterItem pProfiltyp = TreeStructureSedAlp.pEingangsdatenGeometrie.getChildByLabel(Constants.lProfiltyp);
        pProfiltyp.getLeafIOData().setValue(LeafIOProfiltypData.TRAPEZ);
        pProfiltyp.parameterChanged();
        ParameterItem pSohlbreite = TreeStructureSedAlp.pEingangsdatenGeometrie.getChildByLabel(Constants.lSohlbreite);
        pSohlbreite.getLeafIOData().setValue(8.17);
        pSohlbreite.parameterChanged();
        ParameterItem pDurchfluss = TreeStructureSedAlp.pEingangsdatenHydraulik.getChildByLabel(Constants.lDurchfluss);
        pDurchfluss.getLeafIOData().setValue(20.0);
        pDurchfluss.parameterChanged();
        ParameterItem pWasserstand = TreeStructureSedAlp.pEingangsdatenHydraulik.getChildByLabel(Constants.lWasserstand);
        pWasserstand.getLeafIOData().setValue(0.82);
        pWasserstand.parameterChanged();
        ParameterItem pdm = TreeStructureSedAlp.pEingangsdatenSubstrat.getChildByLabel(Constants.lKorndurchmesserdm);
        pdm.getLeafIOData().setValue(0.06862);
        pdm.parameterChanged();
        ParameterItem pSohlgefaelle = TreeStructureSedAlp.pEingangsdatenGeometrie.getChildByLabel(Constants.lSohlgefaelle);
        pSohlgefaelle.getLeafIOData().setValue(0.022);
        pSohlgefaelle.parameterChanged();
        ParameterItem pBoeschungLi = TreeStructureSedAlp.pEingangsdatenGeometrie.getChildByLabel(Constants.lBoeschungsneigungLinks);
        pBoeschungLi.getLeafIOData().setValue(1.0);
        pBoeschungLi.parameterChanged();
        ParameterItem pBoeschungRe = TreeStructureSedAlp.pEingangsdatenGeometrie.getChildByLabel(Constants.lBoeschungsneigungRechts);
        pBoeschungRe.getLeafIOData().setValue(1.0);
        pBoeschungRe.parameterChanged();
        ParameterItem pProfilHoehe = TreeStructureSedAlp.pEingangsdatenGeometrie.getChildByLabel(Constants.lProfilhoehe);
        pProfilHoehe.getLeafIOData().setValue(3.0);
        pProfilHoehe.parameterChanged();

        ParameterItem pBoeschungRauRe = TreeStructureSedAlp.pEingangsdatenRauigkeit.getChildByLabel(Constants.lRauigkeitsbeiwertRechts);
        pBoeschungRauRe.getLeafIOData().setValue(25.0);
        pBoeschungRauRe.parameterChanged();
        ParameterItem pBoeschungRauLi = TreeStructureSedAlp.pEingangsdatenRauigkeit.getChildByLabel(Constants.lRauigkeitsbeiwertLinks);
        pBoeschungRauLi.getLeafIOData().setValue(25.0);
        pBoeschungRauLi.parameterChanged();
    }
}
