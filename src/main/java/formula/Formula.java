package formula;

import datastructure.ParameterItem;

import java.util.Vector;

/**
 * Base of every formula: computes the value of the item pn from the items it registers as inputs
 * in setupFormula, and holds the validity constraints of the result.
 */
public abstract class Formula {

	/** The item this formula computes. */
	protected ParameterItem pn;

	/**
	 * Filled through getConstraints; an empty list leaves the result always valid.
	 */
	private final Vector<FormulaConstraint> constraints = new Vector<FormulaConstraint>();

	/**
	 * An override that neither calls this nor sets pn leaves pn null.
	 */
	public void setupFormula(ParameterItem p) {
		pn = p;
	}

	public abstract boolean isFormulaCalcable();

	public abstract void calc();

	public Vector<FormulaConstraint> getConstraints() {
		return constraints;
	}

	/**
	 * True when every constraint holds; otherwise the result is shown as out of range.
	 */
	public boolean isParameterValid() {
		// Stops at the first constraint that fails.
		for (FormulaConstraint c : constraints) {
			if (!c.isValid()) {
				return false;
			}
		}
		return true;
	}
}
