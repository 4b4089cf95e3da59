package almanac;

import melvaza.AstroConst;
import ralbedex.events.RiseSet;
import ralbedex.features.PhysObs;
import ralbedex.places.Apparent;
import ralbedex.places.Observer;

import java.util.Calendar;

import melvaza.datetime.AstroDate;
import melvaza.datetime.AstroTimes;
import melvaza.datetime.JDates;
import melvaza.frame.Cio06Red;
import melvaza.math.Angles;
import melvaza.math.CoordTrans;
import melvaza.math.PVvector;
import melvaza.math.Pvector;

/**
 * Ephemeris for the Sun.
 */

public class SunEph {
    /**
     * Calculates the ephemeris of the Sun for the given date range.
     * 
     * @param startDate first date of the range
     * @param endDate last date of the range
     * @param stepDays step between rows in days
     * @return text of the ephemeris table with annotations
     */
    public String Calc(Calendar startDate, Calendar endDate, double stepDays) {
        AstroDate startADate = new AstroDate(startDate);
        AstroDate endADate = new AstroDate(endDate);
        double mjdcalc, shor;
        String sss = "";
        // create object
        PhysObs sunPhys = new PhysObs(10);
        Observer obs = new Observer(GlbPrm.obsLong, GlbPrm.obsLat, GlbPrm.obsHeight);
        // ---- Start calculations ----
        double mjdstart = JDates.GregDatetoMJD(startADate);
        double mjdend = JDates.GregDatetoMJD(endADate);
        // Swap the bounds so the loop always runs forward, even when the end date precedes the
        // start date.
        if (mjdstart <= mjdend) {
            mjdcalc = mjdstart;
        } else {
            mjdcalc = mjdend;
            mjdend = mjdstart;
            mjdstart = mjdcalc;
        }
        AstroDate adatecalc = JDates.MJDtoGregDate(mjdcalc);
        // month of the previous row, a new header is written when it changes
        int month = 0;
        // print observer data
        sss += "Observer: " + GlbPrm.obsPlace + ",";
        // Longitude and latitude are held in radians; 57.29577951308232 is degrees per radian.
        sss += String.format(" longitude:%8.4f\u00b0,", obs.getGeoLon() * AstroConst.RADDEG);
        sss += String.format(" latitude:%8.4f\u00b0,", obs.getGeoLat() * AstroConst.RADDEG);
        // Height is held in astronomical units; multiplying by kilometres per AU and then by 1000
        // gives metres.
        sss += String.format(" elevation:%4.0fm", obs.getHeight() * AstroConst.AU * 1000.0) + "\n";
        // print object
        sss += "\u2609" + " Sun \n";
        // The end date is inclusive. stepDays must be positive, or mjdcalc never passes mjdend.
        while (mjdcalc <= mjdend) {
            // write header
            if (month != adatecalc.month) {
                sss += printTabHead(adatecalc);
            }
            // calc mjd of times
            AstroTimes astime = new AstroTimes(mjdcalc, 0, GlbPrm.obstmz);
            // create reduction to CIO-based fram at moment T
            Cio06Red fram = new Cio06Red(astime.mjdTT, astime.mjdUT1, 0.0, 0.0);
            // position of the obs
            obs.setGeoCent(astime.mjdTDB);
            // apparent position coordinates
            Apparent sun = new Apparent(astime.mjdTDB, 10, obs);
            // solar coordinates in CIRS
            PVvector suncirs = PVvector.RVxPV(fram.GCRStoCIRS, sun.apparent);
            PVvector suncirssphe = CoordTrans.PVToSphe(suncirs);
            suncirssphe.p.p[0] = Angles.RevR(suncirssphe.p.p[0]);
            // local coordinates
            PVvector sunlocsph = new PVvector(suncirssphe);
            // Local hour angle = Earth rotation angle + east longitude − right ascension.
            sunlocsph.p.p[0] = fram.Era.s + obs.getGeoLon() - suncirssphe.p.p[0];
            // The hour-angle rate is the Earth rotation rate minus the Sun's own RA rate. The
            // rise/set step divides by this rate.
            sunlocsph.v.p[0] = fram.Era.v - suncirssphe.v.p[0];
            sunlocsph.p.p[0] = Angles.RevR(sunlocsph.p.p[0]);
            // Horiz paralax
            double parl = obs.paralaxHor(suncirssphe.p.p[2]);
            // visual diameter of disc
            double diam = sunPhys.visDiam(suncirssphe.p.p[2]);
            // planetographic coordinates
            // rotation pole of the Sun (RA, Dec in RAD) and prime meridian angle W
            double ra0 = 4.993910588731375;
            double de0 = 1.1147417932487782;
            // W = 84.18° + 14.1844°/day × days since J2000.0 (MJD 51544.5), taken at the time the
            // light left the Sun. For example, one day after the epoch W = 98.3644°.
            double w = (84.18 + 14.1844 * (astime.mjdTDB - sun.tLight - AstroConst.MJ2000)) * AstroConst.DEGRAD;
            // north pole of axis of rotation
            Pvector plnparam = new Pvector(ra0, de0, 1.0);
            // Rotate the pole into CIRS, the same frame as suncirssphe, before the planetographic
            // step uses both.
            plnparam = CoordTrans.SpheToP(plnparam);
            plnparam = Pvector.RxP(fram.GCRStoCIRS.R, plnparam);
            plnparam = CoordTrans.PtoSphe(plnparam);
            // center of the sun's disk
            Pvector subearth = PhysObs.planetograph(plnparam.p[0], plnparam.p[1], w, suncirssphe);
            // Negate the longitude to match the table's L0 convention.
            subearth.p[0] = Angles.RevR(-subearth.p[0]);
            subearth.p[2] = Angles.RevR(subearth.p[2]);
            // Transit
            double dtrans = RiseSet.Transit(sunlocsph, true);
            // Transit gives an offset from the current UT1 moment, so adding it yields the transit
            // time in UT1.
            double transut = astime.mjdUT1 + dtrans;
            // mjdZT tranzit
            AstroTimes transtime = new AstroTimes(transut, 2, GlbPrm.obstmz);
            AstroDate ctrans = JDates.MJDtoGregDate(transtime.mjdZT);
            // Rise and Set
            shor = -0.009890199094634533 - diam / 2.0 + parl;
            // The hour angle at setting divided by the hour-angle rate (radians per day) gives
            // days from transit. Rise and set are placed symmetrically around transit.
            double drs = RiseSet.haSet(sunlocsph, obs.getGeoLat(), shor) / sunlocsph.v.p[0];
            double riseut = transut - drs;
            double setut = transut + drs;
            // mjd ZT rise, transit and set in hours
            AstroTimes risetime = new AstroTimes(riseut, 2, GlbPrm.obstmz);
            AstroTimes settime = new AstroTimes(setut, 2, GlbPrm.obstmz);
            // calendar date and time of rise and set
            AstroDate crise = JDates.MJDtoGregDate(risetime.mjdZT);
            AstroDate cset = JDates.MJDtoGregDate(settime.mjdZT);
            // Transform coordinates to convenient units
            int[] rec = Angles.RadtoHMS(suncirssphe.p.p[0], 1);
            int[] dec = Angles.RadtoDMS(suncirssphe.p.p[1], 0);
            // Radians to arc seconds.
            parl *= 206264.80624709636;
            // Radians to degrees, then to arc minutes.
            diam = diam * AstroConst.RADDEG * 60.0;
            subearth = Pvector.SxP(AstroConst.RADDEG, subearth);
            // body of table
            sss += String.format("%02d.", adatecalc.day);
            sss += GlbPrm.rom[adatecalc.month - 1];
            sss += String.format("%02d:%02d  ", crise.hour, crise.min);
            sss += String.format("%02d:%02d:%02d  ", ctrans.hour, ctrans.min, ctrans.sec);
            sss += String.format("%02d:%02d | ", cset.hour, cset.min);
            sss += String.format("%2d %02d %02d.%01d  ", rec[0] * rec[1], rec[2], rec[3], rec[4]);
            sss += String.format("%3s %02d %02d  ", (dec[0] < 0 ? "-" : "+") + dec[1], dec[2], dec[3]);
            sss += String.format("%3.1f | ", parl);
            sss += String.format("%5.2f  ", diam);
            sss += String.format("%5.1f  %4.1f  %5.1f", subearth.p[0], subearth.p[1], subearth.p[2]);
            sss += "\n";
            // preparation for next step
            month = adatecalc.month;
            mjdcalc += stepDays;
            // Rebuild the calendar date from the MJD each step, so month changes are seen whatever
            // the step size.
            adatecalc = JDates.MJDtoGregDate(mjdcalc);
        }
        sss += printNote();
        return sss;
    }

    /*
     * Write header of the table
     * @return header rows of the table
     */
    String printTabHead(AstroDate dat) {
        String shm = "\n";
        shm += "_______________________________________________________________________________________\n";
        shm += "Date    Rise   Transit    Set  |     \u03B1            \u03B4      \u03C0  |   d     L0     B0    P0\n";
        shm += Integer.toString(dat.year);
        shm += "    hh:mm  hh:mm:ss  hh:mm | hh mm ss.s   \u00B0\u00B0 '' \"\"   \"  |   '      \u00B0      \u00B0     \u00B0\n";
        shm += "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n";
        return shm;
    }

    /*
     * Write annotations of the table
     * @return annotation text
     */
    String printNote() {
        String shm = "\nAnnotations:\n";
        shm += "In ephemeris of the Sun are included the following data:\n";
        shm += " * The times of sunrise, sunset and transit, given to observer's place in zone time.\n";
        shm += " * Right ascension (\u03B1) and declination (\u03B4) were geocentric in Celestial Intermediate \n";
        shm += "   Reference System (CIRS), without refraction.\n";
        shm += " * Diurnal parallax at the horizon (\u03C0) calculated for observer's place in arc seconds.\n";
        shm += "Physical data for the Sun:\n";
        shm += " * Apparent diameter (d) of solar disk in arc minutes.\n";
        shm += " * Heliographic longitude of the center of the solar disk (L0), rising in the west.\n";
        shm += " * Heliographic latitude of the center of the solar disk (B0), positive when the \n";
        shm += "   north pole of the Sun is visible from the Earth and negative when south pole is \n";
        shm += "   visible from Earth.\n";
        shm += " * (P0) position angle between the true celestial meridian and the axis of rotation \n";
        shm += "   of the solar disk. (P0) reported by northernmost point of the solar disk and \n";
        shm += "   increases to the east. \n";
        return shm;
    }
}
