package ralbedex.events;

import melvaza.AstroConst;
import melvaza.math.PVvector;

/**
* Implementation of methods by Jean Meeus for computing
* the Rise Set events for the bodies of the
* Solar System and for the Earth's Moon and Sun.
* </p>
*  "Astronomical Algorithms"
*  Jean Meeus
*
* @see		MoonApprox
* @see		SunApprox
*
*/
public class RiseSet {
	/**
	 * All horizon altitudes are in radians and negative below the geometric horizon. For example,
	 * -34' is -0.5667 deg, which is -0.00989 rad.
	 */
	public static final double HOR	 = 0.0;							// Sun's rise/set
	public static final double HOR_REFR = -0.009890199094634533;   	// Refraction and semi diam. (-34')
	public static final double HOR_CT = -0.10471975511965978;  		// Civil Twilight (-6 deg)
	public static final double HOR_NT = -0.20943951023931956; 		// Nautical twilight (-12 deg)
	public static final double HOR_AT = -0.3141592653589793; 		// Astronomical twilight (-18 deg)
	
	/** calculate the transit time of a body
	* 
	* @param sphloc position in spherical coords of the body in 
	*   	equatorial system
	* @param isuper true for the upper transit, false for the lower one
	* @return time to the transit
	*/
	public static double Transit(PVvector sphloc, boolean isuper) { 
		double result = 0.0;
		double merid = AstroConst.DBLPI;
		if (!isuper) merid = AstroConst.PI;
		
		// The angle left to the meridian (2π for the upper transit, π for the lower) divided by
		// the rate in v. The time unit follows that rate. A zero rate gives an infinite or NaN
		// result.
		result = (merid - sphloc.p.p[0])/sphloc.v.p[0];
		
		return  result;
	}

	/** calculate the hour angle of Rise or Set for a body
	* 
	* @param sphloc position in spherical coords of the body in 
	*   	equatorial system
	* @param obslat geographic latitude of the observer
	* @param horh altitude of the horizon (e.g. HOR_REFR)
	*/
	public static double haSet(PVvector sphloc, double obslat, double horh) {
		double result = 0.0;
		// cos H = (sin h - sin φ sin δ) / (cos φ cos δ). At φ or δ of ±π/2 the division gives an
		// infinite or NaN value. That fails the range test, so 0 is returned.
		double cosha =  (StrictMath.sin(horh) - StrictMath.sin(obslat) *
								StrictMath.sin(sphloc.p.p[1])) /
								(StrictMath.cos(obslat) * StrictMath.cos(sphloc.p.p[1]));
		
		// when cosha > 1 or < -1 the body never crosses the horizon: result stays 0
		if (cosha <= 1. && cosha >= -1.) {
			result = StrictMath.acos(cosha);
		}
		// 0 is returned both for a body that never crosses the horizon and for one crossing
		// exactly at H = 0.
		return result;

	}
	
	/** calculate the Azimuth of rise/set for a body
	* 
	* @param sphloc position in spherical coords of the body in 
	*   	equatorial system
	* @param obslat geographic latitude of the observer
	* @param horh altitude of the horizon (e.g. HOR_REFR)
	*/
	public static double azSet(PVvector sphloc, double obslat, double horh) {
		double result = 0.0;
		double cosaz =  (StrictMath.sin(sphloc.p.p[1]) - StrictMath.sin(obslat) *
								StrictMath.sin(horh)) /
								(StrictMath.cos(obslat) * StrictMath.cos(horh));
		
		// when cosaz > 1 or < -1 the body never crosses the horizon: result stays 0
		if (cosaz <= 1. && cosaz >= -1.) {
			// acos gives a value in [0, π] only, so east and west are not distinguished.
			result = StrictMath.acos(cosaz);
		}
		return result;

	}
}
