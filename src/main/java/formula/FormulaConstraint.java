package formula;

/**
 * A validity rule of a formula (Formula.getConstraints). A value that is missing never breaks it.
 */
public interface FormulaConstraint {

	/**
	 * Asked again at every check; nothing is cached, so current values count.
	 */
	public boolean isValid();
}
