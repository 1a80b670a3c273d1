package formula;

import datastructure.ParameterItem;

/**
 * The parameter's value lies within min and max. Each bound is a number, a ParameterItem whose
 * current value is the bound, or null for no bound. The trailing flag is taken as the callers
 * pass it; like every constraint, this one only marks the result as out of range.
 */
public class FormulaConstraintAbsolute implements FormulaConstraint {

	private final Object min, max;
	private final ParameterItem parameter;

	public FormulaConstraintAbsolute(Object min, Object max, ParameterItem parameter, boolean flag) {
		this.min = min;
		this.max = max;
		this.parameter = parameter;
	}

	public boolean isValid() {
		// A value that is not a Double throws ClassCastException here.
		Double value = (Double) parameter.getValue();
		Double lower = bound(min);
		Double upper = bound(max);
		// Both bounds are inclusive: 0.2 passes against a max of 0.2. An unset value or bound
		// never fails.
		return value == null || ((lower == null || value >= lower) && (upper == null || value <= upper));
	}

	private static Double bound(Object b) {
		// A ParameterItem bound is read at every check, so it follows that item's current value.
		return (Double) (b instanceof ParameterItem ? ((ParameterItem) b).getValue() : b);
	}
}
