/*
 * Decides from the selected profile type whether the side slope must be entered, and reports
 * whether the formula can go ahead.
 */
package formula.hydraulic;

import datastructure.ParameterItem;

import formula.Formula;

import gui.CentralManager;
import gui.leaf.data.LeafIOProfiltypData;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/**
 * side slope: only required if the profile type is not 1
 */
public class FormulaBoeschungsneigung extends Formula {
	ParameterItem pProfiltyp;	
	boolean calcable;

	@Override
	public void setupFormula(ParameterItem p) {
		super.setupFormula(p);
		pProfiltyp=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie,Constants.lProfiltyp,p);		
	}
	
	@Override
	public boolean isFormulaCalcable() {
		// calc runs on every query, so the required flag tracks any change of profile type before
		// the answer is returned.
		calc();
		return calcable;
	}

	@Override
	public void calc() {
		calcable=true;
		LeafIOProfiltypData pt=(LeafIOProfiltypData)pProfiltyp.getLeafIOData();
		if (pt.getValue().equals(LeafIOProfiltypData.RECTANGLE)){
			pn.getLeafIOData().setRequired(false);
		}else{
			pn.getLeafIOData().setRequired(true);
		}
		
		// Calculation is blocked only when the profile type is an input parameter and no slope has
		// been set; calc never writes this node's value.
		if (((LeafIOProfiltypData)pProfiltyp.getLeafIOData()).isInputParameter() && pn.getLeafIOData().isValueSet()==false)
			calcable=false;
	}

}
