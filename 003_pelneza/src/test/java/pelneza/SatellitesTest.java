package pelneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import melvaza.AstroConst;
import melvaza.math.Angles;
import melvaza.math.PVvector;
import melvaza.math.Pvector;
import pelneza.kepler.Kepler;
import pelneza.kepler.OrbElem;
import pelneza.kepler.OrbElemJsG;
import pelneza.kepler.OrbElemMs;
import pelneza.kepler.OrbElemUs;

public class SatellitesTest
{
  static final double D2R = Math.PI / 180.0, KM = 1.0 / AstroConst.AU;

  static Pvector pole(double ra, double dec) {
    return new Pvector(Math.cos(dec * D2R) * Math.cos(ra * D2R),
        Math.cos(dec * D2R) * Math.sin(ra * D2R), Math.sin(dec * D2R));
  }

  // One satellite per theory SolarSys offers (Himalia by both outer Jovian theories), at J2000.
  // Semi-major axis (km), sidereal period (d), eccentricity: JPL SSD "Planetary Satellite Mean
  // Orbital Parameters" and the NSSDC satellite fact sheets (Titania: PDS Rings Node). Pole of
  // the orbit (RA, Dec) and the inclination to it: the IAU J2000 pole of the planet (Uranus: its
  // opposite, as the satellites turn with the planet), JPL's Laplace pole for Himalia, the
  // ecliptic pole for Phoebe. Each must have the centre, lie between a(1-e) and a(1+e) now and
  // half a period later, be on the far side then and back in the same direction after one
  // period, and have its orbit normal r x v at the published inclination.
  @Test
  public void periodDistanceAndPole() {
    double[][] sats = {
      // id, algorithm, centre, a, P, e, pole RA, pole Dec, i
      { 401, 0, 499,     9376, 0.3189,    0.0151, 317.681, 52.887,  0 },
      { 504, 0, 599,  1882700, 16.689017, 0.0074, 268.057, 64.495,  0 },
      { 505, 0, 599,   181400, 0.498179,  0.0032, 268.057, 64.495,  0 },
      { 506, 0, 599, 11461000, 250.5662,  0.162,  275.667, 67.429, 27.5 },
      { 506, 1, 599, 11461000, 250.5662,  0.162,  275.667, 67.429, 27.5 },
      { 606, 0, 699,  1221830, 15.945421, 0.0292,  40.589, 83.537,  0 },
      { 609, 0, 699, 12952000, 550.48,    0.1633, 270.0,   66.561, 175.3 },
      { 703, 0, 799,   435800, 8.706,     0.0022,  77.311, 15.175,  0 },
      { 801, 0, 899,   354759, 5.876854,  0.0000, 299.334, 42.950, 156.9 },
      { 808, 0, 899,   117647, 1.122315,  0.0005, 299.334, 42.950,   0 } };
    double t = AstroConst.MJ2000;
    for (double[] s : sats) {
      String name = "body " + (int) s[0] + " alg " + (int) s[1];
      SolarSys now = new SolarSys(t, (int) s[0], (int) s[1]);
      assertEquals(name, (int) s[2], now.center);
      SolarSys half = new SolarSys(t + s[4] / 2, (int) s[0], (int) s[1]);
      for (SolarSys at : new SolarSys[] { now, half }) {
        double r = Pvector.Pnorm(at.eqvJ2000.p) / KM / s[3];
        assertTrue(name + " r/a " + r, r > 1 - s[5] - 0.02 && r < 1 + s[5] + 0.02);
      }
      assertTrue(name, Angles.SepAngP(now.eqvJ2000.p, half.eqvJ2000.p) > Math.PI / 2);
      SolarSys later = new SolarSys(t + s[4], (int) s[0], (int) s[1]);
      assertEquals(name, 0, Angles.SepAngP(now.eqvJ2000.p, later.eqvJ2000.p) / D2R, 2.0);
      Pvector h = Pvector.PxP(now.eqvJ2000.p, now.eqvJ2000.v);
      assertEquals(name, s[8], Angles.SepAngP(h, pole(s[6], s[7])) / D2R, 2.5);
    }
  }

  // Ananke's orbit pole by the two outer Jovian theories (JsFRo, JsFJac) agrees within 6 deg
  // in 1970 and 1980 as at J2000 (2.7 deg).
  @Test
  public void outerJovianTheoriesAgree() {
    for (double t : new double[] { 40587.0, 44239.5, AstroConst.MJ2000 }) {
      PVvector r0 = new SolarSys(t, 512, 0).eqvJ2000, r1 = new SolarSys(t, 512, 1).eqvJ2000;
      assertEquals(0, Angles.SepAngP(Pvector.PxP(r0.p, r0.v), Pvector.PxP(r1.p, r1.v)) / D2R, 6.0);
    }
  }

  // Meeus, Astronomical Algorithms (2nd ed.), ex. 44.b: on 1992 Dec 16 at 0h UT (TT = UT + 59 s)
  // the Galilean satellites stand at X (west along Jupiter's equator) and Y (north), in Jupiter
  // equatorial radii, as seen from the Earth: Io -3.4503 +0.2137, Europa +7.4418 +0.2753,
  // Ganymede +1.2011 +0.5900, Callisto +7.0720 +1.0291. Light time is taken off the satellites'
  // epoch; Jupiter's IAU pole fixes Y, radius 71492 km.
  @Test
  public void galileanConfiguration() {
    double t = 48972.0 + 59.0 / 86400.0;
    PVvector jup = PVvector.PVpPV(new SolarSys(t, SSBody.Jupiter, 0).eqvJ2000,
        new SolarSys(t, SSBody.Sun, 0).eqvJ2000);
    double delta = Pvector.Pnorm(jup.p);
    Pvector d = Pvector.SxP(1.0 / delta, jup.p);
    Pvector np = pole(268.056595, 64.495303);
    Pvector y = Pvector.PpSP(np, -Pvector.PdP(np, d), d);
    y = Pvector.SxP(1.0 / Pvector.Pnorm(y), y);
    Pvector x = Pvector.PxP(d, y);
    double[][] xy = { { -3.4503, 0.2137 }, { 7.4418, 0.2753 }, { 1.2011, 0.5900 }, { 7.0720, 1.0291 } };
    for (int k = 0; k < 4; k++) {
      Pvector r = new SolarSys(t - delta / AstroConst.CLIGHT, SSBody.Io + k, 0).eqvJ2000.p;
      assertEquals("X " + k, xy[k][0], Pvector.PdP(r, x) / (71492 * KM), 0.03);
      assertEquals("Y " + k, xy[k][1], Pvector.PdP(r, y) / (71492 * KM), 0.03);
    }
  }

  // V. Lainey's numerical ephemeris LA06 (IMCCE, ftp.imcce.fr/pub/ephem/satel/la06, accurate to
  // 0.5 km), worked example at JD 2453736.5 TDB: Uranus-centred J2000 positions (km) of Ariel,
  // Umbriel, Titania, Oberon. GUST86, fitted to data up to 1986, must stay within 600 km
  // (0.04" seen from the Earth).
  @Test
  public void uranianPositions() {
    double[][] la06 = {
      { -170468.725, 14975.103, 84362.614 },
      { 260783.196, -53121.861, -19885.536 },
      { 425675.331, -89749.083, -22941.019 },
      { 10824.579, 152086.392, -562642.263 } };
    for (int k = 0; k < 4; k++) {
      Pvector r = new SolarSys(53736.0, SSBody.Ariel + k, 0).eqvJ2000.p;
      double dr = Pvector.Pnorm(Pvector.PmP(Pvector.SxP(1.0 / KM, r), new Pvector(la06[k])));
      assertEquals("satellite " + (SSBody.Ariel + k), 0, dr, 600);
    }
  }

  // newEpoch recomputes from the theory, so moved elements give the satellite where a fresh
  // computation puts it; an id the class does not know leaves the elements invalid, and
  // EphemCalc then returns a zero vector.
  @Test
  public void newEpochAndUnknownIds() {
    double t0 = 51544.5, t1 = 51600.25;
    OrbElem[][] els = {
      { new OrbElemMs(402, t0), new OrbElemMs(402, t1), new OrbElemMs(403, t0) },
      { new OrbElemJsG(502, t0), new OrbElemJsG(502, t1), new OrbElemJsG(505, t0) },
      { new OrbElemUs(705, t0), new OrbElemUs(705, t1), new OrbElemUs(706, t0) } };
    for (OrbElem[] el : els) {
      el[0].newEpoch(t1);
      assertTrue(java.util.Arrays.equals(Kepler.EphemCalc(el[1]).p.p, Kepler.EphemCalc(el[0]).p.p));
      assertFalse(el[2].isValid());
      assertEquals(0.0, Pvector.Pnorm(Kepler.EphemCalc(el[2]).p), 0.0);
    }
  }
}
