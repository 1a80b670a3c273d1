/*
 * Computes a critical specific discharge from relative density, gravity, d50 and a reduced
 * energy-line slope, as qc = 0.065*(s-1)^1.67*g^0.5*d50^1.5*Ired^-1.12. setupFormula must run
 * first: it binds the output item, looks up each input from the tree and adds a bounds constraint
 * on the bed slope. calc then reads the inputs, marks the result uncomputable if any is null, and
 * stores qc or null in the output item.
 */
package formula.transportinitiation;

import datastructure.ParameterItem;

import formula.Formula;
import formula.FormulaConstraintAbsolute;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/**
 * Kritischer spezifischer Abfluss fuer den Transportbeginn nach Rickenmann 1990,
 * berechnet mit dem reduzierten Energieliniengefaelle
 */
public class FormulaRickenmann1990 extends Formula {
	ParameterItem pErdbeschleunigung;
	ParameterItem pDichteWasser;
	ParameterItem pDichteFeststoff;
	ParameterItem pd50;
	ParameterItem pSohlgefaelle;
	ParameterItem pSohlbreite;
	ParameterItem pRedEnergielinienGefaelle;
	private boolean calcable;
	
	@SuppressWarnings("unused")
	public void calc() {
		// Reset on every call so the flag reflects only the current inputs.
		calcable = true;
		
		Double b;
		if ((b = (Double) pSohlbreite.getValue()) == null)
			calcable = false;
		Double rhos;
		if ((rhos = (Double) pDichteFeststoff.getValue()) == null)
			calcable = false;
		Double rho;
		if ((rho = (Double) pDichteWasser.getValue()) == null)
			calcable = false;
		Double g;
		if ((g = (Double) pErdbeschleunigung.getValue()) == null)
			calcable = false;
		Double I;
		if ((I = (Double) pSohlgefaelle.getValue()) == null)
			calcable = false;
		Double d50;
		if ((d50 = (Double) pd50.getValue()) == null)
			calcable = false;
		Double Ired;
		if ((Ired = (Double) pRedEnergielinienGefaelle.getValue()) == null)
			calcable = false;
		
		if (calcable) {
			// Ratio of solid to water density, e.g. 2650/1000 gives 1.65.
			double s 		= 	rhos/rho;
			// Example: s=1.65, g=9.81, d50=0.05 and Ired=0.008 give
			// 0.065*0.487*3.132*0.01118*223.1, about 0.247. By Java's Math.pow, an Ired of 0
			// yields Infinity and a negative Ired yields NaN.
			double qc		=	0.065 * Math.pow((s-1), 1.67) * Math.pow(g, 0.5) * Math.pow(d50, 1.5) * Math.pow(Ired, -1.12);
		
			pn.getLeafIOData().setValue(qc);
		} else
			pn.getLeafIOData().setValue(null);
	}

	public boolean isFormulaCalcable() {
		return calcable;
	}

	@SuppressWarnings("unused")
	public void setupFormula(ParameterItem p) {
		pn = p;
		
		pDichteWasser = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pPhysikalischeParameter,
				Constants.lDichteWasser,
				p);
		pDichteFeststoff = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pPhysikalischeParameter,
				Constants.lDichteFeststoff,
				p);		
		pErdbeschleunigung = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pPhysikalischeParameter,
				Constants.lErdbeschleunigung,
				p);		
		
		pd50 = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenSubstrat,
				Constants.lKorndurchmesserd50,
				p);
		
		pSohlbreite = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie,
				Constants.lSohlbreite,
				p);
		
		pSohlgefaelle = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie,
				Constants.lSohlgefaelle,
				p);
		
		// The reduced slope is read from the item under the Rickenmann transport-initiation node,
		// so this result follows that item's value.
		pRedEnergielinienGefaelle	=	CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pTransportbeginnRickenmann,
				Constants.lReduziertesEnergielinienGefaelle,
				p);
		
		// Attaches a constraint built from the bounds 0.002 and 0.200 and the bed-slope item; how
		// the constraint is checked is up to FormulaConstraintAbsolute.
		getConstraints().add(new FormulaConstraintAbsolute(
				0.002,
				0.200,
				pSohlgefaelle,
				false));

	}

}
