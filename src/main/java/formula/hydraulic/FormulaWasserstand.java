/*
 * Registers the profile height as an input of the water level item and attaches an absolute
 * constraint linking the two. calc() computes no value and only marks the formula calcable.
 */
package formula.hydraulic;

import datastructure.ParameterItem;

import formula.Formula;
import formula.FormulaConstraintAbsolute;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/**
 * Wasser<b>stand </b>: setzt MindestProfilhöhe
 *
 */
public class FormulaWasserstand extends Formula {

	private boolean calcable;

	public FormulaWasserstand (){
		super();
	}

	ParameterItem pProfilhoehe;

	@Override
	public boolean isFormulaCalcable() {
		return calcable;
	}

	@Override
	public void calc() {
		calcable = true;
	}

	@Override
	public void setupFormula(ParameterItem p) {
		// The base setup for p runs before the dependency and the constraint are added.
		super.setupFormula(p);
		pProfilhoehe = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie, Constants.lProfilhoehe, p);

		getConstraints().add(new FormulaConstraintAbsolute(null, pProfilhoehe, p, true));
	}
}
