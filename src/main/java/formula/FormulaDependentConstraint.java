package formula;

import datastructure.ParameterItem;

/**
 * Holds while the formula of p is valid, so a result built on an out-of-range value is flagged
 * too. The trailing flag is taken as the callers pass it.
 */
public class FormulaDependentConstraint implements FormulaConstraint {

	private final ParameterItem p;

	public FormulaDependentConstraint(ParameterItem p, boolean flag) {
		this.p = p;
	}

	public boolean isValid() {
		// An item without a formula counts as valid; otherwise that formula's constraints decide,
		// including further dependent ones.
		return p.getCalcFormula() == null || p.getCalcFormula().isParameterValid();
	}
}
