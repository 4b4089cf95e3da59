package pelneza.kepler;

import melvaza.AstroConst;
import melvaza.math.Angles;
import melvaza.math.Rmatrix;

/** Inner Neptunian satellite orbital elements
*/
public class OrbElemNsInner extends OrbElem {
/**
 *	mean orbital elements of inner Neptune satellites
*/
public OrbElemNsInner (int jplnom, double mjtdb) {
	// Unknown ids fall to default, which leaves all elements and PlanetN untouched.
	NepSatInner(jplnom, mjtdb);
	}
public void newEpoch (double mjdNew) {
	// Reuses the PlanetN set by the last successful call.
	NepSatInner(PlanetN, mjdNew);
	}
protected void NepSatInner (int jplnom, double mjtdb) {
	EpochM = mjtdb;
	CenterN = 899;
	double da, dL, dP;	// semimajor axis in AU, mean Lon and Peri in rad
	// dtd counts days from MJD 47756.5 and drives the element rates, in degrees per day. dt counts
	// centuries from 2000 and drives only dcl. At mjtdb 51544.5, dtd = 3788.
	double d2000 = AstroConst.MJ2000, dtd = -47756.5D+ mjtdb;
	final double jcentury = AstroConst.DJCENT;
	double dt = (mjtdb - d2000) / jcentury;
	double dinc;	// inclination of laplace plane to planetary equator
	final double dtr = Math.PI/180D;
	switch (jplnom) {
	case 803 :	// Naiad
		PlanetN = 803;
		da	= 0.0003223775831650349;
		dL	= (68.1034D + 1222.843579D*dtd)*dtr;
		e = 0.000362D;
		dP	= (88.1708D + 1.698467D*dtd)*dtr;
		// Inclination and dinc are already in radians, unlike the degree-based angles above.
		i = 0.08282459965339091;	// laplace plane
		OM = (56.4378D - 1.713764D*dtd)*dtr;
		dinc = 0.008932595111706979;
		break;
	case 804 :	// Thalassa
		PlanetN = 804;
		da	= 0.0003347307001677302;
		dL	= (247.581D + 1155.755977D*dtd)*dtr;
		e = 0.000215D;
		dP	= (61.2189D + 1.509582D*dtd)*dtr;
		i = 0.003654719453676126;	// laplace  plane
		OM = (98.0936D - 1.507438D*dtd)*dtr;
		dinc = 0.00895353906273091;
		break;
	case 805 :	// Despina
		PlanetN = 805;
		da	= 0.00035111462320539584;
		dL	= (93.1134D + 1075.733061D*dtd)*dtr;
		e = 0.000224D;
		dP	= (92.8606D + 1.276321D*dtd)*dtr;
		i = 0.0011100294042683937;	// laplace plane
		OM = (159.4961D - 1.274511D*dtd)*dtr;
		dinc = 0.008986700318518804;
		break;
	case 806 :	// Galatea
		PlanetN = 806;
		da	= 0.0004141302260108116;
		dL	= (54.4881D + 839.661288D*dtd)*dtr;
		e = 0.000037D;
		dP	= (153.1753D + 0.715527D*dtd)*dtr;
		i = 0.0010733774899765126;	// laplace plane
		OM = (125.7074D - 0.714328D*dtd)*dtr;
		dinc = 0.009183922523994163;
		break;
	case 807 :	// Larissa
		PlanetN = 807;
		da	= 0.0004916380136981771;
		dL	= (192.6654D + 649.054076D*dtd)*dtr;
		e = 0.001393D;
		dP	= (155.6611D + 0.39256D*dtd)*dtr;
		i = 0.003570943649580398;	// laplace plane
		OM = (17.5883D - 0.392169D*dtd)*dtr;
		dinc = 0.009677850702308557;
		break;
	case 808 :	// Proteus
		PlanetN = 808;
		da	= 0.0007864216212208279;
		dL	= (221.446D + 320.765626D*dtd)*dtr;
		e = 0.000531D;
		dP	= (104.3961D + 0.077154D*dtd)*dtr;
		i = 0.000450294947014537;	// laplace plane
		OM = (162.69D - 0.077078D*dtd)*dtr;
		dinc = 0.018406242291532197;
		break;
	default:
		return;	// don't want it
		}
	// Neptune's mass serves all six satellites.
	mu = 5.150314503955184e-05;	// Neptune mass in solar masses
	atoq(da);
	M = Angles.RevR(dL - dP);
	om = Angles.RevR(dP - OM);
	OM = Angles.RevR(OM);
	// Order matters: tilt by dinc, then node dcl, then ddel, then dalf, each composed onto the
	// previous product. Rotations do not commute.
	FinalTransf = Rmatrix.Rmx(-dinc);	// laplace to equat.
	double dcl = (357.85D + 52.318D*dt)*dtr;	// precessing node angle of the planetary equator
	FinalTransf = Rmatrix.RxR(Rmatrix.Rmz(-dcl),FinalTransf);
	double dalf = -0.5124897549093548;
	double ddel = -0.8124664747666284;
	FinalTransf = Rmatrix.RxR(Rmatrix.Rmx(ddel),FinalTransf);
	FinalTransf = Rmatrix.RxR(Rmatrix.Rmz(dalf), FinalTransf);
	} // NepSatInner

}
