package pelneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import melvaza.math.PVvector;
import melvaza.math.Pvector;

import pelneza.kepler.Kepler;
import pelneza.kepler.OrbElem;
import pelneza.kepler.OrbElemPln94;
import pelneza.kepler.OrbElemPlnJpl;

public class SolarSysTest
{
	static final double AU = 149597870.691, AS = Math.PI / 648000.0;

	// Lines of JPL's testpo.405 (DE405, equator and equinox of J2000, AU): JD(TDB), target,
	// centre, coordinate 1..3 = x, y, z, value. Codes 1..9 planets, 3 Earth, 10 Moon, 11 Sun,
	// 12 SSB, 13 EMB.
	static final double[][] PLANETS = {
		{ 2442747.5, 1, 11, 3, -0.1975701272630 },
		{ 2438608.5, 11, 2, 1, -0.6621139756367 },
		{ 2443599.5, 13, 11, 1, -0.9801721332954 },
		{ 2443690.5, 4, 11, 1, -1.5926674727217 },
		{ 2448288.5, 5, 11, 1, -3.3260933995541 },
		{ 2434133.5, 6, 11, 2, -2.1840151088713 },
		{ 2434256.5, 7, 11, 1, -5.0404336034910 },
		{ 2436143.5, 8, 11, 1, -25.4345921995360 },
		{ 2447951.5, 9, 11, 2, -22.0338478249611 } };
	// Largest errors each source states: Simon et al. 1994 against DE102 over 1800-2050
	// (longitude ", latitude ", distance km); JPL for its table 2 (RA ", Dec ", distance km).
	static final double[][] ERR94 = { { 4, 1, 300 }, { 5, 1, 800 }, { 6, 1, 1000 }, { 17, 1, 7700 },
		{ 71, 5, 76000 }, { 81, 13, 267000 }, { 86, 7, 712000 }, { 11, 1, 253000 } };
	static final double[][] ERRJPL = { { 20, 15, 1e3 }, { 40, 30, 8e3 }, { 40, 15, 15e3 }, { 100, 40, 30e3 },
		{ 600, 100, 1e6 }, { 1000, 100, 4e6 }, { 2000, 30, 8e6 }, { 400, 15, 4e6 }, { 400, 100, 2.5e6 } };

	// One coordinate of a DE405 vector, within r*angle + distance of the stated errors.
	static void check(String m, double[] line, double sign, SolarSys s, double[] err) {
		double tol = Pvector.Pnorm(s.eqvJ2000.p) * Math.hypot(err[0], err[1]) * AS + err[2] / AU;
		assertEquals(m, sign * line[4], s.eqvJ2000.p.p[(int) line[3] - 1], tol);
	}

	// Barycentres 1..9 from the Sun by both algorithms against DE405; the planets 199..999
	// take the same elements. (Algorithm 0 gives Pluto by OrbElemPluto, checked elsewhere.)
	@Test
	public void heliocentricPlanets() {
		for (double[] l : PLANETS) {
			boolean fromSun = l[2] == 11;
			int np = (int) (fromSun ? l[1] : l[2]) % 10;
			for (int alg = 0; alg < 2; alg++) {
				if (alg == 0 && np == 9) continue;
				SolarSys s = new SolarSys(l[0] - 2400000.5, np, alg);
				check(np + "/" + alg, l, fromSun ? 1 : -1, s, alg == 0 ? ERR94[np - 1] : ERRJPL[np - 1]);
				assertEquals(10, s.center);
				if (np == 3) continue;
				SolarSys p = new SolarSys(l[0] - 2400000.5, 100 * np + 99, alg);
				assertEquals(s.eqvJ2000.p.p[0], p.eqvJ2000.p.p[0], 0.0);
			}
		}
	}

	// Algorithm 0 follows Simon et al. 1994 term by term: SOFA's iau_PLAN94 test values for
	// Mercury (MJD 43999.9) and the EMB far outside its span (MJD -320000). SOFA turns the
	// ecliptic by the IAU 1976 obliquity, 0.042" more than ours, hence 1e-7 AU.
	@Test
	public void simon94AsSofa() {
		double[][] sofa = {
			{ 43999.9, 199, 0.2945293959257430832, -0.2452204176601049596, -0.1615427700571978153,
				0.1413867871404614441e-1, 0.1946548301104706582e-1, 0.8929809783898904786e-2 },
			{ -320000, 3, 0.9308038666832975759, 0.3258319040261346000, 0.1422794544481140560,
				-0.6429458958255170006e-2, 0.1468570657704237764e-1, 0.6406996426270981189e-2 } };
		for (double[] t : sofa) {
			PVvector pv = new SolarSys(t[0], (int) t[1], 0).eqvJ2000;
			for (int k = 0; k < 3; k++) {
				assertEquals(t[2 + k], pv.p.p[k], 1e-7);
				assertEquals(t[5 + k], pv.v.p[k], 5e-9);
			}
		}
	}

	// newEpoch recomputes from the theory for the stored id; ids outside a theory stay invalid,
	// and SolarSys leaves the zero vector for them.
	@Test
	public void newEpochAndUnknownIds() {
		OrbElem[] el = { new OrbElemPln94(599, 40000.0), new OrbElemPlnJpl(9, 40000.0) };
		int[] alg = { 0, 1 };
		for (int k = 0; k < 2; k++) {
			el[k].newEpoch(55000.0);
			PVvector s = new SolarSys(55000.0, el[k].PlanetN(), alg[k]).eqvJ2000;
			assertEquals(s.p.p[1], Kepler.EphemCalc(el[k]).p.p[1], 0.0);
			assertEquals(55000.0, el[k].EpochM(), 0.0);
		}
		assertFalse(new OrbElemPln94(9, 51544.5).isValid());
		assertFalse(new OrbElemPln94(10, 51544.5).isValid());
		assertFalse(new OrbElemPlnJpl(301, 51544.5).isValid());
		assertFalse(new OrbElemPlnJpl(1099, 51544.5).isValid());
		assertEquals(0.0, new SolarSys(51544.5, 42, 0).eqvJ2000.p.p[0], 0.0);
	}

	// Heliocentric Earth, geocentric Sun and Moon, and the SSB from the Sun against DE405.
	// The Moon's elements are the lowest-order ones (no stated accuracy; they stay within 10').
	// The SSB sums mass * position of barycentres 1..8; the IAU 1976 masses of Uranus and Neptune
	// alone move it up to 1200 km from DE405's.
	@Test
	public void earthSunMoonSsb() {
		double[] earth = { 2447161.5, 3, 11, 1, -0.1698618292212 };
		double[] sun = { 2431425.5, 11, 3, 2, -0.8470051132309 };
		double[] moon = { 2445151.5, 10, 3, 2, -0.0016885022388 };
		double[] ssb = { 2443721.5, 12, 11, 1, -0.0049592602198 };
		for (int alg = 0; alg < 2; alg++) {
			double[] err = alg == 0 ? ERR94[2] : ERRJPL[2];
			SolarSys e = new SolarSys(earth[0] - 2400000.5, SSBody.Earth, alg);
			check("Earth/" + alg, earth, 1, e, err);
			assertEquals(SSBody.Sun, e.center);
			SolarSys s = new SolarSys(sun[0] - 2400000.5, SSBody.Sun, alg);
			check("Sun/" + alg, sun, 1, s, err);
			assertEquals(SSBody.Earth, s.center);
			SolarSys b = new SolarSys(ssb[0] - 2400000.5, SSBody.SSB, alg);
			assertEquals("SSB/" + alg, ssb[4], b.eqvJ2000.p.p[0], 2500 / AU);
			assertEquals(SSBody.Sun, b.center);
		}
		SolarSys m = new SolarSys(moon[0] - 2400000.5, SSBody.Moon, 0);
		check("Moon", moon, 1, m, new double[] { 600, 0, 0 });
		assertEquals(SSBody.Earth, m.center);
	}
}
