package gui;

import gui.node.AboutDialog;
import gui.tree.ContentTree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * The main window: the chapter tree on the left, the worksheet on the right, and the menu bar.
 */
public class MainFrame extends JFrame {

    /**
     * Base name with slashes; a missing key throws MissingResourceException while the frame is
     * built.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("datastructure/bundle");

    /**
     * The frame holds the split pane before the CentralManager is built, because the manager sizes
     * the frame it finds above the sheet.
     */
    public MainFrame() {
        setTitle(bundle.getString("ARBEITSBLATT"));
        // Closing the window ends the JVM.
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        ContentTree tree = new ContentTree();
        JScrollPane sheetScrollPane = new JScrollPane();
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tree, sheetScrollPane);
        getContentPane().add(splitPane);

        // Built after the split pane is in the frame. Final so that the menu listeners below can
        // capture it.
        final CentralManager manager = new CentralManager(splitPane, tree, sheetScrollPane);

        JMenuBar menuBar = new JMenuBar();
        JMenu menu = new JMenu(bundle.getString("DATEI"));
        // Every item key is a bundle key; menu texts come from the bundle, never from these
        // strings.
        menu.add(item("ARBEITSBLATT SPEICHERN", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                manager.saveScreenshot();
            }
        }));
        menuBar.add(menu);

        menu = new JMenu(bundle.getString("ANSICHT"));
        menu.add(item("ALLE KAPITEL ANZEIGEN", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                manager.setDocumentDisplay(CentralManager.FULLDISPLAY);
            }
        }));
        // The key contains umlauts and must match the bundle key character for character.
        menu.add(item("NUR AUSGEWÄHLTES KAPITEL ANZEIGEN", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                manager.setDocumentDisplay(CentralManager.PARTDISPLAY);
            }
        }));
        menuBar.add(menu);

        menu = new JMenu(bundle.getString("BEISPIEL"));
        // Index 0 of this menu is the half fill and index 1 the full fill; the tests pick them by
        // that position.
        menu.add(item("BEISPIEL HALB BEFÜLLEN", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                manager.doBeispielBefuellungHalb();
            }
        }));
        menu.add(item("BEISPIEL GANZ BEFÜLLEN", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                manager.doBeispielBefuellungGanz();
            }
        }));
        menuBar.add(menu);

        menu = new JMenu(bundle.getString("HILFE"));
        menu.add(item("ÜBER", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Placed over the main window before it is shown.
                AboutDialog about = new AboutDialog(MainFrame.this, true);
                about.setLocationRelativeTo(MainFrame.this);
                about.setVisible(true);
            }
        }));
        menuBar.add(menu);
        setJMenuBar(menuBar);
    }

    /**
     * Looks the text up under key; an unknown key throws MissingResourceException.
     */
    private JMenuItem item(String key, ActionListener action) {
        JMenuItem item = new JMenuItem(bundle.getString(key));
        item.addActionListener(action);
        return item;
    }

    public static void main(String[] args) {
        // Swing components are created on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new MainFrame().setVisible(true);
            }
        });
    }
}
