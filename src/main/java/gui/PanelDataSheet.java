package gui;

import datastructure.ParameterItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.border.Border;

/**
 * Beinhaltet Formular ohne Kopfzeile
 *
 */
public class PanelDataSheet extends JPanel {

	//Konstanten
	final static Color BORDERCOLOR = Color.GRAY;
	final static int BORDERTHICKNESS = 1;

	//Bestandteile
	private JPanel sheet; //Unterteil
	private JPanel content; //Inhalt

	/** Creates new form PanelDataSheet */
	public PanelDataSheet() {
		initComponents();
	}

	/**
	 * Liefert den JPanel des Sheets
	 */
	public JPanel getSheet () { return sheet; }

	//Baue gesamte Oberfläche auf
	/** Erzeugt nach Aufruf des Konstruktors die Oberfläche basierend auf den Kindern des Wurzelknotens */
	public void doSetup (ParameterItem root) {

		//Erzeuge Konstrukte des Elternpanels:
		this.setOpaque(false);

		//Erzeuge Konstrukte des Unterteils:
		sheet = new JPanel();
		content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.PAGE_AXIS));


		//Fülle Panels in Unterteil:
		for (ParameterItem nc : root.getNodeChilds()) {
			// One chapter panel per direct child of the root, stacked vertically in content.
			PanelChapter pc = new PanelChapter();
			pc.setContainerPanel(nc);

			pc.setBackground(Color.WHITE);

			content.add (pc);
		}

		//einfacher Hintergrund:
		Border b = BorderFactory.createMatteBorder (BORDERTHICKNESS, BORDERTHICKNESS, BORDERTHICKNESS, BORDERTHICKNESS, BORDERCOLOR);
		sheet.setBorder (b);
		sheet.setBackground(Color.WHITE);

		//...des Inhalts:
		content.setBackground(Color.WHITE);


	    //sheet Style:
		GroupLayout layout = new GroupLayout(sheet);
		sheet.setLayout(layout);
		GroupLayout.ParallelGroup horg = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
		GroupLayout.SequentialGroup verg = layout.createSequentialGroup();
		layout.setHorizontalGroup(horg);
		layout.setVerticalGroup(verg);

		verg.addContainerGap();
		verg.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
		verg.addComponent(content);
		verg.addContainerGap();

		GroupLayout.SequentialGroup horgc = layout.createSequentialGroup();

		horgc.addContainerGap();
		horgc.addGap(20);
		horgc.addComponent(content);
		horgc.addGap(20);
		horgc.addContainerGap();

		horg.addGroup(horgc);


		//Container Style:
		layout = new GroupLayout(this);
		this.setLayout(layout);
		horg = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
		verg = layout.createSequentialGroup();
		layout.setHorizontalGroup(horg);
		layout.setVerticalGroup(verg);

		verg.addContainerGap();
		verg.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
		verg.addComponent(sheet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
		verg.addContainerGap();

		horgc = layout.createSequentialGroup();

		horgc.addContainerGap();
		horgc.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
		// The sheet takes its preferred width as it is when laid out, so it follows the number
		// cells, the look and feel and the out-of-range messages, and never grows beyond its
		// content.
		horgc.addComponent(sheet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
		horgc.addContainerGap();

		horg.addGroup(horgc);


		//Nummerationshierachie nach der Gestaltung einaml auf facheneinheitliche Breite korrigieren:
		adjustWidth ();

	}


    private void initComponents() {

		this.setBackground(new Color(255, 255, 255));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 675, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 450, Short.MAX_VALUE)
		);

    }



    /**
     * Gives every PanelNummeration in this panel the widest preferred width found, so the number
     * columns line up across chapters.
     */
    public void adjustWidth () {
		int max = 0;

		//Maximale Leaf-Nummerationsbreite finden:
		max = findMaxLeafNummerationWidth (this, max);

		//Leaf-Nummerationsbreite auf Maximalwert korrigieren:
		setMaxLeafNummerationWidth (this, max);

    }

	/**
	 * Such rekursiv alle Nummern-Felder, vergleiche sie mit dem aktuellen Maximalwert und liefer das Ergebnis zurück.
	 * @param cmp
	 * @param max
	 * @return
	 */
	public int findMaxLeafNummerationWidth (JComponent cmp, int max) {
		// Returns the larger of max and the widest PanelNummeration in the subtree; components
		// that are not JComponents are not searched.
		if (cmp instanceof PanelNummeration)
			if (cmp.getPreferredSize().width > max) max = cmp.getPreferredSize().width;

		for (Component c : cmp.getComponents())
			if (c instanceof JComponent) max = findMaxLeafNummerationWidth ((JComponent)c, max);

		return max;
	}



	/**
	 * Setzt rekursiv bei allen Nummern-Feldern die bevorzugte Breite auf den Maximalwert
	 * @param cmp
	 * @param max
	 */
	private void setMaxLeafNummerationWidth (JComponent cmp, int max) {
		for (Component c : cmp.getComponents())
			if (c instanceof JComponent) {
				setMaxLeafNummerationWidth ((JComponent)c, max);
				// The children are handled before this cell, and the height is kept; only the
				// width changes.
				if (c instanceof PanelNummeration) c.setPreferredSize(new Dimension(max, c.getPreferredSize().height));
			}
	}


}
