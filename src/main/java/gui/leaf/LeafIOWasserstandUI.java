/*
 * Edits one numeric parameter in a formatted field, with a fixed unit label and a button that only
 * shows an explanatory message. Unlike the document-driven panels, it reacts to the field's
 * committed value property, so fireElementChanged sees parsed numbers rather than each keystroke.
 * updateGUI writes the stored value into the field without checking it first. The difference check
 * in fireElementChanged keeps that write from turning into another write to the node.
 */
package gui.leaf;

import datastructure.ParameterItem;

import gui.converter.UnitCombobox;
import gui.tree.Constants;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JButton;

/**
 * Beinhaltet eine Textbox fuer die Eingabe eines einzelnen Wertes und einen Button, der einen Hinweis zur Eingabe einer Zeitreihe anzeigt.
 */
public class LeafIOWasserstandUI extends LeafIOUI implements java.awt.event.FocusListener {

	private final javax.swing.JLabel lUnit;
	private final javax.swing.JFormattedTextField txtValue;

    public final static int TYPE_STRING=1;
    public final static int TYPE_DOUBLE=2;
    private final JButton butZeitreihe;
    

    /**
     * The unit text is shown as given; no conversion is applied to values.
     */
    public LeafIOWasserstandUI(String Unit) {
    	
    	lUnit = new javax.swing.JLabel();
    	txtValue = new javax.swing.JFormattedTextField();
    	
        lUnit.setText(Unit);
    	        
        // The button's only effect is an information dialog anchored on this panel.
        butZeitreihe = new JButton(ResourceBundle.getBundle("datastructure/bundle").getString("ZEITREIHE EINGEBEN"));
    	butZeitreihe.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				javax.swing.JOptionPane.showMessageDialog(LeafIOWasserstandUI.this,  ResourceBundle.getBundle("datastructure/bundle").getString("WENN ZEITREIHE AUSGEWÄHLT WIRD ERSCHEINT STATT DER TEXTBOX EINE COMBOBOX MIT DEN JEWEILIGEN DURCHFLÜSSEN"));
		}
    	});
    	
    	//Init Events
    	txtValue.addFocusListener(this);
    	// Every committed value, typed or set by updateGUI, ends up in fireElementChanged.
    	txtValue.addPropertyChangeListener("value", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent pce) {
				// Property change support skips events whose old and new values are equal and
				// non-null, so re-setting an identical value does not reach this listener.
				fireElementChanged();
			}
    	});
		
    	// Layout
    	javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(txtValue, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lUnit)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(butZeitreihe)
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(txtValue, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(lUnit)
                .addComponent(butZeitreihe))
        );
        
    }

    
    
    @Override
    public void fireElementFocused(ParameterItem p) {
    	p.fireNodeFocusedEvent();
    }
    
    
    @Override
    public void fireElementChanged() {
    	// Stores the field's committed value and notifies the node, but only on a real difference,
    	// since updateGUI rewrites the field on every notification.
    	Number inpval = (Number) txtValue.getValue();
    	// When the stored value is a Double, the comparison is numeric within 1e-10, so a
    	// committed Long 5 against a stored 5.0 writes nothing.
    	if (isUpdateNecessary(inpval, pn.getLeafIOData().getValue())) {
    		// Any Number subclass the formatter yields is stored as a double; a null value is
    		// stored as null.
    		pn.getLeafIOData().setValue(inpval == null ? null : inpval.doubleValue());
    		pn.parameterChanged();
    	}
    }

    @Override
    public void focusGained(FocusEvent fe) {
    	fireElementFocused(pn);
    }
    
    @Override
    public void focusLost(FocusEvent fe) {}
    
    
    @Override
    public void doSetup(ParameterItem p) {
    	// Uses the input number format whether the node is an input or an output, and replaces any
    	// earlier factory on each setup.
    	txtValue.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(Constants.inputNumberFormat)));
    	// Changes the width only; the height is kept from the field's current preferred size.
    	txtValue.setPreferredSize(new Dimension(WIDTH_DOUBLEFIELD, txtValue.getPreferredSize().height));
    }

    
    
    @Override
    public void updateGUI(ParameterItem pn) {
    	// A value equal to the current one raises no value event, and an unequal but numerically
    	// matching one, such as 5.0 against Long 5, is stopped by the check in fireElementChanged.
    	txtValue.setValue(pn.getLeafIOData().getValue());
    }


	@Override
	public UnitCombobox getUnitCombobox() {
		// This panel has no unit selector, so null is returned.
		return null;
	}
}
