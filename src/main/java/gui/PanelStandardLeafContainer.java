package gui;

import datastructure.ParameterItem;

import java.awt.Color;

import javax.swing.GroupLayout;

public class PanelStandardLeafContainer extends PanelChapterContainer {

	private ParameterItem node;
    public PanelStandardLeafContainer() {
        initComponents();
    }

    private void initComponents() {

    	this.setBackground(new Color(255, 255, 255));


		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
	    this.setLayout(layout);
	    layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 339, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 261, Short.MAX_VALUE)
		);

	}



	/**
	 * Erzeugt für jedes Kind des Knotens ein PanelLeafItem und ordnet die Panels untereinander an
	 */
    private void setupPanel (ParameterItem node) {
		// Leaf panels of an earlier setup are dropped, since the new layout does not hold them.
		removeAll();
		//Layout für Kind-Panels, die Attribute enthalten:
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Gaps are off so the leaf rows sit directly against each other.
		layout.setAutoCreateGaps(false);
        layout.setAutoCreateContainerGaps(false);
		GroupLayout.ParallelGroup horg = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.SequentialGroup verg = layout.createSequentialGroup();
		layout.setHorizontalGroup(horg);
		layout.setVerticalGroup(verg);

		for (ParameterItem nc : node.getNodeChilds()) {

			// Each child's display component goes into a PanelLeafItem, so a Swing component can
			// be shown in only one leaf panel at a time.
			PanelLeafItem p = new PanelLeafItem(nc, nc.getDisplayComponent());

			verg.addComponent(p);
			GroupLayout.SequentialGroup horgc = layout.createSequentialGroup();

			horgc.addComponent(p);

			horg.addGroup(horgc);

		}

    }



	/**
	 * Replaces the placeholder layout; calling it again builds a new set of leaf panels.
	 */
	public void doGUISetup(ParameterItem node) {

		//Daten zur Verfügung stellen
		this.node = node;

    	this.setupPanel(node);
	}

}
