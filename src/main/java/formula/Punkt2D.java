package formula;

/**
 * A point of a cross-section: x across the channel, z the height.
 */
public class Punkt2D {

	private final Double x, z;

	public Punkt2D(Double x, Double z) {
		this.x = x;
		this.z = z;
	}

	public Double getX() {
		return x;
	}

	public Double getZ() {
		return z;
	}

	/**
	 * The point at height h on the segment from a to b. A level segment has no single such point;
	 * its end b is returned then.
	 */
	public static Punkt2D interpolateX(Double h, Punkt2D a, Punkt2D b) {
		// Compares the Double values, not the references.
		if (a.z.equals(b.z)) {
			return b;
		}
		// Linear in z: a = (0, 3), b = (3, 0), h = 0.82 give x = (0.82 - 3) * 3 / -3 = 2.18.
		return new Punkt2D(a.x + (h - a.z) * (b.x - a.x) / (b.z - a.z), h);
	}
}
