/*
 * Scales values by the current value of the lDichteFeststoff parameter under
 * pPhysikalischeParameter. The constructor registers this converter as a dependency listener on
 * that item. Each conversion rereads the factor through checkForUpdate before using it. When the
 * parameter changes, parameterChanged refreshes the factor and reports to the owning UnitCombobox.
 * The combobox then redisplays the value if this converter is the selected one.
 */
package gui.converter;

import datastructure.ParameterDependencyListener;
import datastructure.ParameterItem;

import gui.CentralManager;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

public class ConverterCubicToMass implements UnitConverter, ParameterDependencyListener
{
    String unitSymbol;
    private final UnitCombobox cb;
    private final ParameterItem pDichteFeststoff;
    private Double factor;
    boolean conversionPossible = false;

    public ConverterCubicToMass(final String us, final UnitCombobox cb)
    {
        unitSymbol = us;
        this.cb = cb;
        // Passes this converter as the listener and keeps the returned item, whose stored value
        // checkForUpdate reads as the factor.
        pDichteFeststoff =
            CentralManager.registerParameterDependency(TreeStructureSedAlp.pPhysikalischeParameter, Constants.lDichteFeststoff, this);
    }

    /* (non-Javadoc)
     * @see gui.converter.UnitConverter#convertDefaultToSI(java.lang.Double)
     */
    public Double convertDefaultToSI(final Double num)
    {
        // Reading the factor on every call keeps conversions current even without a change event;
        // with factor 2.0, an input of 1.5 becomes 3.0.
        checkForUpdate();
        return num * factor;
    }

    /* (non-Javadoc)
     * @see gui.converter.UnitConverter#convertSIToDefault(java.lang.Double)
     */
    public Double convertSIToDefault(final Double num)
    {
        // Inverse of the display direction: with factor 2.0, a typed 3.0 is stored as 1.5.
        checkForUpdate();
        return num / factor;
    }

    /* (non-Javadoc)
     * @see gui.converter.UnitConverter#getUnitSymbol()
     */
    public String getUnitSymbol()
    {
        return unitSymbol;
    }

    /* (non-Javadoc)
     * @see datastructure.ParameterDependencyListener#parameterChanged(datastructure.ParameterItem)
     */
    public void parameterChanged(final ParameterItem p)
    {
        checkForUpdate();
        // Lets the combobox refresh the shown value with the new factor.
        cb.converterChanged(this);
    }

    public void checkForUpdate()
    {
        // The parameter value must be a Double or null, or the cast throws; conversionPossible
        // records whether a value was set.
        factor = (Double) pDichteFeststoff.getLeafIOData().getValue();
        if (factor == null)
        {
            conversionPossible = false;
        }
        else
        {
            conversionPossible = true;
        }
    }

    public boolean isConversionPossible()
    {
        return true;
    }

}
