package gui.converter;

/**
 * Converts between a parameter's default unit and one alternative display unit.
 */
public interface UnitConverter
{
    public Double convertDefaultToSI(Double num);

    public Double convertSIToDefault(Double num);

    public String getUnitSymbol();

    /*
     * Gibt es zum Zeitpunkt des Aufrufes eine gueltige Zuordnung zur Standard-WE
     * 
     * In einfacheren Faellen duerfte man true zurueckgeben
     */
    public boolean isConversionPossible();
}
