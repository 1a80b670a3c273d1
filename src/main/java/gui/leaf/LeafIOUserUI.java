/*
 * Edits a free-text parameter in a single field, with a button that fills in the operating-system
 * user name. Each document change pushes the text to the bound ParameterItem, and the node is
 * notified only when the text differs from the stored value. updateGUI writes the stored value
 * back into the field under the same check. No unit conversion is involved.
 */
package gui.leaf;

import datastructure.ParameterItem;

import gui.converter.UnitCombobox;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;

/**
 * Ui des LeafIO mit nur einer Textbox vom Typ string
 * Es ist kein spezieller Typ vorgesehen
 *
 */
public class LeafIOUserUI extends LeafIOUI implements java.awt.event.FocusListener {

	private final javax.swing.JFormattedTextField txtValue;

    public final static int TYPE_STRING=1;
    public final static int TYPE_DOUBLE=2;

    public LeafIOUserUI() {
    	
    	txtValue = new javax.swing.JFormattedTextField();
    	//Verbinden mit Controller
    	txtValue.addFocusListener(this);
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
		
    	// Fills the field from the user.name system property; setText fires the document listener,
    	// so the name is stored in the node like typed text.
    	JButton but = new JButton(ResourceBundle.getBundle("datastructure/bundle").getString("AUTOMATISCH"));
    	but.addActionListener( new java.awt.event.ActionListener() {
							@Override
							public void actionPerformed(java.awt.event.ActionEvent ae) {
								
								//Laden des Benutzernamens
						    	String benutzer=System.getProperty("user.name");
						    	// If the property is absent, a warning dialog is shown and the
						    	// field is left unchanged.
						    	if (benutzer!=null)txtValue.setText(benutzer);
						    	else javax.swing.JOptionPane.showMessageDialog(null,ResourceBundle.getBundle("datastructure/bundle").getString("KONNTE KEINEN BENUTZERNAMEN FINDEN"), ResourceBundle.getBundle("datastructure/bundle").getString("ACHTUNG"),javax.swing.JOptionPane.WARNING_MESSAGE);
					}} );
    	
    	// Layout
    	javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(txtValue, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(but)
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(txtValue, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(but))
        );        
    }

    
    
    @Override
    public void fireElementFocused(ParameterItem p) {
    	p.fireNodeFocusedEvent();
    }
    
    
    @Override
    public void fireElementChanged() {
    	// Precondition: setParameterNode has already bound pn, since it is used here without a
    	// check. The text is compared with the string form of the stored value.
    	if(isUpdateNecessary(txtValue.getText(), pn.getLeafIOData().getValue()))
    	{
			pn.getLeafIOData().setValue(txtValue.getText());
			// Unlike the single-value panel, this panel notifies the node only when a new value
			// was written.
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
    	// Only sets the fixed string width; the field keeps its default formatter.
    	txtValue.setPreferredSize(new Dimension(WIDTH_STRINGFIELD, txtValue.getPreferredSize().height));
    }

    
    
    @Override
    public void updateGUI(ParameterItem pn) {
    	
    	// Skipped when the field already shows the stored value's string form, which avoids
    	// needless rewrites that would fire document events back into fireElementChanged.
    	if(isUpdateNecessary(txtValue.getText(), pn.getLeafIOData().getValue() ))
    	{				
			txtValue.setValue(pn.getLeafIOData().getValue());				
		}	
    }

	@Override
	public UnitCombobox getUnitCombobox() {
		// This panel has no unit selection, so null is returned.
		return null;
	}
}
