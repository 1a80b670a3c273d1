/*
 * Computes a grain roughness value as 26 times d90 to the power -1/6. The value is stored in the
 * leaf data of the item given to setupFormula, or null when d90 is missing. setupFormula must run
 * before calc, because it assigns the d90 input that calc reads.
 */
package formula.transport;

import datastructure.ParameterItem;

import formula.Formula;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/**
 * Bestimmung der Kornrauigkeit für den Transportansatz
 */
public class FormulaKornrauigkeit extends Formula {

	ParameterItem pd90;
	
	private boolean calcable;
	
	public FormulaKornrauigkeit() {
		super();
	}

	@Override
	public boolean isFormulaCalcable() {
		return calcable;
	}

	@Override
	public void calc() {
		calcable = true;
		
		Double d90;
		if ((d90 = (Double)pd90.getValue()) == null) { calcable = false;}
		
		if (calcable) {
			// Example: d90 = 0.064 gives 0.064^(-1/6) ≈ 1.581, so kr ≈ 41.1.
			double kr = 26 * Math.pow(d90, -1.0/6);
			pn.getLeafIOData().setValue(kr);
		} else {
			pn.getLeafIOData().setValue(null);
		}
	}
	
	@Override
	public void setupFormula(ParameterItem p) {
		pn = p;
		
		pd90 = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenSubstrat, 
				Constants.lKorndurchmesserd90, pn); 

	}

}
