/*
 * Computes a reduced slope by scaling the bed slope with a ratio of two flow velocities, both
 * derived from a dimensionless discharge. The constructor stores the hydraulic node, and
 * setupFormula then binds the output item and looks up every input; calc can only run after that.
 * calc reads all inputs, clears calcable when any of them is null, and writes either the result or
 * null into the output item's leaf data.
 */
package formula.transportinitiation;

import datastructure.ParameterItem;

import formula.Formula;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/**
 * Berechnung des reduzierten (das heisst ohne Gerinnerauheit beruecksichtigten)
 * Abflussgefaelles
 */
public class FormulaRedenergiegefaelle extends Formula {
	/**
	 * Input items looked up by setupFormula; calc dereferences them directly, so calling it before
	 * setupFormula fails with a NullPointerException.
	 */
	ParameterItem pErdbeschleunigung;
	ParameterItem pDichteWasser;
	ParameterItem pDichteFeststoff;
	ParameterItem pd84;
	ParameterItem pd50;
	ParameterItem pSohlgefaelle;
	ParameterItem pSohlbreite;
	ParameterItem pSpezdurchfluss;
	private boolean calcable;
	private ParameterItem hydraulicApproach;
	
	/** 
	 * Berechnung des reduzierten abflussgefaelles, dabei wird der spezifische
	 * Durchfluss über die Hydraulik Vorgabe eingelesen (hydr)
	 * @param hydr Knoten der Hydraulik Vorgabe, aus dem der spezifische Durchfluss gelesen wird
	 */
	public FormulaRedenergiegefaelle(ParameterItem hydr) {
		hydraulicApproach = hydr;
	}
	
	public boolean isFormulaCalcable() {
		return calcable;
	}

	public void calc() {
		// Reset on each run, so an input that was missing last time no longer blocks the result
		// once it is present.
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
		Double d84;
		if ((d84 = (Double) pd84.getValue()) == null)
			calcable = false;
		Double d50;
		if ((d50 = (Double) pd50.getValue()) == null)
			calcable = false;
		Double q;
		if ((q = (Double) pSpezdurchfluss.getValue()) == null)
			calcable = false;
		
		if (calcable) {
			double quot = Math.sqrt(g*I*d84);
			double qstar = q/Math.sqrt(g*I*Math.pow(d84,3));
			double Utot = quot * 1.443*Math.pow(qstar, 0.6) * Math.pow((1+Math.pow((qstar/43.78),0.8214)), -0.2435);
			double U0	=	quot * 3.074 * Math.pow(qstar, 0.4);
			// The nested powers give (Utot/U0)^2.25. For g=9.81, I=0.01, d84=0.1 and q=1, qstar is
			// about 101, Utot about 1.745 and U0 about 1.929, so Ired is about 0.01*0.905^2.25,
			// roughly 0.0080.
			double Ired	=	I * Math.pow(Math.pow((Utot/U0), 1.5), 1.5);
			
			// pn is the output item bound in setupFormula; null is stored instead when any input
			// is missing.
			pn.getLeafIOData().setValue(Ired);
		} else
			pn.getLeafIOData().setValue(null);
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
		
		pd84 = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenSubstrat,
				Constants.lKorndurchmesserd84,
				p);
		
		pSohlbreite = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie,
				Constants.lSohlbreite,
				p);
		
		pSohlgefaelle = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie,
				Constants.lSohlgefaelle,
				p);
		
		// Specific discharge is looked up under the node passed to the constructor rather than
		// under a fixed tree node.
		pSpezdurchfluss = CentralManager.registerParameterDependency(
				hydraulicApproach,
				Constants.lSpezifischerDurchfluss,
				p);
	}

}
