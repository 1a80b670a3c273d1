/*
 * Computes a bed-load transport rate from hydraulic, geometric, roughness and sediment inputs, and
 * writes it into the leaf data of the item given to setupFormula. setupFormula registers every
 * input and adds two validity ranges, and it looks up the discharge under the parent item passed
 * to the constructor. calc first gathers all values and writes null if any is missing. It then
 * averages the side roughness by wetted side length and splits off the bed share of the discharge.
 * Finally it applies the threshold expression, which yields zero when the acting term does not
 * exceed the critical term.
 */
package formula.transport;

import datastructure.ParameterItem;

import formula.Formula;
import formula.FormulaConstraintAbsolute;

import gui.CentralManager;
import gui.leaf.data.LeafIOProfiltypData;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

public class FormulaMPM1984 extends Formula {

	ParameterItem pErdbeschleunigung;
	ParameterItem pDichteWasser;
	ParameterItem pDichteFeststoff;
	ParameterItem pKritShields;
	ParameterItem pWasserstand;
	ParameterItem pdm;
	ParameterItem pSohlgefaelle;
	ParameterItem pSohlbreite;
	ParameterItem pBoeschungLi;
	ParameterItem pBoeschungRe;
	ParameterItem pRauLi;
	ParameterItem pRauRe;
	ParameterItem pDurchfluss;
	ParameterItem pKornRauigkeit;
	ParameterItem pKornRauigkeitsGefaelle;
	ParameterItem pSohlrauigkeit;
	
	/**
	 * eigene Parameter
	 */
	/**
	 * mpm-Konstante 
	 */
	double cmpm = 8;
	
	/**
	 * Holds the outcome of the last calc, and isFormulaCalcable reports it; it is false before the
	 * first run.
	 */
	private boolean calcable;
	
	private ParameterItem pHydraulik;
	
	private ParameterItem pProfiltyp;
	
	public FormulaMPM1984(ParameterItem pHydraulik) {
		super();
		
		this.pHydraulik = pHydraulik;
	}

	@Override
	public boolean isFormulaCalcable() {
		return calcable;
	}

	@Override
	public void calc() {
		calcable = true;
		
		// The side slopes default to zero and are read only for the TRAPEZ profile type, so other
		// profile types need no slope inputs.
		Double mli = 0d;
		Double mre = 0d;
		Double h;
		if ((h = (Double)pWasserstand.getValue()) == null) { calcable = false;}
		Double b;
		if ((b = (Double)pSohlbreite.getValue()) == null) { calcable = false;}
		Double rhos;
		if ((rhos = (Double)pDichteFeststoff.getValue()) == null) { calcable = false;}
		Double rho;
		if ((rho = (Double)pDichteWasser.getValue()) == null) { calcable = false;}
		LeafIOProfiltypData ld = (LeafIOProfiltypData)pProfiltyp.getLeafIOData();
		// The calcable guard skips reading the slopes once an earlier input is already missing;
		// the result is then null anyway.
		if (calcable && ld.getValue().equals(LeafIOProfiltypData.TRAPEZ)) {
			if ((mli = (Double)pBoeschungLi.getValue()) == null) { calcable = false;}
			if ((mre = (Double)pBoeschungRe.getValue()) == null) { calcable = false;}
		}
		Double kstli;
		if ((kstli = (Double)pRauLi.getValue()) == null) { calcable = false;}
		Double kstre;
		if ((kstre = (Double)pRauRe.getValue()) == null) { calcable = false;}
		Double kst_so;
		if ((kst_so = (Double)pSohlrauigkeit.getValue()) == null) { calcable = false;}
		Double krso;
		if ((krso = (Double)pKornRauigkeitsGefaelle.getValue()) == null) { calcable = false;}
		Double discharge;
		if ((discharge = (Double)pDurchfluss.getValue()) == null) { calcable = false;}
		Double tc;
		if ((tc = (Double)pKritShields.getValue()) == null) { calcable = false;}
		Double dm;
		if ((dm = (Double)pdm.getValue()) == null) { calcable = false;}
		Double sohlgefaelle;
		if ((sohlgefaelle = (Double)pSohlgefaelle.getValue()) == null) { calcable = false;}
		Double g;
		if ((g = (Double)pErdbeschleunigung.getValue()) == null) { calcable = false;}		
		
		
		if (calcable) {
			Double s = rhos / rho;
			
			/**
			 * Rauigkeit
			 */
			Double dli, dre;
			// The wetted side length of a trapezoid with slope m is h times sqrt(m*m + 1); for
			// example m = 2 and h = 1 give 2.236. For any other profile type each side is taken as
			// h.
			if (ld.getValue().equals(LeafIOProfiltypData.TRAPEZ)) {
				dli = Math.sqrt(mli*mli*h*h + h*h);				
				dre = Math.sqrt(mre*mre*h*h + h*h);
			} else {
				dli = h;
				dre = h;
			}
			// The side roughness is weighted by the two side lengths; with equal lengths and
			// coefficients 20 and 30 the result is 25.
			double kbo = (dli*kstli + dre*kstre) / (dli + dre);
			
			/**
			 * Resultat
			 */
			// spezifischer Durchfluss
			double qs = discharge*Math.pow(kbo, 3.0/2)/(2*h*Math.pow(kst_so, 3.0/2)+b*Math.pow(kbo, 3.0/2));
			// Gesamtdurchfluss, Seiten-Rauigkeiten nicht beruecksichtigt
			double Qs = qs*b;
			// The first term scales the depth-slope product by the grain-friction value to the
			// power 1.5 and by Qs/discharge, which is the bed share of the total discharge. The
			// critical term tc*(s-1)*dm is then subtracted from it.
			double interm = Math.pow(krso, 3.0/2)*(Qs/discharge)*h*sohlgefaelle - tc*(s-1)*dm; 
			Double qb = null;
			// Zero or negative values, and NaN (for which the comparison is false), give zero
			// transport. This also keeps Math.pow from getting a negative base.
			if (interm > 0) {
				// The rhos factor cancels out, so this equals 8*sqrt(g)/(s-1)*interm^1.5.
				qb = cmpm*Math.sqrt(g)*rhos/(s-1)*Math.pow(interm, 3.0/2) / rhos;
			} else {
				qb = 0d;
			}
			pn.getLeafIOData().setValue(qb);
		} else {
			pn.getLeafIOData().setValue(null);
		}	
	}
	
	@Override
	public void setupFormula(ParameterItem p) {
		pn = p;
		// Each registration takes a parent item, a label constant and this formula's item; the
		// returned item is what calc reads later.
		pErdbeschleunigung = CentralManager.registerParameterDependency(TreeStructureSedAlp.pPhysikalischeParameter, 
				Constants.lErdbeschleunigung, pn);
		
		pDichteWasser = CentralManager.registerParameterDependency(TreeStructureSedAlp.pPhysikalischeParameter, 
				Constants.lDichteWasser, pn);		
		
		pDichteFeststoff = CentralManager.registerParameterDependency(TreeStructureSedAlp.pPhysikalischeParameter, 
				Constants.lDichteFeststoff, pn); 		
		
		pKritShields = CentralManager.registerParameterDependency(TreeStructureSedAlp.pPhysikalischeParameter, 
				Constants.lKritischerShieldsParameter, pn);
		
		pWasserstand = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenHydraulik, 
				Constants.lWasserstand, pn); 
		
		pdm = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenSubstrat, 
				Constants.lKorndurchmesserdm, pn); 	
		
		pSohlgefaelle = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie, 
				Constants.lSohlgefaelle, pn); 		
		
		pSohlbreite = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie, 
				Constants.lSohlbreite, pn); 
		
		pBoeschungLi = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie, 
				Constants.lBoeschungsneigungLinks, pn); 
		
		pBoeschungRe = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie, 
				Constants.lBoeschungsneigungRechts, pn); 
		
		pDurchfluss = CentralManager.registerParameterDependency(pHydraulik, 
				Constants.lDurchfluss, pn); 		
		
		pRauLi = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenRauigkeit, 
				Constants.lRauigkeitsbeiwertLinks, pn); 
		
		pRauRe = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenRauigkeit, 
				Constants.lRauigkeitsbeiwertRechts, pn);
				
		pSohlrauigkeit = CentralManager.registerParameterDependency(TreeStructureSedAlp.pHydraulikVorgabe, 
				Constants.lSohlrauigkeit, pn);
		
		pKornRauigkeitsGefaelle = CentralManager.registerParameterDependency(TreeStructureSedAlp.pHydraulikVorgabe, 
				Constants.lKornreibungsgefaelle, pn);
		
		pProfiltyp = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie, 
				Constants.lProfiltyp, pn); 
		
		/**
		 * Gültigkeitsbereich
		 */
		getConstraints().add(new FormulaConstraintAbsolute(0.0004, 0.02, pSohlgefaelle, false));
		
		// Validity ranges: the bed slope from 0.0004 to 0.02 (added just above) and the mean grain
		// diameter dm from 0.0004 to 0.03.
		getConstraints().add(new FormulaConstraintAbsolute(0.0004, 0.03, pdm, false));
	}	
}
