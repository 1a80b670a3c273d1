/*
 * Edits a slope parameter as a ratio written "1:" plus a number, with a unit combobox beside the
 * field. Edits in the field reach fireElementChanged through a document listener. That method
 * converts the shown value to the default unit, stores it in pn's data and notifies pn. updateGUI
 * and converterChanged go the other way: they convert the stored value into the selected unit and
 * set the field only when it differs. doSetup must run first, because it fills the combobox with
 * the parameter's standard unit. adjustInputField shows the "1:" prefix only in the default unit
 * and narrows the field by the prefix width.
 */
package gui.leaf;

import datastructure.ParameterItem;

import gui.converter.UnitCombobox;
import gui.converter.UnitConverter;
import gui.tree.Constants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class LeafIOBankslopeUI extends LeafIOUI implements FocusListener, UnitConverterContainer
{
    private final JLabel lUnit = new JLabel();
    private final JFormattedTextField txtValue = new JFormattedTextField();
    private final JLabel lAnnotation = new JLabel();
    /**
     * Hidden until updateGUI finds a computed value that its formula marks as not valid.
     */
    private final JLabel lMessage = new JLabel();
    /**
     * Subtracted, together with the width of the "1:" label, from the field width
     * WIDTH_DOUBLEFIELD.
     */
    private int GAP_WIDTH = 3;

    /**
     * Passes this panel as the container, so every selection change in the combobox calls
     * converterChanged.
     */
    UnitCombobox uc = new UnitCombobox(this);
    private final String sanno;
    /**
     * Visible only while the default unit is selected, where the number is the N of 1:N.
     */
    private final JLabel l1zu = new JLabel("1:");

    public UnitCombobox getUnitCombobox()
    {
        return uc;
    }

    public LeafIOBankslopeUI(final String annotation)
    {
        super();

        // Vorbereitungen
        lMessage.setForeground(Color.RED);
        lMessage.setText(ResourceBundle.getBundle("datastructure/bundle").getString("ERGEBNIS AUSSERHALB DER GÜLTIGKEITSGRENZE: "));
        lMessage.setVisible(false);

        sanno = annotation;
        lAnnotation.setText(annotation);

        // Focus on the field reports pn as focused through fireElementFocused.
        txtValue.addFocusListener(this);

        // An engine connecten
        txtValue.getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(final DocumentEvent de)
            {
                // Fires for every document change, including text set by setValue; getValue in
                // fireElementChanged returns the field's last committed value, not necessarily the
                // raw text.
                fireElementChanged();
            }

            public void removeUpdate(final DocumentEvent de)
            {
                fireElementChanged();
            }

            public void changedUpdate(final DocumentEvent de)
            {
                fireElementChanged();
            }
        });

        // Layout
        txtValue.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(Constants.inputNumberFormat)));
        final GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        // Left to right: message, prefix, field, combobox and annotation; the field and combobox
        // are fixed at their preferred size, so the width set in adjustInputField decides the
        // field width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            layout
                .createSequentialGroup()
                .addContainerGap()
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lMessage)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(l1zu)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(txtValue,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(uc, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lAnnotation).addContainerGap()));

        // All components share one baseline row.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            layout
                .createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(l1zu)
                .addComponent(txtValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(uc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lAnnotation).addComponent(lMessage)));

    }

    public void fireElementFocused(final ParameterItem p)
    {
        p.fireNodeFocusedEvent();
    }

    public void fireElementChanged()
    {
        // Until a parameter is bound there is nowhere to store a value, so edits are ignored.
        if (pn == null)
        {
            return;
        }

        // This value is in the unit currently selected in the combobox.
        Number inputValue = (Number) txtValue.getValue();
        final Number currentValue = (Number) pn.getLeafIOData().getValue();

        if (inputValue != null)
        {
            // Zahl steht an der Oberflaeche in anderer Einheit bereit, daher konvertieren wir
            // auf die Standardeinheit und setzen diese ein
            inputValue = uc.convertInputToDefault(inputValue.doubleValue());
        }

        // Stores and notifies only when LeafIOUI.isUpdateNecessary reports a difference between
        // the converted input and the stored value.
        if (LeafIOUI.isUpdateNecessary(inputValue, currentValue))
        {
            // A null inputValue, an empty field, clears the stored value.
            pn.getLeafIOData().setValue(inputValue == null ? null : inputValue.doubleValue());
            // The value is stored first and the change reported second, so reactions to
            // parameterChanged can read the new value.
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

    public void doSetup(final ParameterItem p)
    {
        // modell und Format ist in updateGUI() nicht nachhaltig
        uc.setDefaultUnit(p.getLeafIOData().getStandardUnit());
        txtValue.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(Constants.inputNumberFormat)));
        // Matches the field width and prefix to the selection that setDefaultUnit just made.
        adjustInputField();
    }

    public void updateGUI(final ParameterItem pn)
    {
        uc.setVisible(true);
        // With no converters, only the default unit exists, so the combobox is shown but cannot be
        // changed.
        if (uc.getNumberOfConverters() == 0)
        {
            uc.setEnabled(false);
        }
        else
        {
            uc.setEnabled(true);
        }

        Number inputValue = (Number) txtValue.getValue();
        Number value = (Number) pn.getLeafIOData().getValue();

        if (value != null)
        {
            // With the percent converter selected, a stored 4 (meaning 1:4) is shown as 25.0; an
            // impossible conversion resets the selection to the default unit instead.
            value = uc.convertDefaultToInput(value.doubleValue());
            // als double wird es auf die arbeitseinheit konvertiert
        }
        // The field is set only on a real difference, because setValue fires the document listener
        // and therefore fireElementChanged.
        if (LeafIOUI.isUpdateNecessary(inputValue, value))
        {
            txtValue.setValue(value);
        }
        // Reading a fresh field's foreground restores the default colour before the validity check
        // may turn it red.
        txtValue.setForeground((new JFormattedTextField()).getForeground());
        // Only computed parameters with an evaluable formula are checked; otherwise the message
        // keeps the visibility it already had.
        if (!pn.getLeafIOData().isInputParameter() && (pn.getCalcFormula() != null) && pn.getCalcFormula().isFormulaCalcable())
        {
            if (!pn.getCalcFormula().isParameterValid())
            {
                // ausserhalb der Gueltigkeitsgrenzen
                lMessage.setVisible(true);
                txtValue.setForeground(Color.RED);
            }
            else
            {
                lMessage.setVisible(false);
            }
        }

        // Only input parameters can be typed into; computed values are shown read-only.
        txtValue.setEditable(pn.getLeafIOData().isInputParameter());
        // Runs last, because convertDefaultToInput may have reset the selection to the default
        // unit.
        adjustInputField();
    }

    /**
     * The shown value is converted through uc's current selection; cv is the converter reported by
     * the combobox, or null for the default unit.
     */
    public void converterChanged(final UnitConverter cv)
    {
        if (pn != null)
        {
            Number shownValue = (Number) txtValue.getValue();
            Number value = (Number) pn.getLeafIOData().getValue();
            if (value != null)
            {
                value = uc.convertDefaultToInput(value.doubleValue());
                // als double wird es auf die arbeitseinheit
                // konvertiert
            }
            // Same difference check as in updateGUI, so an unchanged value does not trigger
            // fireElementChanged.
            if (LeafIOUI.isUpdateNecessary(shownValue, value))
            {
                txtValue.setValue(value);
            }
            adjustInputField();
        }
    }

    public void adjustInputField()
    {
        if (uc.getSelectedConverter() == null)
        {
            // For example, with WIDTH_DOUBLEFIELD 100 and a 12-pixel prefix, the field gets 100 -
            // 12 - 3 = 85 pixels, and the row keeps its width.
            l1zu.setVisible(true);
            // The prefix takes some of the field width, so the row stays the same size in both
            // modes.
            txtValue.setPreferredSize(new Dimension(WIDTH_DOUBLEFIELD - l1zu.getPreferredSize().width - GAP_WIDTH, txtValue.getPreferredSize().height));
            txtValue.setHorizontalAlignment(SwingConstants.LEFT);
        }
        else
        {
            // A converted value, such as a percentage, needs no prefix and gets the full width,
            // right aligned.
            l1zu.setVisible(false);
            txtValue.setPreferredSize(new Dimension(WIDTH_DOUBLEFIELD, txtValue.getPreferredSize().height));
            txtValue.setHorizontalAlignment(SwingConstants.RIGHT);
        }
    }
}
