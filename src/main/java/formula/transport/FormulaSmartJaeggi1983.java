/*
 * Computes a bed-load transport rate from the specific discharge, the bed slope to the power 1.6
 * and the d90/d30 ratio. A factor of one minus critical over acting shear reduces the rate, and it
 * is clamped at zero. The result is stored in the leaf data of the item given to setupFormula, and
 * a missing input stores null. setupFormula must run first: it assigns every input field, takes
 * the specific discharge from the hydraulic approach given to the constructor, and adds validity
 * ranges for slope, grain ratio and dm.
 */
package formula.transport;

import datastructure.ParameterItem;

import formula.Formula;
import formula.FormulaConstraintAbsolute;
import formula.FormulaConstraintRatio;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/**	
 * Geschiebetransportansatz nach Smart/Jäggi (1983) mit Kornverteilungsfaktor (d90/d30)
 */
public class FormulaSmartJaeggi1983 extends Formula {

	ParameterItem pDichteWasser;
	ParameterItem pDichteFeststoff;
	ParameterItem pKritShields;
	ParameterItem pWasserstand;
	ParameterItem pd30;
	ParameterItem pd90;
	ParameterItem pdm;
	ParameterItem pSohlgefaelle;
	ParameterItem pSpezDurchfluss;
	ParameterItem pSpezTransport;
	
	/**
	 * Durchflussansatz
	 */
	private ParameterItem hydraulicApproach;
	
	/**
	 * Outcome of the last calc; it is false until calc has run once.
	 */
	private boolean calcable;
	
	public FormulaSmartJaeggi1983(ParameterItem hydr) {
		super();
		
		hydraulicApproach = hydr;
	}

	@Override
	public void calc() {
		calcable = true;
		
		Double q;
		if ((q = (Double)pSpezDurchfluss.getValue()) == null) { calcable = false;}
		Double rhos;
		if ((rhos = (Double)pDichteFeststoff.getValue()) == null) { calcable = false;}
		Double rho;
		if ((rho = (Double)pDichteWasser.getValue()) == null) { calcable = false;}
		Double tc;
		if ((tc = (Double)pKritShields.getValue()) == null) { calcable = false;}
		Double dm;
		if ((dm = (Double)pdm.getValue()) == null) { calcable = false;}
		Double sohlgefaelle;
		if ((sohlgefaelle = (Double)pSohlgefaelle.getValue()) == null) { calcable = false;}
		Double d90;
		if ((d90 = (Double)pd90.getValue()) == null) { calcable = false;}
		Double d30;
		if ((d30 = (Double)pd30.getValue()) == null) { calcable = false;}
		Double h;
		if ((h = (Double)pWasserstand.getValue()) == null) { calcable = false;}	
		
		if (calcable) {
			// s1 is the relative submerged density; for example (2650 - 1000)/1000 = 1.65.
			double s1 = (rhos-rho) / rho;
			// With tc = 0.05, s1 = 1.65, dm = 0.05, h = 1 and slope 0.02, the fraction is
			// 0.004125/0.02 ≈ 0.206, so interm ≈ 0.794.
			double interm = 1 - tc*s1*dm/(h*sohlgefaelle);
			// With q = 1 and d90/d30 = 32 (factor 2), qb = 4/1.65*2*1*0.02^1.6*0.794 ≈ 0.0728.
			double qb = 4*Math.pow(s1, -1) * Math.pow(d90/d30, 0.2) * q * Math.pow(sohlgefaelle, 1.6) * interm;
			// Below the threshold interm is negative, which makes qb negative. Such values, and
			// NaN (for which the comparison is false), are written as 0 rather than null.
			if (qb > 0) {
				pn.getLeafIOData().setValue(qb);
			} else {
				pn.getLeafIOData().setValue(0d);
			}			
		} else {
			pn.getLeafIOData().setValue(null);
		}	
	}
	
	@Override
	public boolean isFormulaCalcable() {
		return calcable;
	}
	
	@Override
	public void setupFormula(ParameterItem p) {
		pn = p;
		pDichteWasser = CentralManager.registerParameterDependency(TreeStructureSedAlp.pPhysikalischeParameter, 
				Constants.lDichteWasser, pn); 
		
		pDichteFeststoff = CentralManager.registerParameterDependency(TreeStructureSedAlp.pPhysikalischeParameter, 
				Constants.lDichteFeststoff, pn); 
		
		pdm = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenSubstrat, 
				Constants.lKorndurchmesserdm, pn); 
		
		pd90 = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenSubstrat, 
				Constants.lKorndurchmesserd90, pn); 
		
		pd30 = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenSubstrat, 
				Constants.lKorndurchmesserd30, pn);
		
		pSohlgefaelle = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie, 
				Constants.lSohlgefaelle, pn);
		
		pSpezDurchfluss = CentralManager.registerParameterDependency(hydraulicApproach, 
				Constants.lSpezifischerDurchfluss, pn);
		
		pWasserstand = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenHydraulik, 
				Constants.lWasserstand, pn);
		
		pKritShields = CentralManager.registerParameterDependency(TreeStructureSedAlp.pPhysikalischeParameter, 
				Constants.lKritischerShieldsParameter, pn);
		
		/**
		 * Gültigkeitsbereich
		 */
		getConstraints().add(new FormulaConstraintAbsolute(0.002, 0.2, pSohlgefaelle, false));
	
		// The d90 and d30 items are checked as a ratio with the values 10 and 1. The next
		// constraint gives dm a lower value of 0.0004 and null as its upper value.
		getConstraints().add(new FormulaConstraintRatio(pd90, pd30, 10, 1, false));
		
		getConstraints().add(new FormulaConstraintAbsolute(0.0004, null, pdm, false));
	}
	
}
