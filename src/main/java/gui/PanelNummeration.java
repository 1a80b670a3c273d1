package gui;

import datastructure.ParameterItem;

import gui.tree.Constants;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The number cell beside a chapter head or an input row, showing the number and, for rows, the
 * name. It paints its label itself, so the text shows whatever layout is put on the cell.
 */
public class PanelNummeration extends JPanel {

	private final JLabel label = new JLabel();
	private String number = "";
	private String parameterName = "";
	/**
	 * The name is shown unless showName(false) is called.
	 */
	private boolean nameShown = true;

	public PanelNummeration() {
		setBackground(Constants.BackgroundPanelNummerationLeaf);
		// Padding around the text, inside the cell's own insets.
		label.setBorder(BorderFactory.createEmptyBorder(3, 6, 3, 6));
	}

	public void setNumber(String number) {
		this.number = number;
		updateLabel();
	}

	@Override
	public void setName(String name) {
		// The Swing component name is kept and is also used as the shown parameter name.
		super.setName(name);
		parameterName = name;
		updateLabel();
	}

	public void showName(boolean show) {
		nameShown = show;
		updateLabel();
	}

	public void setTooltip(String text) {
		setToolTipText(text);
	}

	private void updateLabel() {
		// Number "1.2" and name "Q" give "1.2 Q"; with the name hidden only "1.2" shows.
		label.setText(nameShown ? ParameterItem.prefixName(number + " ", parameterName) : number);
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// The JPanel constructor calls updateUI before the field initialisers run, so label can
		// still be null here.
		if (label != null) {
			label.updateUI();
		}
	}

	/**
	 * The label's size, unless a width was set (PanelDataSheet.adjustWidth).
	 */
	@Override
	public Dimension getPreferredSize() {
		// A width set with setPreferredSize wins over the label's size.
		if (isPreferredSizeSet()) {
			return super.getPreferredSize();
		}
		Dimension d = label.getPreferredSize();
		Insets in = getInsets();
		return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Insets in = getInsets();
		// The label is never added as a child, so it is sized to the area inside the insets and
		// painted by hand.
		label.setSize(getWidth() - in.left - in.right, getHeight() - in.top - in.bottom);
		Graphics lg = g.create(in.left, in.top, label.getWidth(), label.getHeight());
		label.paint(lg);
		// Dispose only the copy; g belongs to the caller.
		lg.dispose();
	}
}
