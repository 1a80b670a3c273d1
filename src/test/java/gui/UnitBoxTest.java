/*
 * Checks the unit boxes beside number fields: the field shows the stored base value converted to
 * the selected unit, and typed input is converted back before it is stored. A derived mass follows
 * the density it depends on. Each test reloads example 1, and tests that change a unit select the
 * original entry again, because the shared window keeps the choice for later tests.
 */
package gui;

import static gui.Worksheet.BEISPIEL;
import static gui.Worksheet.edt;
import static gui.Worksheet.field;
import static gui.Worksheet.menu;
import static gui.Worksheet.set;
import static gui.Worksheet.type;
import static gui.Worksheet.value;
import static gui.tree.TreeStructureSedAlp.pEingangsdatenGeometrie;
import static gui.tree.TreeStructureSedAlp.pEingangsdatenSubstrat;
import static gui.tree.TreeStructureSedAlp.pPhysikalischeParameter;
import static gui.tree.TreeStructureSedAlp.pTransportRickenmann2001;
import static org.junit.Assert.assertEquals;

import datastructure.ParameterItem;

import gui.converter.UnitCombobox;
import gui.converter.UnitConverter;
import gui.leaf.LeafIOUI;
import gui.tree.Constants;

import org.junit.Before;
import org.junit.Test;

/**
 * The unit boxes: a value is shown and typed in the chosen unit and stored in the base unit.
 */
public class UnitBoxTest {

    static final MainFrame FRAME = Worksheet.frame();

    static final ParameterItem SLOPE = pEingangsdatenGeometrie.getChildByLabel(Constants.lSohlgefaelle);
    static final ParameterItem D50 = pEingangsdatenSubstrat.getChildByLabel(Constants.lKorndurchmesserd50);

    @Before
    public void fullExample() throws Exception {
        menu(BEISPIEL, 1);
    }

    private static double shown(ParameterItem p) {
        // Reads the field's current value, which is in the selected unit, not the stored one.
        return ((Number) field(p).getValue()).doubleValue();
    }

    private static void unit(ParameterItem p, int index) throws Exception {
        UnitCombobox box = ((LeafIOUI) p.getDisplayComponent()).getUnitCombobox();
        edt(() -> box.setSelectedIndex(index));
    }

    @Test
    public void slopeIsTypedInPercentAndStoredAsRatio() throws Exception {
        // the bed slope shows in % by default: 0.022 is 2.2 %
        assertEquals(2.2, shown(SLOPE), 1e-9);
        type(SLOPE, Constants.inputNumberFormat.format(1.5));
        assertEquals(0.015, value(SLOPE), 1e-12);

        // Index 2 shows 0.015 as 15, a factor of 1000, and index 0 shows the stored ratio
        // unchanged; index 1, percent, is put back at the end.
        unit(SLOPE, 2);
        assertEquals(15, shown(SLOPE), 1e-9);
        unit(SLOPE, 0);
        assertEquals(0.015, shown(SLOPE), 1e-12);
        unit(SLOPE, 1);
    }

    @Test
    public void grainSizeIsTypedInMillimetres() throws Exception {
        assertEquals(0.0507, shown(D50), 1e-12);
        unit(D50, 1);
        // The finally block restores the base unit even when an assertion fails.
        try {
            assertEquals(50.7, shown(D50), 1e-9);
            // 60 typed in millimetres is stored as 0.06.
            type(D50, Constants.inputNumberFormat.format(60));
            assertEquals(0.06, value(D50), 1e-12);
        } finally {
            unit(D50, 0);
        }
        assertEquals(0.06, shown(D50), 1e-12);
    }

    @Test
    public void transportMassFollowsTheSolidDensity() throws Exception {
        ParameterItem qb = pTransportRickenmann2001.getChildByLabel(Constants.lSpezifischerTransport);
        ParameterItem density = pPhysikalischeParameter.getChildByLabel(Constants.lDichteFeststoff);
        // The shown mass is the stored value times 2650, the example's solid density; after the
        // density is set to 2000, the display follows.
        assertEquals(value(qb) * 2650, shown(qb), 1e-9);

        set(density, 2000.0);
        assertEquals(value(qb) * 2000, shown(qb), 1e-9);
    }

    @Test
    public void unitThatCannotConvertFallsBackToTheDefaultUnit() throws Exception {
        // This converter reports conversion as impossible; its factor of two would show in the
        // result if it were used anyway.
        UnitConverter none = new UnitConverter() {
            public Double convertDefaultToSI(Double num) { return num * 2; }
            public Double convertSIToDefault(Double num) { return num / 2; }
            public String getUnitSymbol() { return "x2"; }
            public boolean isConversionPossible() { return false; }
        };
        UnitCombobox box = Worksheet.read(() -> new UnitCombobox(c -> { }));
        edt(() -> {
            box.addUnitConverter(none);
            box.setDefaultUnit("m");
            box.setSelectedIndex(1);
        });
        // Selecting it leaves 1.5 unchanged and puts the box back on index 0, the default unit.
        assertEquals(1.5, Worksheet.read(() -> box.convertDefaultToInput(1.5)), 0);
        assertEquals(0, box.getSelectedIndex());
    }
}
