package gui.leaf;

import datastructure.ParameterItem;

import gui.converter.UnitCombobox;

import java.awt.Color;

/**
 * Abstrakte Klasse fuer Elemente die einem LeafIOKnoten zugeordnet werden koennen und angezeigt werden muessen. 
 * Beispielsweise Textfelder.
 */
public abstract class LeafIOUI extends javax.swing.JPanel {

	// Konstante Groeße fuer das LeafIO zu ordnen einer Componente
	public final static int WIDTH_STRINGFIELD=250;
    /**
     * Widths in pixels for numeric and text fields, used in doSetup.
     */
    public final static int WIDTH_DOUBLEFIELD=80;

	/**
	 * Set through setParameterNode; null until then.
	 */
	ParameterItem pn; //Zugehöriger Knoten

    LeafIOUI() {
    	this.setBackground(Color.WHITE);
    }
    
    /**
     * Gibt an, dass das Ereignis im Bezug auf den Knoten in dieser Komponente stattgefunden hat
     * zB. um das Formular dort anzuzeigen
     * @param p Knoten, dessen Ereignis geflagged wird
     */
    public abstract void fireElementFocused(ParameterItem p);
    
    /**
     * Gibt an, dass das Ereignis im Bezug auf den Knoten innerhalb dieser Komponente stattgefunden hat
     * zB. um den Parameter des Knoten zu updaten
     */
    public abstract void fireElementChanged();
    
    public abstract void doSetup(ParameterItem p);
    
    public abstract void updateGUI(ParameterItem p);
    
    public abstract UnitCombobox getUnitCombobox();
    
    /**
     * Assigns the node before doSetup so setup can use it.
     */
    public void setParameterNode(ParameterItem pn) {
    	this.pn=pn;
    	doSetup(pn);
    }
    
    /**
     * Returns true only when the two values differ. Both null gives false, one null gives true. If
     * either is a Double, both are compared as numbers: NaN on either side gives false, and a gap
     * under 1e-10 counts as equal, so 1.0 vs 1.00000000001 gives false. Otherwise the toString
     * forms are compared.
     */
    public static boolean isUpdateNecessary(Object o1, Object o2){
    	
    	if(o1 == null && o2 == null) // beide nullwerte
    		return false;
    	else if(o1 == null) // einer ist null
    		return true;
    	else if(o2 == null) // einer ist null
    		return true;
    	
    	if(o1 instanceof Double || o2 instanceof Double){    		
	    	// Throws ClassCastException if the other value is not a Number.
	    	Double d1 = ((Number)o1).doubleValue();		
	    	Double d2 = ((Number)o2).doubleValue();
	    	
	    	if(d1.isNaN() || d2.isNaN())
	    		return false;
	    	
	    	// zwei werte sind beide ungleich null, jetzt auf abweichung testen
	    	if(Math.abs(d1 - d2)< 1e-10)
	    		return false;
    	}
    	else // no double works for string,... and not double stuff
    		if(o1.toString().equals(o2.toString()))
    			return false;
	    	
    	// hier sind sonst nur wirklich ungleiche werte angeschlossen
    	return true;
    }
}
