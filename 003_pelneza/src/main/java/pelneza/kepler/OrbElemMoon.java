/*
 * Computes the Moon's osculating orbit about the Earth for one date and stores it in the inherited
 * element fields. Both the constructor and newEpoch call Moon94elem, so every date goes through
 * the same path. Moon94elem builds the time arguments and the mean elements in arc seconds, adds
 * periodic and slowly varying corrections, and converts to radians and AU. It then passes the
 * semi-major axis to atoq. Finally it sets the ecliptic-to-equatorial rotation in FinalTransf.
 */
package pelneza.kepler;

import melvaza.AstroConst;
import melvaza.math.Angles;
import melvaza.math.Rmatrix;

/** Moon orbital elements relative to Earth, then ecliptic to equatorial
*/
public class OrbElemMoon extends OrbElem {
/**
 *	Computes lowest-order lunar orbital elements.
*/
public OrbElemMoon (int jplnom, double mjtdb) {
	// The jplnom argument is not read, so the result is always body 301 about center 399.
	Moon94elem(mjtdb);
	}
/**
 * Every element is recomputed from scratch for the new date, so no state from an earlier epoch
 * carries over.
 */
public void newEpoch (double mjdNew) {
	Moon94elem(mjdNew);
	}
protected void Moon94elem(double mjtdb) {
	EpochM = mjtdb;
	final double rad = AstroConst.ASECRAD; // conv arc sec to rad
	PlanetN = 301; CenterN = 399;
	// Time in units of DJCENT from MJ2000, so a date one DJCENT after MJ2000 gives dt = 1, and
	// earlier dates give negative dt.
	double dt = (mjtdb - AstroConst.MJ2000) / AstroConst.DJCENT; // julian centuries since 2000jan1.5
	double dt2 = dt*dt;
	double dt3 = dt2 * dt;
	double dt4 = dt3 * dt;

	// fundamental arguments: elongation D, argument of latitude F, mean anomalies of Moon and Sun
	double dD1 = (1072260.703692D +1602961601.2090D * dt) % AstroConst.TURNAS * rad;
	// In Java, % and * bind equally and run left to right, so the linear term is reduced to one
	// turn in arc seconds before conversion to radians. A negative dt leaves a negative remainder.
	double dF1 = (335779.526232D +1739527262.8478D * dt) % AstroConst.TURNAS * rad;
	double dLm1= (485868.249036D +1717915923.2178D * dt) % AstroConst.TURNAS * rad;
	double dLp1= (1287104.793048D +129596581.0481D * dt) % AstroConst.TURNAS * rad;
	// The polynomial terms are added after the reduction, so dD can lie slightly outside one turn;
	// only sin and cos of it are used.
	double dD = dD1 + (-6.3706D*dt2 + 0.006593D*dt3 -0.00003169D*dt4) * rad;
	double dF = dF1 + (-12.7512D*dt2 -0.001037D*dt3 +0.00000417D*dt4) * rad;
	double dLm = dLm1 + (31.8792D*dt2 +0.051635D*dt3 -0.00024470D*dt4) * rad;
	double dLp = dLp1 + (-0.5532D*dt2 +0.000136D*dt3 -0.00001149D*dt4) * rad;

	// dPSI drives the slowly varying terms further down, which are all scaled by powers of dt.
	double dPSI = (1116616.965048D -6967051.436D*dt +6.2068D*dt2 +0.007618D*dt3 -0.00003219D*dt4) % AstroConst.TURNAS * rad;

	double a = 383397.7725D + 0.004D * dt;		// semi-major axis in km
	e = 0.055545526D - 0.000000016D * dt;
	// i and OM are fields but hold arc seconds until the conversion at the end, so nothing may
	// read them before then.
	i = 18564.08338800D -0.00008000D *dt +0.02966D *dt2 -0.00004200D *dt3 -0.00000013D *dt4;	// arc sec
	double dP = (300071.675232D +14643420.26690*dt -38.2702D*dt2 -0.045047D*dt3 +0.00021301D*dt4) % AstroConst.TURNAS; // Moon mean longitude of perigee, arc sec
	OM = (450160.398036D -6967919.3631D *dt +6.3602D*dt2 +0.007625D*dt3 -0.00003586D*dt4) % AstroConst.TURNAS 	;	// Moon mean longitude of ascending node, arc sec
	double dL = (785939.924268D +1732559343.4847D * dt -6.391D * dt2 +0.006588D * dt3 -0.00003169D * dt4) % AstroConst.TURNAS ; // Moon mean long, arc sec

	// Periodic perturbations, arc sec (a in km)
	double s = StrictMath.sin(dLm); double c = StrictMath.cos(dLm);
	// Each block takes sin and cos of one argument once. The a, e and i terms use the cosine, and
	// the angle terms dP, dL and OM use the sine.
	a += -235.600D * c;
	e +=  -0.001383D * c;
	dP +=  -9792.000D * s;
	dL +=    396.300D * s;
	s = StrictMath.sin(2D*dLm); c = StrictMath.cos(2D*dLm);
	e +=  -0.000236D * c;
	dP +=  -1883.00D * s;
	s = StrictMath.sin(dLp);
	OM += -540.00D * s;
	dP +=   1626.00D * s;
	dL +=   -662.50D * s;
	s = StrictMath.sin(2D*dD); c=StrictMath.cos(2D*dD);
	a +=   3400.40D * c;
	i +=   -40.13D * c;
	OM += -441.00D * s;
	e +=  -0.000627D * c;
	dP +=  -2376.00D * s;
	dL += -3332.90D * s;
	s = StrictMath.sin(2D*dF); c=StrictMath.cos(2D*dF);
	i += 37.51D * c;
	OM += 423.00D * s;
	s = StrictMath.sin(2D*dLm-2D*dF); c=StrictMath.cos(2D*dLm-2D*dF);
	i += 25.73D * c;
	OM += -288.00D * s;
	e +=  -0.000201D * c;
	s = StrictMath.sin(2D*dD-2D*dF); c=StrictMath.cos(2D*dD-2D*dF);
	i += 486.26D * c;
	OM += -5392.00D * s;
	s = StrictMath.sin(2D*dD-dLm); c=StrictMath.cos(2D*dD-dLm);
	a += -635.60D * c;
	e +=   0.014216D * c;
	dP += -55609.00D * s;
	dL +=   1197.40D * s;
	s = StrictMath.sin(2D*dD+dLm); c= StrictMath.cos(2D*dD+dLm);
	a +=	181.00D * c;
	e +=	0.001356D * c;
	dP +=	5318.00D * s;
	s = StrictMath.sin(2D*dD-2D*dLm); c=StrictMath.cos(2D*dD-2D*dLm);
	e +=	0.008551D * c;
	dP +=	-34711.00D * s;
	s = StrictMath.sin(2D*dD-dLp); c=StrictMath.cos(2D*dD-dLp);
	a +=	218.10D * c;
	dL +=	-218.00D * s;
	c = StrictMath.cos(2D*dD-dLp-2D*dF);
	i +=	19.97D * c;
	s = StrictMath.sin(2D*dD-dLp-dLm); c=StrictMath.cos(2D*dD-dLp-dLm);
	e +=	 0.000869D * c;
	dP +=	 -3417.000D * s;
	s = StrictMath.sin(4D*dD-2D*dLm); c=StrictMath.cos(4D*dD-2D*dLm);
	e +=	 -0.000914D * c;
	dP +=	 7505.000D * s;
	s = StrictMath.sin(4D*dD-3D*dLm); c=StrictMath.cos(4D*dD-3D*dLm);
	e +=	 -0.001147D * c;
	dP +=	 9385.000D * s;
	s = StrictMath.sin(4D*dD-4D*dLm); c=StrictMath.cos(4D*dD-4D*dLm);
	e +=	 -0.000394D * c;
	dP +=	 3484.000D * s;
	s = StrictMath.sin(6D*dD-4D*dLm); c=StrictMath.cos(6D*dD-4D*dLm);
	e +=	 0.000229D * c;
	dP +=	 -2530.000D * s;

	// Smaller terms
	e +=	 0.000282D*StrictMath.cos(2D*dD-dLp-2D*dLm) -0.000279D*StrictMath.cos(dD-dLm) +0.000231*StrictMath.cos(4D*dD);
	dP +=	 -2075D*StrictMath.sin(2D*dD-3D*dLm) -1736D*StrictMath.sin(6D*dD-5D*dLm) -1370*StrictMath.sin(6D*dD-3D*dLm);
	// dPSI revolves with 18.6 yr
	s = StrictMath.sin(dPSI); c = StrictMath.cos(dPSI);
	// Every term here is multiplied by dt or a higher power, so it vanishes at MJ2000.
	i += 46.997*c*dt -.0335*c*dt2 -.00016*c*dt3;
	dP += 2.116*s*dt -.0015*s*dt2;
	dL += 2.116*s*dt -.0015*s*dt2;
	OM += -520.77*s*dt +0.371*s*dt2 +0.0014*s*dt3;
	// 2*dPSI = 9.3 yr
	s = StrictMath.sin(2D*dPSI); c = StrictMath.cos(2D*dPSI);
	i += -0.0297*c*dt2 +0.0000400D*c*dt3;
	OM += 0.660*s*dt2 -0.0009*s*dt3;
	// 3*dPSI = 6.2
	s = StrictMath.sin(3D*dPSI); c = StrictMath.cos(3D*dPSI);
	i += 0.0000400D*c*dt3;
	OM += -0.0011*s*dt3;

	// These arguments use the linear parts dD1 and dF1 only, without their dt² to dt⁴ terms.
	s = StrictMath.sin(2D*dD1-2D*dF1-dPSI); c = StrictMath.cos(2D*dD1-2D*dF1-dPSI);
	i += 0.614D*c*dt;
	dP += -0.111D*s*dt;
	dL += -0.111D*s*dt;
	s = StrictMath.sin(2D*dD1-2D*dF1+dPSI); c = StrictMath.cos(2D*dD1-2D*dF1+dPSI);
	i += -0.614D*c*dt;
	OM += 13.66D*s*dt -0.0150D*s*dt2;
	s = StrictMath.sin(2D*dD1-2D*dF1+2D*dPSI); c = StrictMath.cos(2D*dD1-2D*dF1+2D*dPSI);
	i += 0.0012D*c*dt2;
	OM += -0.035*s*dt2;
	OM += 1.12D*StrictMath.sin(2D*dD1-dPSI)*dt -1.06*StrictMath.sin(2D*dF1-dPSI)*dt;

	// The mean anomaly is mean longitude minus perigee longitude, and the argument of perigee is
	// perigee minus node, each reduced by RevR.
	M = Angles.RevR( (dL-dP) * rad);
	om = Angles.RevR( (dP-OM) * rad);
	// Inclination is converted but not reduced, since it stays near 18564 arc sec (about 0.09
	// rad).
	i *= rad;
	OM = Angles.RevR( OM * rad);

	// a is still in km up to here and is converted to AU before atoq receives it.
	a /= AstroConst.AU;	// km to AU
	mu = 3.0404326462685257e-06;	// Earth+Moon mass in solar masses
	emrat = 81.300585;
	atoq(a);

	double eclp = 0.4090926006005829; // obliquity of the ecliptic, rad

	FinalTransf = Rmatrix.Rmx(-eclp); // rotation about x by the obliquity
	}// Moon94elem
public double emrat() { return emrat; }

protected double  emrat;	// Earth/Moon mass ratio
}
