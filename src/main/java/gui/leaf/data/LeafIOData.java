/*
 * Holds one value slot with subclasses deciding how the value is stored, read back and shown as
 * text. setValue first records whether a value is present, then passes the raw value to
 * processSetValue, and getValue reads it back through processGetValue. A required flag, an input
 * flag and a standard unit string are kept beside the value.
 */
package gui.leaf.data;

/**
 * Abstract class for Leaf IO Data
 *
 */
public abstract class LeafIOData {

    /**
     * Required by default until setRequired(false) is called.
     */
    private boolean valueRequired = true;
    
    
    protected boolean inputParameter;

    protected boolean valueSet;
    
    protected String standardUnit;

    public LeafIOData(boolean inputParameter, String stdunit) {
        this.inputParameter = inputParameter;
        this.standardUnit = stdunit;
    }
    
    /**
     * Sets a new value
     *
     * @param value
     */
    public void setValue(Object value) {
        // A null value, or one whose toString is empty, counts as unset; for example "" leaves
        // valueSet false. The flag is recorded before processSetValue runs, so a subclass may
        // override it there.
        if (value == null || value.toString().isEmpty()) {
            setValueSet(false);
        } else {
            setValueSet(true);
        }
        processSetValue(value);

    }
    
    public abstract void processSetValue(Object value);
    public abstract Object processGetValue();

    public Object getValue() {
        return processGetValue();
    }

    public boolean isValueRequired() {
        return valueRequired;
    }

    public void setRequired(boolean required) {
        this.valueRequired = required;
    }


    public boolean isInputParameter() {
        return inputParameter;
    }

    public void setInputParameter(boolean inputParameter) {
        this.inputParameter = inputParameter;
    }

    public boolean isValueSet() {
        return valueSet;
    }

    public void setValueSet(boolean valueSet) {
        this.valueSet = valueSet;
    }

    public String getStandardUnit() {
        return standardUnit;
    }

    public void setStandardUnit(String standardUnit) {
        this.standardUnit = standardUnit;
    }

   
    
    @Override
    public abstract String toString();

  
}
