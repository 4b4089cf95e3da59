package almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tables of the Now and Almanac menus on the DE405 files of the build, against
 * published values:
 * - U.S. Naval Observatory, Sun and Moon data for Atlanta (33.8 N, 84.4 W), 2009 September 6,
 *   EDT: civil twilight begins 6:50, sunrise 7:15, Sun transit 13:36, sunset 19:56, civil
 *   twilight ends 20:21, Moon transit 2:37.
 * - J. Meeus, Astronomical Algorithms (2nd ed.): Sun 1992 Oct 13.0 TD, declination -7°47'01.74"
 *   (p. 165); Moon 1992 Apr 12.0 TD, declination +13.768368°, distance 368409.7 km (ex. 47.a),
 *   illuminated fraction 0.6786 (ex. 48.a), semidiameter 358473400"/distance (ch. 55); Saturn
 *   1992 Dec 16.0 UT, ring B = 16.442°, major axis a = 35.87" (ex. 45.a).
 * - JPL, Mars at its closest approach, 2003 Aug 27 9:51:13 UT: 0.372719 AU, diameter 25.11",
 *   magnitude -2.88.
 */
public class AlmanacTablesTest {

    @BeforeClass
    public static void de405() {
        GlbPrm.setAlg(405);
        GlbPrm.setDEpath("../stubs/target/de405/");
    }

    @Test
    public void skyNowGivesSunTwilightRiseSetAndMoonTransitForAtlanta() {
        String sky = new SkyNow().Calc(atlanta(2009, 9, 6, 0, 0));
        String[] sun = cols(sky, "\u2609 ", 2);
        assertMinutes("06:50", sun[1]);
        assertMinutes("07:15", sun[2]);
        assertMinutes("13:36", sun[3]);
        assertMinutes("19:56", sun[4]);
        assertMinutes("20:21", sun[5]);
        assertMinutes("02:37", cols(sky, "\u263e ", 3)[1]);
        for (String planet : new String[] {"\u263f", "\u2640", "\u2642", "\u2643", "\u2644", "\u2645", "\u2646"})
            assertEquals(3, cols(sky, planet + " ", 1).length);
    }

    @Test
    public void sunTableRunsForwardFromAnEndFirstRangeAcrossAMonth() {
        String sun = new SunEph().Calc(atlanta(2009, 9, 6, 0, 0), atlanta(2009, 8, 31, 0, 0), 1.0);
        assertEquals(2, sun.split("\nDate ").length - 1);
        assertTrue(sun.indexOf("\n31.VIII ") < sun.indexOf("\n01.IX ") && sun.contains("\n06.IX "));
        assertEquals(7, sun.split("\n\\d\\d\\.(VIII|IX) ").length - 1);
        String[] day = cols(sun, "06.IX ", 0);
        assertMinutes("07:15", day[1]);
        assertMinutes("13:36", day[2]);
        assertMinutes("19:56", day[3]);
        // 1992 Oct 13.0 TD is 23:59:00.8 UTC on the 12th.
        String[] place = cols(new SunEph().Calc(utc(1992, 10, 12, 23, 59, 1), utc(1992, 10, 12, 23, 59, 1), 1.0), "12.X ", 1);
        assertEquals(-(7 + 47 / 60.0 + 1.74 / 3600), dms(place, 3), 2 / 3600.0);
    }

    @Test
    public void moonTableInQuarterDaySteps() {
        // 1992 Apr 12.0 TD is 23:59:01.8 UTC on the 11th.
        String moon = new MoonEph().Calc(utc(1992, 4, 11, 23, 59, 2), utc(1992, 4, 12, 12, 0, 0), 0.25);
        assertEquals(3, moon.split("\n1[12]\\.IV ").length - 1);
        assertEquals(13.768368, dms(cols(moon, "11.IV ", 1), 3), 10 / 3600.0);
        String[] phys = cols(moon, "11.IV ", 2);
        assertEquals(0.6786, Double.parseDouble(phys[0]), 0.006);
        assertEquals(2 * 358473400 / 368409.7 / 60, Double.parseDouble(phys[1]), 0.01);
    }

    @Test
    public void planetTablesGiveMarsAtClosestApproachAndSaturnsRings() {
        String mars = new PlanetEph().Calc(499, utc(2003, 8, 27, 9, 51, 13), utc(2003, 8, 27, 9, 51, 13), 1.0);
        assertEquals(0.372719, Double.parseDouble(cols(mars, "27.VIII ", 1)[7]), 0.0006);
        String[] phys = cols(mars, "27.VIII ", 2);
        assertEquals(25.11, Double.parseDouble(phys[1]), 0.06);
        assertEquals(-2.88, Double.parseDouble(phys[2]), 0.06);
        String[] rings = cols(new PlanetEph().Calc(699, utc(1992, 12, 16, 0, 0, 0), utc(1992, 12, 16, 0, 0, 0), 1.0), "16.XII ", 2);
        assertEquals(35.87, Double.parseDouble(rings[2]), 0.2);
        assertEquals(Math.sin(Math.toRadians(16.442)), Double.parseDouble(rings[3]), 0.006);
    }

    @Test
    public void declinationBetweenZeroAndMinusOneDegreeKeepsItsSign() {
        // Two days after the September equinox of 2025 the Sun stands about half a degree south.
        String[] place = cols(new SunEph().Calc(utc(2025, 9, 24, 0, 0, 0), utc(2025, 9, 24, 0, 0, 0), 1.0), "24.IX ", 1);
        assertEquals("-0", place[3]);
        assertTrue(dms(place, 3) < -0.25);
    }

    private static Calendar atlanta(int y, int mo, int d, int h, int mi) {
        GlbPrm.obsPlace = "Atlanta";
        GlbPrm.obsLong = -84.4;
        GlbPrm.obsLat = 33.8;
        GlbPrm.obsHeight = 0.0;
        return at("America/New_York", y, mo, d, h, mi, 0);
    }

    private static Calendar utc(int y, int mo, int d, int h, int mi, int s) {
        return at("UTC", y, mo, d, h, mi, s);
    }

    /** A moment in a zone, which the tables also print in. */
    private static Calendar at(String zone, int y, int mo, int d, int h, int mi, int s) {
        GlbPrm.obstmz = TimeZone.getTimeZone(zone);
        Calendar c = Calendar.getInstance(GlbPrm.obstmz);
        c.clear();
        c.set(y, mo - 1, d, h, mi, s);
        return c;
    }

    /** The blank-separated fields of part n (between the bars) of the row that starts so. */
    private static String[] cols(String table, String start, int n) {
        for (String line : table.split("\n"))
            if (line.startsWith(start))
                return line.split("\\|")[n].trim().split("\\s+");
        throw new AssertionError(start + " not in\n" + table);
    }

    /** Degrees from the fields "±d", "m", "s" at i; the sign is read from the text, so -0 stays. */
    private static double dms(String[] f, int i) {
        double v = Math.abs(Integer.parseInt(f[i])) + Integer.parseInt(f[i + 1]) / 60.0 + Integer.parseInt(f[i + 2]) / 3600.0;
        return f[i].startsWith("-") ? -v : v;
    }

    private static void assertMinutes(String expected, String actual) {
        assertEquals(expected + " vs " + actual, minutes(expected), minutes(actual), 1.0);
    }

    private static double minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }
}
