package gui;

import datastructure.ParameterItem;

import java.awt.Component;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Die Klasse dient als abstrakter Container for Kapitel. Sie verdrahtet die Felder für die Belegung der Knoten in einem Kapitel.
 *
 */

public abstract class PanelChapterContainer extends NodeGUIElement {

	//Konstanten für gleichlautende Mustervorgänge
	public final int NAME = 1;
	/**
	 * Type codes for fillEntityInForm and entitiesToField; the values are compared by equality, so
	 * they must stay distinct.
	 */
	public final int NUMMER = 0;
	public final int CONTAINER = 2;

	/**
	 * Symboltabelle für die Nummern
	 */
	protected Vector<JLabel> vnummern = null;

	/**
	 * Symboltabelle für die Namen
	 */
	protected Vector<JLabel> vname = null;


	@SuppressWarnings("unchecked")
	protected Vector vcontainer = null;

	/**
	 * Creates new form PanelChapterContainer
	 */
	public PanelChapterContainer() {
		initComponents();
	}


    private void initComponents() {

	    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
	    this.setLayout(layout);
	    layout.setHorizontalGroup(
	                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	                .addGap(0, 400, Short.MAX_VALUE)
	    );
	    layout.setVerticalGroup(
	                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	                .addGap(0, 300, Short.MAX_VALUE)
	    );

    }


    /**
     * Füllt die Felder name und/oder nummer im Formular mit dem Inhalt der Attribute der Kinder der Entität
     * @param c die Entität, die als Datenbasis für die Attributwerte dient
     * @param vn der Vector an Feldern, in welche die Werte geschrieben werden
     * @param type der Typcode, der bestimmt, ob die Attribute 'name' oder 'nummer' hineingeladen werden.
     */
    public void fillEntityInForm (ParameterItem c, Vector<JLabel> vn, int type) {
	    int i = 0;
	    // Needs vn to have at least as many labels as c has children, or get(i) throws; any other
	    // type code leaves the labels unchanged.
	    for (ParameterItem nc : c.getNodeChilds()) {
	        if (type == NUMMER) vn.get(i).setText(nc.getNummer());
	        else if (type == NAME) vn.get(i).setText(nc.getName());

	        i++;
	    }
    }

    /**
     * Sammelt die Komponenten-Felder der Klasse, deren Name mit dem zum Typcode gehörenden Präfix beginnt, und liefert sie nach Index geordnet zurück
     * @param c die Klasse, deren deklarierte Felder durchsucht werden
     * @param code der Typcode, der bestimmt, ob die Felder 'name', 'nummer' oder 'container' gesammelt werden.
     */
    @SuppressWarnings("unchecked")
	public Vector<JComponent> entitiesToField (Class c, int code) {
	    // Uses reflection to collect fields named key + index from the concrete subclass and
	    // return them in index order.
	    Map<String, JComponent> tmp = new HashMap<String, JComponent>();
	    Vector<JComponent> ret = new Vector<JComponent>();
	    String key = "";

	    switch (code) {
	    	case NUMMER:
	    		key = "nummer";
	    		break;

	    	case NAME:
	    		key = "name";
	    		break;

	    	case CONTAINER:
	    		key = "container";
	    		break;
	    }

		// Searches only the fields declared directly on c, not inherited ones; reading uses this,
		// so c must be this object's class or a superclass of it.
		for (Field field : c.getDeclaredFields()) {
			try {
				field.setAccessible(true);
				if (field.getName().startsWith(key)  && field.get(this) instanceof JComponent) {tmp.put(field.getName(), (JComponent)field.get(this));}

		        field.setAccessible(false);
			} catch (IllegalArgumentException ex) {
				System.out.println(ex);
			} catch (IllegalAccessException ex) {
				System.out.println(ex);
			}
		}

		// Looks up key0, key1, … up to the number of matches. A gap in the numbering adds null and
		// leaves out the highest index. An unknown code keeps key empty, so every component field
		// matches.
		for (int i = 0; i < tmp.size(); i++) ret.add(tmp.get(key+i));

		return ret;
	}

	/**
	 * Liefert den Vektor
	 */
	public Vector<JLabel> getVnummern () { return vnummern; }

	/**
	 * Liefert den Vektor
	 */
	public Vector<JLabel> getVname () { return vname; }


	/**
	 * GroupLayout.replace throws when oldComp is not in this layout; that exception is the cue to
	 * search the nested JPanels depth-first. The cast needs every panel searched to use a
	 * GroupLayout.
	 */
	private boolean replacePlaceholderWithField (JPanel panel, JComponent oldComp, JComponent newComp) {
		javax.swing.GroupLayout gl = (javax.swing.GroupLayout) panel.getLayout();
		boolean succ = false;

		//Prüfe, ob component hier enthalten ist:
	    try {
	        gl.replace(oldComp, newComp);
	        succ = true;
	    } catch (Exception e) {
	    	//Sofern nicht, versuche in den untergeordneten Panels zu finden:
	    	for (Component pc : panel.getComponents())
	    		if (pc instanceof JPanel) {
	    			succ = this.replacePlaceholderWithField ((JPanel)pc, oldComp, newComp);
	    			if (succ) return succ;
	    		}
	    }

	    return succ;
	}

}
