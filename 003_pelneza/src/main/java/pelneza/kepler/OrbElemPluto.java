/*
 * Computes Pluto's orbital elements at a TDB Modified Julian Date from series in Julian centuries
 * since J2000, each a polynomial plus sine terms. Both the constructor and newEpoch delegate to
 * Pluto99, which fills the inherited OrbElem fields in place, so each call overwrites the elements
 * of the previous epoch. The series give a, the mean longitude l and the h, k, P, Q values.
 * KHQPtoOrbEl turns h, k, P and Q into angles, and M, mu, q and the frame rotation FinalTransf are
 * then set from those results.
 */
package pelneza.kepler;

import melvaza.AstroConst;
import melvaza.math.Angles;
import melvaza.math.Rmatrix;

/** Specialized orbital elements for Pluto. */

public class OrbElemPluto  extends OrbElem {
	
	public OrbElemPluto(int jplnom, double mjtdb) {
		// Elements are computed during construction, so the object holds a full epoch before any
		// newEpoch call.
		Pluto99 (mjtdb);
	}
	
	@Override
	public void newEpoch(double mjdNew) {
		Pluto99(mjdNew);
	}
	
	protected void Pluto99(double mjtdb) {
		// Calculate Pluto orbital elements, transformed to 
		// the mean equator and equinox of J2000.
		
		EpochM = mjtdb;
		PlanetN = 999;
		CenterN = 10;
		
		// Outside the valid time span the elements are marked invalid (q = 0)
		double tmin = -1773597.;
		double tmax = 410578.;
		// Outside this span only EpochM, PlanetN, CenterN and q are written, so the angles and mu
		// keep the values of any earlier epoch.
		if (mjtdb < tmin || mjtdb > tmax) {
			q = 0.;
			return;
		}
		// dt is in centuries from MJ2000: a date exactly one DJCENT after MJ2000 gives dt = dt2 =
		// dt3 = 1.
		double dt = (mjtdb - AstroConst.MJ2000)/AstroConst.DJCENT;
		double dt2 = dt*dt;
		double dt3 = dt2*dt;
		double a = 39.5404 + 0.004471*dt 
		  + 0.0315*StrictMath.sin(2.54515*dt + 1.8271)
		  + 0.0490*StrictMath.sin(18.787117*dt + 4.4687) 
		  + 0.0536*StrictMath.sin(47.883664*dt + 3.8553)
		  + 0.2141*StrictMath.sin(50.426476*dt + 4.1802)
		  + 0.0004*StrictMath.sin(47.883664*dt + 4.1379)
		  + 0.0066*StrictMath.sin(50.426476*dt + 5.1987) 
		  + 0.0091*StrictMath.sin(47.883664*dt + 5.6881) 
		  + 0.0200*StrictMath.sin(50.426476*dt + 6.0165)
		  + 0.00001800*dt*StrictMath.sin(47.883664*dt + 4.1379)
		  + 0.00033*dt*StrictMath.sin(50.426476*dt + 5.1987) 
		  + 0.000905*dt*StrictMath.sin(47.883664*dt + 5.6881)
		  + 0.00199*dt*StrictMath.sin(50.426476*dt + 6.0165) 
		  + 0.00002256*dt2*StrictMath.sin(47.883664*dt + 5.6881) 
		  + 0.00004958*dt2*StrictMath.sin(50.426476*dt + 6.0165);
		// The mean longitude is left unreduced here; only the derived M is wrapped by Angles.RevR.
		double l = 4.1702 + 2.533953*dt - 0.00021295*dt2 + 0.0000001231*dt3
		  + 0.0014*StrictMath.sin(0.199159*dt + 5.8539) 
		  + 0.0050*StrictMath.sin(0.364944*dt + 1.2137)
		  + 0.0055*StrictMath.sin(0.397753*dt + 4.9469)
		  + 0.0002*StrictMath.sin(2.543029*dt + 3.0186) 
		  + 0.0012*StrictMath.sin(18.787098*dt + 3.4938)
		  + 0.0008*StrictMath.sin(18.817229*dt + 2.0097) 
		  + 0.0050*StrictMath.sin(50.426472*dt + 2.6252) 
		  + 0.0015*StrictMath.sin(52.969319*dt + 6.1048) 
		  + 0.0008*StrictMath.sin(292.208471*dt + 4.7603) 
		  + 0.0008*StrictMath.sin(292.265343*dt + 2.8055)
		  + 0.0031*StrictMath.sin(0.364944*dt + 2.7888) 
		  + 0.0004*StrictMath.sin(2.543029*dt + 0.5111)
		  + 0.0003*StrictMath.sin(18.787098*dt + 6.1336) 
		  + 0.0004*StrictMath.sin(292.208471*dt + 0.0813)
		  + 0.0004*StrictMath.sin(292.265343*dt + 1.2477) 
		  + 0.0004*StrictMath.sin(50.426472*dt + 4.2694)
		  + 0.0001560*dt*StrictMath.sin(0.364944*dt + 2.7888) 
		  + 0.00002*dt*StrictMath.sin(2.543029*dt + 0.5111)
		  + 0.000017*dt*StrictMath.sin(18.787098*dt + 6.1336)
		  + 0.000022*dt*StrictMath.sin(292.208471*dt + 0.0813)
		  + 0.000022*dt*StrictMath.sin(292.265343*dt + 1.2477) 
		  + 0.0000440*dt*StrictMath.sin(50.426472*dt + 4.2694) 
		  + 0.00000110*dt2*StrictMath.sin(50.426472*dt + 4.2694);
	    double h = -0.1733 - 0.000013*dt 
	      + 0.0012*StrictMath.sin(2.541849*dt + 3.9572) 
	      + 0.0008*StrictMath.sin(21.329808*dt + 0.8858) 
	      + 0.0012*StrictMath.sin(47.883781*dt + 1.4929)
		  + 0.0005*StrictMath.sin(50.426641*dt + 5.3286) 
		  + 0.0037*StrictMath.sin(52.969135*dt + 0.6139);
	    double k = -0.1787 - 0.000070*dt 
		  + 0.0006*StrictMath.sin(2.512561*dt + 3.8516)
		  + 0.0013*StrictMath.sin(2.5431*dt + 0.0218) 
		  + 0.0008*StrictMath.sin(21.329765*dt + 2.4324) 
		  + 0.0012*StrictMath.sin(47.883788*dt + 6.2432) 
		  + 0.0005*StrictMath.sin(50.426611*dt + 3.092) 
		  + 0.0038*StrictMath.sin(52.969155*dt + 2.1566)
		  + 0.0004*StrictMath.sin(2.512561*dt + 5.3919) 
		  + 0.000022*dt*StrictMath.sin(2.512561*dt + 5.3919);
	    // These are passed to KHQPtoOrbEl as (k, h, Q, P), an argument order that differs from the
	    // order they are computed in.
	    double P = 0.1398 + 0.000007*dt 
		  + 0.0002*StrictMath.sin(50.426871*dt + 0.6705) 
		  + 0.0002*StrictMath.sin(55.512211*dt + 6.0770);
	    double Q = -0.0517 + 0.00002*dt 
		  + 0.0002*StrictMath.sin(50.426859*dt + 5.4131) 
		  + 0.0002*StrictMath.sin(55.512206*dt + 1.3314);

		// Get the orbital inclination, right ascension of asc. node,
		// and argument of perihelion.		
		KHQPtoOrbEl(k,h,Q,P);		
		// Get the mean anomaly.		
		M = Angles.RevR(l - OM - om);
		// Gravitational parameter of the Sun plus Pluto
		mu = 1. + 1./AstroConst.MASS76[8];
		// Perihelion distance from the semi-major axis
		atoq (a);
		// Transformation to equator of J2000 
		double eclp = 0.4090926006005829;
		// This is a single rotation about the x axis by the negated angle, stored for the
		// conversion to the J2000 equatorial frame.
		FinalTransf = Rmatrix.Rmx(-eclp);	
	}
	
}
