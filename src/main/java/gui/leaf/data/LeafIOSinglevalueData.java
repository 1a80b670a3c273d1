/*
 * Holds one value of any type plus an optional default, and formats the value for display. Strings
 * show unchanged, numbers go through the shared input number format, and anything else, including
 * null, shows as empty text.
 */
package gui.leaf.data;

import gui.tree.Constants;

/**
 * Data class for single entry data
 *
 */
public class LeafIOSinglevalueData extends LeafIOData {

    private Object value;


    /**
     * Only stored and returned; getValue never falls back to it when no value is set.
     */
    private Object defaultValue;

    public LeafIOSinglevalueData(boolean inputParameter, String unit) {
        super(inputParameter, unit);
    }

    public LeafIOSinglevalueData(boolean inputParameter, String unit, Object defaultValue) {
        super(inputParameter, unit);
        this.defaultValue = defaultValue;
    }

    @Override
    public Object processGetValue() {
        return value;
    }

    @Override
    public void processSetValue(Object value) {
        this.value = value;
    }


    public Object getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        if (value instanceof String) {
            return (String)value;
        } else if (value instanceof Number) {
            return Constants.inputNumberFormat.format(value);
        } else {
            return "";
        }
    }

}
