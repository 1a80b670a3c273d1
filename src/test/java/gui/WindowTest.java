/*
 * Checks the main window as started and a few menu actions. It covers the split pane with the tree
 * on the left and the data sheet on the right, and eight top-level chapters numbered 0 to 7, each
 * with a painted number cell of the same width. It also covers rebuilding of leaf rows, automatic
 * filling of the editor name, the screenshot file and the about dialog. The tests share one
 * window, and no example is reloaded before each test; only the screenshot test loads one itself.
 */
package gui;

import static gui.Worksheet.DATEI;
import static gui.Worksheet.HILFE;
import static gui.Worksheet.edt;
import static gui.Worksheet.find;
import static gui.Worksheet.waitForWindow;
import static gui.tree.TreeStructureSedAlp.pStammdaten;
import static gui.tree.TreeStructureSedAlp.proot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import datastructure.ParameterItem;

import gui.leaf.data.LeafIOSinglevalueData;
import gui.node.AboutDialog;
import gui.tree.Constants;
import gui.tree.ContentTree;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The window as it starts, the master data, and the menu entries that open or write something.
 */
public class WindowTest {

    static final MainFrame FRAME = Worksheet.frame();

    @Test
    public void startShowsTreeAndNumberedChapters() throws Exception {
        assertTrue(FRAME.isShowing());
        JSplitPane split = find(FRAME, JSplitPane.class, s -> true);
        assertTrue(split.getLeftComponent() instanceof ContentTree);
        assertTrue(((JScrollPane) split.getRightComponent()).getViewport().getView() instanceof PanelDataSheet);

        // The root holds eight chapters, numbered by position starting at 0.
        assertEquals(8, proot.getNodeChilds().size());
        for (int i = 0; i < 8; i++) {
            ParameterItem chapter = proot.getNodeChilds().get(i);
            assertEquals(String.valueOf(i), chapter.getNummer());
            assertChapterPanels(chapter);
        }
    }

    /** Every chapter has its panel, whose number cell is as wide as all the others and shows the number. */
    private static void assertChapterPanels(ParameterItem p) {
        // Only items shown as node elements count as chapters; leaves end the recursion.
        if (p.getDisplayComponent() instanceof NodeGUIElement) {
            assertTrue(p.getName(), p.getWrapperClass() instanceof PanelChapter && p.getWrapperClass().isShowing());
            PanelNummeration cell = find(p.getWrapperClass(), PanelNummeration.class, n -> true);
            // The reference is the first number cell in the window with a non-empty name, and
            // every chapter cell must match its width.
            PanelNummeration row = find(FRAME, PanelNummeration.class, n -> !n.getName().isEmpty());
            assertEquals(row.getWidth(), cell.getWidth());
            BufferedImage image = new BufferedImage(cell.getWidth(), cell.getHeight(), BufferedImage.TYPE_INT_RGB);
            cell.paint(image.getGraphics());
            boolean drawn = false;
            // Looks inside a 2-pixel border for any pixel differing from the background; a cell
            // under 5 pixels wide or high has no inner pixels and fails.
            for (int x = 2; x < image.getWidth() - 2; x++) {
                for (int y = 2; y < image.getHeight() - 2; y++) {
                    drawn |= image.getRGB(x, y) != cell.getBackground().getRGB();
                }
            }
            assertTrue(p.getName(), drawn);
            for (ParameterItem c : p.getNodeChilds()) {
                assertChapterPanels(c);
            }
        }
    }

    @Test
    public void leafRowsTakeAComboBoxAndAreBuiltAgain() throws Exception {
        // A bare node with one input leaf, built outside the window's tree.
        ParameterItem node = new ParameterItem("n", null, new LeafIOSinglevalueData(false, ""), null);
        node.addChild(new ParameterItem("a", new JLabel(), new LeafIOSinglevalueData(true, ""), null));
        PanelStandardLeafContainer rows = Worksheet.read(PanelStandardLeafContainer::new);
        edt(() -> {
            // Giving a leaf row a combo box as its display component must not throw.
            new PanelLeafItem("1", "a", new JLabel()).initializeDisplayComponent(new JComboBox<String>(), true);
            rows.doGUISetup(node);
            // Setting up the same node twice must replace the rows, not append them, which leaves
            // one component.
            rows.doGUISetup(node);
        });
        assertEquals(1, rows.getComponentCount());
    }

    @Test
    public void masterDataAndAutomatischFillsTheLoginName() throws Exception {
        ParameterItem project = pStammdaten.getChildByLabel(Constants.lProjektname);
        Worksheet.type(project, "Wildbach");
        assertEquals("Wildbach", project.getValue());

        ParameterItem editor = pStammdaten.getChildByLabel(Constants.lBearbeiter);
        // The first button in the editor row fills in the login name of the JVM's user.
        edt(() -> find(editor.getDisplayComponent(), JButton.class, b -> true).doClick());
        assertEquals(System.getProperty("user.name"), editor.getValue());
    }

    @Test
    public void screenshotIsSavedInTheWorkingFolder() throws Exception {
        Worksheet.menu(Worksheet.BEISPIEL, 1);
        File file = new File("ScreenshotWorksheet.jpg");
        // The old file is deleted first, so the read below can only find the one written by this
        // menu action.
        file.delete();
        Worksheet.menu(DATEI, 0);
        // Saving ends in a message dialog, which is disposed so later window searches do not find
        // it.
        JDialog message = waitForWindow(JDialog.class);
        edt(message::dispose);

        // the whole sheet, as wide as its rows, out-of-range messages included
        BufferedImage image = ImageIO.read(file);
        assertNotNull(image);
        JScrollPane pane = (JScrollPane) find(FRAME, JSplitPane.class, s -> true).getRightComponent();
        JPanel sheet = ((PanelDataSheet) pane.getViewport().getView()).getSheet();
        assertEquals(sheet.getPreferredSize().width, sheet.getWidth());
        // The sheet is laid out at its preferred width, and the image is three times that width.
        assertEquals(3 * sheet.getWidth(), image.getWidth());
    }

    @Test
    public void aboutShowsBothTextsWhole() throws Exception {
        // The click is queued without waiting, so this thread can go on to look for the dialog
        // while the menu action may still be running.
        SwingUtilities.invokeLater(() -> FRAME.getJMenuBar().getMenu(HILFE).getItem(0).doClick());
        AboutDialog about = waitForWindow(AboutDialog.class);
        Worksheet.idle();
        try {
            for (String text : new String[] {"Example Research Group", "Development team:"}) {
                JLabel label = find(about, JLabel.class, l -> text.equals(l.getText()));
                assertNotNull(text, label);
                JScrollPane pane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, label);
                // Neither text's scroll pane may show a scroll bar, so each text fits whole.
                assertFalse(text, pane.getVerticalScrollBar().isVisible());
                assertFalse(text, pane.getHorizontalScrollBar() != null && pane.getHorizontalScrollBar().isVisible());
            }
        } finally {
            // The close button is found by its text from the program's resource bundle; closing in
            // finally keeps the dialog from staying open after a failure.
            String close = ResourceBundle.getBundle("datastructure/bundle").getString("SCHLIESSEN");
            edt(() -> find(about, JButton.class, b -> close.equals(b.getText())).doClick());
        }
        assertFalse(about.isShowing());
        // The dialog must belong to the main window.
        assertSame(FRAME, about.getOwner());
    }
}
