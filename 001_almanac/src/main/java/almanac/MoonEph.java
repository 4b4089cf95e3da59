/*
 * Builds a plain-text ephemeris table of the Moon for the observer whose place and zone are kept
 * in GlbPrm. Calc walks from the earlier to the later date in fixed steps; for each date it
 * computes the apparent geocentric place in CIRS, the local hour angle, horizontal parallax,
 * phase, apparent diameter and libration, then derives transit, rise and set times and appends one
 * formatted row. printTabHead is inserted whenever the month of the row changes, and printNote is
 * appended once after the last row.
 */
package almanac;

import melvaza.AstroConst;
import ralbedex.events.RiseSet;
import ralbedex.features.PhysObs;
import ralbedex.places.Apparent;
import ralbedex.places.Observer;
import ralbedex.places.SolarSysJpl;

import java.util.Calendar;

import melvaza.datetime.AstroDate;
import melvaza.datetime.AstroTimes;
import melvaza.datetime.JDates;
import melvaza.frame.Cio06Red;
import melvaza.math.Angles;
import melvaza.math.CoordTrans;
import melvaza.math.PVvector;
import melvaza.math.Pvector;
import melvaza.math.SVscalar;

public class MoonEph
{

    /**
     * Returns the whole table as one string. stepDays must be positive: with zero or a negative
     * step mjdcalc never passes mjdend and the loop does not end.
     */
    public String Calc(Calendar startDate, Calendar endDate, double stepDays)
    {
        AstroDate startADate = new AstroDate(startDate);
        AstroDate endADate = new AstroDate(endDate);

        String sss = "";

        PhysObs moonPhys = new PhysObs(301);

        Observer obs = new Observer(GlbPrm.obsLong, GlbPrm.obsLat, GlbPrm.obsHeight);

        double mjdstart = JDates.GregDatetoMJD(startADate);
        double mjdend   = JDates.GregDatetoMJD(endADate);
        double mjdcalc;

        // Reversed dates are swapped so the loop always runs forward, e.g. start MJD 60400 and end
        // 60370 give rows from 60370 to 60400.
        if(mjdstart <= mjdend)
        {
            mjdcalc = mjdstart;
        }
        else
        {
            mjdcalc = mjdend;
            mjdend  = mjdstart;
            mjdstart = mjdcalc;
        }

        AstroDate adatecalc = JDates.MJDtoGregDate(mjdcalc);

        // Real months run 1 to 12, so 0 forces a header before the first row.
        int  month = 0;

   // Start output
        sss = sss + "Observer: " + GlbPrm.obsPlace + ","
               + String.format(" longitude:%8.4f°,", (obs.getGeoLon() * AstroConst.RADDEG))
               + String.format(" latitude:%8.4f°,",  (obs.getGeoLat() * AstroConst.RADDEG))
               + String.format(" elevation:%4.0fm",  (obs.getHeight() * AstroConst.AU * 1000.0)) + "\n";

        sss = sss + "☾ Moon" + " " + "\n";

        // The end date is inclusive: from 60370 to 60372 with step 1.0 gives three rows.
        while (mjdcalc <= mjdend)
        {
            // A header, which also prints the year, is repeated at each change of month.
            if(month != adatecalc.month) sss = sss + printTabHead(adatecalc);
//____________________________________________________________________________
            AstroTimes astime = new AstroTimes(mjdcalc, 0, GlbPrm.obstmz);

            // The frame is rebuilt for each date from TT and UT1; its GCRStoCIRS rotation and Era
            // angle and rate are used for the CIRS place, the hour angle and the libration pole
            // below.
            Cio06Red fram = new Cio06Red(astime.mjdTT, astime.mjdUT1, 0.0, 0.0);

            // The observer's geocentric position is set to this TDB before Apparent uses the
            // observer.
            obs.setGeoCent(astime.mjdTDB);

// Moon apparent geocentric place
            Apparent moon = new Apparent(astime.mjdTDB, 301, obs);

// Moon equatorial coordinates in CIRS
            PVvector mooncirs = PVvector.RVxPV(fram.GCRStoCIRS, moon.apparent);
            // Spherical form gives right ascension, declination and distance in p, with their
            // rates in v; the right ascension is then reduced into one revolution.
            PVvector mooncirssphe = CoordTrans.PVToSphe(mooncirs);
            mooncirssphe.p.p[0] = Angles.RevR(mooncirssphe.p.p[0]);

// local hour angle
            PVvector moonlocsph = new PVvector(mooncirssphe);
            // Hour angle = Earth rotation angle + east longitude − right ascension; its rate, the
            // difference of the two rates, later turns an hour angle into a time.
            moonlocsph.p.p[0] = fram.Era.s + obs.getGeoLon() - mooncirssphe.p.p[0];
            moonlocsph.v.p[0] = fram.Era.v - mooncirssphe.v.p[0];
            moonlocsph.p.p[0] = Angles.RevR(moonlocsph.p.p[0]);

// diurnal parallax at the horizon
            double parl = obs.paralaxHor(mooncirssphe.p.p[2]);

// Phase and apparent diameter
            SVscalar phaseang = PhysObs.phaseAngle(moon.sunbody, moon.apparent);
            // Phase comes from the Sun–Moon–observer phase angle, and the diameter from the
            // distance held in p[2].
            double phase = PhysObs.phase(phaseang.s);
            double diam  = moonPhys.visDiam(mooncirssphe.p.p[2]);

// libration
            SolarSysJpl lib0 = new SolarSysJpl(astime.mjdTDB - moon.tLight,
                                               13, 301);
            // The place is taken at the light-retarded time, so the orientation is that of the
            // moment the light left the Moon; the first two components are used as the angles of a
            // unit vector and the third is passed on to planetograph.
            double ra0 = lib0.eqvJ2000.p.p[0];
            double de0 = lib0.eqvJ2000.p.p[1];
            double w   = lib0.eqvJ2000.p.p[2];
            Pvector plnparam = new Pvector(ra0, de0, 1.0);
            // The unit vector is rotated from GCRS to CIRS and turned back into angles, so it is
            // in the same frame as mooncirssphe.
            plnparam = CoordTrans.SpheToP(plnparam);
            plnparam = Pvector.RxP(fram.GCRStoCIRS.R, plnparam);
            plnparam = CoordTrans.PtoSphe(plnparam);
            Pvector subearth = PhysObs.planetograph(plnparam.p[0], plnparam.p[1], w, mooncirssphe);
            // The first angle changes sign and is wrapped by RevPi, the third is wrapped by RevR;
            // the three are printed as L0, B0 and P0.
            subearth.p[0] = Angles.RevPi(-subearth.p[0]);
            subearth.p[2] = Angles.RevR(subearth.p[2]);

// time of transit
            double dtrans = RiseSet.Transit(moonlocsph, true);    // days
            // Transit in UT1 is the start of this date plus the day fraction from RiseSet.Transit;
            // mjdZT then gives it in zone time.
            double transut = astime.mjdUT1 + dtrans;
            AstroTimes transtime = new AstroTimes(transut, 2, GlbPrm.obstmz);
            AstroDate ctrans = JDates.MJDtoGregDate(transtime.mjdZT);

// time of rise and set
            double shor = -0.009890199094634533           // refraction
                          - (diam / 2.0)                  // Moon radius
                          + parl;                         // parallax
            // The hour angle at setting divided by the hour-angle rate is the half-arc in days,
            // and rise and set lie symmetrically about transit: with half-arc 0.25 and transit
            // 60370.50, rise is 60370.25 and set 60370.75.
            double drs = RiseSet.haSet(moonlocsph, obs.getGeoLat(), shor) / moonlocsph.v.p[0];
            double riseut = transut - drs;
            double setut  = transut + drs;

            AstroTimes risetime = new AstroTimes(riseut, 2, GlbPrm.obstmz);
            AstroTimes settime = new AstroTimes(setut, 2, GlbPrm.obstmz);

            AstroDate crise = JDates.MJDtoGregDate(risetime.mjdZT);
            AstroDate cset  = JDates.MJDtoGregDate(settime.mjdZT);

// results
            int rec[] = Angles.RadtoHMS(mooncirssphe.p.p[0], 1);
            int dec[] = Angles.RadtoDMS(mooncirssphe.p.p[1], 0);
            // Radians to arc minutes: 0.0166 rad × 57.2958 × 60 ≈ 57.1'.
            parl = parl * AstroConst.RADDEG * 60.0;        // arc minutes
            diam = diam * AstroConst.RADDEG * 60.0;
            subearth = Pvector.SxP(AstroConst.RADDEG, subearth);

            // The fields and the "|" separators follow the column order of printTabHead.
            sss = sss + String.format("%02d.", adatecalc.day);
            sss = sss + GlbPrm.rom[adatecalc.month - 1];
            sss = sss + String.format("%02d:%02d  ", crise.hour, crise.min);
            sss = sss + String.format("%02d:%02d:%02d  ", ctrans.hour, ctrans.min, ctrans.sec);
            sss = sss + String.format("%02d:%02d | ", cset.hour, cset.min);

            sss = sss + String.format("%2d %02d %02d.%01d  ", rec[0]*rec[1], rec[2], rec[3], rec[4]);
            sss = sss + String.format("%3s %02d %02d  ",   (dec[0] < 0 ? "-" : "+") + dec[1], dec[2], dec[3]);
            sss = sss + String.format("%5.2f | ", parl);

            sss = sss + String.format("%4.2f  ",    phase);
            sss = sss + String.format("%5.2f  ",    diam);

            sss = sss + String.format("%4.1f  %4.1f  %5.1f", subearth.p[0], subearth.p[1], subearth.p[2]);

            sss = sss + "\n";

            // The month of the row just written is kept so the next row can detect a new month.
            month = adatecalc.month;
            mjdcalc = mjdcalc + stepDays;
            adatecalc = JDates.MJDtoGregDate(mjdcalc);

        }   // end of Main cycle

        sss = sss + printNote();

        return sss;
    }   // end of Calc


    /**
     * Three header lines; the year is written under "Date" on the units line.
     */
    String printTabHead(AstroDate dat)
    {
        String shm;
          shm = "\n";
          shm = shm + "______________________________________________________________________________________________\n" ;
          shm = shm + "Date    Rise   Transit    Set  |     α           δ        π   |   F     d     L0    B0    P0\n" ;
          shm = shm + Integer.toString(dat.year);
          shm = shm + "    hh:mm  hh:mm:ss  hh:mm | hh mm ss.s   °° '' \"\"    '   |         '      °     °     ° \n" ;
          shm = shm + "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n" ;

        return shm;
    }   // end of printTabHead


/**
 * Legend of the columns, appended once after all rows.
 */
String printNote()
{
  String shm;
  String nl = "\n";
  shm = nl + "Annotations:" + nl;
   shm = shm +"In ephemeris of the Moon are included the following data:" + nl;
   shm = shm +" * The times of rise, set and transit, given to observer's place in zone time." + nl;
   shm = shm +" * Right ascension (α) and declination (δ) were geocentric in Celestial Intermediate" + nl;
   shm = shm +"   Reference System (CIRS), without refraction. Topocentric place of the Moon may" + nl;
   shm = shm +"   differ by one degree from the geocentric, the most significant is the correction" + nl;
   shm = shm +"   for diurnal parallax." + nl;
   shm = shm +" * Diurnal parallax at the horizon (π) calculated for observer's place in arc minutes." + nl;
   shm = shm +"Physical ephemeris contain the following data, referred to the geocentre:" + nl;
   shm = shm +" * Moon Phase (F): for full moon 1.00, for new moon 0.00 and in the first or" + nl;
   shm = shm +"   last quarter 0.50." + nl;
   shm = shm +" * Apparent diameter (d) of Moon disk in arc minutes." + nl;
   shm = shm +" * Selenographic longitude of the center of the lunar disk (L0) in degrees, positive" + nl;
   shm = shm +"   to east and negative to west. (libration in longitude)" + nl;
   shm = shm +" * Selenographic latitude of the center of the lunar disk (B0) in degrees, positive" + nl;
   shm = shm +"   when the north pole of the Moon is visible from the earth and negative when the" + nl;
   shm = shm +"   south pole is visible from Earth. (libration in latitude)" + nl;
   shm = shm +" * (P0) position angle between the true celestial meridian and the axis of rotation" + nl;
   shm = shm +"   of the Moon disk. (P0) reported by northernmost point of the Moon disk and" + nl;
   shm = shm +"   increases to the east." + nl;

return shm;
}   // end of printNote


}   // end of the class MoonEph
