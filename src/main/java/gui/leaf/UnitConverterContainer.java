/*
 * Callback through which a unit selector reports a newly chosen converter.
 */
package gui.leaf;

import gui.converter.UnitConverter;

public interface UnitConverterContainer {

	void converterChanged(UnitConverter uc);
}
