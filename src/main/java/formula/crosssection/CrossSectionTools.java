package formula.crosssection;

import formula.Punkt2D;

import java.util.Vector;

public class CrossSectionTools {
	/**
	 * calculates some cross section parameters like flooded area, flooded width and flooded perimeter of a given cross 
	 * section and water surface
	 * @param vecProfil the cross section
	 * @param h the water stage
	 * @return   a Double Array containing (Ax, b, u) 
	 */
	public static Double[] calcProperties(Vector<Punkt2D> vecProfil, Double h){
		// All three sums start at zero, so a null stage or a profile with fewer than two points
		// yields (0, 0, 0) rather than null.
		Double[] result=new Double[3];
		result[0]=0.0;
		result[1]=0.0;
		result[2]=0.0;
		if (h==null)
			return result;
		for (int i=0;i<vecProfil.size()-1;i++){
			Punkt2D pStart=vecProfil.get(i);
			Punkt2D pEnd=vecProfil.get(i+1);
			// A segment lying exactly at stage h satisfies both crossing tests and takes this
			// branch; since pEnd equals the intercept then, it adds nothing.
			if (pStart.getZ()>=h && pEnd.getZ() <=h){
				// segment crosses the water surface: flooded part is a triangle
				Punkt2D apl=Punkt2D.interpolateX(h, pStart, pEnd);
				// Triangle between the intercept and the lower end, e.g. intercept x=0, end (2,
				// 0), h=1 gives area 2*1/2=1.
				result[0]=result[0]+(pEnd.getX()-apl.getX())*(h-pEnd.getZ())/2;
				result[1]=result[1]+(pEnd.getX()-apl.getX());
				result[2]=result[2]+Math.sqrt((pEnd.getX()-apl.getX())*(pEnd.getX()-apl.getX())+(pEnd.getZ()-apl.getZ())*(pEnd.getZ()-apl.getZ()));
			}else if (pStart.getZ()<=h && pEnd.getZ() >=h){
				// segment crosses the water surface: flooded part is a triangle
				Punkt2D apl=Punkt2D.interpolateX(h, pStart, pEnd);
				// Mirror of the falling case: the triangle runs from the lower start point up to
				// the intercept.
				result[0]=result[0]+(apl.getX()-pStart.getX())*(h-pStart.getZ())/2;
				result[1]=result[1]+(apl.getX()-pStart.getX());
				result[2]=result[2]+Math.sqrt((apl.getX()-pStart.getX())*(apl.getX()-pStart.getX())+(apl.getZ()-pStart.getZ())*(apl.getZ()-pStart.getZ()));
			}else{
				// segment completely below the water surface: flooded part is a trapezoid
				Double dh0=h-pStart.getZ();
				Double dh1=h-pEnd.getZ();
				// Only strictly submerged segments count; a segment entirely above the water makes
				// dh0 and dh1 negative and adds nothing.
				if (dh0>0 && dh1>0){
					Double dx=pEnd.getX()-pStart.getX();
					Double dz=pEnd.getZ()-pStart.getZ();
					// Trapezoid rule, e.g. depths 1 and 1 over dx=3 gives (1+1)*3/2=3.
					result[0]=result[0]+(dh0+dh1)*dx/2;
					result[1]=result[1]+dx;
					result[2]=result[2]+Math.sqrt(dx*dx+dz*dz);
				}
			}
		}
		return result;
	}

	/**
	 * returns the intersection points of the water surface at stage h with the cross section
	 */
	public static Vector<Punkt2D> findeWasseranschlagslinien(Vector<Punkt2D> vecProfil, Double h) {
		// Uses the same crossing tests as calcProperties, so a shared vertex exactly at stage h is
		// added once for each adjoining segment.
		Vector<Punkt2D> ret=new Vector<Punkt2D>();		
		for (int i=0;i<vecProfil.size()-1;i++){
			Punkt2D pStart=vecProfil.get(i);
			Punkt2D pEnd=vecProfil.get(i+1);
			if (pStart.getZ()>=h && pEnd.getZ() <=h){
				Punkt2D apl=Punkt2D.interpolateX(h, pStart, pEnd);
				ret.add(apl);
			}else if (pStart.getZ()<=h && pEnd.getZ() >=h){
				Punkt2D apl=Punkt2D.interpolateX(h, pStart, pEnd);
				ret.add(apl);
			}
		}
		return ret;
	}	
	
	/**
	 * returns the minimum z value of a given cross section
	 * @param vecProfil the cross section given as a vector of 2D points
	 * @return   the minimum z value of all points in the vector
	 */
	public static Double getMinZ(Vector<Punkt2D> vecProfil){
		if (vecProfil==null)
			return null;
		// firstElement throws on an empty vector; only a null vector gives null.
		Double min=vecProfil.firstElement().getZ();
		for (int i=1;i<vecProfil.size();i++)
			if (vecProfil.get(i).getZ()<min)
				min=vecProfil.get(i).getZ();
		return min;
	}

	/**
	 * returns the maximum z value of a given cross section
	 * @param vecProfil the cross section given as a vector of 2D points
	 * @return   the maximum z value of all points in the vector
	 */
	public static Double getMaxZ(Vector<Punkt2D> vecProfil){
		if (vecProfil==null)
			return null;
		// As in getMinZ, an empty vector throws here rather than returning null.
		Double max=vecProfil.firstElement().getZ();
		for (int i=1;i<vecProfil.size();i++)
			if (vecProfil.get(i).getZ()>max)
				max=vecProfil.get(i).getZ();
		return max;
	}
	
	/**
	 * creates a 4 edged trapezoid cross section from the given defining parameters. the cross section
	 * is returned as a Vector of 2D points, beginning with the point at the left above edge
	 * @param H profile height
	 * @param bs bottom width
	 * @param boeli side slope on the left hand side
	 * @param boere side slope on the right hand side
	 * @return   the Vector of 2D points containing the edges of the trapezoid cross section
	 */
	public static Vector<Punkt2D> createTrapezProfil(Double H, Double bs, Double boeli, Double boere){
		Vector<Punkt2D> vec=new Vector<Punkt2D>();
		Punkt2D pOben=new Punkt2D(0.0,H);
		Double dli=H*boeli;
		Punkt2D pUnten=new Punkt2D(dli,0.0);
		vec.add(pOben);
		vec.add(pUnten);
		// The bottom right corner is added twice, here and again as pUnten below, so the result
		// holds five points with a zero length segment that contributes no area, width or
		// perimeter.
		vec.add(new Punkt2D(dli+bs, 0.0));
		pUnten=new Punkt2D(dli+bs,0.0);
		Double dre=H*boere;
		// Each slope is horizontal run per unit height: H=2, boeli=1.5, bs=3 puts the bottom at
		// x=3..6 and the right top at 6+2*boere.
		pOben=new Punkt2D(dli+bs+dre,H);		
		vec.add(pUnten);
		vec.add(pOben);
		return vec;
	}
	
	/**
	 * creates a 4 edged rectangular cross section from the given defining parameters. the cross section
	 * is returned as a Vector of 2D points, beginning with the point at the left above edge
	 * @param H profile height
	 * @param bs bottom width
	 * @return   the Vector of 2D points containing all four edges of the rectangular cross section
	 */
	public static Vector<Punkt2D> createRechteckProfil(Double H, Double bs){
		// Corners run from the left top point down and across, so calcProperties walks the left
		// wall, the bottom and the right wall in order.
		Vector<Punkt2D> vec=new Vector<Punkt2D>();
		vec.add(new Punkt2D(0.0, H));
		vec.add(new Punkt2D(0.0, 0.0));
		vec.add(new Punkt2D(bs, 0.0));
		vec.add(new Punkt2D(bs, H));
		return vec;
	}	
	
}
