package gui.node;

import datastructure.ParameterItem;

import gui.NodeGUIElement;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Chapter 0: a short introduction to the worksheet.
 */
public class PanelIntroductionContainerSedAlp extends NodeGUIElement {

	@Override
	public void doGUISetup(ParameterItem p) {
		setLayout(new BorderLayout());
		// A missing key throws MissingResourceException during setup.
		JLabel text = new JLabel(ResourceBundle.getBundle("datastructure/bundle").getString("EINLEITUNGSTEXT"));
		text.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		// With BorderLayout this lands in the center and takes all the space.
		add(text);
	}
}
