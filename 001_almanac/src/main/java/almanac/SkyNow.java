/*
 * Builds a plain-text visibility report for the Sun, the Moon and seven planets at one instant,
 * for an observer site read from GlbPrm. Calc converts the given calendar time into time scales,
 * sets up a celestial-to-terrestrial frame and the observer, then turns each body's apparent place
 * into hour angle, declination, azimuth and altitude. It adds physical data and estimates rise,
 * culmination and set in zone time. The Sun and Moon ITRS vectors are computed first because the
 * later rows measure elongations from them. printHa and printHz format the coordinate columns, and
 * printNote appends the legend.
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

public class SkyNow {
	
	/**
	 * Row symbols share their index with plnn: 0 is the Sun, 1 the Moon, and 2 to 8 are the
	 * planets that the loop in Calc walks through.
	 */
	String plns[] = {"\u2609",//Sun
						"\u263E",//Moon
						"\u263F",//Mercury
						"\u2640",//Venus
						"\u2642",//Mars
						"\u2643",//Jupiter
						"\u2644",//"Saturn"
						"\u2645",//"Uranus"
						"\u2646"};//Neptune
	/**
	 * Eight direction labels that start at south, matching azimuth counted clockwise from the
	 * south; printHz indexes this array with the result of RadtoDirec minus one.
	 */
	String direcs[] = {"S","SW","W","NW","N","NE","E","SE"};
	/**
	 * Body codes passed to Apparent and PhysObs, with the same index as plns.
	 */
	int plnn[] = {10,301,199,299,499,599,699,799,899};
	/**
	 * Per-instance buffers for the planet vectors; Calc fills only indices 2 to 8 and overwrites
	 * them on every call, so indices 0, 1 and 9 stay null.
	 */
	PVvector pvITRS[] = new PVvector[10];
	PVvector pvHa[] = new PVvector[10];
	PVvector pvHz[] = new PVvector[10];

	/**
	 * Returns the whole report, appended in the order header, Sun, Moon, planets, notes; each
	 * section reuses the previous section's local variables.
	 */
	public String Calc(Calendar forDate) {
		String sss = "";
		double elongs = 0.0;
		double elongm = 0.0;
		// 1.
		// Время в gregorian date:
		AstroDate forADate = new AstroDate(forDate);// т.е из стандарого типа получили астрдэйт
		double formjd = JDates.GregDatetoMJD(forADate);//получаем jd для объекта astrodate
		// Установка времени для расчетов
		AstroTimes astime = new AstroTimes(formjd, 0, GlbPrm.obstmz);
		// Java's % keeps the sign of the dividend, so dt lies in (-1, 0] and is the day offset
		// back to zone-time midnight; for example mjdZT = 60000.75 gives dt = -0.75.
		double dt = (-astime.mjdZT) % 1.0;
		// 2.
		// Система отсчета:
		Cio06Red fram = new Cio06Red(astime.mjdTT, astime.mjdUT1, 0.0, 0.0);
		// Наблюдатель:
		Observer obs = new Observer(GlbPrm.obsLong, GlbPrm.obsLat, GlbPrm.obsHeight);
		// Bound to this instant and frame before the observer is handed to any Apparent
		// computation below.
		obs.setBCRS(astime.mjdTDB, fram.GCRStoITRS);
		//
		// Заголовок для табюлицы результатов:
		sss = sss + "Visibility of planets for: ";
		// forADate.month is 1-based, hence the -1 when indexing the month names.
		sss = sss + String.format("%02d.", forADate.day) + 
					GlbPrm.rom[forADate.month-1].trim() +
					String.format(".%04d", forADate.year) + 
						String.format(" %02d:%02d:%02d zone time", forADate.hour,forADate.min,forADate.sec) + "\n";
		// The height getter is multiplied by AstroConst.AU and by 1000 to give the metres printed
		// in the header.
		sss = sss + "Observer: " + GlbPrm.obsPlace + "," +
				String.format(" longitude:%8.4f\u00B0,",obs.getGeoLon()*AstroConst.RADDEG) +
				String.format(" latitude:%8.4f\u00B0,",obs.getGeoLat()*AstroConst.RADDEG) +
				String.format(" elevation:%4.0fm",obs.getHeight()*AstroConst.AU*1000.0) + "\n";
		//
		//СОЛНЦЕ
		// Apparent place of the Sun
		Apparent sunApp = new Apparent(astime.mjdTDB, 10, obs);
		//позиция солнца в ITRS
		PVvector sunITRS = PVvector.RVxPV(fram.GCRStoITRS,sunApp.apparent);
		// The ITRS vector is rotated by the observer's longitude into the local hour-angle frame;
		// sunITRS itself is kept because the Moon and planet rows measure elongation from it.
		PVvector sunHa = CoordTrans.ITRStoHa(obs.getGeoLon(),sunITRS);
		//в координаты горизонта
		PVvector sunHz = CoordTrans.LoctoHor(obs.getGeoLat(), sunHa);
		//сферические координаты (расстояние нужно для видимых размеров)
		PVvector sphHa = CoordTrans.PVToSphe(sunHa);
		// Element 0 is the hour angle, brought into 0..2π; element 2, the distance, feeds the
		// diameter and the parallax terms.
		sphHa.p.p[0] = Angles.RevR(sphHa.p.p[0]);  //ha
		PVvector sphHz = CoordTrans.PVToSphe(sunHz); //долгота-широта (->h)
		sphHz.p.p[0] = Angles.RevR(sphHz.p.p[0]); //az
		//физические параметры для видимых размеров
		PhysObs plnPhys = new PhysObs(10);
		// The equivalent diameter is in radians; half of it is subtracted in the horizon altitude
		// below, and it is printed after conversion to arcminutes.
		double diameqv = plnPhys.visDiamEqv(sphHa.p.p[2]);
		//высота горизонта с учетом рефракции, полудиаметра и параллакса
		double rshor = -0.009890199094634533 - diameqv/2.0 + obs.paralaxHor(sphHa.p.p[2]); 
	// Moment of culmination:
		PVvector sphHa0 = PVvector.PVupdate(dt, sphHa);
		sphHa0.p.p[0] = Angles.RevR(sphHa0.p.p[0]);//Нормировка в 0..2пи
		// dtrans is measured from the midnight-shifted place sphHa0, so the transit falls within
		// the zone-time day of the request.
		double dtrans = RiseSet.Transit(sphHa0,true);
		// Adding the same day fraction dt to UT1 gives the UT1 instant of that midnight; for
		// example mjdUT1 = 60000.70, dt = -0.75, dtrans = 0.52 gives transut = 60000.47.
		double transut = astime.mjdUT1 + dt + dtrans;
		
		AstroTimes transtime = new AstroTimes(transut,2,GlbPrm.obstmz);
		AstroDate ctrans = JDates.MJDtoGregDate(transtime.mjdZT);
		// Time of rising:
				double rs = RiseSet.haSet(sphHa, obs.getGeoLat(), rshor)/sphHa.v.p[0];
				double rise =transut - rs  ;
				AstroTimes risetime = new AstroTimes(rise,2,GlbPrm.obstmz);
				AstroDate crise = JDates.MJDtoGregDate(risetime.mjdZT);
				// Time of setting:
				double set =transut + rs  ;
				AstroTimes settime = new AstroTimes(set,2,GlbPrm.obstmz);
				AstroDate cset = JDates.MJDtoGregDate(settime.mjdZT);
				
				// Morning astronomical twilight (-18°)
				double twa = RiseSet.haSet(sphHa, obs.getGeoLat(), -0.3141592653589793)/sphHa.v.p[0]; 
				double twas =transut - twa  ;
				AstroTimes twastime = new AstroTimes(twas,2,GlbPrm.obstmz);
				AstroDate ctwas = JDates.MJDtoGregDate(twastime.mjdZT);
				// Evening astronomical twilight
				double twae = transut + twa  ;
				AstroTimes twaetime = new AstroTimes(twae,2,GlbPrm.obstmz);
				AstroDate ctwae = JDates.MJDtoGregDate(twaetime.mjdZT);
				// Morning civil twilight (-6°)
				double twc = RiseSet.haSet(sphHa, obs.getGeoLat(), -0.10471975511965978)/sphHa.v.p[0];  
				double twcs =transut - twc  ;
				AstroTimes twcstime = new AstroTimes(twcs,2,GlbPrm.obstmz);
				AstroDate ctwcs = JDates.MJDtoGregDate(twcstime.mjdZT);
				// Evening civil twilight
				double twce = transut + twc;
				AstroTimes twcetime = new AstroTimes(twce,2,GlbPrm.obstmz);
				AstroDate ctwce = JDates.MJDtoGregDate(twcetime.mjdZT);
		
		//печать таблицы
		sss = sss + "Sun \n";
		sss = sss + "____________________________________________________________________________________________________\n";
		sss = sss + "      Ha           \u03b4        Az         Alt    |   d   |  -18   -6    Rise   Culm.   Set   -6   -18\n";
		sss = sss + "   hh mm ss.s  \u00b0\u00b0 '' \"\"     \u00b0           \u00b0     |   '   |   \n";
		sss = sss + "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n";
		sss = sss +  plns[0] + "  ";
		sss =sss+printHa(sphHa);
		sss = sss + printHz(sphHz);
		sss = sss + "| ";
		// 206264.80624709636 arcseconds per radian, divided by 60, gives arcminutes; for example
		// 0.0093 rad gives about 31.97'.
		sss = sss + String.format("%5.2f ",diameqv*206264.80624709636/60);//в угловых минутах
		sss = sss + "|";
		sss = sss + String.format(" %02d:%02d",ctwas.hour,ctwas.min);
		sss = sss + String.format(" %02d:%02d",ctwcs.hour,ctwcs.min);
		sss = sss + String.format(" %02d:%02d",crise.hour,crise.min);
		sss = sss + String.format(" %02d:%02d:%02d",ctrans.hour,ctrans.min,ctrans.sec);
		sss = sss + String.format(" %02d:%02d",cset.hour,cset.min);
		sss = sss + String.format(" %02d:%02d",ctwce.hour,ctwce.min);
		sss = sss + String.format(" %02d:%02d",ctwae.hour,ctwae.min)+"\n\n";
		//ЛУНА
		Apparent moonApp = new Apparent(astime.mjdTDB, 301, obs);

		// The Moon follows the Sun's pipeline, but moonITRS stays a separate variable because the
		// planet loop measures elongation from it.
		PVvector moonITRS = PVvector.RVxPV(fram.GCRStoITRS,moonApp.apparent);
		PVvector moonHa = CoordTrans.ITRStoHa(obs.getGeoLon(), moonITRS);
		PVvector moonHz = CoordTrans.LoctoHor(obs.getGeoLat(), moonHa);
		sphHa = CoordTrans.PVToSphe(moonHa);
		sphHa.p.p[0] = Angles.RevR(sphHa.p.p[0]);
		sphHz = CoordTrans.PVToSphe(moonHz);
		sphHz.p.p[0] = Angles.RevR(sphHz.p.p[0]);
		//физ. параметры луны, фаза
		plnPhys = new PhysObs(301);
		// The phase angle comes from the Sun-to-body vector and the apparent body vector; the
		// illuminated fraction is derived from it on the next line.
		double phaang = PhysObs.phaseAngle(moonApp.sunbody, moonApp.apparent).s;
		double phase = PhysObs.phase(phaang);
		diameqv = plnPhys.visDiamEqv(sphHa.p.p[2]);
		// Uses sunITRS from the Sun section, so the Sun must be computed before the Moon.
		elongs = PhysObs.elongAngle(moonITRS, sunITRS).s;//элонгация от Солнца
		//высота горизонта с учетом параллакса
		rshor = -0.009890199094634533 - diameqv/2.0 + obs.paralaxHor(sphHa.p.p[2]);
		sphHa0 = PVvector.PVupdate(dt, sphHa);//обновление на dt
		sphHa0.p.p[0] = Angles.RevR(sphHa0.p.p[0]);
		dtrans = RiseSet.Transit(sphHa0,true);
		transut = astime.mjdUT1 + dt + dtrans;
		transtime = new AstroTimes(transut,2,GlbPrm.obstmz);
		ctrans = JDates.MJDtoGregDate(transtime.mjdZT);
		rs = RiseSet.haSet(sphHa, obs.getGeoLat(), rshor)/sphHa.v.p[0]; 
		rise =transut - rs  ;
		risetime = new AstroTimes(rise,2,GlbPrm.obstmz);
		crise = JDates.MJDtoGregDate(risetime.mjdZT);
		set =transut + rs  ;
		settime = new AstroTimes(set,2,GlbPrm.obstmz);
		cset = JDates.MJDtoGregDate(settime.mjdZT);
		//печать
		sss = sss+"Moon \n";
		sss = sss+"_________________________________________________________________________________________\n";
		sss = sss + "      Ha           \u03b4        Az         Alt    |  F     d   |   \u03bb\u2609  |  Rise   Culm.   Set  \n";
		sss = sss + "   hh mm ss.s  \u00b0\u00b0 '' \"\"     \u00b0           \u00b0     |        '   |   \u00b0   | \n";
		   sss = sss + "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n";
		   sss = sss+ plns[1] + "  ";
		   sss = sss+printHa(sphHa);
		   sss = sss+printHz(sphHz);
		   sss = sss+"| ";
		   sss = sss+String.format("%4.2f ",phase);
		   sss = sss+String.format("%5.2f ",diameqv*206264.80624709636/60);
		   sss = sss+"| ";
		   sss = sss+String.format("%5.1f ",elongs*AstroConst.RADDEG);
		   sss = sss+"|";
		   sss = sss+String.format(" %02d:%02d",crise.hour,crise.min);
		   sss = sss+String.format(" %02d:%02d:%02d",ctrans.hour,ctrans.min,ctrans.sec);
		   sss = sss+String.format(" %02d:%02d",cset.hour,cset.min)+"\n\n";
		   //ПЛАНЕТЫ
		   sss = sss+"Planets \n";
		   sss = sss+"___________________________________________________________________________________________________\n";
		   sss = sss+"      Ha           \u03b4        Az         Alt    |   F    d    V  |   \u03bb\u2609    \u03bb\u263e  |  Rise   Culm.   Set  \n";
		   sss = sss+"   hh mm ss.s  \u00b0\u00b0 '' \"\"     \u00b0           \u00b0     |        \"       |   \u00b0     \u00b0   | \n";
		   sss = sss+"\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014|\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n";
		   // Only indices 2 to 8 are used, so the Sun and Moon entries in plnn and plns are not
		   // repeated here.
		   for(int i=2;i<9;i++){
		      Apparent bodyapp = new Apparent(astime.mjdTDB, plnn[i], obs);
		      pvITRS[i] = PVvector.RVxPV(fram.GCRStoITRS,bodyapp.apparent);
		      pvHa[i] = CoordTrans.ITRStoHa(obs.getGeoLon(), pvITRS[i]);
		      pvHz[i] = CoordTrans.LoctoHor(obs.getGeoLat(), pvHa[i]);
		      sphHa = CoordTrans.PVToSphe(pvHa[i]);
		      sphHa.p.p[0] = Angles.RevR(sphHa.p.p[0]);
		      sphHz = CoordTrans.PVToSphe(pvHz[i]);
		      sphHz.p.p[0] = Angles.RevR(sphHz.p.p[0]);
		      //физ
		      plnPhys = new PhysObs(plnn[i]);
		      phaang = PhysObs.phaseAngle(bodyapp.sunbody, bodyapp.apparent).s;
		      // The length of the Sun-to-body vector is passed to visMag together with the
		      // observer distance and the phase angle.
		      double distsp = Pvector.Pnorm(bodyapp.sunbody.p);
		      diameqv = plnPhys.visDiamEqv(sphHa.p.p[2]);
		      phase = PhysObs.phase(phaang);
		      double mag = plnPhys.visMag(sphHa.p.p[2],distsp, phaang);
		      elongs= PhysObs.elongAngle(pvITRS[i],sunITRS).s;
		      // Needs moonITRS, which the Moon section sets before this loop.
		      elongm= PhysObs.elongAngle(pvITRS[i],moonITRS).s;
		      rshor = -0.009890199094634533 - diameqv/2.0 + obs.paralaxHor(sphHa.p.p[2]); 
		      sphHa0 = PVvector.PVupdate(dt, sphHa);//обновление на dt
		      sphHa0.p.p[0] = Angles.RevR(sphHa0.p.p[0]);
		      dtrans = RiseSet.Transit(sphHa0,true);
		      transut = astime.mjdUT1 + dt + dtrans;
		      transtime = new AstroTimes(transut,2,GlbPrm.obstmz);
		      ctrans = JDates.MJDtoGregDate(transtime.mjdZT);
		    // Time of rising:
		      rs = RiseSet.haSet(sphHa, obs.getGeoLat(), rshor)/sphHa.v.p[0]; 
		      rise =transut - rs  ;
		      risetime = new AstroTimes(rise,2,GlbPrm.obstmz);
		      crise = JDates.MJDtoGregDate(risetime.mjdZT);
		      // Time of setting:
		      set =transut + rs  ;
		      settime = new AstroTimes(set,2,GlbPrm.obstmz);
		      cset = JDates.MJDtoGregDate(settime.mjdZT);
		      //печать
		      sss = sss+ plns[i] + "  ";
		      sss = sss+printHa(sphHa);
		      sss = sss+printHz(sphHz);
		      sss = sss+"| ";
		      sss = sss+String.format("%4.2f ",phase);
		      // The planet diameters are printed in arcseconds, with no division by 60, as the
		      // "\"" unit in the planet header shows.
		      sss = sss+String.format("%4.1f ",diameqv*206264.80624709636);
		      sss = sss+String.format("%4.1f ", mag);
		      sss = sss+"| ";
		      sss = sss+String.format("%5.1f ", elongs*AstroConst.RADDEG);
		      sss = sss+String.format("%5.1f ",elongm*AstroConst.RADDEG);
		      sss = sss+"|";
		      sss = sss+String.format(" %02d:%02d",crise.hour,crise.min);
		      sss = sss+String.format(" %02d:%02d:%02d",ctrans.hour,ctrans.min,ctrans.sec);
		      sss = sss+String.format(" %02d:%02d",cset.hour,cset.min)+"\n";
		   }
		   // The legend is appended once, after all the tables.
		   sss = sss +printNote();
		   // Конец вывода

		return sss;
		
	}
	
	//печатает Ха и дельта
	String printHa(PVvector sphe){
		String sss = "";
		// RadtoHMS is asked for one decimal of seconds and RadtoDMS for none; element 0 of each
		// result carries the sign.
		int ha[] = Angles.RadtoHMS(sphe.p.p[0],1);
		int dec[] = Angles.RadtoDMS(sphe.p.p[1],0);
		// Вывод:
		sss = sss + String.format("%2d %02d %02d.%01d ", ha[0]*ha[1],ha[2],ha[3],ha[4] );
		// The sign is glued to the degrees as a string, so a declination between 0° and -1° still
		// shows as "-0".
		sss = sss + String.format("%3s %02d %02d  ", (dec[0]<0 ? "-" : "+")+dec[1],dec[2],dec[3] );
		return sss;
	}
	//печатает азимут, направление и высоту
	String printHz(PVvector sphe){
		String sss = "";
		   // RadtoDirec gives a 1-based sector number, so subtracting one turns it into an index
		   // into direcs.
		   int dri = Angles.RadtoDirec(sphe.p.p[0])-1;
		   // Converts the caller's vector to degrees in place, so a vector passed here must not be
		   // used afterwards as radians; Calc reassigns sphHz before each later use.
		   sphe.p.p[0] = sphe.p.p[0]*AstroConst.RADDEG;
		   sphe.p.p[1] = sphe.p.p[1]*AstroConst.RADDEG;
		   sss = sss + String.format("%8.4f ",sphe.p.p[0]);
		   sss = sss + String.format("%2s ",direcs[dri]);
		   sss = sss + String.format("%8.4f ",sphe.p.p[1] );  	
		return sss;
	}
	//просто печатает аннотации
	String printNote(){
		   // Static legend text that explains the column symbols used in the three table headers.
		   String shm = "\nAnnotations:\n";
		   shm = shm + "In the tables above are included the following data, given to observer's place, i.e. topocentric:\n";
		   shm = shm + " * Apparent topocentric hour angle (Ha) and declination (\u03b4) of the body.\n";
		   shm = shm + " * Azimuth (Az) measured clockwise from the south and altitude (Alt) above horizon,\n";
		   shm = shm + "   all in degrees.\n";
		   shm = shm + " * Phase (F), the ratio of the illuminated area to the entire area of the apparent\n";
		   shm = shm + "   disk of a planet.\n";
		   shm = shm + " * Apparent equatorial diameter (d) of the body.\n";
		   shm = shm + " * Apparent stellar magnitude (V) in the photometric system UBV.\n";
		   shm = shm + " * Angle (\u03bb\u2609) between planet and the Sun, measured in degrees.\n";
		   shm = shm + " * Angle (\u03bb\u263e) between planet and the Moon in degrees.\n";
		return shm;
	}
	
	}
