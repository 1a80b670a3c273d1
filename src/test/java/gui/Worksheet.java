package gui;

import datastructure.ParameterItem;

import gui.tree.ContentTree;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.text.ParseException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * The one main window of the test JVM, built as MainFrame.main builds it (the parameter tree and
 * CentralManager.INITPHASE are static), and the steps a user takes on it.
 */
public final class Worksheet {

    public static final int DATEI = 0, ANSICHT = 1, BEISPIEL = 2, HILFE = 3;

    /**
     * Written only on the event thread inside the lock of frame(), and read under it.
     */
    private static MainFrame frame;

    private Worksheet() {
    }

    /**
     * Test classes take this first, so that the parameter tree is built by the window, on the event
     * thread, as the program builds it.
     */
    public static synchronized MainFrame frame() {
        // Synchronized, so the test JVM builds exactly one window.
        if (frame == null) {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    frame = new MainFrame();
                    frame.setVisible(true);
                });
                // Gives the startup work queued after showing the window time to run before tests
                // touch it.
                Thread.sleep(1000);
                idle();
            } catch (Exception e) {
                // Unchecked, so static field initialisers can call this.
                throw new IllegalStateException(e);
            }
        }
        return frame;
    }

    /** Lets the event thread finish what it has queued. */
    public static void idle() throws Exception {
        // Three rounds, because work run from the queue can queue further work; one round waits
        // only for what was queued before it.
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { });
            Thread.sleep(30);
        }
    }

    public static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
        idle();
    }

    public static <T> T read(Callable<T> c) throws Exception {
        // Carries the result out of the lambda run on the event thread.
        AtomicReference<T> result = new AtomicReference<T>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(c.call());
            } catch (Exception e) {
                // A checked exception from the callable reaches the caller wrapped, by way of
                // invokeAndWait.
                throw new RuntimeException(e);
            }
        });
        return result.get();
    }

    /** Clicks an entry of the menu bar. */
    public static void menu(int menu, int item) throws Exception {
        // Builds the window first if no test class has taken it yet.
        frame();
        edt(() -> frame.getJMenuBar().getMenu(menu).getItem(item).doClick());
    }

    /** Sets a value as the example fills do, and lets everything depending on it recalculate. */
    public static void set(ParameterItem p, Object value) throws Exception {
        edt(() -> {
            p.getLeafIOData().setValue(value);
            // Storing the value alone leaves the parameters depending on it unchanged; this call
            // makes them recalculate.
            p.parameterChanged();
        });
    }

    public static Double value(ParameterItem p) {
        // Fails with a cast error for parameters whose value is not a Double.
        return (Double) p.getValue();
    }

    /** The first component below c (or c itself) of the given type that passes the test. */
    public static <T> T find(Component c, Class<T> type, Predicate<T> test) {
        // Depth-first, the component itself before its children; null when nothing matches.
        if (type.isInstance(c) && test.test(type.cast(c))) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text field a parameter is typed into. */
    public static JFormattedTextField field(ParameterItem p) {
        return find(p.getDisplayComponent(), JFormattedTextField.class, f -> true);
    }

    /** Types text into a parameter's field and commits it as leaving the field does. */
    public static void type(ParameterItem p, String text) throws Exception {
        JFormattedTextField f = field(p);
        edt(() -> {
            // commitEdit parses the text into the value; a parse failure comes out unchecked.
            f.setText(text);
            try {
                f.commitEdit();
            } catch (ParseException e) {
                throw new IllegalArgumentException(e);
            }
            // Setting the committed value again reformats the text as leaving the field does.
            f.setValue(f.getValue());
        });
    }

    public static ContentTree tree() {
        return find(frame(), ContentTree.class, t -> true);
    }

    /** The tree cell of a parameter as the tree paints it: its icon and its tooltip. */
    public static JLabel cell(ParameterItem p) throws Exception {
        ContentTree tree = tree();
        // Painted unselected, collapsed and without focus; nodes are drawn as branches, all others
        // as leaves.
        return read(() -> (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(
                tree, p.getTreeNode(), false, false, !p.isNode(), 0, false));
    }

    /** Waits until a window of the given type shows, and returns it. */
    public static <T extends Window> T waitForWindow(Class<T> type) throws Exception {
        // Polls for up to 100 × 100 ms = 10 s before failing.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " opened");
    }
}
