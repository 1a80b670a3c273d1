/*
 * Lists the parameter's default unit at index 0, followed by one entry per added converter, so a
 * selected index k above 0 means converter k - 1 in vecUnitConverter. Values move between the
 * stored default unit and the shown unit through the selected converter. convertDefaultToInput is
 * used for display and convertInputToDefault for typed input. Selection changes and converter
 * change reports are passed on to the UnitConverterContainer given to the constructor.
 * setDefaultActiveUnit must be called before setDefaultUnit, which rebuilds the list and then
 * selects that index.
 */
package gui.converter;

import gui.leaf.UnitConverterContainer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.UIManager;

public class UnitCombobox extends JComboBox implements ItemListener
{
    /**
     * The converter at position k appears at combobox index k + 1.
     */
    private Vector<UnitConverter> vecUnitConverter = new Vector<UnitConverter>();

    UnitConverterContainer sui;

    private String defaultUnit = null;

    /**
     * Index that setDefaultUnit selects after rebuilding; 0 selects the default unit.
     */
    int defidx = 0;

    public void setDefaultActiveUnit(final int idx)
    {
        defidx = idx;
    }

    public UnitCombobox(final UnitConverterContainer sui)
    {
        super();
        addItemListener(this);
        this.sui = sui;
        // Grauschrift besser erkennbar machen
        UIManager.put("ComboBox.disabledForeground", UIManager.get("ComboBox.foreground"));
    }

    public void setDefaultUnit(final String stdUnit)
    {
        defaultUnit = stdUnit;
        // A fresh model drops earlier entries; re-adding the default unit first and then every
        // converter keeps the index offset of one intact.
        setModel(new DefaultComboBoxModel());
        addItem(stdUnit);
        for (final UnitConverter c : getUnitConverter())
        {
            addItem(c.getUnitSymbol());
        }
        // defidx must lie between 0 and the number of converters, or setSelectedIndex throws
        // IllegalArgumentException.
        setSelectedIndex(defidx);
    }

    public void addUnitConverter(final UnitConverter conv)
    {
        getUnitConverter().add(conv);
        // The offset of one holds only if the default unit entry is already at index 0.
        addItem(conv.getUnitSymbol());
    }

    public int getNumberOfConverters()
    {
        return getUnitConverter().size();
    }

    public void itemStateChanged(final ItemEvent ie)
    {
        // Index 0 ist die Standardeinheit, danach folgen die Konverter
        if (getSelectedIndex() > 0)
        {
            // Selecting index 2 reports converter 1; index 0, or -1 with nothing selected, reports
            // null.
            sui.converterChanged(getUnitConverter().get(getSelectedIndex() - 1));
        }
        else
        {
            sui.converterChanged(null);
        }
    }

    void converterChanged(final UnitConverter ut)
    {
        // If this moves the selection, the resulting item event already reports null to the
        // container.
        if (!ut.isConversionPossible())
        {
            setSelectedIndex(0);
        }
        // Forwards only when ut is the converter currently selected, so changes in other
        // converters leave the shown value alone.
        if ((getSelectedIndex() > 1) && ut.equals(getUnitConverter().get(getSelectedIndex() - 1)))
        {
            sui.converterChanged(getUnitConverter().get(getSelectedIndex() - 1));
        }
    }

    public Double convertInputToDefault(final Double value)
    {
        // A typed value goes through convertSIToDefault; with the percent converter, 25 is stored
        // as 0.25.
        if (getSelectedIndex() == 0)
        {
            return value;
        }
        else
        {
            final UnitConverter cv = getUnitConverter().get(getSelectedIndex() - 1);
            return cv.convertSIToDefault(value);
        }
    }

    public Double convertDefaultToInput(final Double def)
    {
        if (getSelectedIndex() == 0)
        {
            return def;
        }
        else
        {
            final UnitConverter cv = getUnitConverter().get(getSelectedIndex() - 1);
            if (!cv.isConversionPossible())
            {
                // The index is reset, and the value is shown in the default unit.
                setSelectedIndex(0);
                return def;
            }
            return cv.convertDefaultToSI(def);
        }
    }

    public UnitConverter getSelectedConverter()
    {
        if (getSelectedIndex() == 0)
        {
            return null;
        }
        else
        {
            return getUnitConverter().get(getSelectedIndex() - 1);
        }
    }

    public String getDefaultUnit()
    {
        return defaultUnit;
    }

    /**
     * Returns the field itself; adding to it directly skips addItem, and the list stays out of
     * step until setDefaultUnit rebuilds it.
     */
    public Vector<UnitConverter> getUnitConverter()
    {
        return vecUnitConverter;
    }
}
