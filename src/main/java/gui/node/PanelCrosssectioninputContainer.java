/*
 * Shows a graph area above a column of chapter panels, one for each child of a ParameterItem.
 * initComponents places two empty panels one above the other with placeholder sizes. doGUISetup
 * later fills the upper panel with a new GraphCrosssectionPanel and adds a PanelChapter per child
 * to the lower one. stylePanel then lays those chapters out in a single centred column.
 */
package gui.node;

import datastructure.ParameterItem;

import graph.GraphCrosssectionPanel;

import gui.PanelChapter;
import gui.PanelChapterContainer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

/**
 * GUI class for cross section input
 *
 */
public class PanelCrosssectioninputContainer extends PanelChapterContainer {

	/**
	 * Set by doGUISetup; null until it runs.
	 */
	private ParameterItem node;
	private ButtonGroup bgrDurchfluss;
	private ButtonGroup bgrProfilgeometrie;
	private JPanel jPanel1;
	private JRadioButton jRadioButton1;
	private JPanel panSubchapterContainer;

	public PanelCrosssectioninputContainer() {
		initComponents();
	}

	private void initComponents() {
		bgrProfilgeometrie = new ButtonGroup();
		jRadioButton1 = new JRadioButton();
		bgrDurchfluss = new ButtonGroup();
		jPanel1 = new JPanel();
		panSubchapterContainer = new JPanel();

		jRadioButton1.setText("jRadioButton1");

		setBackground(new java.awt.Color(255, 255, 255));
		setPreferredSize(new java.awt.Dimension(680, 231));

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// Placeholder gaps give the empty panels a starting size of 680 by 149 and 680 by 136
		// until doGUISetup fills them.
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 680,
				Short.MAX_VALUE));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 149,
				Short.MAX_VALUE));

		GroupLayout panSubchapterContainerLayout = new GroupLayout(
				panSubchapterContainer);
		panSubchapterContainer.setLayout(panSubchapterContainerLayout);
		panSubchapterContainerLayout
				.setHorizontalGroup(panSubchapterContainerLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGap(0, 680, Short.MAX_VALUE));
		panSubchapterContainerLayout.setVerticalGroup(panSubchapterContainerLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 136, Short.MAX_VALUE));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(panSubchapterContainer,
						GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)
				.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		// Stacks the graph panel above the chapter panel, both at preferred height with an
		// unrelated gap between them; the trailing container gap takes any extra height.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(panSubchapterContainer,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
	}

	public ParameterItem getNode() {
		return node;
	}

	/**
	 * Replaces the panel's layout with a new GroupLayout. Each PanelChapter child is added once to
	 * the vertical sequence, top to bottom in child order, and once to the centred horizontal
	 * group, and is made opaque and white. The layout is rebuilt from the components present at
	 * the call, so it must run after all chapters are added.
	 */
	public static void stylePanel(JPanel pan) {
		GroupLayout layout = new GroupLayout(pan);
		pan.setLayout(layout);

		GroupLayout.ParallelGroup horg = layout
				.createParallelGroup(GroupLayout.Alignment.CENTER);
		GroupLayout.SequentialGroup verg = layout.createSequentialGroup();

		layout.setHorizontalGroup(horg);
		layout.setVerticalGroup(verg);

		Component[] comps = pan.getComponents();
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof PanelChapter) {
				PanelChapter p = ((PanelChapter) comps[i]);
				p.setOpaque(true);
				p.setBackground(Color.WHITE);
				verg.addComponent(p);
				horg.addComponent(p);
			}
		}
	}

	/**
	 * Fills the GUI subsection with fields depending on the class attributes.
	 * 
	 * @param node
	 *            : class, which fields should be added to GUI
	 */
	@Override
	public void doGUISetup(ParameterItem node) {
		this.node = node;
		GraphCrosssectionPanel graph1 = new GraphCrosssectionPanel();

		// Emptying jPanel1 and switching it to a horizontal BoxLayout drops its placeholder
		// GroupLayout, so the new graph panel alone fills it.
		jPanel1.removeAll();
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

		
		jPanel1.add(graph1);

		// One PanelChapter per child, in the order getNodeChilds returns them; each chapter
		// receives its child through setContainerPanel.
		for (ParameterItem c : node.getNodeChilds()) {		
			PanelChapter pc = new PanelChapter();
			pc.setContainerPanel(c);
			panSubchapterContainer.add(pc);
		}

		// Called after the loop because stylePanel only lays out components already added.
		stylePanel(panSubchapterContainer);
	}
}
