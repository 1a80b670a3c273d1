/*
 * Divides the flooded area by the wetted perimeter, both taken from the profile characteristics,
 * and stores the quotient, or null when either value is missing.
 */
package formula.hydraulic;

import datastructure.ParameterItem;

import formula.Formula;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/**
 * hydraulic radius: flooded area divided by wetted perimeter
 */
public class FormulaHydraulischerRadius extends Formula {
	ParameterItem pDurchflussflaeche;
	ParameterItem pBenetzterUmfang; 
	
	
	private boolean calcable;
	
		
	@Override
	public void setupFormula(ParameterItem p) {
		pn=p;
		pDurchflussflaeche=CentralManager.registerParameterDependency(TreeStructureSedAlp.pProfilkenndaten,Constants.lDurchflussflaeche,p);
		pBenetzterUmfang=CentralManager.registerParameterDependency(TreeStructureSedAlp.pProfilkenndaten,Constants.lBenetzterUmfang,p);
	}
	@Override
	public boolean isFormulaCalcable() {
		return calcable;
	}

	@Override
	public void calc() {
		calcable=true;
		Double A=null,U=null;
		if ((A=(Double)pDurchflussflaeche.getValue())==null)
			calcable=false;
		if ((U=(Double)pBenetzterUmfang.getValue())==null)
			calcable=false;

		if (calcable){
			// Double division throws no exception: for A=3 and U=5 the result is 0.6, while U=0.0
			// gives Infinity, or NaN when A is also 0.0.
			pn.getLeafIOData().setValue(A/U);
		}else
			pn.getLeafIOData().setValue(null);		
	}

}
