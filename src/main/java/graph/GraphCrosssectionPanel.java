/*
 * Draws the current cross-section as a JFreeChart line chart with terrain, water surface, critical
 * depth and an active bed-load band, plus colored areas for ground and water. The constructor
 * registers the panel as a listener on seven tree parameters. Any change triggers calcGraph, which
 * rebuilds every series in a fixed order: profile points, ground fill with axis ranges, water
 * surface, water fill, critical depth, and bed-load band. The steps share the calcable flag, the
 * profile vector and the terrain series, which sits in three datasets at once.
 */
package graph;

import datastructure.ParameterDependencyListener;
import datastructure.ParameterItem;

import formula.Punkt2D;
import formula.crosssection.CrossSectionTools;

import gui.CentralManager;
import gui.leaf.data.LeafIOProfiltypData;
import gui.tree.Constants;
import gui.tree.TreeStructureSedAlp;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.block.BlockContainer;
import org.jfree.chart.block.BorderArrangement;
import org.jfree.chart.block.FlowArrangement;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYDifferenceRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.CompositeTitle;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.HorizontalAlignment;
import org.jfree.ui.RectangleEdge;

/**
 * Eine graphische Ansicht des momentanen Normalprofils.
 * Implementiert auch das ParameterDependencyListener
 * Interface, um also Berechnung und Anzeige von Daten 
 * vollständig "intern" abarbeiten zu können.
 */
public class GraphCrosssectionPanel extends ChartPanel implements
		ParameterDependencyListener {
	private final XYPlot plot;
	XYSeriesCollection dataset;
	ParameterItem pWasserstand, pSohlbreite, pBoeschungLi, pBoeschungRe,
			pProfilHoehe, pProfiltyp;
	/**
	 * Created unsorted and with repeated x allowed, so points keep the profile's order and
	 * vertical walls with two points at one x survive.
	 */
	private final XYSeries sGelaende;
	/**
	 * Set true at the start of calcGraph; any step that finds a missing input clears it, and the
	 * steps after it then leave their series empty.
	 */
	private boolean calcable;
	/**
	 * Replaced by calcProfil on each run and left empty when the profile can't be built; it is
	 * null before calcGraph first runs.
	 */
	private Vector<Punkt2D> vecProfil;
	private final XYSeries sWasserspiegel, sGrenztiefe;
	private final ParameterItem pGrenztiefe;
	private final XYLineAndShapeRenderer renderer;
	private final LegendTitle legend;
	/**
	 * Each pairs the terrain series (series 0) with a helper line (series 1); an
	 * XYDifferenceRenderer fills the area between the two.
	 */
	private final XYSeriesCollection fillSetWasser, fillSetGelaende;
	private XYDifferenceRenderer fillWasserRenderer, fillGelaendeRenderer;
	private final XYSeries sGelaendeFill, sWasserFill;
	private Color frontColorGelaende = new Color(94, 47, 0);
	private Color frontColorWasserspiegel = new Color(0, 0, 255);
	private Color backColorWasser = new Color(153, 217, 234);
	private Color backColorGelaende = new Color(185, 122, 87);
	private Color frontColorGrenztiefe = Color.RED;
	/**
	 * Axis ranges computed by calcGelaendeFill and reapplied by restoreAutoBounds.
	 */
	private double boundTop;
	private double boundBottom;
	private double boundRight;
	private double boundLeft;
	private final XYSeries sActiveBedLoad;

	/**
	 * standard constructor
	 */
	public GraphCrosssectionPanel() {
				
		// The built-in legend is switched off because a custom legend is added as a subtitle below
		// the chart.
		super(
			ChartFactory.createXYLineChart(
				Constants.lchHeader,			// Header
				Constants.lchXAxisName,			// X Axis name
				Constants.lchYAxisName,			// Y Axis name
				null,							// datasets
				PlotOrientation.VERTICAL,		// orientation
				false,							// legend
				true,							// tooltips
				false							// urls
			)
		);
		
		plot = (XYPlot)getChart().getPlot();
		
		setPopupMenu(null);
	
		plot.setDomainGridlinePaint(Color.GRAY);
		plot.setRangeGridlinePaint(Color.GRAY);
		plot.setDomainGridlinesVisible(true);
		plot.setRangeGridlinesVisible(true);
		plot.setBackgroundPaint(Color.WHITE);

		// register all parametersdependencies with the specified dependency listener,
		// i.e. invoke calc method when something changes in the tree
		pGrenztiefe	=	CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pHydraulikVorgabe,
				Constants.lGrenztiefe,
				this);
		pWasserstand = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenHydraulik,
				Constants.lWasserstand,
				this);
		pSohlbreite = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie,
				Constants.lSohlbreite,
				this);
		pBoeschungLi = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie,
				Constants.lBoeschungsneigungLinks,
				this);
		pBoeschungRe = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie,
				Constants.lBoeschungsneigungRechts,
				this);
		pProfilHoehe = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie,
				Constants.lProfilhoehe,
				this);
		// The profile type is read as LeafIOProfiltypData rather than a Double, and calcProfil
		// picks trapezoid or rectangle from it.
		pProfiltyp = CentralManager.registerParameterDependency(
				TreeStructureSedAlp.pEingangsdatenGeometrie,
				Constants.lProfiltyp,
				this);

		/*
		 * Hier sind die Datensätze und -Reihen zusammengesucht, die zur Darstellung im Graphen
		 * benötigt werden. Sowohl für das Datenhandling als auch für die Darstellung, resp. für
		 * die Farbige Füllung der Gebiete muss das Gelaende mehrfach eingefügt werden
		 */
		dataset = new XYSeriesCollection();
		fillSetGelaende	=	new XYSeriesCollection();
		fillSetWasser	=	new XYSeriesCollection();

		sGelaende = new XYSeries(Constants.lchGelaende, false, true);
		sWasserspiegel = new XYSeries(Constants.lchWasserspiegel);
		sGrenztiefe = new XYSeries(Constants.lchGrenztiefe);
		sActiveBedLoad = new XYSeries(Constants.lchBedloadZone);
		
		sGelaendeFill	=	new XYSeries("Wneu");
		// Series order matters for the difference renderer: terrain is series 0 and the baseline
		// is series 1, so terrain above the baseline counts as a positive difference.
		fillSetGelaende.addSeries(sGelaende);
		fillSetGelaende.addSeries(sGelaendeFill);
		
		// 	couple the terrain series with the series used for the water fill
		sWasserFill	=	new XYSeries("Wasneu");
		// Here terrain lying below the flat water line in sWasserFill is a negative difference,
		// which gets the water color.
		fillSetWasser.addSeries(sGelaende);
		fillSetWasser.addSeries(sWasserFill);
		
		//	main dataset with the line series shown in the chart and the legend
		dataset.addSeries(sGelaende);
		dataset.addSeries(sWasserspiegel);
		dataset.addSeries(sGrenztiefe);
		dataset.addSeries(sActiveBedLoad);

		// einfügen des Renderers, der dazu dient, die Datenpunkte (resp. Sets) besser darzustellen
		fillWasserRenderer = new XYDifferenceRenderer();
		fillGelaendeRenderer = new XYDifferenceRenderer();

		
		renderer = new XYLineAndShapeRenderer();

		renderer.setSeriesShapesVisible(dataset.getSeriesIndex(sGelaende.getKey()), false);
		renderer.setSeriesPaint(dataset.getSeriesIndex(sGelaende.getKey()), new Color(0,0,255));
		
		renderer.setSeriesPaint(dataset.getSeriesIndex(sWasserspiegel.getKey()),
				new Color(94, 47, 0));
		renderer.setSeriesShapesVisible(dataset.getSeriesIndex(sWasserspiegel
				.getKey()), false);
		
		renderer.setSeriesPaint(dataset.getSeriesIndex(sGrenztiefe.getKey()),	Color.RED);
		renderer.setSeriesShapesVisible(dataset.getSeriesIndex(sGrenztiefe
				.getKey()), false);
		renderer.setSeriesStroke(dataset.getSeriesIndex(sGrenztiefe
				.getKey()),	new BasicStroke(1.5f, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND, 1.0f, new float[] { 6.0f, 6.0f },
				0.0f));

		renderer.setSeriesPaint(dataset.getSeriesIndex(sActiveBedLoad.getKey()),
				Color.GRAY);
		renderer.setSeriesShapesVisible(dataset.getSeriesIndex(sActiveBedLoad
				.getKey()), false);
		// A 10-wide stroke with a 6-on, 0-off dash draws a solid thick band; butt caps keep it
		// from reaching past the end points.
		renderer.setSeriesStroke(dataset.getSeriesIndex(sActiveBedLoad
				.getKey()), new BasicStroke(10.0f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_ROUND, 4.0f, new float[] { 6.0f, 0.0f }, 0.0f));

		
		/*
		 * legende
		 */
		legend = new LegendTitle(renderer, new FlowArrangement(), new FlowArrangement());
        legend.setPosition(RectangleEdge.BOTTOM);
        legend.setHorizontalAlignment(HorizontalAlignment.LEFT);
        BlockContainer container = new BlockContainer(new BorderArrangement());
        container.setBorder(1.0, 1.0, 1.0, 1.0);
        container.add(legend, RectangleEdge.LEFT);
        CompositeTitle legends = new CompositeTitle(container);
        legends.setPosition(RectangleEdge.BOTTOM);
        getChart().addSubtitle(legends);

        // Dataset and renderer indices pair up: lines at 0, ground fill at 1, water fill at 2.
        plot.setDataset(0, dataset);
        plot.setDataset(1, fillSetGelaende);
        plot.setDataset(2, fillSetWasser);
        
        plot.setRenderer(0, renderer);
        plot.setRenderer(1, fillGelaendeRenderer);
        plot.setRenderer(2, fillWasserRenderer);

        // Each fill gets a color only for the sign it actually produces: terrain is never below
        // its own minimum, and the water fill is colored where terrain lies below the water line.
        fillGelaendeRenderer.setPositivePaint(backColorGelaende);
        fillWasserRenderer.setNegativePaint(backColorWasser);

        // These run last in the constructor, so they decide the final line colors and replace the
        // paints set earlier for the same series.
        renderer.setSeriesPaint(dataset.getSeriesIndex(sWasserspiegel.getKey()), frontColorWasserspiegel);
        renderer.setSeriesPaint(dataset.getSeriesIndex(sGelaende.getKey()), frontColorGelaende);
        renderer.setSeriesPaint(dataset.getSeriesIndex(sGrenztiefe.getKey()), frontColorGrenztiefe);
	}

	/**
	 * Overrides ChartPanel's zoom reset so the axes return to the ranges derived from the profile
	 * instead of the automatic ones.
	 */
	public void restoreAutoBounds() {
		// Bounds are only valid once the last calculation built a profile; otherwise the axes are
		// left as they are.
		if (vecProfil != null && vecProfil.size() > 0) {
			plot.getDomainAxis().setRange(boundLeft, boundRight);
			plot.getRangeAxis().setRange(boundBottom, boundTop);
		}
	}

	/**
	 * hiermit wird der "Kasten" mit einander von der Breite und Höhe her entsprechender Farbe
	 * gefüllt
	 */
	private void calcGelaendeFill() {
		/*
		 * Schreibt die neuen daten in den Temporaer-Container, der dazu dient, das Gebiet, welches
		 * das Gelaende darstellt, einzufaerben
		 */
		if (vecProfil.size() == 0) {
			return;
		}

		sGelaendeFill.clear();

		// Taken before padding; the added end points reuse the first and last heights, so the
		// minimum is the same either way.
		double lbound = sGelaende.getMinY();
		double leftbound = sGelaende.getMinX();
		double rightbound = sGelaende.getMaxX();

		// Adds 5 % of the width on each side: terrain from x=0 to x=4 gives a domain of -0.2 to
		// 4.2.
		boundLeft = leftbound - (rightbound - leftbound) * 0.05;
		boundRight = rightbound + (rightbound - leftbound) * 0.05;
		boundBottom = sGelaende.getMinY();
		boundTop = sGelaende.getMaxY();

		// Raises the top by half the height span: terrain between 0 and 2 gives a range of 0 to 3,
		// leaving room above the profile.
		boundTop -= (boundBottom - boundTop) * 0.5;

		// Setting a range on a JFreeChart axis also switches its automatic range off, so these
		// bounds hold until they are set again.
		plot.getDomainAxis().setRange(boundLeft, boundRight);
		plot.getRangeAxis().setRange(boundBottom, boundTop);
		
		
		try {
			/* insert data also on ends */
			XYSeries tmp	= sGelaende.createCopy(0, sGelaende.getItemCount()-1);
			// Extra points at the padded edges, at the heights of the first and last terrain
			// point, stretch the terrain and its fill out to the plot borders.
			XYDataItem f	=	new XYDataItem(boundLeft, sGelaende.getDataItem(0).getY());
			XYDataItem l	=	new XYDataItem(boundRight, sGelaende.getDataItem(sGelaende.getItemCount()-1).getY());
			
			sGelaende.clear();
			
			sGelaende.add(f);
			
			for (int i = 0; i < tmp.getItemCount(); i++) {
				sGelaende.add(tmp.getDataItem(i));
			}
			
			sGelaende.add(l);
			
		} catch (CloneNotSupportedException ex) {
			Logger.getLogger(GraphCrosssectionPanel.class.getName()).log(Level.SEVERE, null, ex);
		}
				
		// The baseline gets one point at the lowest terrain height for each terrain x, so the
		// ground fill spans from the terrain down to the bottom of the plot.
		Iterator it = sGelaende.getItems().iterator();

		while (it.hasNext()) {
			XYDataItem dit = (XYDataItem) it.next();
			sGelaendeFill.add(dit.getX(), lbound);
		}
		// Zero-width strokes keep the fill renderer from drawing its own outlines; the visible
		// lines come from dataset 0.
		fillGelaendeRenderer.setSeriesStroke(0, new BasicStroke(0.0f));
		fillGelaendeRenderer.setSeriesStroke(1, new BasicStroke(0.0f));
	}

	/**
	 * berechnet den Graphen neu, sobald sich ein abhaengiger Parameter aendert.
	 */
	public void parameterChanged(ParameterItem p) {
		calcGraph();
	}

	/**
	 * ermittelt die geometrischen formen/Punkte, ansich jedoch wird erst über den Renderer
	 * (an mehreren Stellen in der Klasse) das Profil gemalt.
	 */
	@SuppressWarnings("empty-statement")
	private void calcProfil() {

		// Relies on calcGraph having set calcable to true; a missing height or bed width clears
		// it.
		sGelaende.clear();


		Double H;
		if ((H = (Double) pProfilHoehe.getValue()) == null)
			calcable = false;
		Double bs;
		if ((bs = (Double) pSohlbreite.getValue()) == null)
			calcable = false;
		LeafIOProfiltypData ld = (LeafIOProfiltypData) pProfiltyp
				.getLeafIOData();

		// A fresh empty vector marks a profile that couldn't be built, and the later steps detect
		// this by its size.
		vecProfil = new Vector<Punkt2D>();

		if (calcable) {
			// A trapezoid also needs both bank slopes; any other profile type is built as a
			// rectangle from height and bed width.
			if (ld.getValue().equals(LeafIOProfiltypData.TRAPEZ)) {
				Double bli;
				if ((bli = (Double) pBoeschungLi.getValue()) == null)
					calcable = false;
				Double bre;
				if ((bre = (Double) pBoeschungRe.getValue()) == null)
					calcable = false;

				if (calcable) {
					vecProfil = CrossSectionTools.createTrapezProfil(H, bs,
							bli, bre);
				}
			} else {
				vecProfil = CrossSectionTools.createRechteckProfil(H, bs);
			}
		}

		if (calcable) {
			for (Punkt2D a : vecProfil) {
				sGelaende.add(a.getX(), a.getZ());
			}
		}
	}

	/**
	 * create fill-area for water
	 */
	private void calcWaterFill() {
		
		if (vecProfil.size() == 0) {
			return;
		}

		sWasserFill.clear();

		Double h;
		if ((h = (Double) pWasserstand.getValue()) == null)
			return;
				
		Iterator it = sGelaende.getItems().iterator();
		
		// Must run after calcWasserstand and calcGelaendeFill: it draws a horizontal line at the
		// lowest y of the water-surface series across every padded terrain x.
		while (it.hasNext()) {						
			XYDataItem dit	=	(XYDataItem) it.next();			
			sWasserFill.add(dit.getX(), sWasserspiegel.getMinY());
		}		

		fillWasserRenderer.setSeriesStroke(0, new BasicStroke(0.0f));
		fillWasserRenderer.setSeriesStroke(1, new BasicStroke(0.0f));
	}

	
	/***
	 * the main calculation method, in which all series of the graph are recalculated
	 */
	private void calcGraph() {
		// Each step reads what the one before it left behind: the fills need the terrain series
		// from calcProfil, and the water fill needs the water surface from calcWasserstand.
		calcable = true;
		
		calcProfil();
		calcGelaendeFill();

		calcWasserstand();
		calcWaterFill();

		calcGrenztiefe();
		
		calcBedLoadZone();
	}

	private void calcWasserstand() {
		Double h;
		if ((h = (Double) pWasserstand.getValue()) == null)
			calcable = false;

		sWasserspiegel.clear();

		if (calcable) {
			Vector<Punkt2D> wa = CrossSectionTools.findeWasseranschlagslinien(
					vecProfil, h);

			// The contact points are used in pairs, left and right. After each pair, a point with
			// null y at the same x breaks the line so that separate wetted stretches are not
			// joined.
			for (int i = 0; i < wa.size(); i += 2) {
				sWasserspiegel.add(wa.get(i).getX(), wa.get(i).getZ());
				sWasserspiegel.add(wa.get(i + 1).getX(), wa.get(i + 1).getZ());
				sWasserspiegel.add(wa.get(i + 1).getX(), null);
			}
		}
	}

	/** try to visualize grenztiefe */
	private void calcGrenztiefe() {

		Double hgr;
		if ((hgr = (Double) pGrenztiefe.getValue()) == null)
			calcable = false;

		Double h;
		if ((h = (Double) pWasserstand.getValue()) == null)
			calcable = false;

		sGrenztiefe.clear();

		// Needs both critical depth and water level, but the contact lines are found at the
		// critical depth only.
		if (calcable) {
			Vector<Punkt2D> wa = CrossSectionTools.findeWasseranschlagslinien(
					vecProfil, hgr);

			for (int i = 0; i < wa.size(); i += 2) {
				sGrenztiefe.add(wa.get(i).getX(), wa.get(i).getZ());
				sGrenztiefe.add(wa.get(i + 1).getX(), wa.get(i + 1).getZ());
				sGrenztiefe.add(wa.get(i + 1).getX(), null);
			}
		}
	}

	private void calcBedLoadZone() {
		sActiveBedLoad.clear();

		// Takes the profile points whose height is exactly 0.0, and the thick gray stroke joins
		// them into a band. This step ignores calcable and simply finds nothing when the profile
		// is empty.
		for (int i = 0; i < vecProfil.size(); i++) {
			if (vecProfil.get(i).getZ() == 0.0) {
				sActiveBedLoad.add(vecProfil.get(i).getX(), vecProfil.get(i)
						.getZ());
			}
		}

	}

}
