package gui;

import static gui.Worksheet.BEISPIEL;
import static gui.Worksheet.cell;
import static gui.Worksheet.edt;
import static gui.Worksheet.find;
import static gui.Worksheet.menu;
import static gui.Worksheet.set;
import static gui.Worksheet.type;
import static gui.Worksheet.value;
import static gui.tree.TreeStructureSedAlp.pEingangsdatenGeometrie;
import static gui.tree.TreeStructureSedAlp.pEingangsdatenHydraulik;
import static gui.tree.TreeStructureSedAlp.pEingangsdatenSubstrat;
import static gui.tree.TreeStructureSedAlp.pHydraulikVorgabe;
import static gui.tree.TreeStructureSedAlp.pPhysikalischeParameter;
import static gui.tree.TreeStructureSedAlp.pProfilkenndaten;
import static gui.tree.TreeStructureSedAlp.pTransportbeginnRickenmann;
import static gui.tree.TreeStructureSedAlp.pTransportMPM;
import static gui.tree.TreeStructureSedAlp.pTransportRickenmann2001;
import static gui.tree.TreeStructureSedAlp.pTransportSmart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import datastructure.ParameterItem;

import graph.GraphCrosssectionPanel;

import gui.leaf.LeafIOUI;
import gui.leaf.LeafIOWasserstandUI;
import gui.leaf.data.LeafIOSinglevalueData;
import gui.tree.Constants;

import java.awt.Color;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.tree.TreePath;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Before;
import org.junit.Test;

/**
 * The worksheet's calculations, driven through the menu, the fields and the buttons. The full
 * example: trapezoid, bed 8.17 m, banks 1:1, height 3 m, h = 0.82 m, Q = 20 m3/s, slope 0.022.
 */
public class CalculationTest {

    /**
     * One frame for every test; fullExample resets the values before each one, so edits do not
     * carry over.
     */
    static final MainFrame FRAME = Worksheet.frame();
    /**
     * Static fields are set in textual order, so the frame exists before these lookups run.
     */
    static final ParameterItem AREA = pProfilkenndaten.getChildByLabel(Constants.lDurchflussflaeche);
    static final ParameterItem SHEAR = pProfilkenndaten.getChildByLabel(Constants.lSohlschubspannung);
    static final ParameterItem VELOCITY = pHydraulikVorgabe.getChildByLabel(Constants.lGeschwindigkeit);
    static final ParameterItem CRITICAL_DEPTH = pHydraulikVorgabe.getChildByLabel(Constants.lGrenztiefe);
    static final ParameterItem FROUDE = pHydraulikVorgabe.getChildByLabel(Constants.lFroudeZahl);
    static final ParameterItem DISCHARGE = pEingangsdatenHydraulik.getChildByLabel(Constants.lDurchfluss);
    static final ParameterItem SLOPE = pEingangsdatenGeometrie.getChildByLabel(Constants.lSohlgefaelle);
    static final ParameterItem BANK_LEFT = pEingangsdatenGeometrie.getChildByLabel(Constants.lBoeschungsneigungLinks);
    static final ParameterItem DM = pEingangsdatenSubstrat.getChildByLabel(Constants.lKorndurchmesserdm);
    static final ParameterItem GRAVITY = pPhysikalischeParameter.getChildByLabel(Constants.lErdbeschleunigung);
    static final ParameterItem WATER_DENSITY = pPhysikalischeParameter.getChildByLabel(Constants.lDichteWasser);

    // A = 8.17 * 0.82 + 0.82^2 = 7.3718; U = 8.17 + 2 * 0.82 * sqrt(2) = 10.4893; R = A / U = 0.70281
    // tau = 1000 * 9.81 * R * 0.022 = 151.68
    static final double FULL_AREA = 7.3718, FULL_SHEAR = 151.68;

    @Before
    public void fullExample() throws Exception {
        // Index 1 is the full fill in the example menu.
        menu(BEISPIEL, 1);
    }

    static ParameterItem specific(ParameterItem method) {
        return method.getChildByLabel(Constants.lSpezifischerTransport);
    }

    @Test
    public void resultsFollowTheirInputsAtOnce() throws Exception {
        // A = 8.17 * 0.82 + 0.82^2 = 6.6994 + 0.6724 = 7.3718 exactly.
        assertEquals(FULL_AREA, value(AREA), 1e-4);
        // v = Q / A = 20 / 7.3718 = 2.713.
        assertEquals(20 / FULL_AREA, value(VELOCITY), 1e-4);
        // Fr = 1 there: Q^2 b / (g A^3) with b = 8.17 + 2 * 0.82 = 9.81 gives 400 / 400.6 at 0.82 m
        assertEquals(0.82, value(CRITICAL_DEPTH), 0.005);
        // Kept to show that the transport changes with the discharge.
        Double transport = value(specific(pTransportRickenmann2001));

        // Typed in the input format so the field parses it as a user would enter it.
        type(DISCHARGE, Constants.inputNumberFormat.format(30));
        assertEquals(30.0, value(DISCHARGE), 0);
        assertEquals(30 / FULL_AREA, value(VELOCITY), 1e-4);
        // Only the change is checked, not the new value.
        assertNotEquals(transport, value(specific(pTransportRickenmann2001)), 1e-9);
    }

    @Test
    public void transportInitiationAndTotalTransport() throws Exception {
        // Rickenmann (1990) with q = 20 / 8.17, d84 = 0.0955, d50 = 0.0507, s = 2.65, worked out
        // step by step: q* = 84.5, Ired = 0.022 * (Utot / U0)^2.25 = 0.018915, qc = 0.45649
        ParameterItem reduced = pTransportbeginnRickenmann.getChildByLabel(Constants.lReduziertesEnergielinienGefaelle);
        ParameterItem qc = pTransportbeginnRickenmann.getChildByLabel(Constants.lSpezifischerTransportbeginn);
        assertEquals(0.018915, value(reduced), 1e-6);
        assertEquals(0.45649, value(qc), 1e-5);
        // Total initiation is the specific value times the bed width: 0.45649 * 8.17 = 3.7295.
        assertEquals(0.45649 * 8.17, value(pTransportbeginnRickenmann.getChildByLabel(Constants.lTransportbeginn)), 1e-4);

        // each method: total = specific * bed width, shown in mass units
        for (ParameterItem method : new ParameterItem[] {pTransportRickenmann2001, pTransportSmart, pTransportMPM}) {
            ParameterItem total = method.getChildByLabel(Constants.lTransport);
            // An exact product is expected, hence 1e-9.
            assertEquals(value(specific(method)) * 8.17, value(total), 1e-9);
            assertEquals(Constants.EINHEIT_QC_MASS, ((LeafIOUI) total.getDisplayComponent()).getUnitCombobox().getSelectedItem());
        }
    }

    @Test
    public void halfExampleLeavesGravityDependentResultsEmpty() throws Exception {
        set(GRAVITY, null);
        menu(BEISPIEL, 0);
        // Velocity needs no gravity, so it is still computed.
        assertEquals(20 / FULL_AREA, value(VELOCITY), 1e-4);
        assertNull(value(SHEAR));
        assertNull(value(CRITICAL_DEPTH));
        assertNull(value(FROUDE));

        // The full fill sets gravity again, and the dependent results come back.
        menu(BEISPIEL, 1);
        assertEquals(FULL_SHEAR, value(SHEAR), 0.01);
        assertNotNull(value(FROUDE));
    }

    @Test
    public void resultOutsideItsMethodsRangeShowsRed() throws Exception {
        // Meyer-Peter Mueller holds for slopes up to 0.02 and dm up to 0.03 m; the example has 0.022 and 0.069
        for (ParameterItem p : pTransportMPM.getNodeChilds()) {
            // Every MPM result breaks its range: slope 0.022 is above 0.02 and dm 0.069 above
            // 0.03.
            assertFalse(p.getCalcFormula().isParameterValid());
            assertTrue(outOfRangeMessage(p).isVisible());
            assertEquals(Color.RED, Worksheet.field(p).getForeground());
            assertSame(Constants.ic_red, cell(p).getIcon());
        }
        // The chapter's cell shows red as well when its results do.
        assertSame(Constants.ic_red, cell(pTransportMPM).getIcon());
        for (ParameterItem p : new ParameterItem[] {specific(pTransportRickenmann2001), specific(pTransportSmart)}) {
            assertTrue(p.getCalcFormula().isParameterValid());
            assertFalse(outOfRangeMessage(p).isVisible());
            assertSame(Constants.ic_green, cell(p).getIcon());
        }

        set(SLOPE, 0.01);
        set(DM, 0.02);
        // With slope 0.01 and dm 0.02 both inside the range, every MPM result turns green.
        for (ParameterItem p : pTransportMPM.getNodeChilds()) {
            assertTrue(p.getCalcFormula().isParameterValid());
            assertFalse(outOfRangeMessage(p).isVisible());
            assertSame(Constants.ic_green, cell(p).getIcon());
        }
    }

    private static JLabel outOfRangeMessage(ParameterItem p) {
        // The key ends in ": ", and the label text must equal its value exactly.
        String text = ResourceBundle.getBundle("datastructure/bundle").getString("ERGEBNIS AUSSERHALB DER GÜLTIGKEITSGRENZE: ");
        return find(p.getDisplayComponent(), JLabel.class, l -> text.equals(l.getText()));
    }

    @Test
    public void defaultsButtonRestoresPhysicalParameters() throws Exception {
        set(WATER_DENSITY, null);
        set(GRAVITY, 5.0);
        // Without water density there is no shear stress.
        assertNull(value(SHEAR));

        String text = ResourceBundle.getBundle("datastructure/bundle").getString("FELDER MIT STANDARDWERTEN BELEGEN");
        JButton button = find(pPhysikalischeParameter.getDisplayComponent(), JButton.class, b -> text.equals(b.getText()));
        // Clicked on the event dispatch thread, as a user click would be.
        edt(button::doClick);
        assertEquals(1000.0, value(WATER_DENSITY), 0);
        assertEquals(9.81, value(GRAVITY), 0);
        // Defaults 1000 and 9.81 give tau = 151.68 again.
        assertEquals(FULL_SHEAR, value(SHEAR), 0.01);
    }

    @Test
    public void typedValuesAreStored() throws Exception {
        // typing into a field that shows no value while one is stored, as the defaults button
        // leaves the fields until each is told
        for (ParameterItem p : new ParameterItem[] {WATER_DENSITY, BANK_LEFT}) {
            set(p, null);
            // Stored without telling the field, so the field shows nothing while 1.0 is stored;
            // the typed 2 must replace it.
            edt(() -> p.getLeafIOData().setValue(1.0));
            type(p, Constants.inputNumberFormat.format(2));
            assertEquals(2.0, value(p), 0);
        }

        LeafIOWasserstandUI ui = Worksheet.read(() -> new LeafIOWasserstandUI(Constants.EINHEIT_METER));
        // A stand-alone item with no manager, to drive the water-level field on its own.
        ParameterItem level = new ParameterItem(Constants.lWasserstand, ui, new LeafIOSinglevalueData(true, Constants.EINHEIT_METER), null);
        edt(() -> ui.setParameterNode(level));
        type(level, Constants.inputNumberFormat.format(0.5));
        assertEquals(0.5, value(level), 0);
    }

    @Test
    public void bankSlopesAreRequiredForTheTrapezoidOnly() throws Exception {
        ParameterItem type = pEingangsdatenGeometrie.getChildByLabel(Constants.lProfiltyp);
        JRadioButton rectangle = find(type.getDisplayComponent(), JRadioButton.class, b -> b.getText().equals("Rechteck"));
        JRadioButton trapezoid = find(type.getDisplayComponent(), JRadioButton.class, b -> b.getText().equals("Trapez"));

        edt(rectangle::doClick);
        assertFalse(BANK_LEFT.getLeafIOData().isValueRequired());
        // Rectangle: A = 8.17 * 0.82 = 6.6994, exact to 1e-9.
        assertEquals(8.17 * 0.82, value(AREA), 1e-9);
        edt(() -> Worksheet.tree().setSelectionPath(new TreePath(SLOPE.getTreeNode().getPath())));
        edt(() -> Worksheet.tree().setSelectionPath(new TreePath(BANK_LEFT.getTreeNode().getPath())));
        // The bank slope is not required for the rectangle, so the tree keeps the earlier
        // selection.
        assertSame(SLOPE.getTreeNode(), Worksheet.tree().getLastSelectedPathComponent());

        edt(trapezoid::doClick);
        assertTrue(BANK_LEFT.getLeafIOData().isValueRequired());
        assertEquals(FULL_AREA, value(AREA), 1e-4);
        // left bank 1:2 widens the area by 0.82^2 / 2
        type(BANK_LEFT, Constants.inputNumberFormat.format(2));
        assertEquals(2.0, value(BANK_LEFT), 0);
        // A left bank of 1:2 instead of 1:1 adds 0.82^2 / 2 = 0.3362, giving 7.708.
        assertEquals(FULL_AREA + 0.82 * 0.82 / 2, value(AREA), 1e-4);
        edt(() -> Worksheet.tree().setSelectionPath(new TreePath(BANK_LEFT.getTreeNode().getPath())));
        // Once required, the bank slope can be selected.
        assertSame(BANK_LEFT.getTreeNode(), Worksheet.tree().getLastSelectedPathComponent());
    }

    @Test
    public void chartShowsProfileAndWaterLevel() throws Exception {
        // The first cross-section chart found anywhere in the frame.
        GraphCrosssectionPanel chart = find(FRAME, GraphCrosssectionPanel.class, c -> true);
        // Dataset 0 holds the terrain and water-surface lines.
        XYSeriesCollection lines = (XYSeriesCollection) chart.getChart().getXYPlot().getDataset(0);
        XYSeries terrain = lines.getSeries(Constants.lchGelaende);
        XYSeries water = lines.getSeries(Constants.lchWasserspiegel);

        // banks 1:1 over 3 m: top left (0, 3), bed from 3 to 11.17, top right (14.17, 3)
        double[][] corners = {{0, 3}, {3, 0}, {11.17, 0}, {14.17, 3}};
        for (double[] c : corners) {
            assertTrue(contains(terrain, c[0], c[1]));
        }
        // the water surface meets the banks 0.82 m above the bed: x = 3 - 0.82 and 11.17 + 0.82
        assertTrue(contains(water, 2.18, 0.82));
        // 11.17 + 0.82 = 11.99 on the right bank.
        assertTrue(contains(water, 11.99, 0.82));

        set(pEingangsdatenHydraulik.getChildByLabel(Constants.lWasserstand), 2.0);
        // At h = 2 the banks are met at 3 - 2 = 1 and 11.17 + 2 = 13.17.
        assertTrue(contains(water, 1.0, 2.0));
        assertTrue(contains(water, 13.17, 2.0));
    }

    private static boolean contains(XYSeries s, double x, double y) {
        for (int i = 0; i < s.getItemCount(); i++) {
            // Points without a y value are skipped.
            Number sy = s.getY(i);
            // Both coordinates must match to 1e-9.
            if (sy != null && Math.abs(s.getX(i).doubleValue() - x) < 1e-9 && Math.abs(sy.doubleValue() - y) < 1e-9) {
                return true;
            }
        }
        return false;
    }
}
