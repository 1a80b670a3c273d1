/*
 * Multiplies a specific transport value, found under the node passed to the constructor, by the
 * bed width and stores the product in the item given to setupFormula. calc() relies on
 * setupFormula having registered both inputs first, and clears the output when either is null.
 */
package formula.hydraulic;

import datastructure.ParameterItem;

import formula.Formula;
import formula.FormulaDependentConstraint;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

/** <b> Transport </b> aus dem spezifischen Transport und der Sohlbreite
 *
 */

public class FormulaTransport extends Formula{


	ParameterItem pSpezifischertransport;
	ParameterItem pSohlbreite;
	private boolean calcable;
	private ParameterItem parent;

	public FormulaTransport(ParameterItem p){
		parent = p;
	}

	@Override
	public void setupFormula(ParameterItem p) {
		pn=p;
		// The specific transport item is preferred. Only when the parent has no child with that
		// label is the transport-start item used instead, and the added constraint then refers to
		// whichever was chosen.
		if(parent.getChildByLabel(Constants.lSpezifischerTransport) != null){
			pSpezifischertransport = CentralManager.registerParameterDependency(
					parent, Constants.lSpezifischerTransport, p);
		}else{
			pSpezifischertransport = CentralManager.registerParameterDependency(
					parent, Constants.lSpezifischerTransportbeginn, p);
		}
		pSohlbreite = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie, Constants.lSohlbreite, p);
		getConstraints().add(new FormulaDependentConstraint(pSpezifischertransport,false));
	};

	public boolean isFormulaCalcable() {
		return calcable;
	}

	@Override
	public void calc() {
		calcable = true;
		Double qb;
		if((qb = (Double)(pSpezifischertransport.getValue()))==null){ calcable = false;};
		Double bs;
		if((bs = (Double)(pSohlbreite.getValue()))==null){ calcable = false;};

	   	if(calcable){
			// For example, 0.02 * 5 gives 0.1.
			pn.getLeafIOData().setValue(qb * bs);
		}else{
			pn.getLeafIOData().setValue(null);
		}

	}
}
