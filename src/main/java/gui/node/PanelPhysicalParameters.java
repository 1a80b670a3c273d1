package gui.node;

import datastructure.ParameterItem;

import gui.PanelChapterContainer;
import gui.PanelLeafItem;
import gui.PanelStandardLeafContainer;
import gui.leaf.LeafIOButtondefaultvalueUI;

import javax.swing.BoxLayout;

/**
 * Chapter 3, the physical parameters: one row per parameter, then the row whose button sets their
 * defaults.
 */
public class PanelPhysicalParameters extends PanelChapterContainer {

	@Override
	public void doGUISetup(ParameterItem node) {
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		// The parameter rows come first.
		PanelStandardLeafContainer rows = new PanelStandardLeafContainer();
		rows.doGUISetup(node);
		add(rows);
		// Added last so that the button sits below the rows; number and name are left empty.
		add(new PanelLeafItem("", "", new LeafIOButtondefaultvalueUI()));
	}
}
