package pelneza.kepler;

import melvaza.AstroConst;
import melvaza.math.Angles;
import melvaza.math.Rmatrix;

/**	Neptunian satellites Triton and Nereid, orbital elements around Neptune.
*/
public class OrbElemNsTriNer extends OrbElem {
public OrbElemNsTriNer (int jplnom, double mjtdb) {
	TriNer2008(jplnom, mjtdb);
	}
public void newEpoch (double mjdNew) {
	TriNer2008(PlanetN, mjdNew);
	}
protected void TriNer2008(int jplnom, double mjtt) {
	// Set before the switch, so an unknown id is kept and newEpoch repeats the early return.
	PlanetN = jplnom;
	CenterN = 899;
	EpochM = mjtt;

	double d2000 = AstroConst.MJ2000;
	double dtd, dt;	// days since 2000jan1.5 tt, and time in the units of each theory
	double da;	// semi-major axis in AU
	double ac, dc;	// rotation angles from the orbital reference plane
	final double dtr = Math.PI/180D;
	switch (jplnom) {
	case 801 :	// Triton
		dtd = mjtt - d2000;
		// For Triton, M advances per day but om and OM per year; Nereid's om and OM use centuries.
		dt = dtd / AstroConst.DJYEAR; // years
		mu = 5.151383978546753e-05;
		da	= 0.002371417443051499;
		M = (353.58D + 61.2572639D*dtd)*dtr;
		e = .00002;
		om = (64.825D + 0.9322222625034311D*dt)*dtr;
		// About 156.9 degrees, so the orbit is retrograde.
		i = 2.7381597969913036;
		OM = (177.616D + 0.5241074886225D*dt)*dtr;
		ac = -0.51403437129737;
		dc = -0.8134106978919572;
		break;
	case 802 :	// Nereid
		dtd = mjtt - d2000;
		dt = dtd / AstroConst.DJCENT; // centuries
		mu = 5.150308403042329e-05;
		da	= 0.03685738957734855;
		M = (216.694D + 0.9996264D*dtd)*dtr;
		e = .75070000D;
		om = (281.04D + 0.024501946883862816D*dt)*dtr;
		i = 0.2592512070912377;
		OM = (323.07D - 0.018428678709808202D*dt)*dtr;
		ac = -0.21750293138353316;
		dc = -0.24689427598711788;
		break;
	default:
		return;
		}
	atoq(da);
	M = Angles.RevR(M);
	om = Angles.RevR(om);
	OM = Angles.RevR(OM);
	// A fixed rotation, with no precession term, unlike the inner satellites.
	FinalTransf = Rmatrix.RxR(Rmatrix.Rmz(ac), Rmatrix.Rmx(dc));
	} // TriNer2008


}
