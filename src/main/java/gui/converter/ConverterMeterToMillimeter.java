/*
 * Converts metres to millimetres with a fixed factor of 1000: a stored 0.5 is shown as 500.0, a
 * typed 500 is stored as 0.5, and conversion is always possible.
 */
package gui.converter;

public class ConverterMeterToMillimeter implements UnitConverter
{
    /**
     * The int factor is widened to double in the arithmetic, so the division below is never
     * integer division.
     */
    final int factor = 1000;
    String unitSymbol;

    public ConverterMeterToMillimeter(final String us)
    {
        unitSymbol = us;
    }

    /* (non-Javadoc)
     * @see gui.converter.UnitConverter#convertDefaultToSI(java.lang.Double)
     */
    public Double convertDefaultToSI(final Double num)
    {
        return num * factor;
    }

    /* (non-Javadoc)
     * @see gui.converter.UnitConverter#convertSIToDefault(java.lang.Double)
     */
    public Double convertSIToDefault(final Double num)
    {
        return num / factor;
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
