/*
 * Derives a bed roughness coefficient from a mean flow roughness by taking out the side-wall
 * share. It uses flow depth, bed width, profile type and the left and right roughness
 * coefficients, and stores the result in the leaf data of the item given to setupFormula. The mean
 * roughness is looked up under the hydraulic approach passed to the constructor. setupFormula must
 * therefore run before calc, and a missing input or a NaN result stores null.
 */
package formula.transport;

import datastructure.ParameterItem;

import formula.Formula;

import gui.CentralManager;
import gui.leaf.data.LeafIOProfiltypData;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/**
 * Bestimmung der Sohlrauigkeit für den Transportansatz
 */
public class FormulaSohlrauigkeit extends Formula {

	/**
	 * Wasserstand oder Fließtiefe
	 */
	ParameterItem pWasserstand;
	/**
	 * maßgebliche Korndurchmesser
	 */
	ParameterItem pd90;
	ParameterItem pdm;
	
	/**
	 * Geometrie
	 */
	ParameterItem pSohlgefaelle;
	ParameterItem pSohlbreite;
	ParameterItem pBoeschungLi;
	ParameterItem pBoeschungRe;
	/**
	 * Rauigkeiten
	 */
	ParameterItem pRauLi;
	ParameterItem pRauRe;
	
	/**
	 * Outcome of the last calc, reported by isFormulaCalcable; it is false before the first run.
	 */
	private boolean calcable;
	
	/**
	 * Durchflussansatz
	 */
	private ParameterItem hydraulicApproach;
	
	private ParameterItem pMittlereRauigkeit;
	
	private ParameterItem pProfiltyp;
	
	public FormulaSohlrauigkeit(ParameterItem hydr) {
		super();
		
		hydraulicApproach = hydr;
	}

	@Override
	public boolean isFormulaCalcable() {
		return calcable;
	}

	@Override
	public void calc() {
		calcable = true;
		
		// The slopes stay zero unless the profile type is TRAPEZ; in that case both slopes must be
		// present.
		Double mli = 0d;
		Double mre = 0d;
		Double h;
		if ((h = (Double)pWasserstand.getValue()) == null) { calcable = false;}
		Double b;
		if ((b = (Double)pSohlbreite.getValue()) == null) { calcable = false;}
		Double kst; // Rauigkeitsbeiwert 
		if ((kst = (Double)pMittlereRauigkeit.getValue()) == null) { calcable = false;}
		LeafIOProfiltypData ld = (LeafIOProfiltypData)pProfiltyp.getLeafIOData();
		if (calcable && ld.getValue().equals(LeafIOProfiltypData.TRAPEZ)) {
			if ((mli = (Double)pBoeschungLi.getValue()) == null) { calcable = false;}
			if ((mre = (Double)pBoeschungRe.getValue()) == null) { calcable = false;}
		}
		Double kstli;
		if ((kstli = (Double)pRauLi.getValue()) == null) { calcable = false;}
		Double kstre;
		if ((kstre = (Double)pRauRe.getValue()) == null) { calcable = false;}
		
		if (calcable) {			
			/**
			 * Rauigkeit
			 */
			Double dli, dre;
			// As in the MPM formula, a trapezoid side length is h*sqrt(m*m + 1), and any other
			// profile uses h for each side.
			if (ld.getValue().equals(LeafIOProfiltypData.TRAPEZ)) {
				dli = Math.sqrt(mli*mli*h*h + h*h);				
				dre = Math.sqrt(mre*mre*h*h + h*h);
			} else {
				dli = h;
				dre = h;
			}
			// Length-weighted mean of the left and right roughness coefficients.
			double kbo = (dli*kstli + dre*kstre) / (dli + dre);
			
			/**
			 * Sohlrauigkeit
			 */
			Double kst_so = kst*kbo*Math.pow(b, 2/3d) / Math.pow(b*Math.pow(kbo, 3/2d)+2*h*(Math.pow(kbo, 3/2d)-Math.pow(kst, 3/2d)), 2/3d);
			
			// The value above is kst*kbo*b^(2/3) / (b*kbo^1.5 + 2h(kbo^1.5 - kst^1.5))^(2/3). For
			// kst = 30, kbo = 25, b = 10 and h = 1, the base is 1250 - 78.6 ≈ 1171, which gives
			// 3481/111.1 ≈ 31.3. When 2h(kst^1.5 - kbo^1.5) exceeds b*kbo^1.5, the base is
			// negative, Math.pow returns NaN, and null is stored.
			if (kst_so.isNaN()) {
				pn.getLeafIOData().setValue(null);
			} else {
				pn.getLeafIOData().setValue(kst_so);	
			}						
		} else {
			pn.getLeafIOData().setValue(null);
		}			
	}
	
	@Override
	public void setupFormula(ParameterItem p) {
		pn = p;
		// Only the mean roughness depends on the hydraulic approach; the other inputs come from
		// the fixed input branches.
		pMittlereRauigkeit = CentralManager.registerParameterDependency(hydraulicApproach, 
				Constants.lMittlereFließrauigkeit, pn);
		
		pWasserstand = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenHydraulik, 
				Constants.lWasserstand, pn); 

		pd90 = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenSubstrat, 
				Constants.lKorndurchmesserd90, pn);
		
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

		pRauLi = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenRauigkeit, 
				Constants.lRauigkeitsbeiwertLinks, pn); 
		
		pRauRe = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenRauigkeit, 
				Constants.lRauigkeitsbeiwertRechts, pn); 

		pProfiltyp = CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie, 
				Constants.lProfiltyp, pn); 
	}	
}
