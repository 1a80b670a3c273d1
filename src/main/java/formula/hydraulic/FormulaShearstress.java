/*
 * Computes shear stress as water density times gravitational acceleration times hydraulic radius
 * times bed slope, and stores it in the value of the item passed to setupFormula. setupFormula
 * must run before calc(), because calc() reads the four inputs registered there. isFormulaCalcable
 * reports the outcome of the latest calc().
 */
package formula.hydraulic;

import datastructure.ParameterItem;

import formula.Formula;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/** <b> Schubspannung </b>
 *
 */

public class FormulaShearstress extends Formula {

	ParameterItem pHydraulischerRadius;
	ParameterItem pSohlgefaelle;
	ParameterItem pDichteWasser;
	ParameterItem pErdbeschleunigung;

	private boolean calcable;

	@Override
	public void setupFormula(ParameterItem p) {
		pn=p;
		pHydraulischerRadius = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pProfilkenndaten, Constants.lHydraulischerRadius, p);
		pDichteWasser = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pPhysikalischeParameter, Constants.lDichteWasser, p);
		pSohlgefaelle = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie, Constants.lSohlgefaelle, p);
		pErdbeschleunigung = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pPhysikalischeParameter, Constants.lErdbeschleunigung, p);
	};

	public boolean isFormulaCalcable() {
		return calcable;
	}

	@Override
	public void calc() {
		// A null in any input turns the flag off and clears the output, so no null is ever unboxed
		// in the product.
		calcable = true;
		Double R;
		if((R = (Double)(pHydraulischerRadius.getValue()))==null){ calcable = false;};
		Double rhoW;
		if((rhoW = (Double)(pDichteWasser.getValue()))==null){ calcable = false;};
		Double I;
		if((I = (Double)(pSohlgefaelle.getValue()))==null){ calcable = false;};
		Double g;
		if((g = (Double)(pErdbeschleunigung.getValue()))==null){ calcable = false;};

		if(calcable){
			// With 1000, 9.81, 0.5 and 0.01 the result is 49.05.
			Double tau = rhoW * g * R * I;
			pn.getLeafIOData().setValue(tau);
		}else{
			pn.getLeafIOData().setValue(null);
		}

	}

}
