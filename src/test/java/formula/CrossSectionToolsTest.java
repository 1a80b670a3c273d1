package formula;

import static org.junit.Assert.assertEquals;

import formula.crosssection.CrossSectionTools;

import org.junit.Test;

/**
 * Flow area, wetted width and wetted perimeter (calcProperties returns them in that order).
 */
public class CrossSectionToolsTest {

	/**
	 * Order as calcProperties returns them; each is checked to 1e-9.
	 */
	private static void assertProperties(double area, double width, double perimeter, Double[] res) {
		assertEquals(area, res[0], 1e-9);
		assertEquals(width, res[1], 1e-9);
		assertEquals(perimeter, res[2], 1e-9);
	}

	/**
	 * Rectangle: area b * h, width b, perimeter bed plus both walls.
	 */
	@Test
	public void rectangle() {
		// 4 m wide, 1.5 m deep: A = 6, b = 4, U = 4 + 2 * 1.5 = 7
		assertProperties(6, 4, 7, CrossSectionTools.calcProperties(CrossSectionTools.createRechteckProfil(3.0, 4.0), 1.5));
	}

	@Test
	public void trapezoid() {
		// bed 2 m, banks 1:2 on the left and 1:1 on the right, 1 m deep:
		// A = 2 + 2/2 + 1/2 = 3.5, b = 2 + 2 + 1 = 5, U = 2 + sqrt(5) + sqrt(2)
		assertProperties(3.5, 5, 2 + Math.sqrt(5) + Math.sqrt(2),
				CrossSectionTools.calcProperties(CrossSectionTools.createTrapezProfil(2.0, 2.0, 2.0, 1.0), 1.0));
	}

	/**
	 * assertEquals with a delta fails on NaN, so depth zero must give exact zeros.
	 */
	@Test
	public void waterStandingAtTheBed() {
		// the bed lies exactly at the water level: nothing is flooded, and nothing is NaN
		assertProperties(0, 0, 0, CrossSectionTools.calcProperties(CrossSectionTools.createRechteckProfil(3.0, 4.0), 0.0));
		// Same for a trapezoid: with the bed at the water level, its banks carry no water either.
		assertProperties(0, 0, 0, CrossSectionTools.calcProperties(CrossSectionTools.createTrapezProfil(2.0, 2.0, 1.0, 1.0), 0.0));
	}
}
