/*
 * Shows one parameter value in a formatted text field, either as text or as a number with a
 * selectable display unit, and keeps it in step with the bound ParameterItem in both directions.
 * Field edits reach fireElementChanged, which converts numbers from the display unit to the node's
 * default unit and stores them. updateGUI goes the other way: it converts the stored value for
 * display and marks calculated outputs that fail validity. A unit change calls back into
 * converterChanged, which redisplays the stored value in the new unit. Each write in either
 * direction is gated by isUpdateNecessary, so the two paths do not keep overwriting each other.
 */
package gui.leaf;

import datastructure.ParameterItem;

import gui.converter.UnitCombobox;
import gui.converter.UnitConverter;
import gui.tree.Constants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

/**
 * Beinhaltet eine Textbox fuer die Eingabe eines einzelnen Wertes.
 */
public class LeafIOSinglevalueUI extends LeafIOUI implements java.awt.event.FocusListener, UnitConverterContainer {

	private final JFormattedTextField txtValue;
	private final JLabel lAnnotation, lMessage;

    public final static int TYPE_STRING = 1;
    public final static int TYPE_DOUBLE = 2;
    
    /**
     * Only TYPE_DOUBLE selects the numeric path; any other value, TYPE_STRING included, is handled
     * as plain text.
     */
    int type;
    boolean updateOn = false;
    
    /**
     * Gets this panel as its UnitConverterContainer; in numeric mode it supplies the display unit
     * that both conversion directions go through.
     */
    UnitCombobox uc=new UnitCombobox(this);
    
    @Override
    public UnitCombobox getUnitCombobox() {
    	return uc;
    }
    
    // Custom Declarations
    private final String sanno;
    
    /**
     * Kept as fields so updateGUI can compare the installed factory by equals and swap only when
     * needed; inpNF parses with the input format, and outNF shows results with the output format.
     */
    private final javax.swing.text.DefaultFormatterFactory inpNF, outNF=new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(Constants.outputNumberFormat));
    
    public LeafIOSinglevalueUI(String Annotation, int type) {
    	
    	inpNF=new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(Constants.inputNumberFormat)); 
    	txtValue = new javax.swing.JFormattedTextField();
    	lAnnotation = new javax.swing.JLabel();
    	lMessage = new javax.swing.JLabel();
    	lMessage.setForeground(Color.RED);
    	// The warning label stays hidden until updateGUI finds a calculated output parameter
    	// invalid.
    	lMessage.setText(ResourceBundle.getBundle("datastructure/bundle").getString("ERGEBNIS AUSSERHALB DER GÜLTIGKEITSGRENZE: "));
    	lMessage.setVisible(false);
    	
    	sanno=Annotation;
        lAnnotation.setText(Annotation);
    	
    	//Verbinden mit Controller
    	txtValue.addFocusListener(this);
    	// Every edit, including programmatic setValue from updateGUI, ends up in
    	// fireElementChanged; isUpdateNecessary keeps that from writing back an unchanged value.
    	txtValue.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
                @Override
                public void insertUpdate(javax.swing.event.DocumentEvent de) {
                    fireElementChanged();
                }
                @Override
                public void removeUpdate(javax.swing.event.DocumentEvent de) {
                    fireElementChanged();
                }
                @Override
                public void changedUpdate(javax.swing.event.DocumentEvent de) {
                    fireElementChanged();
                }
            });
    	
    	this.type = type;
    	// Gives numeric fields a parser at once; doSetup later installs inpNF or outNF, depending
    	// on the bound node.
    	if(type == TYPE_DOUBLE)
    		txtValue.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(Constants.inputNumberFormat)));
    		
        // Layout
    	javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lMessage)
                .addComponent(txtValue, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(uc, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lAnnotation)
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(txtValue, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(uc, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(lAnnotation)
                .addComponent(lMessage))
        );
        
    }
    
    @Override
    public void fireElementFocused(ParameterItem p) {
    	p.fireNodeFocusedEvent();
    }
    
    @Override
    public void fireElementChanged() {
        
        // No node is bound before setParameterNode, yet document events can already arrive, so
        // changes made before then are ignored.
        if(pn == null)
        	return;
        
        if(type == TYPE_DOUBLE)
        {
        	// getValue returns the last committed value, not the raw text, so keystrokes that are
        	// not yet committed compare equal to the stored value and write nothing.
        	Number inputValue = (Number) txtValue.getValue(); // wert vom GUI - ohne einheit.
        	Number currentValue = (Number) pn.getLeafIOData().getValue(); // Value ist immer in der defaultEinheit gespeichert.
        	
        	// A null value skips conversion and is stored as null.
        	if(inputValue != null)
        		inputValue = uc.convertInputToDefault(inputValue.doubleValue());
        	
			// The comparison is made in the default unit; for example, a stored 2.0 and a
			// converted input of 2.00000000001 differ by less than 1e-10, so nothing is written.
			if(isUpdateNecessary(inputValue, currentValue))
			{				
				pn.getLeafIOData().setValue(inputValue == null ? null : inputValue.doubleValue());			
			}
        }
        else
	    	if(isUpdateNecessary(txtValue.getText(), pn.getLeafIOData().getValue()))
	    	{				
	    		pn.getLeafIOData().setValue(txtValue.getText());		
	    	}		
		
		// Reached on every call with a bound node, whether or not a value was written.
		pn.parameterChanged(); // Parameterknoten über die Änderung informieren.
    }

    @Override
    public void focusGained(FocusEvent fe) {
    	fireElementFocused(pn);
    }
    
    @Override
    public void focusLost(FocusEvent fe) {}
    
    @Override
    public void doSetup(ParameterItem p) {
    	
    	// The default unit is set first, so later conversions in updateGUI and fireElementChanged
    	// use the node's standard unit as their base.
    	uc.setDefaultUnit(p.getLeafIOData().getStandardUnit());
        
    	if(type == TYPE_DOUBLE){
	    	
    		// Input parameters get the editable input format; output parameters get the display
    		// format.
    		if(p.getLeafIOData().isInputParameter())
	        	txtValue.setFormatterFactory(inpNF);
	        else
	        	txtValue.setFormatterFactory(outNF);
	    	
	        txtValue.setPreferredSize(new Dimension(WIDTH_DOUBLEFIELD, txtValue.getPreferredSize().height));
	        txtValue.setHorizontalAlignment(javax.swing.JFormattedTextField.RIGHT);
    	}
    	else {
	        // Text mode replaces any number formatter with a plain factory, so arbitrary strings
	        // are kept as typed.
	        txtValue.setFormatterFactory( new javax.swing.text.DefaultFormatterFactory());
	        txtValue.setPreferredSize(new Dimension(WIDTH_STRINGFIELD, txtValue.getPreferredSize().height));
    	}
    	
    }

    
    @Override
    public void updateGUI(ParameterItem pn) {
    	
    	if(type == TYPE_DOUBLE){
    		uc.setVisible(true);
    		
        	// Formatierung je nach Ein- oder Ausgabeparameter
            if(pn.getLeafIOData().isInputParameter()){
            	// The formatter swap is queued on the event thread to run after the current call
            	// returns, and only when the installed factory differs, so repeated refreshes do
            	// not reinstall it.
            	if (!txtValue.getFormatterFactory().equals(inpNF))
            	javax.swing.SwingUtilities.invokeLater(new Runnable() {
							@Override public void run() { txtValue.setFormatterFactory(inpNF); }
							});
            			
            }else{ // output werte
            	
            	if (!txtValue.getFormatterFactory().equals(outNF))
            	javax.swing.SwingUtilities.invokeLater(new Runnable() {
    						@Override public void run() { txtValue.setFormatterFactory(outNF); }
    						});
            }
        	
			// The stored value is converted to the display unit before the comparison; for
			// example, if convertDefaultToInput maps a stored 1.0 to 100, a field already showing
			// 100 is left alone.
			Number inputValue = (Number)txtValue.getValue(); // wert vom GUI - ohne einheit.
			Number value = (Number)pn.getLeafIOData().getValue(); // Value ist immer in der defaultEinheit gespeichert.
			
			if(value != null)
				value = uc.convertDefaultToInput(value.doubleValue());
			
			if(isUpdateNecessary(inputValue, value))
			{				
				txtValue.setValue(value);				
			}
			
			// The unit selector is disabled when it offers no converters, which leaves only the
			// default unit.
			if( uc.getNumberOfConverters() == 0)
				uc.setEnabled(false);
			else
				uc.setEnabled(true);
        }
        else{
        	uc.setVisible(false);
        	 		
	    	
        	// Text mode compares the field text with the string form of the stored value.
        	if(isUpdateNecessary(txtValue.getText(), pn.getLeafIOData().getValue() ))
	    	{				
				txtValue.setValue(pn.getLeafIOData().getValue());				
			}		
        }
    	
        // The colour is reset on each refresh, so red from an earlier invalid result does not
        // linger.
        txtValue.setForeground((new JFormattedTextField()).getForeground()); //standard-schriftfarbe -> nix ist ungueltig
            
        // Only calculated outputs with a calculable formula are checked; for other nodes the
        // warning label keeps its previous visibility.
        if(!pn.getLeafIOData().isInputParameter() && pn.getCalcFormula() != null && pn.getCalcFormula().isFormulaCalcable()){        	
        	if (!pn.getCalcFormula().isParameterValid()){
        		lMessage.setVisible(true);
        		txtValue.setForeground(Color.RED);
        	}else{
        		lMessage.setVisible(false);
        	}
        }  
        
        // Output parameters are read-only for the user.
        txtValue.setEditable(pn.getLeafIOData().isInputParameter());
    
	}

	@Override
	public void converterChanged(UnitConverter con) {
    	
    	// Ignored until a node is bound.
    	if(pn != null)
    	{
    		Number shownValue = (Number)txtValue.getValue(); // wert aus der Textbox
    		Number value = (Number)pn.getLeafIOData().getValue(); // wert, der eigentlich drin stehen sollte
    		
    		if(value != null)
				value = uc.convertDefaultToInput(value.doubleValue());
            
    		// Shows the stored value in the newly chosen unit. fireElementChanged then converts it
    		// back, which normally matches the stored value within 1e-10, so nothing is rewritten,
    		// but the node is still notified.
    		if(isUpdateNecessary(shownValue, value))
    		{
    			txtValue.setValue(value);
    		}
    		
    		fireElementChanged();
    	}
    }
}
