/*
 * Stores a type code, RECTANGLE (1) or TRAPEZ (2), and shows it as a name looked up in the
 * datastructure/bundle resource bundle.
 */
package gui.leaf.data;

import java.util.ResourceBundle;

public class LeafIOProfiltypData extends LeafIOData {

    int type;

    public static final int RECTANGLE = 1;

    public static final int TRAPEZ = 2;

    public LeafIOProfiltypData(boolean inputParameter, String unit) {
        super(inputParameter, unit);
    }

    @Override
    public void processSetValue(Object value) {
        // Marks the value as set even for input that setValue judged empty. The value must be a
        // non-null Integer: null fails when unboxed and any other type fails the cast.
        setValueSet(true);
        type = (Integer) value;
    }

    @Override
    public Object processGetValue() {
        return type;
    }

    @Override
    public String toString() {
        // Any other code, including 0 before any value is set, shows as empty text.
        if (type == RECTANGLE) {
            return ResourceBundle.getBundle("datastructure/bundle").getString("RECHTECK");
        } else if (type == TRAPEZ) {
            return ResourceBundle.getBundle("datastructure/bundle").getString("TRAPEZ");
        } else {
            return "";
        }
    }
}
