package gui;

import datastructure.ParameterItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;

public class PanelLeafItem extends JPanel {

    private ParameterItem p;
    private JPanel jPanel1;
    private PanelNummeration panelNummeration1;

    public PanelLeafItem(String number, String name, JComponent displayComponent) {

    	/** GUI initialisieren */
    	initComponents();

    	/** Labels setzen - sowohl text als auch Nummer */
    	panelNummeration1.setName(name);
        panelNummeration1.setNumber(number);

	    /** Layout des Panels, das die Anzeigekomponente aufnimmt */
	    jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

	    /** Set der Container-Klasse in das Panel */
	    displayComponent.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        jPanel1.add(displayComponent);
    }

    public void setTooltip(String text) {
    	panelNummeration1.setTooltip(text);
    }

    /**
     * Sets opacity and a grey hover highlight on c and on all its descendants that are
     * JComponents; others, such as a combo box's renderer pane, are passed over.
     */
    public void initializeDisplayComponent (JComponent c, final boolean val) {
    	//DefaultFormatter besitzt als Formatierer kein 'setOpaque'
    	if (!(c instanceof JFormattedTextField)) {
    		c.setOpaque(val);
        	}

    	c.addMouseListener(new MouseAdapter () {
    		Color c = Color.GRAY;
    		Color org;
    		@Override
    		public void mouseEntered(MouseEvent e) {
    			// The colour to restore is read from jPanel1, not from the hovered component, so
    			// on exit the component takes jPanel1's background.
    			org = jPanel1.getBackground();
    			e.getComponent().setBackground(c);    		}

    		@Override
    		public void mouseExited(MouseEvent e) {
    			e.getComponent().setBackground(org);    		}
    	});

    	//Alle Kinder werden ebenso behandelt
    	for (Component child : c.getComponents()) if (child instanceof JComponent) initializeDisplayComponent ((JComponent)child, val);

    }


    /**
     * Also registers this panel as p's wrapper, which the String constructor does not do.
     */
    public PanelLeafItem(ParameterItem p, JComponent displayComponent) {

    	/** GUI initialisieren */
    	initComponents();

    	/** Labels setzen - sowohl text als auch Nummer */
    	panelNummeration1.setName(p.getName());
        panelNummeration1.setNumber(p.getNummer());
        this.p = p;
        p.setWrapperClass(this);

	    /** Layout des Panels, das die Anzeigekomponente aufnimmt */
	    jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

	    /** Set der Container-Klasse in das Panel */
	    displayComponent.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        jPanel1.add(displayComponent);

    }


    private void initComponents() {
        panelNummeration1 = new PanelNummeration();
        jPanel1 = new JPanel();

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
        jPanel1.setLayout(null);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(panelNummeration1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelNummeration1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

    }

}
