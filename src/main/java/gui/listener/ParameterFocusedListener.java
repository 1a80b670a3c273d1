/*
 * Callback for code that wants to hear when a ParameterItem gains focus.
 */
package gui.listener;

import datastructure.ParameterItem;

public interface ParameterFocusedListener {
    public void parameterFocused(ParameterItem c);
}
