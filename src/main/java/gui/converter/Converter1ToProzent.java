/*
 * Converts a plain fraction to a percentage and back, and always reports that conversion is
 * possible.
 */
package gui.converter;

public class Converter1ToProzent implements UnitConverter
{
    private final String unitSymbol;

    public Converter1ToProzent(final String us)
    {
        unitSymbol = us;
    }

    /* (non-Javadoc)
     * @see gui.converter.UnitConverter#convertDefaultToSI(java.lang.Double)
     */
    public Double convertDefaultToSI(final Double num)
    {
        // Display direction: a stored 0.25 is shown as 25.0.
        return num * 100;
    }

    /* (non-Javadoc)
     * @see gui.converter.UnitConverter#convertSIToDefault(java.lang.Double)
     */
    public Double convertSIToDefault(final Double num)
    {
        // Input direction: a typed 25 goes back to the stored 0.25.
        return num / 100;
    }

    /* (non-Javadoc)
     * @see gui.converter.UnitConverter#getUnitSymbol()
     */
    public String getUnitSymbol()
    {
        return unitSymbol;
    }

    public boolean isConversionPossible()
    {
        return true;
    }
}
