/*
 * Checks the chapter tree of the shared main window: node labels, tooltips listing a value's
 * inputs, the state icons of leaves and chapters, tree selection and sheet focus following each
 * other, and the part display. Every test first reloads example 1, so values a test changes do not
 * carry into the next. All Swing work goes through the Worksheet helpers, which run it on the
 * event thread and wait for queued events.
 */
package gui;

import static gui.Worksheet.ANSICHT;
import static gui.Worksheet.BEISPIEL;
import static gui.Worksheet.cell;
import static gui.Worksheet.edt;
import static gui.Worksheet.field;
import static gui.Worksheet.menu;
import static gui.Worksheet.set;
import static gui.Worksheet.tree;
import static gui.tree.TreeStructureSedAlp.pEingangsdatenGeometrie;
import static gui.tree.TreeStructureSedAlp.pEingangsdatenHydraulik;
import static gui.tree.TreeStructureSedAlp.pEingangsdatenSubstrat;
import static gui.tree.TreeStructureSedAlp.pEinleitung;
import static gui.tree.TreeStructureSedAlp.pProfilkenndaten;
import static gui.tree.TreeStructureSedAlp.pStammdaten;
import static gui.tree.TreeStructureSedAlp.pTransport;
import static gui.tree.TreeStructureSedAlp.pTransportRickenmann2001;
import static gui.tree.TreeStructureSedAlp.pTransportSmart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import datastructure.ParameterItem;

import gui.tree.Constants;

import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Test;

/**
 * The chapter tree: labels, tooltips, state icons, and how it moves with the sheet.
 */
public class TreeTest {

    /**
     * Taken before the items below are looked up, because static fields initialise in order and
     * the window is what builds the parameter tree they come from.
     */
    static final MainFrame FRAME = Worksheet.frame();

    static final ParameterItem RADIUS = pProfilkenndaten.getChildByLabel(Constants.lHydraulischerRadius);
    static final ParameterItem WATER_LEVEL = pEingangsdatenHydraulik.getChildByLabel(Constants.lWasserstand);
    static final ParameterItem PROJECT = pStammdaten.getChildByLabel(Constants.lProjektname);

    @Before
    public void fullExample() throws Exception {
        menu(BEISPIEL, 1);
    }

    private static void select(ParameterItem p) throws Exception {
        // The path runs from the tree root down to the item's node, so the selection starts in the
        // tree, not in the sheet.
        edt(() -> tree().setSelectionPath(new TreePath(p.getTreeNode().getPath())));
    }

    @Test
    public void labelsShowNumberAndNameAndTooltipListsTheInputs() throws Exception {
        // Chapter labels read number then name; a leaf whose name has a subscript, such as d30,
        // comes wrapped in HTML.
        assertEquals("2 Eingangsdaten Querprofil", pEingangsdatenGeometrie.getParent().getTreeNode().toString());
        assertEquals("<html>2.4.1 Korndurchmesser d<sub>30</sub></html>",
                pEingangsdatenSubstrat.getChildByLabel(Constants.lKorndurchmesserd30).getTreeNode().toString());

        // R = A / U: both have values after the example
        String tip = cell(RADIUS).getToolTipText();
        // The tooltip starts with the bold name, then lists each input, green when it holds a
        // value and red when it does not.
        assertTrue(tip, tip.startsWith(Constants.lHTMLStart + "<b>Hydraulischer Radius</b>"));
        assertTrue(tip, tip.contains(Constants.lHTMLColorGreen + "4.1 Durchflussfläche" + Constants.lHTMLColorEnd));
        assertTrue(tip, tip.contains(Constants.lHTMLColorGreen + "4.2 Benetzter Umfang" + Constants.lHTMLColorEnd));

        set(WATER_LEVEL, null);
        tip = cell(RADIUS).getToolTipText();
        // Clearing the water level leaves the flow area without a value, so its entry turns red.
        assertTrue(tip, tip.contains(Constants.lHTMLColorRed + "4.1 Durchflussfläche" + Constants.lHTMLColorEnd));
    }

    @Test
    public void missingInputShowsGreyArrowOnLeafAndChapter() throws Exception {
        set(PROJECT, "Gerinne");
        set(pStammdaten.getChildByLabel(Constants.lBearbeiter), "Bearbeiterin");
        // With both master data entries filled, the leaf and its chapter both show the green icon,
        // so the chapter icon follows its children.
        assertSame(Constants.ic_green, cell(PROJECT).getIcon());
        assertSame(Constants.ic_green, cell(pStammdaten).getIcon());

        set(PROJECT, "");
        // An empty string counts as missing, and the grey arrow reaches the chapter as well.
        assertSame(Constants.ic_grayarrow, cell(PROJECT).getIcon());
        assertSame(Constants.ic_grayarrow, cell(pStammdaten).getIcon());
    }

    @Test
    public void treeAndSheetFollowEachOther() throws Exception {
        // The window is brought forward first, because focus requests only reach a field in the
        // active window and the focus checks below would time out.
        edt(() -> {
            FRAME.toFront();
            FRAME.requestFocus();
        });
        ParameterItem bedWidth = pEingangsdatenGeometrie.getChildByLabel(Constants.lSohlbreite);
        select(bedWidth);
        waitForFocus(bedWidth);
        // The headline's top-left corner is converted into viewport coordinates; lying inside the
        // visible extent means the sheet scrolled to the selected entry's chapter.
        JViewport viewport = ((JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, field(bedWidth))).getViewport();
        Point head = Worksheet.read(() -> SwingUtilities.convertPoint(
                ((PanelChapter) pEingangsdatenGeometrie.getWrapperClass()).getPanHeadline(), 0, 0, viewport));
        assertTrue(head.toString(), new Rectangle(viewport.getExtentSize()).contains(head));

        ParameterItem d50 = pEingangsdatenSubstrat.getChildByLabel(Constants.lKorndurchmesserd50);
        // The other direction: focusing a field must select its node in the tree.
        edt(() -> field(d50).requestFocusInWindow());
        waitForFocus(d50);
        assertSame(d50.getTreeNode(), tree().getLastSelectedPathComponent());

        // the user deselects the node
        edt(() -> tree().clearSelection());
        // The selection stays empty even though the field keeps focus.
        assertNull(tree().getSelectionPath());
    }

    private static void waitForFocus(ParameterItem p) throws Exception {
        // Polls up to 50 times at 100 ms, about five seconds, since focus arrives asynchronously;
        // the assertion fails if it never does.
        for (int i = 0; i < 50 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != field(p); i++) {
            Thread.sleep(100);
        }
        Worksheet.idle();
        assertSame(field(p), KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
    }

    @Test
    public void partDisplayShowsOnlyTheSelectedBranch() throws Exception {
        select(pTransportRickenmann2001);
        // View entry 1 keeps only the selected branch: the ancestor chapter and the selected one
        // stay visible, while a sibling method and another chapter are hidden.
        menu(ANSICHT, 1);
        assertTrue(pTransport.getWrapperClass().isVisible());
        assertTrue(pTransportRickenmann2001.getWrapperClass().isVisible());
        assertFalse(pTransportSmart.getWrapperClass().isVisible());
        assertFalse(pEinleitung.getWrapperClass().isVisible());

        // Entry 0 brings the whole sheet back.
        menu(ANSICHT, 0);
        assertTrue(pTransportSmart.getWrapperClass().isVisible());
        assertTrue(pEinleitung.getWrapperClass().isVisible());
    }
}
