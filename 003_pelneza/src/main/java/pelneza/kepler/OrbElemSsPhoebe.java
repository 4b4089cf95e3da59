package pelneza.kepler;

import melvaza.AstroConst;
import melvaza.math.Angles;
import melvaza.math.Rmatrix;

/** Orbital elements for Phoebe. */

public class OrbElemSsPhoebe extends OrbElem {
	
	public OrbElemSsPhoebe(int jplnom, double mjtdb) {
		Phoebe(mjtdb);
	}
	
	@Override
	public void newEpoch(double mjdNew) {
		Phoebe(mjdNew);
	}
	
	// Sets Phoebe's elements for the given epoch.
	protected void Phoebe(double mjtdb) {
		
		double dtd = -47892.+mjtdb;
		// Julian years, used only for the slow perihelion and node rates.
		double dt = dtd/AstroConst.DJYEAR;
		 // Saturn mass ratio
	    final double MUSAT = 3498.766;
	    mu = 1./MUSAT;
		PlanetN = 609;
		CenterN = 699;
		EpochM = mjtdb;
		e = 0.16435;
	    double a = 0.08652760858299267;
	    atoq (a);
		// Degrees plus a daily rate, converted to radians.
		double L = (390.742 + 0.6566799281779677*dtd)*AstroConst.DEGRAD;
		final double Pr = (203.958 + 1.19141*dt)*AstroConst.DEGRAD;
		// inclination, already in radians
		i = 3.049980321152611;
		OM = (233.037 + 0.45631*dt)*AstroConst.DEGRAD;
		M = Angles.RevR(L - Pr);
		// Taken from the unreduced OM; reducing OM first gives the same angle modulo one
		// revolution.
		om = Angles.RevR(Pr - OM);		// argument of perihelion
		OM = Angles.RevR(OM);							// node
		// Transformation to J2000 equator
		double AlfP = -0.0982794901798002;
		double DelP = -0.38343138337063415;
		FinalTransf = Rmatrix.RxR(Rmatrix.Rmz(AlfP), Rmatrix.Rmx(DelP));
	} 
	
}
