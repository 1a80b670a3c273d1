/*
 * Computes the water surface width of a trapezoidal or rectangular profile at the current water
 * level. setupFormula registers water level, bed width, both bank slopes, profile height and
 * profile type. calc() then builds the outline with CrossSectionTools and hands it with the water
 * level to calcProperties. It stores the second entry of the result, or null when an input is
 * missing.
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

/**<b> Wasserspiegelbreite bei Trapez- oder Rechteckprofil </b>
 *
 */

public class FormulaWasserspiegelbreite extends Formula {

	ParameterItem pWasserstand;
	ParameterItem pSohlbreite;
	ParameterItem pBoeschungLi;
	ParameterItem pBoeschungRe;
	ParameterItem pProfilHoehe;
	ParameterItem pProfiltyp;

	/**
	 * Set only by calc(), so it stays false before the first call.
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

	   	LeafIOProfiltypData ld = (LeafIOProfiltypData) (pProfiltyp.getLeafIOData());

	   	// Starts empty and is replaced only when every needed input is present. It is never passed
	   	// on while calcable is false.
	   	Vector <Punkt2D> vecProfil = new Vector<Punkt2D>();
	   	if (calcable){
	   		// Only the trapezoid marker selects the sloped outline. Any other profile type gives a
	   		// rectangle built from height and width alone.
	   		if( ld.getValue().equals(LeafIOProfiltypData.TRAPEZ)) {
	   			Double bli;
	   			if((bli = (Double)(pBoeschungLi.getValue()))==null){ calcable = false;};
	   			Double bre;
	   			if((bre = (Double)(pBoeschungRe.getValue()))==null){ calcable = false;};
	   			// A null slope skips building the trapezoid and, through calcable, also skips the
	   			// property step below.
	   			if (calcable)
	   				vecProfil = CrossSectionTools.createTrapezProfil( H, bs, bli, bre );
	   		} else {
	   			vecProfil = CrossSectionTools.createRechteckProfil( H, bs );
	   		}
	   	}
	   	if( calcable ) {
	   		Double[] result = CrossSectionTools.calcProperties( vecProfil, h );
	   		Double res = result[1];
	   		pn.getLeafIOData().setValue( res );
	   	} else {
	   		pn.getLeafIOData().setValue(null);
	   	}

	}
}
