/*
 * Holds the shared display constants for the tree-based parameter view: unit labels, panel and
 * leaf titles, chart labels, status icons, layout colours, HTML fragments and number formats. Most
 * texts are looked up in the "datastructure/bundle" resource bundle when the class is first
 * initialised, using the source text itself as the key, so they follow the default locale in
 * effect at that moment. Every field is public static and non-final, so any code may reassign one,
 * and later readers then see the new value. The icons are read from "/symbols" on the classpath
 * and scaled once, during the same initialisation.
 */
package gui.tree;

import java.awt.Color;
import java.awt.Image;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * This class provides basic constant values for the data tree gui element.
 *
 *
 */
public class Constants
{

  // Constants - Units
  public static String EINHEIT_EMPTY = ResourceBundle.getBundle("datastructure/bundle").getString("-");
  /**
   * Each lookup calls getBundle again, but ResourceBundle caches loaded bundles, so later calls
   * are mostly cache hits. A missing key makes getString throw MissingResourceException inside
   * static initialisation, so the whole class fails to load with ExceptionInInitializerError, not
   * just this field.
   */
  public static String EINHEIT_RAUIGKEIT = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>M<SUP>1/3</SUP> S<SUP>-1</SUP></HTML>");
  public static String EINHEIT_METER = ResourceBundle.getBundle("datastructure/bundle").getString("M");
  /**
   * The key has a space after the opening HTML tag, unlike the key of EINHEIT_QC below, so the
   * bundle needs two separate entries for these two cubic-metres-per-second labels.
   */
  public static String EINHEIT_DURCHFLUSS = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML> M<SUP>3</SUP> S<SUP>-1</SUP></HTML>");
  public static String EINHEIT_MM = ResourceBundle.getBundle("datastructure/bundle").getString("MM");
  public static String EINHEIT_PROZENT = ResourceBundle.getBundle("datastructure/bundle").getString("%");
  /**
   * The escape is resolved at compile time, so the key is the single per-mille character, not six
   * ASCII characters.
   */
  public static String EINHEIT_PROMILLE = ResourceBundle.getBundle("datastructure/bundle").getString("\u2030");
  /**
   * Swing renders a text that starts with an HTML tag as markup, so if the bundle value keeps the
   * tags, SUP shows as a superscript; here M<SUP>2</SUP> becomes square metres.
   */
  public static String EINHEIT_FLAECHE = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>M<SUP>2</SUP></HTML>");
  public static String EINHEIT_SPEZDURCHFLUSS = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>M<SUP>2</SUP> S<SUP>-1</SUP></HTML>");
  public static String EINHEIT_GESCHWINDIGKEIT = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>M S<SUP>-1</SUP></HTML>");
  public static String EINHEIT_SCHUBSPANNUNG = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>N M<SUP>-2</SUP></HTML>");
  public static String EINHEIT_DICHTE = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>KG M<SUP>-3</SUP></HTML>");
  public static String EINHEIT_BESCHLEUNIGUNG = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>M S<SUP>-2</SUP></HTML>");
  /**
   * Same key as EINHEIT_SPEZDURCHFLUSS, so both start with identical text; reassigning one field
   * later does not change the other.
   */
  public static String EINHEIT_SPEZIFISCHERQC = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>M<SUP>2</SUP> S<SUP>-1</SUP></HTML>");
  public static String EINHEIT_QC = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>M<SUP>3</SUP> S<SUP>-1</SUP></HTML>");
  /**
   * Unit for a mass rate per unit width, kilograms per second per metre, next to the per-second
   * total in EINHEIT_QC_MASS.
   */
  public static String EINHEIT_SPEZIFISCHERQC_MASS = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>KG S<SUP>-1</SUP> M<SUP>-1</SUP></HTML>");
  public static String EINHEIT_QC_MASS = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>KG S<SUP>-1</SUP></HTML>");
  public static String EINHEIT_CUBIC = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>M<SUP>3</SUP></HTML>");
  // Constants - Units

  // Constants - Icons
  public static ImageIcon ic_green = new ImageIcon(new ImageIcon(Constants.class.getResource("/symbols/green.png")).getImage().getScaledInstance(20, 20, Image.SCALE_SMOOTH));
  /**
   * Each icon loads the PNG through an inner ImageIcon, takes its Image, asks for a 20 by 20
   * scaled instance with smooth scaling and wraps that in a second ImageIcon; 20 pixels matches
   * the row height ContentTree sets.
   */
  public static ImageIcon ic_red = new ImageIcon(new ImageIcon(Constants.class.getResource("/symbols/red.png")).getImage().getScaledInstance(20, 20, Image.SCALE_SMOOTH));
  /**
   * Resource paths start with a slash, so getResource resolves them from the classpath root, not
   * from the gui/tree package.
   */
  public static ImageIcon ic_gray = new ImageIcon(new ImageIcon(Constants.class.getResource("/symbols/gray.png")).getImage().getScaledInstance(20, 20, Image.SCALE_SMOOTH));
  public static ImageIcon ic_grayarrow = new ImageIcon(new ImageIcon(Constants.class.getResource("/symbols/gray_arrow.png")).getImage().getScaledInstance(20, 20, Image.SCALE_SMOOTH));
  public static ImageIcon ic_greengray = new ImageIcon(new ImageIcon(Constants.class.getResource("/symbols/green_gray.png")).getImage().getScaledInstance(20, 20, Image.SCALE_SMOOTH));
  public static ImageIcon ic_greenred = new ImageIcon(new ImageIcon(Constants.class.getResource("/symbols/green_red.png")).getImage().getScaledInstance(20, 20, Image.SCALE_SMOOTH));
  public static ImageIcon ic_grayred = new ImageIcon(new ImageIcon(Constants.class.getResource("/symbols/gray_red.png")).getImage().getScaledInstance(20, 20, Image.SCALE_SMOOTH));
  /**
   * The combined images use the same size and scaling as the single-state ones, so any of them can
   * replace another in a row without changing its height.
   */
  public static ImageIcon ic_all = new ImageIcon(new ImageIcon(Constants.class.getResource("/symbols/green_gray_red.png")).getImage().getScaledInstance(20, 20, Image.SCALE_SMOOTH));
  // Constants - Icons

  // Constants - TreePanelNames
  public static String prootName = ResourceBundle.getBundle("datastructure/bundle").getString("INHALT");
  /**
   * Panel titles are keys spelled exactly as the uppercase text, umlauts, ampersands and
   * parentheses included; the bundle must hold an entry with the identical spelling.
   */
  public static String pEinleitungName = ResourceBundle.getBundle("datastructure/bundle").getString("EINLEITUNG");
  public static String pStammdatenName = ResourceBundle.getBundle("datastructure/bundle").getString("STAMMDATEN");
  public static String pEingangsdatenName = ResourceBundle.getBundle("datastructure/bundle").getString("EINGANGSDATEN QUERPROFIL");
  public static String pEingangsdatenGeometrieName = ResourceBundle.getBundle("datastructure/bundle").getString("EINGANGSDATEN GEOMETRIE");
  public static String pPhysikalischeParameterName = ResourceBundle.getBundle("datastructure/bundle").getString("PHYSIKALISCHE PARAMETER");
  public static String pEingangsdatenSubstratName = ResourceBundle.getBundle("datastructure/bundle").getString("SOHLSUBSTRAT");
  public static String pEingangsdatenHydraulikName = ResourceBundle.getBundle("datastructure/bundle").getString("EINGANGSDATEN HYDRAULIK");
  public static String pEingangsdatenRauigkeitName = ResourceBundle.getBundle("datastructure/bundle").getString("EINGANGSDATEN RAUIGKEIT");
  public static String pProfilkenndatenName = ResourceBundle.getBundle("datastructure/bundle").getString("PROFILKENNDATEN");
  /**
   * Section title for the hydraulic calculation; the method titles that follow are separate
   * fields, not built from this one.
   */
  public static String pHydraulikName = ResourceBundle.getBundle("datastructure/bundle").getString("BERECHNUNG HYDRAULIK");

  public static String pHydraulikVorgabeName = ResourceBundle.getBundle("datastructure/bundle").getString("VORGABE Q UND H");

  public static String pHydraulikStricklerName = ResourceBundle.getBundle("datastructure/bundle").getString("STRICKLER");
  /**
   * Uses the key "RICKENMANN (2006)", also used by pTransportRickenmann2006Name, so both panels
   * get the same text from the bundle.
   */
  public static String pHydraulikRickenmannName = ResourceBundle.getBundle("datastructure/bundle").getString("RICKENMANN (2006)");
  /**
   * The key has no year, and pTransportSmartName uses the same key, so both fields start with
   * identical text.
   */
  public static String pHydraulikSmartJaeggiName = ResourceBundle.getBundle("datastructure/bundle").getString("SMART & JÄGGI");
  public static String pHydraulikJarrettName = ResourceBundle.getBundle("datastructure/bundle").getString("JARRET");
  /**
   * Section title for the start of transport; the five following fields are the method titles
   * under it.
   */
  public static String pTransportbeginnName = ResourceBundle.getBundle("datastructure/bundle").getString("BERECHNUNG TRANSPORTBEGINN");

  /**
   * Same key as pTransportPaltName, so the transport-start and transport panels for this method
   * share one bundle entry.
   */
  public static String pTransportbeginnPaltName = ResourceBundle.getBundle("datastructure/bundle").getString("PALT (2001)");
  public static String pTransportbeginnBathurstName = ResourceBundle.getBundle("datastructure/bundle").getString("BATHURST (1987)");
  public static String pTransportbeginnPaltDeckschichtName = ResourceBundle.getBundle("datastructure/bundle").getString("PALT DECKSCHICHT (2001)");
  public static String pTransportbeginnWhittackerName = ResourceBundle.getBundle("datastructure/bundle").getString("WHITTACKER & JÄGGI (1986)");
  public static String pTransportbeginnRickenmannName = ResourceBundle.getBundle("datastructure/bundle").getString("RICKENMANN (1990)");
  /**
   * Section title for bedload transport; six method titles follow.
   */
  public static String pTransportName = ResourceBundle.getBundle("datastructure/bundle").getString("BERECHNUNG GESCHIEBETRANSPORT");

  public static String pTransportRickenmann2001Name = ResourceBundle.getBundle("datastructure/bundle").getString("RICKENMANN (2001)");
  public static String pTransportRickenmann2006Name = ResourceBundle.getBundle("datastructure/bundle").getString("RICKENMANN (2006)");
  /**
   * Differs from pTransportSmartName only by the year in the key, so the two need separate bundle
   * entries.
   */
  public static String pTransportSmart1983Name = ResourceBundle.getBundle("datastructure/bundle").getString("SMART & JÄGGI (1983)");
  public static String pTransportSmartName = ResourceBundle.getBundle("datastructure/bundle").getString("SMART & JÄGGI");
  public static String pTransportMPMName = ResourceBundle.getBundle("datastructure/bundle").getString("MEYER-PETER MÜLLER (1949)");
  public static String pTransportPaltName = ResourceBundle.getBundle("datastructure/bundle").getString("PALT (2001)");
  // Constants - TreePanelNames

  // Constants - TreeLeafNames
  public static String lProjektname = ResourceBundle.getBundle("datastructure/bundle").getString("PROJEKTNAME");
  /**
   * Leaf labels follow the same rule as the panel titles: the exact uppercase text is the key.
   */
  public static String lBearbeiter = ResourceBundle.getBundle("datastructure/bundle").getString("BEARBEITER");
  public static String lSohlbreite = ResourceBundle.getBundle("datastructure/bundle").getString("SOHLBREITE");
  public static String lSohlgefaelle = ResourceBundle.getBundle("datastructure/bundle").getString("SOHLGEFÄLLE");
  public static String lProfilhoehe = ResourceBundle.getBundle("datastructure/bundle").getString("PROFILHÖHE");
  public static String lBoeschungsneigungLinks = ResourceBundle.getBundle("datastructure/bundle").getString("BÖSCHUNGSNEIGUNG LINKS");
  public static String lBoeschungsneigungRechts = ResourceBundle.getBundle("datastructure/bundle").getString("BÖSCHUNGSNEIGUNG RECHTS");
  public static String lRauigkeitsbeiwertSohle = ResourceBundle.getBundle("datastructure/bundle").getString("RAUIGKEITSBEIWERT SOHLE");
  public static String lRauigkeitsbeiwertLinks = ResourceBundle.getBundle("datastructure/bundle").getString("RAUIGKEITSBEIWERT LINKS");
  public static String lRauigkeitsbeiwertRechts = ResourceBundle.getBundle("datastructure/bundle").getString("RAUIGKEITSBEIWERT RECHTS");
  public static String lWasserstand = ResourceBundle.getBundle("datastructure/bundle").getString("WASSERSTAND");
  public static String lDurchfluss = ResourceBundle.getBundle("datastructure/bundle").getString("DURCHFLUSS");
  public static String lBeginnZeitreihe = ResourceBundle.getBundle("datastructure/bundle").getString("BEGINN ZEITREIHE");
  public static String lEndeZeitreihe = ResourceBundle.getBundle("datastructure/bundle").getString("ENDE ZEITREIHE");
  /**
   * The grain-diameter labels put the percentile in a SUB tag, so D<SUB>16</SUB> shows as D with a
   * subscript 16 when rendered as HTML.
   */
  public static String lKorndurchmesserd16 = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>KORNDURCHMESSER D<SUB>16</SUB></HTML>");
  public static String lKorndurchmesserd30 = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>KORNDURCHMESSER D<SUB>30</SUB></HTML>");
  public static String lKorndurchmesserd50 = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>KORNDURCHMESSER D<SUB>50</SUB></HTML>");
  public static String lKorndurchmesserd65 = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>KORNDURCHMESSER D<SUB>65</SUB></HTML>");
  public static String lKorndurchmesserd70 = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>KORNDURCHMESSER D<SUB>70</SUB></HTML>");
  public static String lKorndurchmesserd84 = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>KORNDURCHMESSER D<SUB>84</SUB></HTML>");
  public static String lKorndurchmesserd90 = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>KORNDURCHMESSER D<SUB>90</SUB></HTML>");
  /**
   * The subscript here is a letter, not a percentile number.
   */
  public static String lKorndurchmesserdm = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>KORNDURCHMESSER D<SUB>M</SUB></HTML>");
  public static String lDichteWasser = ResourceBundle.getBundle("datastructure/bundle").getString("DICHTE WASSER");
  public static String lDichteFeststoff = ResourceBundle.getBundle("datastructure/bundle").getString("DICHTE FESTSTOFF");
  public static String lErdbeschleunigung = ResourceBundle.getBundle("datastructure/bundle").getString("ERDBESCHLEUNIGUNG");
  public static String lKritischerShieldsParameter = ResourceBundle.getBundle("datastructure/bundle").getString("KRITISCHER SHIELDS PARAMETER");
  public static String lKornrauigkeit = ResourceBundle.getBundle("datastructure/bundle").getString("KORNRAUIGKEIT");
  /**
   * The identifier contains a non-ASCII letter, which Java allows; the source must be compiled
   * with an encoding that reads it correctly, as must the umlaut keys.
   */
  public static String lEnergieliniengefälle = ResourceBundle.getBundle("datastructure/bundle").getString("ENERGIELINIENGEFÄLLE");
  public static String lDurchflussflaeche = ResourceBundle.getBundle("datastructure/bundle").getString("DURCHFLUSSFLÄCHE");
  public static String lBenetzterUmfang = ResourceBundle.getBundle("datastructure/bundle").getString("BENETZER UMFANG");
  public static String lHydraulischerRadius = ResourceBundle.getBundle("datastructure/bundle").getString("HYDRAULISCHER RADIUS");
  /**
   * The identifier contains a sharp s while the key spells it as a double s, so field name and key
   * differ in spelling.
   */
  public static String lMittlereFließrauigkeit = ResourceBundle.getBundle("datastructure/bundle").getString("MITTLERE FLIESSRAUIGKEIT");
  public static String lKornreibungsgefaelle = ResourceBundle.getBundle("datastructure/bundle").getString("KORNREIBUNGSGEFÄLLE");
  public static String lGeschwindigkeit = ResourceBundle.getBundle("datastructure/bundle").getString("GESCHWINDIGKEIT");
  public static String lSpezifischerDurchfluss = ResourceBundle.getBundle("datastructure/bundle").getString("SPEZIFISCHER DURCHFLUSS");
  public static String lGrenztiefe = ResourceBundle.getBundle("datastructure/bundle").getString("GRENZTIEFE");
  public static String lFroudeZahl = ResourceBundle.getBundle("datastructure/bundle").getString("FROUDE ZAHL");
  public static String lSohlschubspannung = ResourceBundle.getBundle("datastructure/bundle").getString("SOHLSCHUBSPANNUNG");
  /**
   * Two critical shear stress labels differ only by the method name in parentheses, so each needs
   * its own bundle entry.
   */
  public static String lKritischeSohlschubspannungGuenter = ResourceBundle.getBundle("datastructure/bundle").getString("KRITISCHE SOHLSCHUBSPANNUNG (GÜNTER)");
  public static String lKritischeSohlschubspannungShields = ResourceBundle.getBundle("datastructure/bundle").getString("KRITISCHE SOHLSCHUBSPANNUNG (SHIELDS)");
  /**
   * The Q<SUB>C</SUB> and Q<SUB>B</SUB> suffixes name the quantity symbol shown next to each
   * transport label.
   */
  public static String lSpezifischerTransportbeginn = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>SPEZIFISCHER TRANSPORTBEGINN Q<SUB>C</SUB></HTML>");
  public static String lTransportbeginn = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>TRANSPORTBEGINN Q<SUB>C</SUB></HTML>");
  public static String lSpezifischerTransport = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>SPEZIFISCHER TRANSPORT Q<SUB>B</SUB></HTML>");
  public static String lTransport = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>TRANSPORT Q<SUB>B</SUB></HTML>");
  public static String lFracht = ResourceBundle.getBundle("datastructure/bundle").getString("<HTML>FRACHT V<SUB>B</SUB></HTML>");
  /**
   * Not looked up in the bundle, so it stays the same in every locale.
   */
  public static String lEmpty = "";
  public static String lProfiltyp = ResourceBundle.getBundle("datastructure/bundle").getString("PROFILTYP");
  public static String lReduziertesEnergielinienGefaelle = ResourceBundle.getBundle("datastructure/bundle").getString("REDUZIERTES ENERGIELINIEGEFÄLLE");
  public static String lBenetzteBreite = ResourceBundle.getBundle("datastructure/bundle").getString("BENETZTE BREITE");
  public static String lSohlrauigkeit = ResourceBundle.getBundle("datastructure/bundle").getString("SOHLRAUIGKEIT");
  // Constants - TreeLeafNames

  // Constants - Chart
  public static String lchHeader = "";
  /**
   * Axis labels carry their unit in square brackets inside the key, so a translation must supply
   * the unit too.
   */
  public static String lchXAxisName = ResourceBundle.getBundle("datastructure/bundle").getString("BREITE [M]");
  public static String lchYAxisName = ResourceBundle.getBundle("datastructure/bundle").getString("HOEHE [M]");
  public static String lchWasserspiegel = ResourceBundle.getBundle("datastructure/bundle").getString("WASSERSPIEGEL");
  /**
   * Same key as lGrenztiefe, so the chart label and the tree label begin with identical text.
   */
  public static String lchGrenztiefe = ResourceBundle.getBundle("datastructure/bundle").getString("GRENZTIEFE");
  public static String lchGelaende = ResourceBundle.getBundle("datastructure/bundle").getString("GELÄNDE");
  /**
   * Declared as Comparable rather than String, so callers get it only through that interface; the
   * object is still the String from the bundle, and String implements Comparable.
   */
  public static Comparable lchBedloadZone = ResourceBundle.getBundle("datastructure/bundle").getString("TRANSPORTBEREICH");
  // Constants - Chart

  // Constants - Layout - Colors
  public static Color ColBackgroundChapter = new Color(255, 255, 255);
  /**
   * Colours are given as red, green, blue values from 0 to 255; 191 in all three channels is a mid
   * grey.
   */
  public static Color ColBackgroundPanelHeader = new Color(191, 191, 191);
  public static Color ColBorderPanelHeader = new Color(204, 204, 204);
  /**
   * Same RGB values as ColBorderPanelHeader, so header text and header border share one grey.
   */
  public static Color ColForegroundPanelHeader = new Color(204, 204, 204);
  /**
   * A light blue; the border colour below is a slightly darker blue with lower green and blue
   * channels.
   */
  public static Color BackgroundPanelNummeration = new Color(0, 172, 230);
  public static Color ColBorderPanelNummeration = new Color(0, 153, 204);
  /**
   * Near-white grey with 240 in each channel.
   */
  public static Color BackgroundPanelNummerationLeaf = new Color(240, 240, 240);
  // Constants - Layout - Colors

  // Constants - HTML Tags
  public static String lHTMLStart = "<html>";
  public static String lHTMLEnd = "</html>";
  /**
   * The HTML fragments are meant to be concatenated, e.g. lHTMLStart + lHTMLColorRed + "text" +
   * lHTMLColorEnd + lHTMLEnd gives "<html><font color='RED'>text</font></html>", which a Swing
   * label shows in red.
   */
  public static String lHTMLColorRed = "<font color='RED'>";
  public static String lHTMLColorGreen = "<font color='GREEN'>";
  public static String lHTMLColorGray = "<font color='GRAY'>";
  public static String lHTMLColorEnd = "</font>";
  // Constants - HTML Tags

  // Input Number Format
  public static DecimalFormat inputNumberFormat =
          new DecimalFormat()
          {

    {
      // The anonymous subclass's instance initialiser runs right after DecimalFormat() has set up
      // the default-locale pattern and symbols, then overrides two settings; with at most six
      // fraction digits and half-even rounding, 0.12345678 formats as "0.123457".
      setMaximumFractionDigits(6);
      // Without grouping, 12345.5 is written as "12345.5", with no thousands separator; the
      // decimal separator still comes from the default locale.
      setGroupingUsed(false);
    }
  };
  // Input Number Format

  // Output Number Format
  public static NumberFormat outputNumberFormat =
          new DecimalFormat()
          {

    {
      // With at most three fraction digits, 9.81456 formats as "9.815" and 1.0 / 3 as "0.333";
      // trailing zeros are not padded, because only the maximum is raised. DecimalFormat is not
      // synchronized, so sharing this single instance across threads needs outside coordination.
      setMaximumFractionDigits(3);
      // Turned off as for inputNumberFormat, so output values carry no thousands separator.
      setGroupingUsed(false);
    }
  };
  // Output Number Format
}
