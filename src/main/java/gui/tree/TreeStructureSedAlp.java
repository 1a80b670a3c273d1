/*
 * Builds, once when the class is loaded, a fixed tree of ParameterItem nodes, each pairing a title
 * with a panel or input widget, a data holder and an optional Formula. The static initializer
 * creates the chapters under the root in display order and fills each with leaves, partly through
 * three helper methods that add a standard set of leaves to a given parent. Several formulas
 * receive a node of the tree, mostly pHydraulikVorgabe or the helper's parent node, so that node
 * must exist before them. Once every node is attached, a recursive pass assigns each node a dotted
 * number from its position and sets its tree label. getRoot hands out the finished tree.
 */
package gui.tree;

import datastructure.ParameterItem;

import formula.Formula;
import formula.discharge.FormulaDischargeUserdefinition;
import formula.hydraulic.FormulaBoeschungsneigung;
import formula.hydraulic.FormulaDurchflussflaeche;
import formula.hydraulic.FormulaFroudezahl;
import formula.hydraulic.FormulaGeschwindigkeit;
import formula.hydraulic.FormulaGrenztiefe;
import formula.hydraulic.FormulaHydraulischerRadius;
import formula.hydraulic.FormulaMittlerefliessrauigkeit;
import formula.hydraulic.FormulaShearstress;
import formula.hydraulic.FormulaSpezifischerDurchfluss;
import formula.hydraulic.FormulaTransport;
import formula.hydraulic.FormulaUmfang;
import formula.hydraulic.FormulaWasserspiegelbreite;
import formula.hydraulic.FormulaWasserstand;
import formula.transport.FormulaDefault;
import formula.transport.FormulaKornrauigkeit;
import formula.transport.FormulaKornrauigkeitsgefaelle;
import formula.transport.FormulaMPM1984;
import formula.transport.FormulaRickenmann2011;
import formula.transport.FormulaSmartJaeggi1983;
import formula.transport.FormulaSohlrauigkeit;
import formula.transportinitiation.FormulaRedenergiegefaelle;
import formula.transportinitiation.FormulaRickenmann1990;

import gui.PanelStandardLeafContainer;
import gui.PanelStandardSubchapterContainer;
import gui.converter.Converter1ToPromille;
import gui.converter.Converter1ToProzent;
import gui.converter.ConverterCubicToMass;
import gui.converter.ConverterMeterToMillimeter;
import gui.converter.ConverterNtoPromille;
import gui.converter.ConverterNtoProzent;
import gui.leaf.LeafIOBankslopeUI;
import gui.leaf.LeafIOProfiltypUI;
import gui.leaf.LeafIOSinglevalueUI;
import gui.leaf.LeafIOUserUI;
import gui.leaf.data.LeafIOProfiltypData;
import gui.leaf.data.LeafIOSinglevalueData;
import gui.node.PanelCrosssectioninputContainer;
import gui.node.PanelIntroductionContainerSedAlp;
import gui.node.PanelPhysicalParameters;

/**
 * This class represents the treestructure for sed_alp
 */
public class TreeStructureSedAlp {

	/**
	 * Public static references to chapter nodes, shared with any code that needs to reach a
	 * chapter directly; the ones assigned below point into the single tree built in this
	 * initializer.
	 */
	public static ParameterItem proot, pEinleitung, pStammdaten, pEingangsdaten, pEingangsdatenGeometrie,
			pPhysikalischeParameter, pEingangsdatenSubstrat, pEingangsdatenHydraulik, pEingangsdatenRauigkeit,
			pMethodenParameter, pProfilkenndaten, pHydraulik, pHydraulikVorgabe, pHydraulikStrickler,
			pHydraulikRickenmann, pHydraulikSmartJaeggi, pHydraulikJarrett, pHydraulikAuswahl, pTransportbeginn,
			pTransportbeginnPalt, pTransportbeginnBathurst, pTransportbeginnPaltDeckschicht, pTransportbeginnWhittacker,
			pTransportbeginnRickenmann, pTransportbeginnAuswahl, pTransport, pTransportRickenmann2001,
			pTransportRickenmann2006, pTransportSmart1983, pTransportSmart, pTransportMPM, pTransportPalt,
			pTransportAuswahl, pZusammenfassung, pExport;

	static {
		// Root
		proot = new ParameterItem(Constants.prootName, null, new LeafIOSinglevalueData(false, Constants.lEmpty), null);
		// Einleitung
		pEinleitung = new ParameterItem(Constants.pEinleitungName, new PanelIntroductionContainerSedAlp(),
				new LeafIOSinglevalueData(false, Constants.lEmpty), null);
		// Position among the root's children sets the chapter number, and root children count from
		// 0: Einleitung becomes "0", Stammdaten "1", and so on up to Transport as "7".
		proot.addChild(pEinleitung);
		// Stammdaten
		pStammdaten = new ParameterItem(Constants.pStammdatenName, new PanelStandardLeafContainer(),
				new LeafIOSinglevalueData(false, Constants.lEmpty), null);
		// Stammdaten is root child index 1, so its first leaf is numbered "1.1" and the user leaf
		// "1.2".
		proot.addChild(pStammdaten);
		// Stammdaten-Leaves
		pStammdaten.addChild(new ParameterItem(Constants.lProjektname, new LeafIOSinglevalueUI(Constants.lEmpty, 1),
				new LeafIOSinglevalueData(true, Constants.lEmpty), null));
		// This leaf uses LeafIOUserUI instead of the single-value widget, but its data holder is
		// the same single-value type as the project name's.
		pStammdaten.addChild(new ParameterItem(Constants.lBearbeiter, new LeafIOUserUI(),
				new LeafIOSinglevalueData(true, Constants.lEmpty), null));

		// Eingangsdaten
		pEingangsdaten = new ParameterItem(Constants.pEingangsdatenName, new PanelCrosssectioninputContainer(),
				new LeafIOSinglevalueData(false, Constants.lEmpty), null);
		// Eingangsdaten is chapter "2"; its groups become 2.1 Geometrie, 2.2 Rauigkeit, 2.3
		// Hydraulik and 2.4 Substrat, in the order of the addChild calls below.
		proot.addChild(pEingangsdaten);
		// Eingangsdaten-Geometrie
		pEingangsdatenGeometrie = new ParameterItem(Constants.pEingangsdatenGeometrieName,
				new PanelStandardLeafContainer(), new LeafIOSinglevalueData(false, Constants.lEmpty), null);
		// Profile type has its own UI and data classes and no formula, unlike the numeric geometry
		// leaves that follow.
		pEingangsdatenGeometrie.addChild(new ParameterItem(Constants.lProfiltyp, new LeafIOProfiltypUI(),
				new LeafIOProfiltypData(true, Constants.lEmpty), null));
		// Leaves are filled before their group is attached to pEingangsdaten; this works because
		// numbering runs only once, at the end of the initializer.
		pEingangsdatenGeometrie.addChild(new ParameterItem(Constants.lSohlbreite,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(true, Constants.EINHEIT_METER), new FormulaDefault()));
		// The anonymous subclass's instance initializer runs after the LeafIOSinglevalueUI
		// constructor, so getUnitCombobox already exists when converters are added to it.
		pEingangsdatenGeometrie.addChild(new ParameterItem(Constants.lSohlgefaelle,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2) {
					{
						// 1-To-Prozent-Converter
						this.getUnitCombobox()
								.addUnitConverter(new Converter1ToProzent(Constants.EINHEIT_PROZENT));
						// 1-To-Promille-Converter
						this.getUnitCombobox()
								.addUnitConverter(new Converter1ToPromille(Constants.EINHEIT_PROMILLE));
						// The index refers to the combobox's unit list, so adding, removing or
						// reordering the converter calls above changes which unit is preselected.
						this.getUnitCombobox().setDefaultActiveUnit(1);
					}
				}, new LeafIOSinglevalueData(true, Constants.EINHEIT_EMPTY), new FormulaDefault()));
		pEingangsdatenGeometrie.addChild(new ParameterItem(Constants.lProfilhoehe,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(true, Constants.EINHEIT_METER), new FormulaDefault()));
		// Bank slope leaves use LeafIOBankslopeUI with the N-based converters instead of the
		// 1-based ones, and set no default active unit, unlike the bed slope leaf.
		pEingangsdatenGeometrie.addChild(new ParameterItem(Constants.lBoeschungsneigungLinks, new LeafIOBankslopeUI(Constants.lEmpty) {
			{
				this.getUnitCombobox().addUnitConverter(new ConverterNtoProzent(Constants.EINHEIT_PROZENT));
				this.getUnitCombobox().addUnitConverter(new ConverterNtoPromille(Constants.EINHEIT_PROMILLE));
			}
			}, new LeafIOSinglevalueData(true, Constants.EINHEIT_EMPTY), new FormulaBoeschungsneigung()));
		// Right bank is built identically to the left one, including a separate
		// FormulaBoeschungsneigung instance.
		pEingangsdatenGeometrie.addChild(new ParameterItem(Constants.lBoeschungsneigungRechts, new LeafIOBankslopeUI(Constants.lEmpty) {
			{
				this.getUnitCombobox().addUnitConverter(new ConverterNtoProzent(Constants.EINHEIT_PROZENT));
				this.getUnitCombobox().addUnitConverter(new ConverterNtoPromille(Constants.EINHEIT_PROMILLE));
			}
			}, new LeafIOSinglevalueData(true, Constants.EINHEIT_EMPTY), new FormulaBoeschungsneigung()));
		// Geometrie is attached first, so it gets number 2.1.
		pEingangsdaten.addChild(pEingangsdatenGeometrie);
		
		// Roughness group with one coefficient per side; attached second, so its leaves are 2.2.1
		// and 2.2.2.
		pEingangsdatenRauigkeit = new ParameterItem(Constants.pEingangsdatenRauigkeitName, new PanelStandardLeafContainer(),
				new LeafIOSinglevalueData(true, Constants.lEmpty), null);
		// Both coefficients are stored in EINHEIT_RAUIGKEIT and use FormulaDefault, the formula
		// used throughout for plain entered values.
		pEingangsdatenRauigkeit.addChild(new ParameterItem(Constants.lRauigkeitsbeiwertLinks, new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(true, Constants.EINHEIT_RAUIGKEIT), new FormulaDefault()));
		pEingangsdatenRauigkeit.addChild(new ParameterItem(Constants.lRauigkeitsbeiwertRechts, new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(true, Constants.EINHEIT_RAUIGKEIT), new FormulaDefault()));
		pEingangsdaten.addChild(pEingangsdatenRauigkeit);
		
		// Eingangsdaten-Hydraulik
		pEingangsdatenHydraulik = new ParameterItem(Constants.pEingangsdatenHydraulikName,
				new PanelStandardLeafContainer(), new LeafIOSinglevalueData(false, Constants.lEmpty), null);
		// Water level carries FormulaWasserstand while discharge next to it carries
		// FormulaDefault.
		pEingangsdatenHydraulik.addChild(new ParameterItem(Constants.lWasserstand,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(true, Constants.EINHEIT_METER), new FormulaWasserstand()));
		pEingangsdatenHydraulik.addChild(new ParameterItem(Constants.lDurchfluss,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(true, Constants.EINHEIT_DURCHFLUSS), new FormulaDefault()));
		// Attached third, making this group 2.3.
		pEingangsdaten.addChild(pEingangsdatenHydraulik);
		// Eingangsdaten-Substrat
		pEingangsdatenSubstrat = new ParameterItem(Constants.pEingangsdatenSubstratName,
				new PanelStandardLeafContainer(), new LeafIOSinglevalueData(false, Constants.lEmpty), null);
		// Grain diameters are stored in meters; each widget adds a converter so the user can also
		// work in millimetres.
		pEingangsdatenSubstrat.addChild(new ParameterItem(Constants.lKorndurchmesserd30,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2) {
					{
						this.getUnitCombobox().addUnitConverter(new ConverterMeterToMillimeter(Constants.EINHEIT_MM));
					}
				}, new LeafIOSinglevalueData(true, Constants.EINHEIT_METER), new FormulaDefault()));
		pEingangsdatenSubstrat.addChild(new ParameterItem(Constants.lKorndurchmesserd50,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2) {
					{
						this.getUnitCombobox().addUnitConverter(new ConverterMeterToMillimeter(Constants.EINHEIT_MM));
					}
				}, new LeafIOSinglevalueData(true, Constants.EINHEIT_METER), new FormulaDefault()));
		pEingangsdatenSubstrat.addChild(new ParameterItem(Constants.lKorndurchmesserd84,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2) {
					{
						this.getUnitCombobox().addUnitConverter(new ConverterMeterToMillimeter(Constants.EINHEIT_MM));
					}
				}, new LeafIOSinglevalueData(true, Constants.EINHEIT_METER), new FormulaDefault()));
		pEingangsdatenSubstrat.addChild(new ParameterItem(Constants.lKorndurchmesserd90,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2) {
					{
						this.getUnitCombobox().addUnitConverter(new ConverterMeterToMillimeter(Constants.EINHEIT_MM));
					}
				}, new LeafIOSinglevalueData(true, Constants.EINHEIT_METER), new FormulaDefault()));
		pEingangsdatenSubstrat.addChild(new ParameterItem(Constants.lKorndurchmesserdm,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2) {
					{
						this.getUnitCombobox().addUnitConverter(new ConverterMeterToMillimeter(Constants.EINHEIT_MM));
					}
				}, new LeafIOSinglevalueData(true, Constants.EINHEIT_METER), new FormulaDefault()));
		// Substrat is attached last, numbered 2.4, with d30, d50, d84, d90 and dm as 2.4.1 to
		// 2.4.5.
		pEingangsdaten.addChild(pEingangsdatenSubstrat);

		// Physikalischen Parameter:
		pPhysikalischeParameter = new ParameterItem(Constants.pPhysikalischeParameterName,
				new PanelPhysicalParameters(), new LeafIOSinglevalueData(false, Constants.lEmpty), null);
		// Physical parameters form chapter 3 and use their own panel class.
		proot.addChild(pPhysikalischeParameter);
		// The third argument supplies a preset value, so a new project starts with 1000.0 here,
		// 2650.0 for solid density, 9.81 for gravity and 0.047 for the critical Shields parameter.
		pPhysikalischeParameter.addChild(new ParameterItem(Constants.lDichteWasser,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(true, Constants.EINHEIT_DICHTE, 1000.0), new FormulaDefault()));
		pPhysikalischeParameter.addChild(new ParameterItem(Constants.lDichteFeststoff,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(true, Constants.EINHEIT_DICHTE, 2650.0), new FormulaDefault()));
		pPhysikalischeParameter.addChild(new ParameterItem(Constants.lErdbeschleunigung,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(true, Constants.EINHEIT_BESCHLEUNIGUNG, 9.81), new FormulaDefault()));
		pPhysikalischeParameter.addChild(new ParameterItem(Constants.lKritischerShieldsParameter,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(true, Constants.EINHEIT_EMPTY, 0.047), new FormulaDefault()));

		// Profilkenndaten
		pProfilkenndaten = new ParameterItem(Constants.pProfilkenndatenName, new PanelStandardLeafContainer(),
				new LeafIOSinglevalueData(false, Constants.lEmpty), null);
		// Every leaf of this chapter has a dedicated formula and false as the first data argument,
		// the same combination used for the formula-backed leaves in the later chapters.
		pProfilkenndaten.addChild(new ParameterItem(Constants.lDurchflussflaeche,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(false, Constants.EINHEIT_FLAECHE), new FormulaDurchflussflaeche()));
		pProfilkenndaten.addChild(new ParameterItem(Constants.lBenetzterUmfang,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(false, Constants.EINHEIT_METER), new FormulaUmfang()));
		pProfilkenndaten.addChild(new ParameterItem(Constants.lHydraulischerRadius,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(false, Constants.EINHEIT_METER), new FormulaHydraulischerRadius()));
		pProfilkenndaten.addChild(new ParameterItem(Constants.lBenetzteBreite,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(false, Constants.EINHEIT_METER), new FormulaWasserspiegelbreite()));
		pProfilkenndaten.addChild(new ParameterItem(Constants.lSohlschubspannung,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(false, Constants.EINHEIT_SCHUBSPANNUNG), new FormulaShearstress()));
		// Attached after the physical parameters, so Profilkenndaten is chapter 4.
		proot.addChild(pProfilkenndaten);

		// Hydraulik
		pHydraulik = new ParameterItem(Constants.pHydraulikName, new PanelStandardSubchapterContainer(),
				new LeafIOSinglevalueData(false, Constants.lEmpty), null);
		// pHydraulikVorgabe is the only subchapter of Hydraulik, numbered 5.1, and it is handed to
		// the formulas of chapters 6 and 7.
		pHydraulikVorgabe = new ParameterItem(Constants.pHydraulikVorgabeName, new PanelStandardLeafContainer(),
				new LeafIOSinglevalueData(false, Constants.lEmpty), null);
		pHydraulik.addChild(pHydraulikVorgabe);
		// Hydraulik becomes chapter 5.
		proot.addChild(pHydraulik);

		// Fills 5.1 with the velocity leaves; the discharge leaf gets
		// FormulaDischargeUserdefinition, while the other leaves get formulas built from this
		// node.
		createNodesForVelocity(pHydraulikVorgabe, new FormulaDischargeUserdefinition());

		// Transportbeginn
		pTransportbeginn = new ParameterItem(Constants.pTransportbeginnName, new PanelStandardSubchapterContainer(),
				new LeafIOSinglevalueData(false, Constants.lEmpty), null);

		// Only one initiation method is attached, so it is numbered 6.1.
		pTransportbeginnRickenmann = new ParameterItem(Constants.pTransportbeginnRickenmannName,
				new PanelStandardLeafContainer(), new LeafIOSinglevalueData(false, Constants.lEmpty), null);
		// Adds two leaves, 6.1.1 and 6.1.2; the reduced energy gradient added next becomes 6.1.3.
		createNodesForTransportInitiation(pTransportbeginnRickenmann, new FormulaRickenmann1990());
		pTransportbeginnRickenmann.addChild(new ParameterItem(Constants.lReduziertesEnergielinienGefaelle,
				new LeafIOSinglevalueUI(Constants.lEmpty, 2) {
					{
						// 1-To-Prozent-Converter
						this.getUnitCombobox()
								.addUnitConverter(new Converter1ToProzent(Constants.EINHEIT_PROZENT));
						// 1-To-Promille-Converter
						this.getUnitCombobox()
								.addUnitConverter(new Converter1ToPromille(Constants.EINHEIT_PROMILLE));
						// Preselects unit index 1, as on the bed slope leaf.
						this.getUnitCombobox().setDefaultActiveUnit(1);
					}
				}, new LeafIOSinglevalueData(false, Constants.EINHEIT_EMPTY), new FormulaRedenergiegefaelle(pHydraulikVorgabe)));

		pTransportbeginn.addChild(pTransportbeginnRickenmann);

		// Transportbeginn becomes chapter 6.
		proot.addChild(pTransportbeginn);

		// Transport
		pTransport = new ParameterItem(Constants.pTransportName, new PanelStandardSubchapterContainer(),
				new LeafIOSinglevalueData(false, Constants.lEmpty), null);

		// Three transport methods, later attached as 7.1, 7.2 and 7.3 in the order of the addChild
		// calls.
		pTransportRickenmann2001 = new ParameterItem(Constants.pTransportRickenmann2001Name,
				new PanelStandardLeafContainer(), new LeafIOSinglevalueData(false, Constants.lEmpty), null);
		pTransportSmart = new ParameterItem(Constants.pTransportSmartName, new PanelStandardLeafContainer(),
				new LeafIOSinglevalueData(false, Constants.lEmpty), null);
		pTransportMPM = new ParameterItem(Constants.pTransportMPMName, new PanelStandardLeafContainer(),
				new LeafIOSinglevalueData(false, Constants.lEmpty), null);
		
		// Each method gets the same two leaves; only the formula for the specific transport
		// differs, and each formula is given pHydraulikVorgabe.
		createNodesForTransport(pTransportRickenmann2001, new FormulaRickenmann2011(pHydraulikVorgabe));
		createNodesForTransport(pTransportSmart, new FormulaSmartJaeggi1983(pHydraulikVorgabe));
		createNodesForTransport(pTransportMPM, new FormulaMPM1984(pHydraulikVorgabe));
		
		pTransport.addChild(pTransportRickenmann2001);
		pTransport.addChild(pTransportSmart);
		pTransport.addChild(pTransportMPM);
		// Transport is the last root child, chapter 7.
		proot.addChild(pTransport);
		
		// Must stay the last step: numbers come from child positions, so nodes added after this
		// call would keep no number and no label.
		TreeStructureSedAlp.produceTreeNummeration(proot);
	}

	/**
	 * This method will return the root object
	 * @return
	 * 			the root
	 */
	static public ParameterItem getRoot() {
		// Static initialization finishes before any static method runs, so this always returns the
		// fully built and numbered tree.
		return proot;
	}

	
	/**
	 * This method creates the nodes for velocity formulars
	 * @param n
	 * 			the parent node, where the nodes are added
	 * @param df
	 * 			the used discharge formula
	 */
	private static void createNodesForVelocity(ParameterItem n, Formula df) {
		// Leaf order sets the numbering, so with n = pHydraulikVorgabe discharge is 5.1.1 and
		// velocity 5.1.2.
		n.addChild(new ParameterItem(Constants.lDurchfluss, new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(false, Constants.EINHEIT_DURCHFLUSS), df));
		// Most formulas here receive the parent node n, which at that point already holds the
		// leaves added before them.
		n.addChild(new ParameterItem(Constants.lGeschwindigkeit, new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(false, Constants.EINHEIT_GESCHWINDIGKEIT),
				new FormulaGeschwindigkeit(n)));
		n.addChild(new ParameterItem(Constants.lSpezifischerDurchfluss, new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(false, Constants.EINHEIT_SPEZDURCHFLUSS), new FormulaSpezifischerDurchfluss(n)));
		n.addChild(new ParameterItem(Constants.lMittlereFließrauigkeit, 
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(false, Constants.EINHEIT_RAUIGKEIT), 
				new FormulaMittlerefliessrauigkeit(n)));
		n.addChild(new ParameterItem(Constants.lGrenztiefe, 
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(false, Constants.EINHEIT_METER), 
				new FormulaGrenztiefe(n)));
		n.addChild(new ParameterItem(Constants.lFroudeZahl, 
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(false, Constants.EINHEIT_EMPTY), 
				new FormulaFroudezahl(n)));
		n.addChild(new ParameterItem(Constants.lSohlrauigkeit, 
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(false, Constants.EINHEIT_RAUIGKEIT), 
				new FormulaSohlrauigkeit(n)));
		// Grain roughness and the grain friction gradient get formulas built without a node,
		// unlike the leaves above them.
		n.addChild(new ParameterItem(Constants.lKornrauigkeit, 
				new LeafIOSinglevalueUI(Constants.lEmpty, 2),
				new LeafIOSinglevalueData(false, Constants.EINHEIT_RAUIGKEIT), 
				new FormulaKornrauigkeit()));
		n.addChild(new ParameterItem(Constants.lKornreibungsgefaelle, 
				new LeafIOSinglevalueUI(Constants.lEmpty, 2) {
					{
						// 1-To-Prozent-Converter
						this.getUnitCombobox()
								.addUnitConverter(new Converter1ToProzent(Constants.EINHEIT_PROZENT));
						// 1-To-Promille-Converter
						this.getUnitCombobox()
								.addUnitConverter(new Converter1ToPromille(Constants.EINHEIT_PROMILLE));
						// Preselects unit index 1, as on the other gradient leaves with the same
						// two converters.
						this.getUnitCombobox().setDefaultActiveUnit(1);
					}
				},
				new LeafIOSinglevalueData(false, Constants.EINHEIT_EMPTY), 
				new FormulaKornrauigkeitsgefaelle()));
	}
	
	/**
	 * This method creates the nodes for transport initiation formulars
	 * @param n
	 * 			the parent node, where the nodes are added
	 * @param ti
	 * 			the used formula
	 */
	private static void createNodesForTransportInitiation(ParameterItem n, Formula ti) {
		// The empty braces create an anonymous subclass that adds nothing, so this widget keeps
		// the plain single-value units; ti becomes the formula of the specific initiation leaf.
		n.addChild(new ParameterItem(Constants.lSpezifischerTransportbeginn, new LeafIOSinglevalueUI(Constants.lEmpty, 2) {
		}, new LeafIOSinglevalueData(false, Constants.EINHEIT_SPEZIFISCHERQC),
				ti));
		// The total initiation leaf gets FormulaTransport built on the same parent n, which
		// already holds the specific leaf.
		n.addChild(new ParameterItem(Constants.lTransportbeginn, new LeafIOSinglevalueUI(Constants.lEmpty, 2) {
		}, new LeafIOSinglevalueData(false, Constants.EINHEIT_QC),
				new FormulaTransport(n)));
	}
	
	/**
	 * This method creates the  nodes for transport formulars
	 * @param n
	 * 			the parent node, where the nodes are added
	 * @param t
	 * 			the used formula
	 */
	private static void createNodesForTransport(ParameterItem n, Formula t) {
		// ConverterCubicToMass also receives the combobox it is added to, and index 1 is then
		// preselected.
		n.addChild(new ParameterItem(Constants.lSpezifischerTransport, new LeafIOSinglevalueUI(Constants.lEmpty, 2) {
			{
				// Cubic-To-Mass-Converter
				this.getUnitCombobox().addUnitConverter(
						new ConverterCubicToMass(Constants.EINHEIT_SPEZIFISCHERQC_MASS, this.getUnitCombobox()));
				this.getUnitCombobox().setDefaultActiveUnit(1);
			}
		}, new LeafIOSinglevalueData(false, Constants.EINHEIT_SPEZIFISCHERQC),
				t));
		// Same pattern as the specific leaf but in the total transport unit; the formula is
		// FormulaTransport on n, as in the initiation helper.
		n.addChild(new ParameterItem(Constants.lTransport, new LeafIOSinglevalueUI(Constants.lEmpty, 2) {
			{
				// Cubic-To-Mass-Converter
				this.getUnitCombobox().addUnitConverter(
						new ConverterCubicToMass(Constants.EINHEIT_QC_MASS, this.getUnitCombobox()));
				this.getUnitCombobox().setDefaultActiveUnit(1);
			}
		}, new LeafIOSinglevalueData(false, Constants.EINHEIT_QC),
				new FormulaTransport(n)));
	}

	/**
	 * This method will produce the treenummeration
	 * 
	 * @param node
	 */
	private static void produceTreeNummeration(ParameterItem node) {
		// Root gets an empty number and its plain name as label; every other node gets a computed
		// number and the title produced from it.
		if (node.equals(TreeStructureSedAlp.proot)) {
			node.setNummer("");
			node.getTreeNode().setUserObject(node.getName());
		} else {
			// Each call walks from this node up to the root, so the cost of numbering grows with
			// tree depth.
			String numel = TreeStructureSedAlp.getTreeNummeration(node);
			node.setNummer(numel);
			// setNummer runs before produceTitle, so the title is built after the new number is
			// stored.
			node.getTreeNode().setUserObject(node.produceTitle());
		}
		// Preorder recursion: a parent is labelled before its children, but each number is
		// computed by walking up to the root, not from the parent's stored number.
		for (ParameterItem c : node.getNodeChilds()) {
			TreeStructureSedAlp.produceTreeNummeration(c);
		}
	}

	/**
	 * This method will create the displaynummeration for the treeitems
	 * 
	 * @param node
	 * @return
	 */
	private static String getTreeNummeration(ParameterItem node) {
		// Builds the number from the node upward, prepending one ".index" part per level.
		String nummeration = Constants.lEmpty;
		// The loop ends when getParent returns null, which for nodes of this tree happens after
		// the root has been processed.
		ParameterItem pc = node.getParent();
		ParameterItem pn = node;
		for (; pc != null; pc = pc.getParent()) {
			// Positions are 1-based: the first child of a group gets 1.
			int num = pc.getNodeChilds().indexOf(pn) + 1;
			// Root children start at 0 instead, so the introduction reads "0" and Stammdaten "1".
			if (pc.equals(TreeStructureSedAlp.proot)) {
				num--;
			}
			// Example for the Projektname leaf: first pass ".1", then pStammdaten's position 2
			// minus 1 gives ".1.1".
			nummeration = "." + num + nummeration;
			pn = pc;
		}
		// Drops the leading dot, giving "1.1"; a node without a parent yields an empty string here
		// and gets "." instead.
		return nummeration.length() > 0 ? nummeration.substring(1) : ".";
	}
}
