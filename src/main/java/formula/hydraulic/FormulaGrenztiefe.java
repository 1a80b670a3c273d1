/*
 * Finds the critical depth, the stage where the Froude number sqrt(Q²·b/(g·A³)) equals 1. It
 * bisects between the bottom and top of a trapezoid or rectangle point list, built as in the
 * flooded area formula, and takes b and A from CrossSectionTools.calcProperties. setupFormula must
 * run first to register the geometry, gravity and discharge inputs and a constraint tied to the
 * profile height. The result is null when inputs are missing or the search does not converge.
 */
package formula.hydraulic;

import datastructure.ParameterItem;

import formula.Formula;
import formula.FormulaConstraintAbsolute;
import formula.Punkt2D;
import formula.crosssection.CrossSectionTools;

import gui.CentralManager;
import gui.leaf.data.LeafIOProfiltypData;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

import java.util.Vector;

/**
 * critical depth of the cross section, found by bisection on the Froude number
 */
public class FormulaGrenztiefe extends Formula {
	ParameterItem pWasserstand;
	ParameterItem pSohlbreite;
	ParameterItem pBoeschungLi;
	ParameterItem pBoeschungRe;
	ParameterItem pProfilHoehe;
	ParameterItem pProfiltyp;
	ParameterItem pErdbeschleunigung;
	final int MAXITER=1000;
	boolean calcable=false;
	private ParameterItem parent; //references to the parent of the juncture parameter
	private ParameterItem pDurchfluss;
	
	// Constructor: in some cases the parent of the juncture parameter
	// is needed for the calculation. for this the reference is handeled
	// as a constructor parameter and is stored in this.parent
	public FormulaGrenztiefe(ParameterItem parent) {
		this.parent=parent;
	}
	
	
	
	@Override
	public void setupFormula(ParameterItem p) {
		pn=p;
		pWasserstand=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenHydraulik,Constants.lWasserstand,p);
		pSohlbreite=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie,Constants.lSohlbreite,p);
		pBoeschungLi=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie,Constants.lBoeschungsneigungLinks,p);
		pBoeschungRe=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie,Constants.lBoeschungsneigungRechts,p);
		pProfilHoehe=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie,Constants.lProfilhoehe,p);		
		pProfiltyp=CentralManager.registerParameterDependency(TreeStructureSedAlp.pEingangsdatenGeometrie,Constants.lProfiltyp,p);		
		pErdbeschleunigung=CentralManager.registerParameterDependency(TreeStructureSedAlp.pPhysikalischeParameter,Constants.lErdbeschleunigung,p);		
		pDurchfluss=CentralManager.registerParameterDependency(parent,Constants.lDurchfluss,p);		
		
		// Attaches a constraint that links the profile height parameter to this node.
		FormulaConstraintAbsolute pc=new FormulaConstraintAbsolute(null,pProfilHoehe, p, true);
		this.getConstraints().add(pc);
	}
	
		public FormulaGrenztiefe(){
		}

	@Override
	public boolean isFormulaCalcable() {
		return calcable;
	}

	@Override
	public void calc() {
		calcable=true;
		Vector<Punkt2D> vecProfil;
		Double h,bs,bli,bre,H;
		Double ho=null,hu=null,hm=null,faktor=null;
		if ((h=(Double)pWasserstand.getValue())==null)
			calcable=false;
		if ((H=(Double)pProfilHoehe.getValue())==null)
			calcable=false;
		if ((bs=(Double)pSohlbreite.getValue())==null)
			calcable=false;
		LeafIOProfiltypData ld=(LeafIOProfiltypData)pProfiltyp.getLeafIOData();
		
		vecProfil=new Vector<Punkt2D>();
		if (calcable){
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

		Double g,Q;
		if ((g=(Double)pErdbeschleunigung.getValue())==null)
			calcable=false;
		if ((Q=(Double)pDurchfluss.getValue())==null)
			calcable=false;
		
		int cnt=0;
		if (calcable){
			Double residual=10.0;
			ho=CrossSectionTools.getMaxZ(vecProfil); 
			// With hu exactly at the bottom, the bottom segment has zero depth, so area and width
			// both stay 0 and the Froude number becomes 0/0, which is NaN. The tiny offset keeps
			// both values positive.
			hu=CrossSectionTools.getMinZ(vecProfil)+1E-15;
			hm=null;

			Double[] resU;
			Double[] resM;
			faktor=Q*Q/g;
			// bisection until the Froude number at hm is 1
			while( residual>1E-10 && cnt<MAXITER){
				resU=CrossSectionTools.calcProperties(vecProfil, hu);			
				Double FrU=Math.sqrt(faktor*resU[1]/(resU[0]*resU[0]*resU[0]));
				hm=hu+(ho-hu)/2;
				resM=CrossSectionTools.calcProperties(vecProfil, hm);
				Double FrM=Math.sqrt(faktor*resM[1]/(resM[0]*resM[0]*resM[0]));
				// If Fr is above 1 at hu and below 1 at the midpoint, the crossing lies in [hu,
				// hm], so the top moves down to hm; otherwise the bottom moves up to hm.
				if (FrU>1 && FrM<1){
					ho=hm;
				}else{
					hu=hm;					
				}
				// For a rectangle with H=2, bs=1, Q=3 and g=9, faktor is 1. The first midpoint is
				// about 1, where A=1 and b=1, so FrM=1 and the loop stops after one pass with
				// hm≈1.
				residual=Math.abs(FrM-1);
				cnt++;
			}		
		}
		// After 1000 passes without reaching the tolerance, the value is cleared but still flagged
		// as set, unlike the plain null of the non-calcable branch.
		if (cnt==MAXITER){
			pn.getLeafIOData().setValue(null);
			pn.getLeafIOData().setValueSet(true);
		}else if (calcable && cnt!=MAXITER){
			pn.getLeafIOData().setValue(hm);
		}else
			pn.getLeafIOData().setValue(null);
	}

}
