package ralbedex.places;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import jderead.DE405;
import melvaza.datetime.AstroTimes;
import melvaza.frame.Cio06Red;
import melvaza.frame.Iau06Red;
import melvaza.math.Angles;
import melvaza.math.CoordTrans;
import melvaza.math.PVvector;
import melvaza.math.Pvector;

import org.junit.BeforeClass;
import org.junit.Test;

public class ObserverTest {

    static final double DEG = 57.29577951308232, AE = 6378.14 / 149597870.691;

    @BeforeClass
    public static void useDE405() {
        SolarSysJpl.deprm = new DE405();
        SolarSysJpl.deprm.path_eph = "../stubs/target/de405/";
    }

    /** right ascension and declination of date (true equator and equinox) seen by obs */
    static PVvector place(double mjdtt, double mjdtdb, int body, Observer obs) {
        PVvector app = new Apparent(mjdtdb, body, obs).apparent;
        PVvector s = CoordTrans.PVToSphe(PVvector.RVxPV(new Iau06Red().ICRStoTrue(mjdtt), app));
        s.p.p[0] = Angles.RevR(s.p.p[0]);
        return s;
    }

    @Test
    public void palomarAndTopocentricMars() {
        // Meeus, Astronomical Algorithms, ex. 11.a and 40.a: Palomar, 33d21'22" N, 116d51'45" W,
        // 1706 m: rho sin phi' = 0.546861, rho cos phi' = 0.836339
        Observer palomar = new Observer(-116.8625, 33.356111, 1706.0);
        PVvector itrs = palomar.getITRS();
        assertEquals(0.546861, itrs.p.p[2] / AE, 2e-6);
        assertEquals(0.836339, Math.hypot(itrs.p.p[0], itrs.p.p[1]) / AE, 2e-6);
        // ex. 40.a: Mars 2003 Aug 28 3h17m UT, topocentric minus geocentric place:
        // RA 22h38m08.54s - 22h38m07.25s = +1.29s, Dec -15d46'30.0" + 15d46'15.9" = -14.1"
        AstroTimes t = new AstroTimes(52879.0 + (3 + 17 / 60.0) / 24, AstroTimes.UTC,
                TimeZone.getTimeZone("UTC"));
        Observer geo = new Observer();
        geo.setGeoCent(t.mjdTDB);
        palomar.setBCRS(t.mjdTDB, new Cio06Red(t.mjdTT, t.mjdUT1, 0.0, 0.0).GCRStoITRS);
        PVvector g = place(t.mjdTT, t.mjdTDB, 499, geo);
        PVvector p = place(t.mjdTT, t.mjdTDB, 499, palomar);
        assertEquals(1.29, (p.p.p[0] - g.p.p[0]) * DEG * 240.0, 0.03);
        assertEquals(-14.1, (p.p.p[1] - g.p.p[1]) * DEG * 3600.0, 0.2);
        // both observers move with the Earth, which falls towards the Sun at k^2/r^2 (the Moon
        // adds 0.6 %)
        PVvector sun = new SolarSysJpl(t.mjdTDB, 10, 399).eqvJ2000;
        double r = Pvector.Pnorm(sun.p), k2 = 0.01720209895 * 0.01720209895;
        for (Observer o : new Observer[] { geo, palomar })
            for (int k = 0; k < 3; k++)
                assertEquals(k2 * sun.p.p[k] / (r * r * r), o.acceler.p[k], 0.02 * k2 / (r * r));
    }

    @Test
    public void parallaxAndRefraction() {
        // Meeus ex. 47.a: the Moon at 368409.7 km, equatorial horizontal parallax 0.991990 deg
        Observer equator = new Observer(0.0, 0.0, 0.0);
        assertEquals(0.991990, equator.paralaxHor(368409.7 / 149597870.691) * DEG, 2e-6);
        // Bennett's refraction (Meeus 16.4), 1010 hPa and 10 C: 34.5' at the horizon, 1.0' at 45
        // deg; none outside -1..89.9 deg
        assertEquals(34.5, equator.dhRefract(0.0) * DEG * 60.0, 0.1);
        assertEquals(1.0, equator.dhRefract(45.0 / DEG) * DEG * 60.0, 0.02);
        assertEquals(0.0, equator.dhRefract(-2.0 / DEG), 0.0);
        assertEquals(0.0, equator.dhRefract(90.0 / DEG), 0.0);
    }
}
