/*
 * Builds the panel for one chapter of a parameter tree: a number cell and headline on top, a
 * spacer, and a container holding the node's display component. The constructor lays out
 * placeholders. setContainerPanel(ParameterItem) then lets a NodeGUIElement display component set
 * itself up and embeds it centered via stylePanel. It also fills the number cell and the headline,
 * which shows the path of names below the tree root. The embedded PanelChapterContainer is kept
 * for getContainerPanel.
 */
package gui;

import datastructure.ParameterItem;

import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanelChapter extends JPanel {

	/** Eine Referenz auf die jeweils menschengemachte Panelklasse */
	private PanelChapterContainer cap;
	private ParameterItem node;
	private JLabel jLabel1;
	private JPanel panContainer;
	private JPanel panHeadline;
	private JPanel panSpace;
	private PanelNummeration panelNummeration1;

	public PanelChapter() {

		initComponents();


		// Must follow initComponents, which creates these panels; the Constants colors replace the
		// fixed ones set there.
		this.setBackground(Constants.ColBackgroundChapter);

		panelNummeration1.setBorder(null);

		panHeadline.setBackground(Constants.ColBackgroundPanelHeader);
		panHeadline.setBorder(BorderFactory.createLineBorder(Constants.ColBorderPanelHeader));
		panHeadline.setForeground(Constants.ColForegroundPanelHeader);


		panelNummeration1.setBackground(Constants.BackgroundPanelNummeration);
		panelNummeration1.setBorder(BorderFactory.createLineBorder(Constants.ColBorderPanelNummeration));

		this.setPreferredSize(null);

	}

	private void initComponents() {

		panHeadline = new JPanel();
		jLabel1 = new JLabel();
		panSpace = new JPanel();
		panContainer = new JPanel();
		panelNummeration1 = new PanelNummeration();

		setBackground(new Color(255, 255, 255));
		setPreferredSize(null);

		panHeadline.setBackground(new Color(153, 153, 255));
		panHeadline.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
		panHeadline.setForeground(new Color(204, 204, 204));

		jLabel1.setText("jLabel1");

		GroupLayout panHeadlineLayout = new GroupLayout(panHeadline);
		panHeadline.setLayout(panHeadlineLayout);
		panHeadlineLayout.setHorizontalGroup(
			panHeadlineLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panHeadlineLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
				.addContainerGap())
		);
		panHeadlineLayout.setVerticalGroup(
			panHeadlineLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, panHeadlineLayout.createSequentialGroup()
				.addGap(5, 5, 5)
				.addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGap(5, 5, 5))
		);

		panSpace.setBackground(new Color(255, 255, 255));
		// This 11-pixel height is the gap between headline and content until setSpaceToHeadline
		// replaces it.
		panSpace.setPreferredSize(new Dimension(0, 11));

		GroupLayout panSpaceLayout = new GroupLayout(panSpace);
		panSpace.setLayout(panSpaceLayout);
		panSpaceLayout.setHorizontalGroup(
			panSpaceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);
		panSpaceLayout.setVerticalGroup(
			panSpaceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 11, Short.MAX_VALUE)
		);

		panContainer.setMaximumSize(new Dimension(32000, 32000));

		GroupLayout panContainerLayout = new GroupLayout(panContainer);
		panContainer.setLayout(panContainerLayout);
		panContainerLayout.setHorizontalGroup(
			panContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);
		panContainerLayout.setVerticalGroup(
			panContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 336, Short.MAX_VALUE)
		);

		panelNummeration1.setBackground(new Color(153, 153, 255));
		panelNummeration1.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));

		GroupLayout panelNummeration1Layout = new GroupLayout(panelNummeration1);
		panelNummeration1.setLayout(panelNummeration1Layout);
		panelNummeration1Layout.setHorizontalGroup(
			panelNummeration1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 45, Short.MAX_VALUE)
		);
		panelNummeration1Layout.setVerticalGroup(
			panelNummeration1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// One column holds spacer, header row and container. The number cell keeps its preferred
		// width, so PanelDataSheet can align cells across chapters by changing that width, while
		// the headline takes the rest.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGap(0, 0, 0)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(panSpace, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(panelNummeration1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(0, 0, 0)
						.addComponent(panHeadline, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addComponent(panContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGap(0, 0, 0))
		);
		// The header row is a non-resizable group: it takes the headline's preferred height and
		// the number cell stretches to match. Below come the spacer at its preferred height, the
		// container taking any extra space, and a fixed 11-pixel bottom gap.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(panelNummeration1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(panHeadline, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(0, 0, 0)
				.addComponent(panSpace, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(0, 0, 0)
				.addComponent(panContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGap(11, 11, 11)
			)
		);

	}

	/**
	 * Removing first leaves the element as the only child; if it is not a PanelChapterContainer,
	 * cap keeps its earlier value. A new layout is built for each element.
	 */
	private void setContainerPanel (NodeGUIElement element) {
		panContainer.removeAll();
		panContainer.add(element);
		if (element instanceof PanelChapterContainer) cap = (PanelChapterContainer) element;
		panContainer.setLayout(stylePanel(element));
	}

	public JPanel getPanHeadline () {
		return panHeadline;
	}


	/**
	 * Returns a fresh GroupLayout for panContainer holding only the child, centered on both axes
	 * and sized by the child's own minimum, preferred and maximum sizes.
	 */
	private LayoutManager stylePanel (JPanel child) {

		// create layout manager for the container panel...
		GroupLayout layout = new GroupLayout(panContainer);

		// ...then create your parallel group for positioning in the horizontal dimension
		GroupLayout.ParallelGroup horg = layout.createParallelGroup(GroupLayout.Alignment.CENTER);

		// another parallel group for positioning in the vertical dimension
		GroupLayout.ParallelGroup verg = layout.createParallelGroup(GroupLayout.Alignment.CENTER);

		layout.setHorizontalGroup(horg);
		layout.setVerticalGroup(verg);

		verg.addComponent(child);
		horg.addComponent(child);

		return layout;
	}


	/**
	 * Number "2.1" and name "Pump" give "2.1: Pump".
	 */
	public static String getHeadLabelTitle (ParameterItem n) {
		return n.getNummer() + ": " + n.getName();
	}


	public PanelChapterContainer getContainerPanel () {
		return cap;
	}


	/**
	 * The node always records this panel as its wrapper, but only a NodeGUIElement display
	 * component is embedded; any other leaves the container and headline untouched. doGUISetup
	 * runs before embedding so the element has built its content first.
	 */
	public void setContainerPanel(ParameterItem node) {

		this.node = node;
		node.setWrapperClass(this);


		//Display des Knotens wird zur Laufzeit konstruiert:
		if (node.getDisplayComponent() instanceof NodeGUIElement) {

			//Benötigte Daten werden im Objekt gesetzt.
			((NodeGUIElement)node.getDisplayComponent()).doGUISetup(node);

			//Inhalt des Containers wird durch das jeweilige Panel ersetzt:
			this.setContainerPanel((NodeGUIElement)node.getDisplayComponent());
			((JPanel)node.getDisplayComponent()).setBackground(Color.WHITE);

			//Prüfen, ob Header gezeichnet werden soll:
			if (!((NodeGUIElement)node.getDisplayComponent()).isShowChapterHeader()) this.showChapterHeader(false);

			//Nummeration
			this.panelNummeration1.setNumber(node.getNummer());
			// The number cell holds the name but hides it, so it shows only the number while the
			// headline carries the names.
			this.panelNummeration1.setName(node.getName());
			this.panelNummeration1.showName(false);

			//Chaptertitel setzen
			jLabel1.setText(getHeadTitle(node));

		}

	}


	/** Setzt den Abstand zwischen Kopfzeile und Inhalt. */
	void setSpaceToHeadline(int height) {
			// The outer layout fixes panSpace at its preferred size on both axes, so this height
			// is the gap exactly, and 10 becomes its width.
			panSpace.setPreferredSize(new Dimension(10,height));
	}


	/**
	 * Prepends each name while walking up the parents, stopping at TreeStructureSedAlp.proot,
	 * whose name is left out. For C under B under A under proot this gives "C", then "B -> C",
	 * then "A -> B -> C"; proot itself yields "". The walk ends only at proot, so the node has to
	 * descend from it.
	 */
	private String getHeadTitle (ParameterItem node) {
		String ret = "";
		while (!node.equals(TreeStructureSedAlp.proot)) {
			String pfeil = "";
			// The first name gets no arrow.
			if (!ret.isEmpty()) pfeil = " -> ";

			ret = node.getName() + pfeil + ret;

			node = node.getParent();
		}

	        return ret;
	}


	private void showChapterHeader (boolean visible) {
		// GroupLayout skips invisible components by default, so hiding these three removes the
		// header space and the content moves up.
		panHeadline.setVisible(visible);
		panSpace.setVisible(visible);
		panelNummeration1.setVisible(visible);
	}


}
