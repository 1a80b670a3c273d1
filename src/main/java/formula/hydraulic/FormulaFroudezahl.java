package formula.hydraulic;

import datastructure.ParameterItem;

import formula.Formula;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/**
 * Calculation of the Froude number
 */
public class FormulaFroudezahl extends Formula {
	ParameterItem pErdbeschleunigung;
	ParameterItem pGeschwindigkeit;
	ParameterItem pWasserstand;
	private boolean calcable;
	private ParameterItem parent; //references to the parent of the juncture parameter
	
	// Constructor: in some cases the parent of the juncture parameter
	// is needed for the calculation. for this the reference is handeled
	// as a constructor parameter and is stored in this.parent
	public FormulaFroudezahl(ParameterItem parent) {
		// parent must be set before setupFormula, because the velocity dependency is looked up
		// under it.
		this.parent=parent;
	}

	@Override
	public void setupFormula(ParameterItem p) {
		pn=p;		
		pErdbeschleunigung=CentralManager.registerParameterDependency(TreeStructureSedAlp.pPhysikalischeParameter,Constants.lErdbeschleunigung,p);
		pGeschwindigkeit=CentralManager.registerParameterDependency(parent,Constants.lGeschwindigkeit,p);
		pWasserstand=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenHydraulik,Constants.lWasserstand,p);
		
	}

	@Override
	public boolean isFormulaCalcable() {
		return calcable;
	}
	/**
	 * Fr = v / sqrt(g*h), e.g. v=2, g=9.81, h=0.4 gives about 1.01; h=0 divides by zero and gives
	 * infinity or NaN, not an exception.
	 */
	public static Double calcFroudeNumber(Double v,Double g,Double h){
		return v/Math.pow(g*h,0.5);
	}

	@Override
	public void calc() {
		calcable=true;
		Double g,v,h;
		if ((g=(Double)pErdbeschleunigung.getValue())==null)
			calcable=false;
		if ((h=(Double)pWasserstand.getValue())==null)
			calcable=false;
		if ((v=(Double)pGeschwindigkeit.getValue())==null)
			calcable=false;
		
		if (calcable){
			Double Fr=calcFroudeNumber(v, g, h);
			pn.getLeafIOData().setValue(Fr);
		}else
			pn.getLeafIOData().setValue(null);		
	}

}
