/*
 * Stacks one nested PanelChapter per child of the given node from top to bottom. Each chapter in
 * turn sets up its child's display component, so nested containers are built recursively.
 */
package gui;

import datastructure.ParameterItem;

import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JComponent;

public class PanelStandardSubchapterContainer extends PanelChapterContainer {

		private ParameterItem node;
		private Vector<JComponent> vheadPanel;
	    public PanelStandardSubchapterContainer() {
	        initComponents();
	    }

	    private void initComponents() {

	    	setPreferredSize(null);

			javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		    this.setLayout(layout);
		    layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 546, Short.MAX_VALUE)
			);
			layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 500, Short.MAX_VALUE)
			);

		}



    public void doGUISetup(ParameterItem node) {

    	//Daten zur Verfügung stellen
    	this.node = node;

		// The BoxLayout replaces the placeholder GroupLayout. Nothing is removed first, so a
		// second call appends another set of chapters.
		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		for (ParameterItem nc : node.getNodeChilds()) {
			PanelChapter p = new PanelChapter();
			p.setContainerPanel(nc);

			add(p);

		}


	}


}
