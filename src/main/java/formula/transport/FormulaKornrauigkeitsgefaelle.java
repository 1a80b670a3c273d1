/*
 * Divides the bed roughness by the grain roughness and stores the quotient, or null, in the leaf
 * data of the item given to setupFormula. Both inputs come from the hydraulics settings branch.
 * calc reads fields that only setupFormula assigns, so setup has to run first.
 */
package formula.transport;

import datastructure.ParameterItem;

import formula.Formula;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/**
 * Bestimmung des Kornreibungsgefälles für den Transportansatz
 */
public class FormulaKornrauigkeitsgefaelle extends Formula {

	ParameterItem pSohlrauigkeit;
	ParameterItem pKornRauigkeit;
	
	/**
	 * Holds the outcome of the last calc run, and isFormulaCalcable reports it; it stays false
	 * until calc has run.
	 */
	private boolean calcable;
	
	public FormulaKornrauigkeitsgefaelle() {
		super();
	}

	@Override
	public boolean isFormulaCalcable() {
		return calcable;
	}

	@Override
	public void calc() {
		calcable = true;
		
		Double kr;
		if ((kr = (Double)pKornRauigkeit.getValue()) == null) { calcable = false;}
		Double sohlrauigkeit;
		if ((sohlrauigkeit = (Double)pSohlrauigkeit.getValue()) == null) { calcable = false;}
		
		if (calcable) {
			// Example: a bed roughness of 30 over a grain roughness of 40 gives 0.75.
			pn.getLeafIOData().setValue(sohlrauigkeit / kr);
		} else {
			pn.getLeafIOData().setValue(null);
		}
	}
	
	@Override
	public void setupFormula(ParameterItem p) {
		pn = p;
		
		pSohlrauigkeit = CentralManager.registerParameterDependency(TreeStructureSedAlp.pHydraulikVorgabe, 
				Constants.lSohlrauigkeit, pn); 
		
		pKornRauigkeit = CentralManager.registerParameterDependency(TreeStructureSedAlp.pHydraulikVorgabe, 
				Constants.lKornrauigkeit, pn); 


	}
}
