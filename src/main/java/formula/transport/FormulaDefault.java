package formula.transport;

import formula.Formula;

/**
 * Dummy-Formel für die Transport-Parameter. Rechnet nichts und registriert keine Abhängigkeiten.
 */
public class FormulaDefault extends Formula {

	public FormulaDefault() {
		super();
	}

	/**
	 * Always reports calcable because calc does nothing, so this formula never blocks a
	 * calculation.
	 */
	@Override
	public boolean isFormulaCalcable() {
		return true;
	}

	@Override
	public void calc() {
	}
}
