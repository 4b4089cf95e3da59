/*
 * Builds a plain-text ephemeris table for one planet over a date range, one row per step of
 * stepDays. Calc turns the dates into MJD, and for each step it derives the time scales, the frame
 * rotation and the observer's position, then the apparent planet and Sun. From these it gets CIRS
 * right ascension and declination, local hour angle, parallax, elongation, phase, diameter and
 * magnitude, plus ring data for Saturn, and rise, transit and set in zone time. printTabHead
 * supplies the column heading for the chosen planet code and printNote appends the legend.
 */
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

//******************************************************************
//	Computes the ephemeris table of a planet
//******************************************************************

public class PlanetEph {
	// *************************************************************
	// The main feature method.
	public String Calc(int plnN, // planet number
			Calendar startDate, // start date
			Calendar endDate, // enddate
			double stepDays) // step in days
	{
		// The returned string is built in order: an observer line, the heading from printTabHead,
		// one row per step, and finally the notes from printNote.
		AstroDate startADate = new AstroDate(startDate);
		AstroDate endADate = new AstroDate(endDate);
		String sss = "";
		// One PhysObs for the chosen planet code serves every step for diameter and magnitude;
		// elongation, phase angle and phase come from its static methods.
		PhysObs plnPhys = new PhysObs(plnN);// create planet for user need
		// Built once from GlbPrm; its geocentric position is reset for each step's instant inside
		// the loop.
		Observer obs = new Observer(GlbPrm.obsLong, GlbPrm.obsLat, GlbPrm.obsHeight); // the
		// observer
		// on
		// the
		// Eath's
		// surface
		double mjdstart = JDates.GregDatetoMJD(startADate); // calculates the
		// internal time in MJD
		double mjdend = JDates.GregDatetoMJD(endADate);
		double mjdcalc; // variable for main cycle
		AstroTimes astime;
		Cio06Red fram;
		// Put the start and end dates in ascending order.
		if (mjdstart <= mjdend)
			mjdcalc = mjdstart;
		else {
			// Reversed dates are swapped, so a start after the end still gives an ascending table
			// over the same span.
			mjdcalc = mjdend;
			mjdend = mjdstart;
			mjdstart = mjdcalc;
		}
		// Calendar date of the current row, used only for the day and month column; it is
		// recomputed from mjdcalc after every step.
		AstroDate adatecalc = JDates.MJDtoGregDate(mjdcalc);
		// The height is stored in a unit that multiplying by AstroConst.AU and 1000 turns into the
		// metres printed; both angles are converted from radians to degrees.
		sss += "Observer: " + GlbPrm.obsPlace + ","
				+ String.format(" longitude:%8.4f°,", obs.getGeoLon() * AstroConst.RADDEG)
				+ String.format(" latitude:%8.4f°,", obs.getGeoLat() * AstroConst.RADDEG)
				+ String.format(" elevation:%4.0fm", obs.getHeight() * AstroConst.AU * 1000.0) + "\n";
		// The heading prints the year of the first row only, so a table crossing a year boundary
		// still shows that first year.
		sss += printTabHead(adatecalc, plnN);
		// The main calculation cycle.
		while (mjdcalc <= mjdend) {
			// Each row's time scales (TT, UT1, TDB and zone time) are derived from this instant
			// and drive everything below.
			astime = new AstroTimes(mjdcalc, 0, GlbPrm.obstmz);
			fram = new Cio06Red(astime.mjdTT, astime.mjdUT1, 0.0, 0.0);
			// The observer's geocentric position must be set for this TDB instant before the
			// Apparent objects below take obs, or they would use the previous step's position.
			obs.setGeoCent(astime.mjdTDB);
			// Code 10 is the Sun here; its apparent vector is needed only for the elongation.
			Apparent plan = new Apparent(astime.mjdTDB, plnN, obs); // visible
			// planet
			// coordinates
			Apparent sun = new Apparent(astime.mjdTDB, 10, obs); // visible
			// apparent Sun
			// coordinates
			double disteplan = Pvector.Pnorm(plan.apparent.p); // apparent distance of a planet
			// The geometric distance is the Δ printed in the table, while the apparent distance
			// disteplan drives parallax, diameter and magnitude.
			double disttrue = Pvector.Pnorm(plan.geometric.p); // true distance of a planet
			double distsplan = Pvector.Pnorm(plan.sunbody.p); // distance a planet to Sun
			// Rotating the apparent GCRS position and velocity into CIRS lets the hour angle below
			// be formed from the Earth rotation angle rather than from sidereal time.
			PVvector eplancirs = PVvector.RVxPV(fram.GCRStoCIRS, plan.apparent); // planet
			// position
			// vector
			// to
			// CIRS
			PVvector eplancirssphe = CoordTrans.PVToSphe(eplancirs); // CIRS
			// spherical
			// coord
			// with
			// velocity
			eplancirssphe.p.p[0] = Angles.RevR(eplancirssphe.p.p[0]); // planet right ascension CIRS
			// Only the first angle and its rate are overwritten on the next lines, with the hour
			// angle and its rate; the declination parts stay as in the CIRS spherical vector.
			PVvector eplanlocsph = new PVvector(eplancirssphe); // planet
			// local
			// spherical
			// coordinates
			eplanlocsph.p.p[0] = fram.Era.s + obs.getGeoLon() - eplancirssphe.p.p[0]; // local HA;
			// The hour-angle rate is the Earth rotation rate minus the planet's own rate in right
			// ascension, which the rise and set step divides by.
			eplanlocsph.v.p[0] = fram.Era.v - eplancirssphe.v.p[0]; // local derivation of HA;
			// Wrapping the hour angle into 0 to 2π keeps RiseSet.Transit working from one turn
			// only.
			eplanlocsph.p.p[0] = Angles.RevR(eplanlocsph.p.p[0]); // local HA in range [0,2Pi]
			double parl = obs.paralaxHor(disteplan); // parallax of a planet
			// Elongation and phase angle are taken from the .s part of the returned values, in
			// radians.
			double elong = PhysObs.elongAngle(plan.apparent, sun.apparent).s; // elongation of planet
			double phaang = PhysObs.phaseAngle(plan.sunbody, plan.apparent).s; // phase angle of planet
			double diam = plnPhys.visDiamEqv(disteplan); // visible angular
			// diameter
			double phase = PhysObs.phase(phaang); // phase of planet
			// Magnitude depends on distances to Earth and Sun and on the phase angle; for Saturn
			// it is then adjusted for ring tilt.
			double vmag = plnPhys.visMag(disteplan, distsplan, phaang); // visible magnitude of planet
			// for Saturn only
			double ringdiam = 0;
			double sinb = 0;
			// Saturn only: a separate PhysObs code is used for the ring's visible size, and the
			// ring pole angles come from polynomials in time.
			if (plnN == 699) {
				PhysObs ringPhys = new PhysObs(6991);
				// Reference system Saturns Rings
				double dt = (astime.mjdTDB - AstroConst.MJ2000) / AstroConst.DJCENT;
				// dt is Julian centuries of TDB from the J2000 epoch; nsat and jsat are quadratic
				// in dt and converted to radians.
				double nsat = (130.589 + (4.441 + 0.2465 * dt) * dt) * AstroConst.DEGRAD;
				double jsat = (6.463 + (-0.42 + 0.01461 * dt) * dt) * AstroConst.DEGRAD;
				double sj = StrictMath.sin(jsat);
				double cj = StrictMath.cos(jsat);
				double sd = StrictMath.sin(eplancirssphe.p.p[1]);
				double cd = StrictMath.cos(eplancirssphe.p.p[1]);
				double srn = StrictMath.sin(eplancirssphe.p.p[0] - nsat);
				// sinb is formed from the planet's CIRS declination and its right ascension offset
				// from nsat. The magnitude term -2.60|sinb| + 1.25 sinb² brightens Saturn as the
				// rings open; for example sinb = -0.4 gives -1.04 + 0.20 = -0.84 mag, the same as
				// for +0.4.
				sinb = -cj * sd + sj * cd * srn; // sinb of Saturn's ring; minus
				// - is for South hemisphere
				vmag += -2.60 * StrictMath.abs(sinb) + 1.25 * sinb * sinb; // ring
				// tilt
				// brightness
				// correction
				ringdiam = ringPhys.visDiam(disteplan); // major axis of visible
				// ring
				ringdiam = ringdiam * 206264.80624709636; // calculates on arc sec
			}
			// planet rise, transit and set calculation
			double dtrans = RiseSet.Transit(eplanlocsph, true); // transit in day part units
			// Transit is a fraction of a day added to this step's UT1 instant, then converted to
			// zone time for printing.
			double transut = astime.mjdUT1 + dtrans; // transit UT1 MJD
			AstroTimes transtime = new AstroTimes(transut, 2, GlbPrm.obstmz); // zone
			// transit
			// MJD
			AstroDate ctrans = JDates.MJDtoGregDate(transtime.mjdZT); // transit
			// date
			// horizon altitude corrected for the planet's disk and parallax
			double shor = -0.009890199094634533 - diam / 2 + parl; // semidiameter of
			// size and
			// parallax
			double drs = RiseSet.haSet(eplanlocsph, obs.getGeoLat(), shor) // partial
					// planet
					// set day
					/ eplanlocsph.v.p[0];
			// haSet gives the hour angle of setting for the corrected horizon, and dividing by the
			// hour-angle rate turns it into days, since it is added to an MJD. Rise and set sit
			// symmetrically around transit: if drs is 0.25, rise is six hours before transit and
			// set six hours after.
			double riseut = transut - drs; // MJD rise at UT1
			double setut = transut + drs; // MJD set at UT1
			// Rise and set are converted to zone time the same way as transit, so all three
			// columns share the observer's time zone.
			AstroTimes risetime = new AstroTimes(riseut, 2, GlbPrm.obstmz); // zone
			// rise
			// MJD
			AstroTimes settime = new AstroTimes(setut, 2, GlbPrm.obstmz); // zone
			// set
			// MJD
			AstroDate crise = JDates.MJDtoGregDate(risetime.mjdZT); // rise
			// date
			AstroDate cset = JDates.MJDtoGregDate(settime.mjdZT); // set
			// date
			// Converting the result to subunits of arc for the ephemeris
			int[] rec = Angles.RadtoHMS(eplancirssphe.p.p[0], 1); // get hour minute
			// second parts
			int[] dec = Angles.RadtoDMS(eplancirssphe.p.p[1], 0); // get degree
			// arcmin
			// arcsec
			// part
			parl = parl * 206264.80624709636;
			// Parallax and diameter go from radians to arcseconds and elongation to degrees only
			// now, after the rise and set step has used them in radians.
			elong = elong * AstroConst.RADDEG;
			diam = diam * 206264.80624709636;
			// printing the results
			sss += String.format("%02d.", adatecalc.day);
			sss += GlbPrm.rom[adatecalc.month - 1];
			sss += String.format("%02d:%02d  ", crise.hour, crise.min); // rise
			sss += String.format("%02d:%02d  ", ctrans.hour, ctrans.min); // transit
			sss += String.format("%02d:%02d | ", cset.hour, cset.min); // set
			// The first two returned elements are multiplied to form the leading field, and the
			// last one is tenths of a second. The declination sign comes from dec[0].
			sss += String.format("%2d %02d %02d.%01d  ", rec[0] * rec[1], rec[2], rec[3], rec[4]);
			// The sign is written separately from the degree magnitude, so a declination between 0
			// and -1 degree still shows a minus; %3s pads, e.g. "+5" to " +5".
			sss += String.format("%3s %02d %02d  ", (dec[0] < 0 ? "-" : "+") + dec[1], dec[2], dec[3]);
			// Column sets follow the headings from printTabHead: Mercury and Venus add phase,
			// Saturn adds ring size and sinb, and the outer planets use narrower fields.
			switch (plnN) {
			case 199:
			case 299:
				sss += String.format("%4.1f  ", parl);
				sss += String.format("%5.3f | ", disttrue);
				sss += String.format("%4.1f  ", elong);
				sss += String.format("%4.2f  ", phase);
				sss += String.format("%4.1f  ", diam);
				sss += String.format("%4.1f  ", vmag);
				break;
			case 499:
				sss += String.format("%4.1f  ", parl);
				sss += String.format("%5.3f | ", disttrue);
				sss += String.format("%5.1f  ", elong);
				sss += String.format("%4.1f  ", diam);
				sss += String.format("%4.1f  ", vmag);
				break;
			case 599:
				sss += String.format("%3.1f  ", parl);
				sss += String.format("%5.3f | ", disttrue);
				sss += String.format("%5.1f  ", elong);
				sss += String.format("%4.1f  ", diam);
				sss += String.format("%4.1f  ", vmag);
				break;
			case 699:
				// sinb fills the b/a column, whose sign marks which side of the ring is seen.
				sss += String.format("%3.1f  ", parl);
				sss += String.format("%6.3f | ", disttrue);
				sss += String.format("%5.1f  ", elong);
				sss += String.format("%4.1f  ", diam);
				sss += String.format("%4.1f ", ringdiam);
				sss += String.format("%5.2f ", sinb);
				sss += String.format("%4.1f", vmag);
				break;
			case 799:
			case 899:
				sss += String.format("%3.1f  ", parl);
				sss += String.format("%6.3f | ", disttrue);
				sss += String.format("%5.1f  ", elong);
				sss += String.format("%3.1f  ", diam);
				sss += String.format("%3.1f  ", vmag);
				break;
			// An unknown planet code gets a row with only date, times and coordinates, and
			// printTabHead returns no heading for it.
			default:
			}
			sss += "\n";
			// The loop ends only once mjdcalc passes mjdend, so stepDays must be positive; the end
			// date is included when it falls exactly on a step.
			mjdcalc += stepDays;
			adatecalc = JDates.MJDtoGregDate(mjdcalc);
		}
		// The notes follow the last row and are the same for every planet.
		sss += printNote();
		return sss;
	}

	// *******************************************************************
	// Head of the planet ephemeris table
	String printTabHead(AstroDate dat, // start date
			int plnN // planet number
	) {
		// Each case returns the planet title, an underline, two heading lines with the start year
		// put in front of the units line, and a divider whose bars line up with the | separators
		// in the data rows.
		String shm = "";
		// The head of the plane table is different for different planets
		switch (plnN) {
		case 199:
			shm += "☿ Mercury \n";
			shm += "_________________________________________________________________________________________\n";
			// These labels must stay in the same order as the values Calc prints for this planet
			// code.
			shm += "Date    Rise  Transit  Set  |     α           δ        π     Δ   |   λ    F      d     V\n";
			shm += Integer.toString(dat.year);
			shm += "    hh:mm  hh:mm  hh:mm | hh mm ss.s   °° '' \"\"    \"    A.U. |   °           \"     m\n";
			shm += "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n";
			break;
		case 299:
			shm += "♀ Venus \n";
			shm += "_________________________________________________________________________________________\n";
			shm += "Date    Rise  Transit  Set  |     α           δ        π     Δ   |   λ    F      d     V\n";
			shm += Integer.toString(dat.year);
			shm += "    hh:mm  hh:mm  hh:mm | hh mm ss.s   °° '' \"\"    \"    A.U. |   °           \"     m\n";
			shm += "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n";
			break;
		case 499:
			shm += "♂ Mars \n";
			shm += "____________________________________________________________________________________\n";
			shm += "Date    Rise  Transit  Set  |     α           δ        π     Δ   |   λ      d     V\n";
			shm += Integer.toString(dat.year);
			shm += "    hh:mm  hh:mm  hh:mm | hh mm ss.s   °° '' \"\"    \"    A.U. |   °      \"     m\n";
			shm += "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n";
			break;
		case 599:
			shm += "♃ Jupiter \n";
			shm += "___________________________________________________________________________________\n";
			shm += "Date    Rise  Transit  Set  |     α           δ       π     Δ   |   λ      d     V\n";
			shm += Integer.toString(dat.year);
			shm += "    hh:mm  hh:mm  hh:mm | hh mm ss.s   °° '' \"\"   \"    A.U. |   °      \"     m\n";
			shm += "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n";
			break;
		case 699:
			shm += "♄ Saturn \n";
			shm += "_______________________________________________________________________________________________\n";
			shm += "Date    Rise  Transit  Set  |     α           δ       π      Δ   |   λ     d     a    b/a    V\n";
			shm += Integer.toString(dat.year);
			shm += "    hh:mm  hh:mm  hh:mm | hh mm ss.s   °° '' \"\"   \"     A.U. |   °     \"     \"           m\n";
			shm += "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n";
			break;
		case 799:
			shm += "♅ Uranus \n";
			shm += "__________________________________________________________________________________\n";
			shm += "Date    Rise  Transit  Set  |     α           δ       π     Δ    |   λ     d    V\n";
			shm += Integer.toString(dat.year);
			shm += "    hh:mm  hh:mm  hh:mm | hh mm ss.s   °° '' \"\"   \"    A.U.  |   °     \"    m\n";
			shm += "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n";
			break;
		case 899:
			shm += "♆ Neptune \n";
			shm += "__________________________________________________________________________________\n";
			shm += "Date    Rise  Transit  Set  |     α           δ       π     Δ    |   λ     d    V\n";
			shm += Integer.toString(dat.year);
			shm += "    hh:mm  hh:mm  hh:mm | hh mm ss.s   °° '' \"\"   \"    A.U.  |   °     \"    m\n";
			shm += "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n";
			break;
		// Codes not listed give an empty heading.
		default:
		}
		return shm;
	}

	// *******************************************************************
	// print explanation notes
	String printNote() {
		// The Saturn ring lines are always appended, even when the table is for another planet.
		String shm = "\nAnnotations:\n";
		shm += "In ephemeris of the planets are included the following data:\n";
		shm += " * The times of rise, set and transit, given to observer's place in zone time.\n";
		shm += " * Right ascension (α) and declination (δ) were geocentric in Celestial Intermediate\n";
		shm += "   Reference System (CIRS), without refraction.\n";
		shm += " * Diurnal parallax at the horizon (π) calculated for observer's place in arc seconds.\n";
		shm += " * Distance from planet to Earth (Δ) measured in astronomical units.\n";
		shm += " * Elongation (λ), the geocentric  angle between the planet and Sun,\n";
		shm += "   measured in degrees.\n";
		shm += " * Phase (F), the ratio of the illuminated area to the entire area of the apparent \n";
		shm += "   disk of a planet.\n";
		shm += " * Apparent equatorial diameter (d) of planet in arc seconds.\n";
		shm += " * Apparent stellar magnitude (V) in the photometric system UBV.\n";
		shm += "For Saturn also included:\n";
		shm += " * Visible size of major axis of Saturn's rings (a), measured in arc seconds.\n";
		shm += " * Disclosure of the ring (b/a), ratio of minor axis of the ring to the largest,\n";
		shm += "   when is a negative value shows the south side of the ring.\n";
		return shm;
	}
}
