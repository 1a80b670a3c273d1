package formula.hydraulic;

import datastructure.ParameterItem;

import formula.Formula;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/**
 * berechnet die Geschwindigkeit
 */
public class FormulaGeschwindigkeit extends Formula {
	ParameterItem pDurchfluss;
	ParameterItem pDurchflussflaeche;
	private boolean calcable;
	private ParameterItem parent; //references to the parent of the juncture parameter
	
	// Constructor: in some cases the parent of the juncture parameter
	// is needed for the calculation. for this the reference is handeled
	// as a constructor parameter and is stored in this.parent
	public FormulaGeschwindigkeit(ParameterItem parent) {
		// The discharge is looked up under this parent, so it must not be null when setupFormula
		// runs.
		this.parent=parent;
	}

	@Override
	public void setupFormula(ParameterItem p) {
		pn=p;		
		pDurchflussflaeche=CentralManager.registerParameterDependency(TreeStructureSedAlp.pProfilkenndaten,Constants.lDurchflussflaeche,p);
		pDurchfluss=CentralManager.registerParameterDependency(parent,Constants.lDurchfluss,p);
		
	}

	@Override
	public boolean isFormulaCalcable() {
		return calcable;
	}

	@Override
	public void calc() {
		calcable=true;
		Double Q,A;
		if ((Q=(Double)pDurchfluss.getValue())==null)
			calcable=false;
		if ((A=(Double)pDurchflussflaeche.getValue())==null)
			calcable=false;
		
		if (calcable){
			// A zero area is not caught and yields an infinite or NaN velocity.
			Double v=Q/A;
			pn.getLeafIOData().setValue(v);
		}else
			pn.getLeafIOData().setValue(null);
	}

}
