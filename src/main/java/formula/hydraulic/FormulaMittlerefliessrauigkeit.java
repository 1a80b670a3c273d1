package formula.hydraulic;

import datastructure.ParameterItem;

import formula.Formula;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/**
 * berechnet die mittlere Fließraugkeit (Strickler)
 */
public class FormulaMittlerefliessrauigkeit extends Formula {
	ParameterItem pDurchflussflaeche;
	ParameterItem pWasserstand;
	ParameterItem pSohlgefaelle;
	ParameterItem pHydrRadius;
	private boolean calcable;
	private ParameterItem parent; //references to the parent of the juncture parameter
	private ParameterItem pDurchfluss;
	
	// Constructor: in some cases the parent of the juncture parameter
	// is needed for the calculation. for this the reference is handeled
	// as a constructor parameter and is stored in this.parent
	public FormulaMittlerefliessrauigkeit(ParameterItem parent) {
		this.parent=parent;
	}

	@Override
	public void setupFormula(ParameterItem p) {
		pn=p;		
		pDurchflussflaeche=CentralManager.registerParameterDependency(TreeStructureSedAlp.pProfilkenndaten,Constants.lDurchflussflaeche,p);
		pWasserstand=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenHydraulik,Constants.lWasserstand,p);
		pSohlgefaelle=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie,Constants.lSohlgefaelle,p);
		pHydrRadius=CentralManager.registerParameterDependency(TreeStructureSedAlp.pProfilkenndaten,Constants.lHydraulischerRadius,p);
		pDurchfluss=CentralManager.registerParameterDependency(parent,Constants.lDurchfluss,p);
		
	}

	@Override
	public boolean isFormulaCalcable() {
		return calcable;
	}

	@Override
	public void calc() {
		calcable=true;
		Double A=null,h=null;
		Double R=null;
		Double I=null;
		// The water stage is required for calculability although the result does not use it.
		if ((h=(Double)pWasserstand.getValue())==null)
			calcable=false;
		if ((A=(Double)pDurchflussflaeche.getValue())==null)
			calcable=false;
		if ((I=(Double)pSohlgefaelle.getValue())==null)
			calcable=false;
		Double Q;
		if ((Q=(Double)pDurchfluss.getValue())==null)
			calcable=false;
		if ((R=(Double)pHydrRadius.getValue())==null)
			calcable=false;
		
		if (calcable){
			// Strickler solved for k: k = Q/(R^(2/3)·I^(1/2)·A); e.g. Q=10, A=5, R=1, I=0.01 gives
			// 10/(1·0.1·5)=20.
			Double k=Q/(Math.pow(R,2.0/3)*Math.pow(I, 0.5)*A);
			pn.getLeafIOData().setValue(k);
		}else
			pn.getLeafIOData().setValue(null);
	}

}
