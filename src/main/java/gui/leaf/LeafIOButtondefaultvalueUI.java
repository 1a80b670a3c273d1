/*
 * Shows a single button that resets four physical parameters to their defaults. The parameters are
 * looked up by label under pPhysikalischeParameter: lErdbeschleunigung,
 * lKritischerShieldsParameter, lDichteFeststoff and lDichteWasser. The button first stores all
 * four default values and then notifies each item in turn. The panel holds no value of its own, so
 * doSetup and updateGUI do nothing and it offers no unit combobox. fireElementChanged only
 * forwards a change notification for the bound parameter pn.
 */
package gui.leaf;

import datastructure.ParameterItem;

import gui.converter.UnitCombobox;
import gui.leaf.data.LeafIOSinglevalueData;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;

public class LeafIOButtondefaultvalueUI extends LeafIOUI implements FocusListener
{
    public static final int TYPE_STRING = 1;

    public static final int TYPE_DOUBLE = 2;

    // ............................Layout.................................
    private final JButton butDefaultValues;

    public LeafIOButtondefaultvalueUI()
    {
        super();

        butDefaultValues = new JButton(ResourceBundle.getBundle("datastructure/bundle").getString("FELDER MIT STANDARDWERTEN BELEGEN"));
        butDefaultValues.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent ae)
            {
                // Erdbeschleunigung g
                ParameterItem e = TreeStructureSedAlp.pPhysikalischeParameter.getChildByLabel(Constants.lErdbeschleunigung);
                // Each item is found by its label constant; the casts below require each item's
                // data to be a LeafIOSinglevalueData, or they throw ClassCastException.
                ParameterItem sh = TreeStructureSedAlp.pPhysikalischeParameter.getChildByLabel(Constants.lKritischerShieldsParameter);
                ParameterItem df = TreeStructureSedAlp.pPhysikalischeParameter.getChildByLabel(Constants.lDichteFeststoff);
                ParameterItem dw = TreeStructureSedAlp.pPhysikalischeParameter.getChildByLabel(Constants.lDichteWasser);

                // All four values are stored before any notification, so whatever the first
                // parameterChanged sets off already finds every default in place.
                e.getLeafIOData().setValue(((LeafIOSinglevalueData) e.getLeafIOData()).getDefaultValue());
                sh.getLeafIOData().setValue(((LeafIOSinglevalueData) sh.getLeafIOData()).getDefaultValue());
                df.getLeafIOData().setValue(((LeafIOSinglevalueData) df.getLeafIOData()).getDefaultValue());
                dw.getLeafIOData().setValue(((LeafIOSinglevalueData) dw.getLeafIOData()).getDefaultValue());

                // One notification per item, in the same order as the lookups.
                e.parameterChanged();
                sh.parameterChanged();
                df.parameterChanged();
                dw.parameterChanged();
            }
        });

        // The button alone, kept at its preferred size on a single baseline row.
        final GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        // .........................Design....................................
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            layout
                .createSequentialGroup()
                .addContainerGap()
                .addComponent(butDefaultValues, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            layout
                .createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(butDefaultValues, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }

    public void fireElementFocused(final ParameterItem p)
    {
        p.fireNodeFocusedEvent();
    }

    /**
     * Notifies pn without reading or storing any value, unlike panels that first compare input
     * with the stored data.
     */
    public void fireElementChanged()
    {
        pn.parameterChanged();
    }

    public void focusGained(final FocusEvent fe)
    {
        fireElementFocused(pn);
    }

    public void focusLost(final FocusEvent fe)
    {
    }

    /**
     * Nothing to prepare or refresh, because the button shows no value tied to pn.
     */
    public void doSetup(final ParameterItem p)
    {
    }

    public void updateGUI(final ParameterItem pn)
    {
    }

    /**
     * No unit choice exists for a button, so this returns null.
     */
    @Override
    public UnitCombobox getUnitCombobox()
    {
        return null;
    }
}
