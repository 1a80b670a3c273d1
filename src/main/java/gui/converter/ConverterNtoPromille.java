/*
 * Expresses a ratio 1:N in per mille with the same formula 1000 / N in both directions, which
 * makes it its own inverse: a stored 4 shows as 250.0, and a typed 250 returns 4.0.
 */
package gui.converter;

public class ConverterNtoPromille implements UnitConverter
{
    private final String unitSymbol;

    public ConverterNtoPromille(final String us)
    {
        unitSymbol = us;
    }

    /* (non-Javadoc)
     * @see gui.converter.UnitConverter#convertDefaultToSI(java.lang.Double)
     */
    public Double convertDefaultToSI(final Double num)
    {
        // The int 1 is divided by the unboxed double, so an input of 0 gives Infinity rather than
        // an exception.
        return 1 / num * 1000;
    }

    /* (non-Javadoc)
     * @see gui.converter.UnitConverter#convertSIToDefault(java.lang.Double)
     */
    public Double convertSIToDefault(final Double num)
    {
        return 1 / num * 1000;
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
