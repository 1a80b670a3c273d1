/*
 * Converts a plain fraction to per mille and back: a stored 0.025 is shown as 25.0, a typed 25 is
 * stored as 0.025, and conversion is always possible.
 */
package gui.converter;

public class Converter1ToPromille implements UnitConverter
{
    private final String unitSymbol;

    public Converter1ToPromille(final String us)
    {
        unitSymbol = us;
    }

    public Double convertDefaultToSI(final Double num)
    {
        return num * 1000;
    }

    public Double convertSIToDefault(final Double num)
    {
        return num / 1000;
    }

    public String getUnitSymbol()
    {
        return unitSymbol;
    }

    public boolean isConversionPossible()
    {
        return true;
    }


}
