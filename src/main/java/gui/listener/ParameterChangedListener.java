/*
 * Callback for code that wants to hear when a ParameterItem has changed.
 */
package gui.listener;

import datastructure.ParameterItem;

public interface ParameterChangedListener {
    public void parameterChanged(ParameterItem c);
}
