package pelneza.kepler;

import melvaza.AstroConst;
import melvaza.math.Angles;
import melvaza.math.Rmatrix;

/**
 * E.M. Standish, "Keplerian Elements for Approximate Positions of the Major Planets" (JPL Solar
 * System Dynamics): table 2a, elements and rates per Julian century on the mean ecliptic and
 * equinox of J2000 for 3000 BC to 3000 AD, with the terms b, c, s, f of table 2b in the mean
 * anomaly of Jupiter to Pluto, and the DE405 masses. Stated errors: 20"..2000" in RA and
 * 1000..8000000 km in distance.
 * <p>
 * Ids 1..9 are the barycentres (3 the Earth-Moon barycentre), 199..999 the planets.
 */
public class OrbElemPlnJpl extends OrbElem {

	// a [AU], e, I, L, long.peri., long.node [deg], then the same per Julian century
	private static final double[][] EL = {
		{ 0.38709843, 0.20563661, 7.00559432, 252.25166724, 77.45771895, 48.33961819,
			0.00000000, 0.00002123, -0.00590158, 149472.67486623, 0.15940013, -0.12214182 },
		{ 0.72332102, 0.00676399, 3.39777545, 181.97970850, 131.76755713, 76.67261496,
			-0.00000026, -0.00005107, 0.00043494, 58517.81560260, 0.05679648, -0.27274174 },
		{ 1.00000018, 0.01673163, -0.00054346, 100.46691572, 102.93005885, -5.11260389,
			-0.00000003, -0.00003661, -0.01337178, 35999.37306329, 0.31795260, -0.24123856 },
		{ 1.52371243, 0.09336511, 1.85181869, -4.56813164, -23.91744784, 49.71320984,
			0.00000097, 0.00009149, -0.00724757, 19140.29934243, 0.45223625, -0.26852431 },
		{ 5.20248019, 0.04853590, 1.29861416, 34.33479152, 14.27495244, 100.29282654,
			-0.00002864, 0.00018026, -0.00322699, 3034.90371757, 0.18199196, 0.13024619 },
		{ 9.54149883, 0.05550825, 2.49424102, 50.07571329, 92.86136063, 113.63998702,
			-0.00003065, -0.00032044, 0.00451969, 1222.11494724, 0.54179478, -0.25015002 },
		{ 19.18797948, 0.04685740, 0.77298127, 314.20276625, 172.43404441, 73.96250215,
			-0.00020455, -0.00001550, -0.00180155, 428.49512595, 0.09266985, 0.05739699 },
		{ 30.06952752, 0.00895439, 1.77005520, 304.22289287, 46.68158724, 131.78635853,
			0.00006447, 0.00000818, 0.00022400, 218.46515314, 0.01009938, -0.00606302 },
		{ 39.48686035, 0.24885238, 17.14104260, 238.96535011, 224.09702598, 110.30167986,
			0.00449751, 0.00006016, 0.00000501, 145.18042903, -0.00968827, -0.00809981 } };
	// b [deg/cy²], c, s [deg], f [deg/cy] for Jupiter to Pluto
	private static final double[][] BCSF = {
		{ -0.00012452, 0.06064060, -0.35635438, 38.35125000 },
		{ 0.00025899, -0.13434469, 0.87320147, 38.35125000 },
		{ 0.00058331, -0.97731848, 0.17689245, 7.67025000 },
		{ -0.00041348, 0.68346318, -0.10162547, 7.67025000 },
		{ -0.01262724, 0.0, 0.0, 0.0 } };

	public OrbElemPlnJpl(int jplnom, double mjtdb) {
		PlnJpl(jplnom, mjtdb);
	}

	@Override
	public void newEpoch(double mjdNew) {
		PlnJpl(PlanetN, mjdNew);
	}

	protected void PlnJpl(int jplnom, double mjtdb) {
		// np 0..8 is the row; any other id leaves mu and q unset, so the elements stay invalid.
		int np = (jplnom % 100 == 99 ? jplnom / 100 : jplnom) - 1;
		if (np < 0 || np > 8) return;

		PlanetN = jplnom;
		CenterN = 10;
		EpochM = mjtdb;
		// Julian centuries from J2000.0
		double T = (mjtdb - AstroConst.MJ2000) / AstroConst.DJCENT;
		double[] el = EL[np];

		double a = el[0] + el[6]*T;
		e = el[1] + el[7]*T;
		i = (el[2] + el[8]*T) * AstroConst.DEGRAD;
		double lperi = el[4] + el[10]*T;
		double node = el[5] + el[11]*T;
		// M = L - long.peri. (+ b T² + c cos fT + s sin fT), om = long.peri. - node, in degrees
		double Mdeg = el[3] + el[9]*T - lperi;
		if (np >= 4) {
			double[] x = BCSF[np - 4];
			Mdeg += x[0]*T*T + x[1]*StrictMath.cos(x[3]*T*AstroConst.DEGRAD)
				+ x[2]*StrictMath.sin(x[3]*T*AstroConst.DEGRAD);
		}
		M = Angles.RevR(Mdeg * AstroConst.DEGRAD);
		om = Angles.RevR((lperi - node) * AstroConst.DEGRAD);
		OM = Angles.RevR(node * AstroConst.DEGRAD);
		// Sun plus the planet (for 3 the Earth and Moon), in solar masses
		mu = 1.0 + 1.0/AstroConst.MASSDE405[np];
		atoq(a);
		// Mean obliquity of J2000: the ecliptic elements are turned to the J2000 equator.
		FinalTransf = Rmatrix.Rmx(-0.4090926006005829);
	}
}
