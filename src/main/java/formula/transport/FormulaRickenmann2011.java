/*
 * Computes a bed-load transport rate from the excess of specific discharge over a transport-start
 * discharge. The excess is scaled by the d90/d30 ratio, the reduced energy slope and the relative
 * density, and the rate is stored in the leaf data of the item given to setupFormula. The specific
 * discharge is looked up under the item passed to the constructor; the start discharge and the
 * reduced slope come from the Rickenmann start branch. Any missing input makes the result null and
 * isFormulaCalcable false.
 */
package formula.transport;

import datastructure.ParameterItem;

import formula.Formula;
import formula.FormulaConstraintAbsolute;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/**
 * Geschiebetransportansatz nach Rickenmann (2011)
 */
public class FormulaRickenmann2011 extends Formula {

	ParameterItem pDichteWasser;
	ParameterItem pDichteFeststoff;
	ParameterItem pd90;
	ParameterItem pd30;
	ParameterItem pSohlbreite;
	ParameterItem pSpezDurchfluss;
	ParameterItem pSohlgefaelle;
	ParameterItem pSpezifischertransportbeginn;
	ParameterItem pRedEnergielinienGefaelle;
	
	/**
	 * Durchflussansatz
	 */
	private ParameterItem hydraulicApproach;
	
	/**
	 * Set on each calc run; it is false before the first run.
	 */
	private boolean calcable;
	
	public FormulaRickenmann2011(ParameterItem hydr) {
		super();
		
		hydraulicApproach = hydr;
	}

	@Override
	public void calc() {
		calcable = true;
				
		Double rhos;
		if ((rhos = (Double)pDichteFeststoff.getValue()) == null) { calcable = false;}
		
		Double rho;
		if ((rho = (Double)pDichteWasser.getValue()) == null) { calcable = false;}
			
		Double b;
		if ((b = (Double)pSohlbreite.getValue()) == null) { calcable = false;}
		
		Double Ired;
		if ((Ired = (Double)pRedEnergielinienGefaelle.getValue()) == null) { calcable = false;}
		
		Double qc;
		if ((qc = (Double)pSpezifischertransportbeginn.getValue()) == null) { calcable = false;}
		
		Double d90;
		if ((d90 = (Double)pd90.getValue()) == null) { calcable = false;}

		Double d30;
		if ((d30 = (Double)pd30.getValue()) == null) { calcable = false;}
		
		Double q;
		if ((q = (Double)pSpezDurchfluss.getValue()) == null) { calcable = false;}
		
		// Every value read above must be present before a rate is computed; otherwise null is
		// written.
		if (calcable) {
			double s = rhos / rho;
			double qb = 0;
			/**
			 * unterhalb des Transportbeginns kein Transport, sonst negative Werte
			 */
			if (q-qc >= 0) {
				// Example: d90/d30 = 32 gives 32^0.2 = 2, and s = 2.65 gives 1.65^-1.5 ≈ 0.472.
				// With Ired = 0.01 (giving 0.001) and q - qc = 1, qb = 3.1*2*1*0.001*0.472 ≈
				// 0.0029.
				qb = 3.1 * Math.pow(d90 / d30, 0.2) * (q-qc) * Math.pow(Ired, 1.5) * Math.pow(s-1, -1.5);
			}			
			// Below the start discharge qb stays 0 rather than null, so the formula still counts
			// as calculable.
			pn.getLeafIOData().setValue(qb);	
		} else {
			pn.getLeafIOData().setValue(null);
		}			
	}
	
	@Override
	public boolean isFormulaCalcable() {
		return calcable;		
	}
	
	/**
	 * Must run before calc, because it assigns every input field. It also adds a bed-slope
	 * validity range from 0.002 to 0.2.
	 */
	@Override
	public void setupFormula(ParameterItem p) {
		pn = p;
		pDichteWasser = CentralManager.registerParameterDependency(TreeStructureSedAlp.pPhysikalischeParameter, 
				Constants.lDichteWasser, pn); 
		
		pDichteFeststoff = CentralManager.registerParameterDependency(TreeStructureSedAlp.pPhysikalischeParameter, 
				Constants.lDichteFeststoff, pn); 
		
		pd90 = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenSubstrat, 
				Constants.lKorndurchmesserd90, pn); 
		
		pd30 = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenSubstrat, 
				Constants.lKorndurchmesserd30, pn); 
		
		pSohlbreite = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie, 
				Constants.lSohlbreite, pn);
		
		pSohlgefaelle = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie, 
				Constants.lSohlgefaelle, pn);
		
		pSpezifischertransportbeginn = CentralManager.registerParameterDependency(TreeStructureSedAlp.pTransportbeginnRickenmann, 
				Constants.lSpezifischerTransportbeginn, pn);
		
		pRedEnergielinienGefaelle = CentralManager.registerParameterDependency(TreeStructureSedAlp.pTransportbeginnRickenmann, 
				Constants.lReduziertesEnergielinienGefaelle, pn);
		
		// The specific discharge comes from the hydraulic approach given at construction, so
		// different approaches can feed this formula unchanged.
		pSpezDurchfluss = CentralManager.registerParameterDependency(hydraulicApproach, 
				Constants.lSpezifischerDurchfluss, pn);
		
		/**
		 * Gültigkeitsbereich
		 */
		getConstraints().add(new FormulaConstraintAbsolute(0.002, 0.2, pSohlgefaelle, false));
	}

}
