/*
 * Computes the flooded area from the geometry inputs. It reads the stage, profile height and
 * bottom width, builds a trapezoid point list when the profile type is TRAPEZ and a rectangle for
 * any other type, then stores the area entry of CrossSectionTools.calcProperties. Any missing
 * input leaves the node at null.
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

/**
 * flooded area of the cross section at the given water stage
 */
public class FormulaDurchflussflaeche extends Formula {
	ParameterItem pWasserstand;
	ParameterItem pSohlbreite;
	ParameterItem pBoeschungLi;
	ParameterItem pBoeschungRe;
	ParameterItem pProfilHoehe;
	ParameterItem pProfiltyp;	
	boolean calcable;
	
	
	
	@Override
	public void setupFormula(ParameterItem p) {
		pn=p;
		pWasserstand=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenHydraulik,Constants.lWasserstand,p);
		pSohlbreite=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie,Constants.lSohlbreite,p);
		pBoeschungLi=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie,Constants.lBoeschungsneigungLinks,p);
		pBoeschungRe=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie,Constants.lBoeschungsneigungRechts,p);
		pProfilHoehe=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie,Constants.lProfilhoehe,p);		
		pProfiltyp=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie,Constants.lProfiltyp,p);		
	}
	@Override
	public boolean isFormulaCalcable() {
		return calcable;
	}

	@Override
	public void calc() {
		// The flag is reset on each run, so an input that has since been filled clears an earlier
		// failure.
		calcable=true;
		Double h,bs,bli,bre,H;
		if ((h=(Double)pWasserstand.getValue())==null)
			calcable=false;
		if ((H=(Double)pProfilHoehe.getValue())==null)
			calcable=false;
		if ((bs=(Double)pSohlbreite.getValue())==null)
			calcable=false;
		LeafIOProfiltypData ld=(LeafIOProfiltypData)pProfiltyp.getLeafIOData();
		
		Vector<Punkt2D> vecProfil=new Vector<Punkt2D>();
		if (calcable){
			// The slopes are read only for TRAPEZ; if either is missing, the profile stays empty
			// and the area is skipped.
			if (ld.getValue().equals(LeafIOProfiltypData.TRAPEZ)){
				if ((bli=(Double)pBoeschungLi.getValue())==null)
					calcable=false;
				if ((bre=(Double)pBoeschungRe.getValue())==null)
					calcable=false;
				
				if (calcable)
					vecProfil=CrossSectionTools.createTrapezProfil(H, bs, bli, bre);	
			}else{
				vecProfil=CrossSectionTools.createRechteckProfil(H, bs);
			}
		}
		if (calcable){
			// For a rectangle with bs=3 at stage h=1, the bottom segment has dh0=dh1=1, so it adds
			// (1+1)*3/2=3 to the area.
			Double[] res=CrossSectionTools.calcProperties(vecProfil, h);
			// Only res[0] is used here; the width and perimeter are discarded.
			pn.getLeafIOData().setValue(res[0]);
		}else
			pn.getLeafIOData().setValue(null);		
	}

}
