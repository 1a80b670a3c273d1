/*
 * Computes the perimeter of a trapezoidal or rectangular cross-section at the current water level.
 * calc() builds the profile outline with CrossSectionTools from profile height, bed width and, for
 * the trapezoid, both bank slopes. It then passes that outline with the water level to
 * calcProperties and stores the third entry of the returned array. setupFormula must run first to
 * register the six inputs and the output item.
 */
package formula.hydraulic;

import datastructure.ParameterItem;

import formula.Formula;
import formula.Punkt2D;
import formula.crosssection.CrossSectionTools;

import gui.CentralManager;
import gui.leaf.data.LeafIOProfiltypData;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

import java.util.Vector;

/**<b> Umfang eines Trapez- oder Rechteckprofils <b>
 *
 */

public class FormulaUmfang extends Formula {

	ParameterItem pWasserstand;
	ParameterItem pSohlbreite;
	ParameterItem pBoeschungLi;
	ParameterItem pBoeschungRe;
	ParameterItem pProfilHoehe;
	ParameterItem pProfiltyp;

	/**
	 * Reflects only the latest calc(), which resets it to true at its start.
	 */
	boolean calcable = false;

	@Override
	public void setupFormula(ParameterItem p) {
		pn = p;
		pWasserstand = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenHydraulik, Constants.lWasserstand, p);
		pSohlbreite = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie, Constants.lSohlbreite, p);
		pBoeschungLi = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie, Constants.lBoeschungsneigungLinks, p);
		pBoeschungRe = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie, Constants.lBoeschungsneigungRechts, p);
		pProfilHoehe = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie, Constants.lProfilhoehe, p);
		pProfiltyp = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie, Constants.lProfiltyp, p);
	};

	public boolean isFormulaCalcable() {
		return calcable;
	}

	@Override
	public void calc() {
		calcable = true;

		Double h;
		if((h = (Double)(pWasserstand.getValue()))==null){ calcable = false;};
		Double H;
		if((H = (Double)(pProfilHoehe.getValue()))==null){ calcable = false;};
	   	Double bs;
	   	if((bs = (Double)(pSohlbreite.getValue()))==null){ calcable = false;};

	   	// The profile type is taken from the item's leaf data and compared with the trapezoid
	   	// marker. Every other type is built as a rectangle.
	   	LeafIOProfiltypData ld = (LeafIOProfiltypData) (pProfiltyp.getLeafIOData());

	   	Vector <Punkt2D> vecProfil = new Vector<Punkt2D>();
	   	if (calcable){
	   		if( ld.getValue().equals(LeafIOProfiltypData.TRAPEZ)) {
	   			Double bli;
	   			// Bank slopes are read and checked only for trapezoids, so a missing slope never
	   			// blocks a rectangular profile.
	   			if((bli = (Double)(pBoeschungLi.getValue()))==null){ calcable = false;};
	   			Double bre;
	   			if((bre = (Double)(pBoeschungRe.getValue()))==null){ calcable = false;};
	   			if (calcable)
	   				vecProfil = CrossSectionTools.createTrapezProfil( H, bs, bli, bre );
	   		} else {
	   			vecProfil = CrossSectionTools.createRechteckProfil( H, bs );
	   		}
	   	}
	   	if( calcable ) {
	   		Double[] result = CrossSectionTools.calcProperties( vecProfil, h );
	   		// Index 2 is taken here, whereas the water surface width formula takes index 1 of the
	   		// same array.
	   		Double res = result[2];
	   		pn.getLeafIOData().setValue( res );
	   	} else {
	   		pn.getLeafIOData().setValue(null);
	   	}
	}
}
