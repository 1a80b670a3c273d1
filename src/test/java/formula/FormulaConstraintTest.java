package formula;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import datastructure.ParameterItem;

import formula.transport.FormulaDefault;

import gui.leaf.data.LeafIOSinglevalueData;

import org.junit.Test;

/**
 * The rule of each kind of constraint; a missing value or bound never breaks one.
 */
public class FormulaConstraintTest {

	/**
	 * No display component and no formula, so only the stored value matters to the constraints.
	 */
	private static ParameterItem item(Double value) {
		ParameterItem p = new ParameterItem("p", null, new LeafIOSinglevalueData(true, "m"), null);
		p.getLeafIOData().setValue(value);
		return p;
	}

	@Test
	public void absoluteBoundsAreNumbersOrParameters() {
		// Bounds are inclusive: 0.2 against a max of 0.2 passes.
		assertTrue(new FormulaConstraintAbsolute(0.002, 0.2, item(0.2), false).isValid());
		assertFalse(new FormulaConstraintAbsolute(0.002, 0.2, item(0.21), false).isValid());
		assertFalse(new FormulaConstraintAbsolute(0.002, 0.2, item(0.001), false).isValid());
		// A null max means no upper bound.
		assertTrue(new FormulaConstraintAbsolute(0.002, null, item(5.0), false).isValid());
		// water level 3.5 against a profile height of 3
		assertFalse(new FormulaConstraintAbsolute(null, item(3.0), item(3.5), true).isValid());
		// The upper bound is another item's value: 2.5 is below 3.
		assertTrue(new FormulaConstraintAbsolute(null, item(3.0), item(2.5), true).isValid());
		// A bound item without a value drops that bound.
		assertTrue(new FormulaConstraintAbsolute(null, item(null), item(3.5), true).isValid());
		// An unset value always passes.
		assertTrue(new FormulaConstraintAbsolute(0.002, 0.2, item(null), false).isValid());
	}

	@Test
	public void ratioOfTwoParameters() {
		// d90 / d30 = 0.121 / 0.0384 = 3.15 lies between 1 and 10; 0.5 / 0.04 = 12.5 does not
		assertTrue(new FormulaConstraintRatio(item(0.121), item(0.0384), 10, 1, false).isValid());
		// 0.5 / 0.04 = 12.5 is above 10.
		assertFalse(new FormulaConstraintRatio(item(0.5), item(0.04), 10, 1, false).isValid());
		// 0.03 / 0.04 = 0.75 is below 1.
		assertFalse(new FormulaConstraintRatio(item(0.03), item(0.04), 10, 1, false).isValid());
		// A missing value on either side passes.
		assertTrue(new FormulaConstraintRatio(item(null), item(0.04), 10, 1, false).isValid());
	}

	@Test
	public void dependendConstraintFollowsTheOtherFormula() {
		final ParameterItem slope = item(0.5);
		FormulaDefault specific = new FormulaDefault();
		specific.getConstraints().add(new FormulaConstraintAbsolute(0.002, 0.2, slope, false));
		// qb's formula carries a slope constraint; the dependent constraint reads qb's formula.
		ParameterItem qb = new ParameterItem("qb", null, new LeafIOSinglevalueData(false, "m"), specific);

		FormulaConstraint total = new FormulaDependentConstraint(qb, false);
		// The slope 0.5 is above 0.2.
		assertFalse(total.isValid());
		// Checked afresh with no recalculation: 0.1 lies within 0.002 and 0.2.
		slope.getLeafIOData().setValue(0.1);
		assertTrue(total.isValid());
	}
}
