/*
 * Copies the discharge entered under the hydraulic input data into this node, or clears the node
 * to null when that input is missing. setupFormula must run before calc, and isFormulaCalcable
 * reports the flag left by the most recent calc.
 */
package formula.discharge;

import datastructure.ParameterItem;

import formula.Formula;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/**
 * takes over the discharge given in the hydraulic input data
 */
public class FormulaDischargeUserdefinition extends Formula {
	ParameterItem pDurchfluss;	
	private boolean calcable;
	
	@Override
	public boolean isFormulaCalcable() {
		return calcable;
	}

	@Override
	public void calc() {
		calcable=true;
		Double Q;
		if ((Q=(Double)pDurchfluss.getValue())==null)
			calcable=false;
		
		if (calcable)
			pn.getLeafIOData().setValue(Q);
		else
			pn.getLeafIOData().setValue(null);
	}

	@Override
	public void setupFormula(ParameterItem p) {
		pn=p;
		pDurchfluss=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenHydraulik,Constants.lDurchfluss,p);
		
	}

}
