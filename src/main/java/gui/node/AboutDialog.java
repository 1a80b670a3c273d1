/*
 * Builds a dialog with a column of three scaled logos on the left and, on the right, two read-only
 * text panes split by separators above a close button. The constructor lays out the form with
 * initComponents, adds the logos and centres the paragraphs, then calls setupTexts. setupTexts
 * defines named styles and clickable link labels and passes parallel arrays of text pieces and
 * style names to insertText. insertText does not add ordinary text as characters; it embeds one
 * JLabel per line through insertGeneratedLabel, while each link piece is shown as the label held
 * by its style. Finally the scroll panes take the text panes' preferred sizes and the dialog is
 * packed again.
 */
package gui.node;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.BadLocationException;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * Window with program information
 *
 */
public class AboutDialog extends JDialog {

    /**
     * Close button; its action hides the dialog without disposing it.
     */
    private JButton jButton1;

    private JPanel jPanel1; 

    private JScrollPane jScrollPane1;

    private JScrollPane jScrollPane2;
 
    private JSeparator jSeparator1;

    private JSeparator jSeparator2;
  
    private JSeparator jSeparator3;
 
    /**
     * Upper text pane for the credits and links; it sits inside jScrollPane2.
     */
    private JTextPane jTextPane1;

    /**
     * Lower text pane for the team notice; it sits inside jScrollPane1.
     */
    private JTextPane jTextPane2;

    /**
     * Vertical box of logo labels with glue between them, filled in the constructor.
     */
    private JPanel panelLogos;

    /**
     * Creates new form AboutDialog
     *
     * @param parent
     * @param modal
     */
    public AboutDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Must run first, because it creates panelLogos and both text panes used below.
        initComponents();

        JLabel bokulogoh = new JLabel();
        JLabel sedalplogoh = new JLabel();
        JLabel alplogoh = new JLabel();

        // Each logo is scaled to 121 pixels high so the three line up; only the widths differ,
        // 161, 201 and 207.
        ImageIcon bokulogo = new ImageIcon(getClass().getResource("/symbols/boku_iwhw.png"));
        ImageIcon bokulogsk = new ImageIcon(bokulogo.getImage().getScaledInstance(161, 121, Image.SCALE_SMOOTH));
        bokulogoh.setIcon(bokulogsk);
        bokulogoh.setHorizontalAlignment(JLabel.RIGHT);

        ImageIcon sedalplogo = new ImageIcon(getClass().getResource("/symbols/sedalp_logo.jpg"));
        ImageIcon sedalplogosk = new ImageIcon(sedalplogo.getImage().getScaledInstance(201, 121, Image.SCALE_SMOOTH));
        sedalplogoh.setSize(new Dimension(sedalplogosk.getIconWidth(), sedalplogosk.getIconHeight()));
        sedalplogoh.setIcon(sedalplogosk);

        ImageIcon alpinspacelogo = new ImageIcon(getClass().getResource("/symbols/alpinespace_logo.jpg"));
        ImageIcon alpinspacelogosk = new ImageIcon(alpinspacelogo.getImage().getScaledInstance(207, 121, Image.SCALE_SMOOTH));     
        alplogoh.setSize(new Dimension(alpinspacelogosk.getIconWidth(), alpinspacelogosk.getIconHeight()));
        alplogoh.setIcon(alpinspacelogosk);

        // Glue before, between and after the three logos spreads spare height evenly over four
        // gaps.
        panelLogos.add(Box.createVerticalGlue());
        panelLogos.add(alplogoh);
        panelLogos.add(Box.createVerticalGlue());
        panelLogos.add(sedalplogoh);
        panelLogos.add(Box.createVerticalGlue());
        panelLogos.add(bokulogoh);

        panelLogos.add(Box.createVerticalGlue());
        
        // Right alignment lines the logos up on the edge next to the vertical separator.
        alplogoh.setAlignmentX(Component.RIGHT_ALIGNMENT);
        sedalplogoh.setAlignmentX(Component.RIGHT_ALIGNMENT);
        bokulogoh.setAlignmentX(Component.RIGHT_ALIGNMENT);

        // Copies the pane's paragraph attributes, sets line spacing 0.26 and centre alignment, and
        // applies them with replace set to true. This happens before any text is inserted, while
        // the document holds a single empty paragraph.
        MutableAttributeSet set = new SimpleAttributeSet(jTextPane1.getParagraphAttributes());
        StyleConstants.setLineSpacing(set, 0.26f);
        StyleConstants.setAlignment(set, StyleConstants.ALIGN_CENTER);
        jTextPane1.setParagraphAttributes(set, true);

        set = new SimpleAttributeSet(jTextPane2.getParagraphAttributes());
        StyleConstants.setLineSpacing(set, 0.26f);
        StyleConstants.setAlignment(set, StyleConstants.ALIGN_CENTER);
        jTextPane2.setParagraphAttributes(set, true);

        // Text must be in place before the preferred sizes are read below, since those sizes come
        // from the filled panes.
        setupTexts();

        // Sizes each scroll pane to fit its whole text, so the text shows without scrolling:
        // jTextPane1 sits in jScrollPane2 and jTextPane2 in jScrollPane1. The dialog is packed
        // again once they are sized.
        jScrollPane2.setPreferredSize(jTextPane1.getPreferredSize());
        jScrollPane1.setPreferredSize(jTextPane2.getPreferredSize());
        pack();
    }


    /**
     * Insert texts to dialog
     */
    public void setupTexts() {
        // strmat and stymat are parallel: the style at index i governs piece i. Both hold ten
        // entries and must stay in step when a piece is added or removed. For link pieces the text
        // itself is never seen, because the pane shows the label held by the style in its place.
        String[] strmat = {
            "The software tool for hydraulic and bedload transport computation is\n"
            + "a development by the\n\n",
            
            
            "Example Research Group\n"
            + "for Flow Studies,\n",
            
            
            "Sample Faculty,\n"
            + "Example University\n\n"
            + "and was funded by\n\n",
            
            
            "link-sedalp",
            
            
            " \u2013 Sediment management in Alpine basins.\n\nFor more information visit our homepage:\n",
            
            
            "link-iwhw",
            
            
            ".", 
            
            
            "\n\nThis software uses external code from the ",
            "link-chart",
            
            
            "."
        };

        String[] stymat = {
            "default",
            "default-bold",
            "default",
            "link-sedalp",
            "default",
            "link-iwhw",
            "default",
            "default",
            "link-chart",
            "default"    
        };

        // The lower pane gets a single piece in the default style; insertText still splits it at
        // each newline into separate labels.
        String[] strmat2 = {"\u00a9 ERG, 2015\n\n"
                + "Development team:\n"
                + "Alex Example, Sam Sample, Chris Placeholder,\nJordan Demo "
                + "and Taylor Test"};

      
        String[] stymat2 = {"default"};

       
        StyledDocument doc = jTextPane1.getStyledDocument();

        // default builds on the context's default style. default-bold adds no attributes of its
        // own; the bold look comes from insertGeneratedLabel finding "bold" in the style name.
        Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
        Style regular = doc.addStyle("default", def);
        
        Style s = doc.addStyle("default-bold", regular);
        

        // These labels take the place of the link texts. Each gets the shared link look from
        // formatLink and its own click handler.
        JLabel linkSedalp = new JLabel("SedAlp");
        JLabel linkIWHW = new JLabel("http://www.research-group.example/");
        JLabel linkChart = new JLabel("JFreeChart project");

        // Each link style carries one label as its component, so text inserted in that style is
        // shown as that label.
        s = doc.addStyle("link-iwhw", regular);
        StyleConstants.setAlignment(s, StyleConstants.ALIGN_CENTER);
        StyleConstants.setComponent(s, linkIWHW);

        s = doc.addStyle("link-sedalp", regular);
        StyleConstants.setAlignment(s, StyleConstants.ALIGN_CENTER);
        StyleConstants.setComponent(s, linkSedalp);
        s = doc.addStyle("link-chart", regular);
        StyleConstants.setComponent(s, linkChart);

        formatLink(linkSedalp);
        formatLink(linkIWHW);
        formatLink(linkChart);

        // A click opens the address in the system browser through Desktop. A bad URI or an I/O
        // failure is caught and ignored, so the click then has no visible effect.
        linkSedalp.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                try {
                    Desktop.getDesktop().browse(new URI("http://www.sedalp.eu"));
                } catch (URISyntaxException | IOException ex) {
                    //It looks like there's a problem
                }
            }
        });

        linkIWHW.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                try {
                    Desktop.getDesktop().browse(new URI("http://www.research-group.example/"));
                } catch (URISyntaxException | IOException ex) {
                    //It looks like there's a problem
                }
            }
        });

        linkChart.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                try {
                    Desktop.getDesktop().browse(new URI("http://www.jfree.org/jfreechart/"));
                } catch (URISyntaxException | IOException ex) {
                    //It looks like there's a problem
                }
            }
        });

        // The upper document gets the credits and uses the styles defined above; the lower pane's
        // document only gets the default-styled notice.
        insertText(strmat, stymat, doc);
        doc = jTextPane2.getStyledDocument();
        insertText(strmat2, stymat2, doc);

    }



    /**
     * Insert text
     *
     * @param strmat
     * @param stymat
     * @param doc
     */
    public void insertText(String[] strmat, String[] stymat, StyledDocument doc) {
        // For each piece, a link piece is inserted as its style's component. Any other piece is
        // cut at each newline: every line becomes one label and each newline is inserted as real
        // text in the default style.
        try {
            for (int i = 0; i < strmat.length; i++) {

                // Any style name containing "link" takes this path, so a plain style must not use
                // that word.
                if (stymat[i].contains("link")) {
                    doc.insertString(doc.getLength(), strmat[i], doc.getStyle(stymat[i]));
                } else {
                    Style s = doc.getStyle(stymat[i]);
                    int idx;
                    int lidx = 0;
                    // Example with "Sample Faculty,\nExample University\n\nand was funded by\n\n":
                    // newlines sit at 15, 34, 35, 53 and 54. The labels are "Sample Faculty,"
                    // (lidx becomes 16), "Example University" (lidx 35), then a bare newline at 35
                    // (lidx 36), "and was funded by" (lidx 54), then a bare newline at 54 (lidx
                    // 55).
                    while ((idx = strmat[i].indexOf("\n", lidx)) != -1) {
                        // Handles a newline right at the current position, an empty line,
                        // emitting a bare newline and moving on one character.
                        if (lidx == idx) {
                            lidx++;
                            doc.insertString(doc.getLength(), "\n", doc.getStyle("default"));
                            continue;
                        }
                        // The line is added as a label, not as characters, so it is drawn in the
                        // label's font rather than the document style.
                        insertGeneratedLabel(strmat[i].substring(lidx, idx), stymat[i], doc);
                        doc.insertString(doc.getLength(), "\n", doc.getStyle("default"));
                        lidx = idx + 1;
                    }//end while
                    // Adds whatever follows the last newline; a piece ending in a newline, like
                    // the example above, still adds one label for the empty remainder.
                    insertGeneratedLabel(strmat[i].substring(lidx), stymat[i], doc);
                }//end else       
            }
        } catch (BadLocationException ble) {
            // An exception stops all remaining pieces for this document, and only a message on
            // standard error is left.
            System.err.println("Couldn't insert initial text into text pane.");
        }
    }


    /**
     * Insert label
     *
     * @param str
     * @param style
     * @param doc
     * @throws BadLocationException
     */
    public void insertGeneratedLabel(String str, String style, StyledDocument doc) throws BadLocationException {
        // Text and font live in the label; bold is applied only when the style name contains
        // "bold".
        JLabel ls = new JLabel(str);

        if (style.contains("bold")) {
            Font fdef = ls.getFont();
            // Copies the label's font attributes and sets the weight to bold, so family and size
            // stay the same.
            Map attributes = fdef.getAttributes();
            attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
            ls.setFont(fdef.deriveFont(attributes));
        }

        // Each label needs its own style holding it as component. The name adds the document
        // length, which grows by at least one on every insert, so names never repeat within a
        // document.
        Style stemp = doc.addStyle("regular" + doc.getLength(), doc.getStyle("regular"));
        StyleConstants.setComponent(stemp, ls);
        // A single space carries the component attribute, and the pane draws the label in its
        // place.
        doc.insertString(doc.getLength(), " ", stemp);

    }


    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jButton1 = new JButton();
        panelLogos = new JPanel();
        jSeparator1 = new JSeparator();
        jSeparator2 = new JSeparator();
        jSeparator3 = new JSeparator();
        jScrollPane2 = new JScrollPane();
        jTextPane1 = new JTextPane();
        jScrollPane1 = new JScrollPane();
        jTextPane2 = new JTextPane();

        // Closing the window disposes the dialog, whereas the close button only hides it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("About");
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        // The button text comes from the datastructure/bundle resource bundle under the key
        // SCHLIESSEN; a missing key throws MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("datastructure/bundle"); // NOI18N
        jButton1.setText(bundle.getString("SCHLIESSEN")); // NOI18N
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setOpaque(false);
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        panelLogos.setBackground(new java.awt.Color(255, 255, 255));
        panelLogos.setLayout(new BoxLayout(panelLogos, BoxLayout.PAGE_AXIS));

        jSeparator3.setOrientation(SwingConstants.VERTICAL);

        jScrollPane2.setBorder(null);

        jTextPane1.setEditable(false);
        jTextPane1.setBorder(null);
        jTextPane1.setFont(jTextPane1.getFont());
        jTextPane1.setAutoscrolls(false);
        // With no highlighter, selected text is never shown as highlighted in the upper pane.
        jTextPane1.setHighlighter(null);
        jScrollPane2.setViewportView(jTextPane1);

        jScrollPane1.setBorder(null);
        // With the horizontal bar set to null, the lower scroll pane shows no horizontal scroll
        // bar.
        jScrollPane1.setHorizontalScrollBar(null);

        jTextPane2.setEditable(false);
        jTextPane2.setBorder(null);
        jTextPane2.setHighlighter(null);
        jTextPane2.setInheritsPopupMenu(true);
        jScrollPane1.setViewportView(jTextPane2);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally the logo panel is fixed at 207 pixels, matching the widest scaled logo,
        // followed by an 18-pixel gap and the vertical separator. After that comes a column in
        // which both scroll panes stretch, while the button and the two 400-pixel separators stay
        // centred between elastic gaps.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(panelLogos, GroupLayout.PREFERRED_SIZE, 207, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jButton1)
                                                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE))
                                        .addGap(0, 0, Short.MAX_VALUE))
                                .addComponent(jScrollPane2)
                                .addComponent(jScrollPane1))
                        .addContainerGap())
        );
        // Vertically the right column stacks the upper pane, a 10-pixel separator, the lower pane,
        // another separator and the button, with the vertical separator and logo panel alongside.
        // The false flag makes that parallel group non-resizable, so it keeps its preferred
        // height.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jButton1))
                                .addComponent(jSeparator3)
                                .addComponent(panelLogos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(jPanel1);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * OK event in dialog
     *
     * @param evt
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        // Only hides the dialog; it is not disposed and can be shown again.
        setVisible(false);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Uses the first installed look and feel whose name equals the NIMBUS entry of the bundle;
        // if none matches, the current one stays. Each failure is logged and startup goes on.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if (ResourceBundle.getBundle("datastructure/bundle").getString("NIMBUS").equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(AboutDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(AboutDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(AboutDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(AboutDialog.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Builds the dialog on the event thread with a new, unshown owner frame; closing the
        // window from its title bar ends the whole program.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                AboutDialog dialog = new AboutDialog(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }


    /**
     * Bold formating if label is a link
     *
     * @param link
     */
    private void formatLink(JLabel link) {
        // Starts from a fresh label's font rather than the link's own, then adds underline and
        // bold weight. The hand cursor and blue text complete the link look.
        Font def = new JLabel().getFont();
        Map attributes = def.getAttributes();
        attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        link.setFont(def.deriveFont(attributes));
        link.setCursor(new Cursor(Cursor.HAND_CURSOR));
        link.setForeground(Color.BLUE);
    }

}
