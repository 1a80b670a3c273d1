/*
 * Divides the discharge by the bed width and stores the result in the item given to setupFormula.
 * The discharge is looked up under the node passed to the constructor, so that node must be set
 * before setupFormula runs. Either input being null clears the output.
 */
package formula.hydraulic;

import datastructure.ParameterItem;

import formula.Formula;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/**<b> Spezifischer Durchfluss </b> aus den  Geometriedaten und dem Durchfluss im Profil
 *
 */

public class FormulaSpezifischerDurchfluss extends Formula {

	ParameterItem pDurchfluss;
    ParameterItem pSohlbreite;
	private boolean calcable;
	private ParameterItem parent;

	public FormulaSpezifischerDurchfluss(ParameterItem p){
		parent = p;
	}

	@Override
	public void setupFormula(ParameterItem p) {
		pn=p;
		pDurchfluss = CentralManager.registerParameterDependency(
				parent, Constants.lDurchfluss, p);
	    pSohlbreite = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie, Constants.lSohlbreite, p);
	};

	public boolean isFormulaCalcable() {
		return calcable;
	}

	@Override
	public void calc() {
		calcable = true;
		Double Q;
		if((Q = (Double)(pDurchfluss.getValue()))==null){ calcable = false;};
	   	Double bs;
	   	if((bs = (Double)(pSohlbreite.getValue()))==null){ calcable = false;};

	   	if (calcable) {
	   		// For example, 12 / 4 gives 3. A zero width yields an infinite or NaN double rather
	   		// than an exception.
	   		pn.getLeafIOData().setValue(Q/bs);
	   	}else {
	   		pn.getLeafIOData().setValue(null);
	   	}

	}
}
