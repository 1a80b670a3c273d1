/*
 * Lets the user choose a profile type, trapezoid or rectangle, with two radio buttons in one
 * ButtonGroup. A selection change reaches fireElementChanged through each button's item listener.
 * That method stores the matching constant in pn's LeafIOProfiltypData and calls parameterChanged.
 * updateGUI works the other way: it reads the stored value and selects the matching button. That
 * selection in turn fires the same listeners, which write the value back.
 */
package gui.leaf;

import datastructure.ParameterItem;

import gui.converter.UnitCombobox;
import gui.leaf.data.LeafIOProfiltypData;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

public class LeafIOProfiltypUI extends LeafIOUI implements FocusListener
{
    /**
     * The group makes the two buttons mutually exclusive, so at most one is selected.
     */
    private ButtonGroup bgr = new ButtonGroup();

    public static final int TYPE_STRING = 1;

    public static final int TYPE_DOUBLE = 2;

    private JRadioButton rbTrapez = new JRadioButton(ResourceBundle.getBundle("datastructure/bundle").getString("TRAPEZ"));

    private JRadioButton rbRechteck;

    public LeafIOProfiltypUI()
    {
        super();
        // Switching buttons fires a DESELECTED event on one and a SELECTED event on the other, so
        // fireElementChanged runs twice and stores the same type each time.
        rbTrapez.addItemListener(new ItemListener()
        {
            public void itemStateChanged(final ItemEvent ie)
            {
                rbProfilChanged(ie);
            }
        });

        rbRechteck = new JRadioButton(ResourceBundle.getBundle("datastructure/bundle").getString("RECHTECK"));
        rbRechteck.addItemListener(new ItemListener()
        {
            public void itemStateChanged(final ItemEvent ie)
            {
                rbProfilChanged(ie);
            }
        });

        bgr.add(rbTrapez);
        bgr.add(rbRechteck);

        // Not opaque, so the panel's background shows behind the buttons.
        rbTrapez.setOpaque(false);
        rbRechteck.setOpaque(false);

        // .........................Design....................................

        final GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Both buttons in one row; the trapezoid button is fixed at its preferred size.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            layout
                .createSequentialGroup()
                .addContainerGap()
                .addComponent(rbTrapez, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(rbRechteck).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            layout
                .createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(rbTrapez, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(rbRechteck)));
    }

    private void rbProfilChanged(final ItemEvent ie)
    {
        // The event itself is ignored, because fireElementChanged reads the current selection
        // instead.
        fireElementChanged();
    }

    public void fireElementFocused(final ParameterItem p)
    {
        p.fireNodeFocusedEvent();
    }

    public void fireElementChanged()
    {
        // pn's data must be a LeafIOProfiltypData, or the cast throws; with neither button
        // selected, nothing is stored or reported.
        final LeafIOProfiltypData ld = (LeafIOProfiltypData) pn.getLeafIOData();
        if (rbRechteck.isSelected())
        {
            ld.processSetValue(LeafIOProfiltypData.RECTANGLE);
            pn.parameterChanged();
        }
        // The group lets at most one of these two branches run per call.
        if (rbTrapez.isSelected())
        {
            ld.processSetValue(LeafIOProfiltypData.TRAPEZ);
            pn.parameterChanged();
        }
    }

    public void focusGained(final FocusEvent fe)
    {
        fireElementFocused(pn);
    }

    public void focusLost(final FocusEvent fe)
    {
    }

    /**
     * Nothing to prepare; updateGUI sets the selection from the stored value.
     */
    public void doSetup(final ParameterItem p)
    {
    }

    public void updateGUI(final ParameterItem pn)
    {
        final LeafIOProfiltypData ld = (LeafIOProfiltypData) pn.getLeafIOData();
        // seltyp must not be null, because equals is called on it below.
        final Object seltyp = ld.processGetValue();

        // equals(RECTANGLE) compares against a boxed Integer, so a value stored as Long or Double
        // matches neither case.
        if (seltyp.equals(LeafIOProfiltypData.RECTANGLE))
        {
            if (!rbRechteck.isSelected())
            {
                // When this changes the selection, the item events call fireElementChanged, which
                // stores the same type back and calls parameterChanged.
                rbRechteck.setSelected(true);
            }
        }

        if (seltyp.equals(LeafIOProfiltypData.TRAPEZ))
        {
            if (!rbTrapez.isSelected())
            {
                rbTrapez.setSelected(true);
            }
        }
    }

    /**
     * Profile types have no units, so this returns null.
     */
    public UnitCombobox getUnitCombobox()
    {
        return null;
    }
}
