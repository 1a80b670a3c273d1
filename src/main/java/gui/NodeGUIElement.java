/*
 * Base panel for a parameter's GUI: subclasses build their content in doGUISetup, and a flag, true
 * by default, controls the chapter header.
 */
package gui;

import datastructure.ParameterItem;

import javax.swing.JPanel;

public abstract class NodeGUIElement extends JPanel {

    public abstract void doGUISetup(ParameterItem p);

    private boolean showChapterHeader = true;

    public boolean isShowChapterHeader() {
        return showChapterHeader;
    }

    public void setShowChapterHeader(boolean wrapInChapterPanel) {
        this.showChapterHeader = wrapInChapterPanel;
    }
}
