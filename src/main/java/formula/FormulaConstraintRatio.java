package formula;

import datastructure.ParameterItem;

/**
 * The ratio of the values of p1 and p2 lies between min and max. The trailing flag is taken as the
 * callers pass it; the constraint only marks the result as out of range.
 */
public class FormulaConstraintRatio implements FormulaConstraint {

	private final ParameterItem p1, p2;
	private final double max, min;

	/**
	 * max comes before min in this argument list.
	 */
	public FormulaConstraintRatio(ParameterItem p1, ParameterItem p2, double max, double min, boolean flag) {
		this.p1 = p1;
		this.p2 = p2;
		this.max = max;
		this.min = min;
	}

	public boolean isValid() {
		Double v1 = (Double) p1.getValue();
		Double v2 = (Double) p2.getValue();
		if (v1 == null || v2 == null) {
			return true;
		}
		// With v2 zero the ratio is infinite or NaN, and both fail the range test below.
		double ratio = v1 / v2;
		// Inclusive: 0.121 / 0.0384 = 3.15 lies within 1 and 10.
		return ratio >= min && ratio <= max;
	}
}
