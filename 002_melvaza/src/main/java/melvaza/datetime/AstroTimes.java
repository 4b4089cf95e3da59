/*
 * Converts one instant, given as a Modified Julian Date on any of six time scales, into the same
 * instant on all six: zone time, UTC, UT1, TAI, TT and TDB. Each constructor fills the six public
 * MJD fields by chaining offsets in days outward from the input scale. Zone time links to UTC, UTC
 * and UT1 each link to TAI, TAI links to TT, and TT links to TDB. The static methods supply those
 * offsets from table lookups, polynomial fallbacks, a constant and a periodic series. The first
 * constructor computes every offset itself and takes the zone offset from a java.util.TimeZone,
 * while the second takes TAI−UTC, TAI−UT1 and zone−UTC from the caller.
 */
package melvaza.datetime;

import java.util.TimeZone;

import melvaza.AstroConst;

/**
 * Each instance holds one fixed set of six equivalent MJDs; no shown method recomputes them, so
 * assigning one public field leaves the others unchanged.
 */
public class AstroTimes
{
	/**
	 * Selectors for the constructors' timetype argument; ZT and any value not listed here both
	 * fall into the default branch and are read as zone time.
	 */
	public static final int
	    ZT  = 0,
			UTC = 1,
			UT1 = 2,
			TAI = 3,
			TT  = 4,
			TDB = 5;

	// Creates an AstroTimes instance from any type of MJD.

  public AstroTimes (double mjdin, int timetype, TimeZone tmz)
	{
		// Offsets in days: TAI minus UT1 and TAI minus UTC, each added to the lower scale to reach
		// TAI.
		double dtai_ut1, dtai_utc;

		switch (timetype)
		{
			// UT1 and UTC both hang off TAI, so TAI is formed first and UT1 is then TAI less
			// TAI−UT1.
			case UTC:
			  mjdUTC = mjdin;

				// convert other time systems
				mjdZT = mjdUTC + ZTmUTC(mjdUTC, tmz);
  
				dtai_ut1 = TAImUT1(mjdUTC);
				// TAImUTC returns 0 only outside its table range; the next line then reuses
				// TAI−UT1, so in this branch mjdUT1 ends up equal to mjdUTC.
				dtai_utc = TAImUTC(mjdUTC);
				// project missing bulletin data
				if (dtai_utc == 0.0) dtai_utc = dtai_ut1;					
				mjdTAI = mjdUTC + dtai_utc;

				mjdUT1  = mjdTAI - dtai_ut1;

				mjdTT   = mjdTAI + TTmTAI();
				// TDBmTT expects a TDB argument, which is not known yet: the one-term TDBmTTlo
				// evaluated at TT gives a first TDB, and the full series is then evaluated at that
				// estimate. Swapping these two lines would feed the full series the field's
				// default 0.0.
				mjdTDB  = mjdTT + TDBmTTlo(mjdTT);
				mjdTDB  = mjdTT + TDBmTT(mjdTDB);
				break;

			case UT1:
        mjdUT1 = mjdin;
        dtai_ut1 = TAImUT1(mjdUT1);
        // Both offsets are evaluated at UT1 because UTC is derived from them and is not known yet.
        dtai_utc = TAImUTC(mjdUT1);
				// project missing bulletin data
				if (dtai_utc == 0.0) dtai_utc = dtai_ut1;
				
        mjdTAI = mjdUT1 + dtai_ut1;
        mjdUTC  = mjdTAI - dtai_utc;
        mjdZT   = mjdUTC + ZTmUTC(mjdUTC, tmz);

        mjdTT   = mjdTAI + TTmTAI();
        mjdTDB  = mjdTT + TDBmTTlo(mjdTT);
        mjdTDB  = mjdTT + TDBmTT(mjdTDB);
        break;

			case TAI:
				mjdTAI = mjdin;
  
				// TAI−UT1 is evaluated at TAI because UT1 is what it yields; that UT1 then serves
				// as the argument for TAI−UTC.
				dtai_ut1 = TAImUT1(mjdTAI);
				mjdUT1  = mjdTAI - dtai_ut1;
				dtai_utc = TAImUTC(mjdUT1);
				// project missing bulletin data
				if (dtai_utc == 0.0) dtai_utc = dtai_ut1;
				
				mjdUTC  = mjdTAI - dtai_utc;
				mjdZT   = mjdUTC + ZTmUTC(mjdUTC, tmz);
        mjdTT   = mjdTAI + TTmTAI();
        mjdTDB  = mjdTT + TDBmTTlo(mjdTT);
        mjdTDB  = mjdTT + TDBmTT(mjdTDB);
        break;

			case TT:
        mjdTT = mjdin;

        // TDB depends only on TT, so it is found first with the same two-step estimate as in the
        // UTC branch.
        mjdTDB  = mjdTT + TDBmTTlo(mjdTT);
        mjdTDB  = mjdTT + TDBmTT(mjdTDB);

        mjdTAI  = mjdTT - TTmTAI();
        dtai_ut1 = TAImUT1(mjdTAI);
        mjdUT1  = mjdTAI - dtai_ut1;
        dtai_utc = TAImUTC(mjdUT1);
				// project missing bulletin data
				if (dtai_utc == 0.0) dtai_utc = dtai_ut1;
				
        mjdUTC  = mjdTAI - dtai_utc;
        mjdZT   = mjdUTC + ZTmUTC(mjdUTC, tmz);
        break;

			case TDB:
				mjdTDB = mjdin;

				// Starting from TDB, the full series can be evaluated at its proper argument at
				// once, so no low-precision step is needed.
				mjdTT   = mjdTDB - TDBmTT(mjdTDB);

				mjdTAI  = mjdTT - TTmTAI();

				dtai_ut1 = TAImUT1(mjdTAI);
				mjdUT1  = mjdTAI - dtai_ut1;
				dtai_utc = TAImUTC(mjdUT1);
				// project missing bulletin data
				if (dtai_utc == 0.0) dtai_utc = dtai_ut1;
				
				mjdUTC  = mjdTAI - dtai_utc;
				mjdZT   = mjdUTC + ZTmUTC(mjdUTC, tmz);
		    break;

			// tmz is dereferenced here and, through ZTmUTC, in every other branch too, so a null
			// zone throws in all cases.
			case ZT:
			default:
			  mjdZT = mjdin;

        // The zone offset depends on the UTC instant, so UTC is first estimated with the raw
        // offset, which excludes daylight saving, and then recomputed with the full offset that
        // getOffset reports at that estimate.
        mjdUTC = mjdZT - tmz.getRawOffset() /AstroConst.MSECINDAY;
				mjdUTC = mjdZT - ZTmUTC(mjdUTC, tmz);

				dtai_ut1 = TAImUT1(mjdUTC);
				dtai_utc = TAImUTC(mjdUTC);
				// project missing bulletin data
				if (dtai_utc == 0.0) dtai_utc = dtai_ut1;
				
				mjdTAI = mjdUTC + dtai_utc;
				mjdUT1 = mjdTAI - dtai_ut1;
				mjdTT   = mjdTAI + TTmTAI();
				mjdTDB  = mjdTT + TDBmTTlo(mjdTT);
				mjdTDB  = mjdTT + TDBmTT(mjdTDB);
				break;
		}
	}

	// Creates an AstroTimes instance from any type of MJD with specified delta times (in DAYS)
  public AstroTimes (double mjdin, int timetype, double tai_utc, double tai_ut1, double zt_utc)
	{

	  // Before the first Cbuletin date, or when the caller passes 0, TAI−UTC is replaced by
	  // TAI−UT1 so UTC runs with UT1, matching the first constructor. The check compares mjdin
	  // itself against the table start, whichever scale mjdin is on.
	  if (mjdin < Cbuletin[0][0] || tai_utc == 0) 
		{
		  tai_utc = tai_ut1;
    }
			
		switch (timetype)
		{
			// The three supplied offsets are in days and held fixed for the instant; only TT−TAI
			// and TDB−TT are computed in this constructor.
			case UTC:
			  mjdUTC = mjdin;
				mjdZT = mjdUTC + zt_utc;
  
				mjdTAI = mjdUTC + tai_utc;
				mjdUT1  = mjdTAI - tai_ut1;
				mjdTT   = mjdTAI + TTmTAI();
				mjdTDB  = mjdTT + TDBmTTlo(mjdTT);
				mjdTDB  = mjdTT + TDBmTT(mjdTDB);
				break;

			case UT1:
        mjdUT1 = mjdin;
        mjdTAI = mjdUT1 + tai_ut1;

        mjdUTC  = mjdTAI - tai_utc;

        mjdZT   = mjdUTC + zt_utc;
        mjdTT   = mjdTAI + TTmTAI();
        mjdTDB  = mjdTT + TDBmTTlo(mjdTT);
        mjdTDB  = mjdTT + TDBmTT(mjdTDB);
        break;

			case TAI:
				mjdTAI = mjdin;
  
				mjdUT1  = mjdTAI - tai_ut1;
				mjdUTC  = mjdTAI - tai_utc;
				mjdZT   = mjdUTC + zt_utc;
        mjdTT   = mjdTAI + TTmTAI();
        mjdTDB  = mjdTT + TDBmTTlo(mjdTT);
        mjdTDB  = mjdTT + TDBmTT(mjdTDB);
        break;

			case TT:
        mjdTT = mjdin;

        mjdTDB  = mjdTT + TDBmTTlo(mjdTT);
        mjdTDB  = mjdTT + TDBmTT(mjdTDB);

        mjdTAI  = mjdTT - TTmTAI();
        mjdUT1  = mjdTAI - tai_ut1;

        mjdUTC  = mjdTAI - tai_utc;

        mjdZT   = mjdUTC + zt_utc;
        break;

			case TDB:
				mjdTDB = mjdin;

				mjdTT   = mjdTDB - TDBmTT(mjdTDB);

				mjdTAI  = mjdTT - TTmTAI();
				mjdUT1  = mjdTAI - tai_ut1;
				mjdUTC  = mjdTAI - tai_utc;
				mjdZT   = mjdUTC + zt_utc;
		    break;

			case ZT:
			default:
			  mjdZT = mjdin;

				// The supplied zone offset gives UTC directly, with none of the raw-offset
				// estimate the first constructor needs.
				mjdUTC = mjdZT - zt_utc;

				mjdTAI  = mjdUTC + tai_utc;
				mjdUT1  = mjdTAI - tai_ut1;

				mjdTT   = mjdTAI + TTmTAI();
				mjdTDB  = mjdTT + TDBmTTlo(mjdTT);
				mjdTDB  = mjdTT + TDBmTT(mjdTDB);
				break;
		}
	}

  /**
   * Returns the zone's total offset from UTC, daylight saving included, as a day fraction at the
   * UTC instant mjdut. TimeZone.getOffset(long) takes milliseconds since the Unix epoch, so the
   * MJD is converted to that with AstroConst.MSECINDAY and the millisecond result is scaled back
   * the same way. Example: mjdut 40588.5 lies 1.5 days after the epoch, so getOffset is asked
   * about 1.5 × MSECINDAY ms.
   */
  public static double ZTmUTC(double mjdut, TimeZone tmz)
  {
    // MJD of the Unix epoch (1970-01-01), base of the millisecond time
    double mjd0 = 40587.0;
		
		// The cast truncates toward zero, dropping any fraction of a millisecond.
		long dt = (long) ((mjdut - mjd0) * AstroConst.MSECINDAY);

		int msofs = tmz.getOffset(dt);
		
		return msofs/AstroConst.MSECINDAY;
  }

  /**
   * Returns TAI minus UT1 in days, choosing by the epoch value yfra: a quadratic from -3000 to
   * 947, cubic interpolation in ut1mtai from 1623 to five past its last epoch, and a second
   * quadratic for every other value, including the 947–1623 gap and values below -3000.
   */
  public static double TAImUT1 (double mjdut1)
  {
  	int arrsize, i, j, k;
		double yfra, dt;
		double out = 0;

		yfra = JDates.MJDtoBEpoch(mjdut1);

		// standard formulas up to 947 and directly after bulletin data

 		arrsize = ut1mtai.length - 1;

 		// Example: yfra 820 gives dt -10 and 3100 - 32.184 = 3067.816 s. The 32.184 s subtracted
 		// is the same constant TTmTAI returns.
 		if ((yfra >= -3000.0) && (yfra <= 947.0))
 		{
			// use standard formula
			dt = (yfra - 1820.0 ) / 100.0;
			out = 31.0 * dt * dt - 32.184;
    }
 		else
 		{
  		// The upper bound lets the cubic extrapolate up to five epoch units past the last table
  		// row before the second quadratic takes over.
  		if ((yfra >= 1623.0) && (yfra <= ut1mtai[arrsize][0] + 5.0))
      {
				// try first use Bulletin (tables not lineair !)

				// find index of entry
 			  i = arrsize;
	   		while (yfra < ut1mtai[i][0] && i > 0) i--;
		    // k is the last row whose epoch does not exceed yfra, or 0 if none; the search needs
		    // ut1mtai sorted by ascending epoch.
		    k = i;

	   		// check ranges and do some adjusting if necessary

		   	if (k < 1) k = 1;
			  // Clamping k to 1..arrsize-2 keeps rows k-1..k+2 inside the table; near either end
			  // the four end rows are used and the cubic extrapolates, e.g. yfra 1623.2 stops at i
			  // = 0, giving k = 1 and rows 0 to 3.
			  if (k > arrsize - 2) k = arrsize - 2;

        // interpolate (do not assume lineair approximation)
        for (i = k - 1; i < k + 3; i++)
		    {
				  // Lagrange form: each row's value is multiplied by (yfra - x_j)/(x_i - x_j) for
				  // the other three rows and the products are summed, which also copes with the
				  // uneven spacing of the last row; two rows with equal epochs would divide by
				  // zero.
				  double term = ut1mtai[i][1];
					for (j = k - 1; j < k + 3; j++)
					{
				 	  if (i != j)
							{
								 term = term * (yfra - ut1mtai[j][0]) / (ut1mtai[i][0] - ut1mtai[j][0]);
							}
					}
					out += term;	
		    }
				// The table holds UT1 minus TAI, so the sign is flipped to return TAI minus UT1.
				out = - out;
      }
 			else
 			{
				// use standard formula
		  	dt = (yfra - 2000.0 ) / 100.0;
		  	// Example: yfra 2100 gives dt 1 and 18.416 + 90 = 108.416 s; yfra 2000 gives 18.416 s.
		  	out = 18.416000000000004 + (22.5 * dt + 67.5) * dt;
 			}
    }

		// In sec, we need mjd
		return out / (24.0 * 3600.0);
  }

  /**
   * Returns UT2 minus UT1 in days as annual and half-year sine and cosine terms of yfra, whose
   * amplitudes add up to a few hundredths of a second before the conversion.
   */
  public static double UT2mUT1 (double mjdut1)
  {
  	double yfra = JDates.MJDtoBEpoch(mjdut1);
  	double out = 0.022 * StrictMath.sin(2.0 * StrictMath.PI * yfra) - 0.012 * StrictMath.cos(2.0 * StrictMath.PI * yfra) 
			         - 0.006 * StrictMath.sin(4.0 * StrictMath.PI * yfra) + 0.007 * StrictMath.cos(4.0 * StrictMath.PI * yfra);

		// In sec, we need mjd
		return out / (24.0 * 3600.0);
  }

  /**
   * Returns TAI minus UTC in days, or exactly 0 before the first Cbuletin row or more than five
   * AstroConst.DJYEAR after the last. The constructors use that 0 to detect missing data, which
   * works because every table value is positive.
   */
  public static double TAImUTC (double mjdutc)
	{
  	int i;
		double out = 0;
		// Reference MJD and drift rate in seconds per day for each Cbuletin row before 41317; rows
		// are matched by index, so these 13 rows must stay aligned with the first 13 rows of
		// Cbuletin.
		double drift[][]= {
			{37300, 0.001296},
			{37300, 0.001296},
			{37665, 0.0011232},
			{37665, 0.0011232},
			{38761, 0.001296},
			{38761, 0.001296},
			{38761, 0.001296},
			{38761, 0.001296},
			{38761, 0.001296},
			{38761, 0.001296},
			{38761, 0.001296},
			{39126, 0.002592},
			{39126, 0.002592}};
			
		int ndelat = Cbuletin.length - 1;

		// The lower bound guarantees the downward search stops at row 0 or above, on the last row
		// whose MJD does not exceed mjdutc; past the last row its value is held.
		if (mjdutc >= Cbuletin[0][0] && mjdutc <= Cbuletin[ndelat][0] + 5.0 * AstroConst.DJYEAR)
		{
      // use Bulletin (tables not lineair ?)
			i = ndelat;
      while (mjdutc < Cbuletin[i][0]) i--;

      out = Cbuletin[i][1];
      if (mjdutc < 41317)   // before 1 Jan 1972
      {
        // Before 41317 the offset also drifts linearly from the row's reference date. Example:
        // mjdutc 37400 falls in row 0, giving 1.422818 + 100 × 0.001296 = 1.552418 s. From 41317
        // on the index is at least 13, this step is skipped and whole seconds are returned, e.g.
        // 34 s for mjdutc 55000.
        out += (mjdutc - drift[i][0]) * drift[i][1];
			}
      // do not forget to convert sec to mjd
      out = out / AstroConst.SECDAY;
    }

		return out;
	}

  /**
   * Constant 32.184 s expressed in days, independent of the date.
   */
  public static double TTmTAI ()
	{
		// In sec, we need mjd
  	return 32.184 / (24.0 * 3600);
	}

	// TDB - TT ------------------------

	public static double TDBmTT (double mjdtdb)
	{
		double dt, wf0, wf1, wf2, wf;
    
		// 365250 days are a thousand 365.25-day years, so dt counts such millennia from
		// AstroConst.MJ2000.
		dt = ( mjdtdb - AstroConst.MJ2000 ) / 365250.0;
    
		// The leading term has an amplitude near 1.66 ms; each remaining term is under 0.03 ms.
		wf0 = 0.001656674564 * StrictMath.sin( 6283.075849991 * dt + 6.240054195 )
			  + 0.000022417471 * StrictMath.sin( 5753.384884897 * dt + 4.296977442 )
        + 0.000013839792 * StrictMath.sin( 12566.151699983 * dt + 6.196904410 )
        + 0.000004770086 * StrictMath.sin( 529.690965095 * dt + 0.444401603 )
        + 0.00000467674 * StrictMath.sin( 6069.776754553 * dt + 4.021195093 )
        + 0.000002256707 * StrictMath.sin( 213.299095438 * dt + 5.543113262 )
        + 0.000001694205 * StrictMath.sin( -3.523118349 * dt + 5.025132748 )
        + 0.000001554905 * StrictMath.sin( 77713.771467920 * dt + 5.19846709 )
        + 0.000001276839 * StrictMath.sin( 7860.419392439 * dt + 5.988822341 )
        + 0.000001193379 * StrictMath.sin( 5223.693919802 * dt + 3.649823730 )
        + 0.000001115322 * StrictMath.sin( 3930.209696220 * dt + 1.422745069 );

		wf1 = 0.000102156724 * StrictMath.sin( 6283.075849991 * dt + 4.249032005 )
			  + 0.000001706807 * StrictMath.sin( 12566.151699983 * dt + 4.205904248 );

		wf2 = 0.00000432299 * StrictMath.sin( 6283.075849991 * dt + 2.642893748 );

		// Horner form of wf0 + wf1·dt + wf2·dt², still in seconds.
		wf = wf0 + ( wf1 + wf2 * dt ) * dt;

		// In sec, we need mjd
	    wf = wf / (24.0 * 3600);
		
		return wf;
	}

	public static double TDBmTTlo (double mjdtdb)
	{
		double dt, wf;
    
		// A single term with the amplitude and phase of wf0's leading term in TDBmTT, but with dt
		// counted in AstroConst.DJCENT units; the constructors use it only to get a first TDB
		// before the full series.
		dt = ( mjdtdb - AstroConst.MJ2000 ) / AstroConst.DJCENT;
    
		wf = 0.001657 * StrictMath.sin( 628.3076 * dt + 6.2401 );

		// In sec, we need mjd
	    wf = wf / (24.0 * 3600);
		
		return wf;
	}

  /**
   * The six MJDs of one instant; every branch of both constructors assigns all six.
   */
  public double mjdUT1, mjdUTC, mjdTAI, mjdTT, mjdTDB, mjdZT;

  /**
   * Rows of start MJD and TAI−UTC in seconds, in ascending MJD order, which TAImUTC's search and
   * the second constructor's start check depend on; rows before 41317 pair with TAImUTC's drift
   * rows by index.
   */
  protected static double [][] Cbuletin = {
		{37300, 1.422818},
		{37512, 1.372818},
		{37665, 1.845858},
		{38334, 1.945858},
		{38395, 3.24013},
		{38486, 3.34013},
		{38639, 3.44013},
		{38761, 3.54013},
		{38820, 3.64013},
		{38942, 3.74013},
		{39004, 3.84013},
		{39126, 4.31317},
		{39887, 4.21317},
		{41317, 10},
		{41499, 11},
		{41683, 12},
		{42048, 13},
		{42413, 14},
		{42778, 15},
		{43144, 16},
		{43509, 17},
		{43874, 18},
		{44239, 19},
		{44786, 20},
		{45151, 21},
		{45516, 22},
		{46247, 23},
		{47161, 24},
		{47892, 25},
		{48257, 26},
		{48804, 27},
		{49169, 28},
		{49534, 29},
		{50083, 30},
		{50630, 31},
		{51179, 32},
		{53736, 33},
		{54832, 34}
		};

  /**
   * Rows of epoch, on the scale MJDtoBEpoch returns, and UT1 minus TAI in seconds, with distinct
   * ascending epochs; the last epoch sets the upper limit of TAImUT1's interpolation range.
   */
  protected static double [][] ut1mtai = {
		{1623.5, -75.975},
		{1624.5, -71.957},
		{1625.5, -68.122},
		{1626.5, -64.470},
		{1627.5, -61.000},
		{1628.5, -57.712},
		{1629.5, -54.608},
		{1630.5, -51.686},
		{1631.5, -48.764},
		{1632.5, -46.024},
		{1633.5, -43.468},
		{1634.5, -40.911},
		{1635.5, -38.537},
		{1636.5, -36.345},
		{1637.5, -34.154},
		{1638.5, -32.145},
		{1639.5, -30.319},
		{1640.5, -28.492},
		{1641.5, -26.849},
		{1642.5, -25.388},
		{1643.5, -23.927},
		{1644.5, -22.466},
		{1645.5, -21.005},
		{1646.5, -19.726},
		{1647.5, -18.631},
		{1648.5, -17.535},
		{1649.5, -16.439},
		{1650.5, -15.343},
		{1651.5, -14.248},
		{1652.5, -13.152},
		{1653.5, -12.056},
		{1654.5, -10.960},
		{1655.5, -9.865},
		{1656.5, -8.769},
		{1657.5, -7.673},
		{1658.5, -6.577},
		{1659.5, -5.482},
		{1660.5, -4.386},
		{1661.5, -3.290},
		{1662.5, -2.194},
		{1663.5, -1.099},
		{1664.5, -0.003},
		{1665.5,  1.093},
		{1666.5,  2.189},
		{1667.5,  3.284},
		{1668.5,  4.380},
		{1669.5,  5.476},
		{1670.5,  6.572},
		{1671.5,  7.667},
		{1672.5,  8.763},
		{1673.5,  9.859},
		{1674.5, 10.955},
		{1675.5, 12.050},
		{1676.5, 13.146},
		{1677.5, 14.242},
		{1678.5, 15.338},
		{1679.5, 16.251},
		{1680.5, 16.981},
		{1681.5, 17.712},
		{1682.5, 18.442},
		{1683.5, 19.173},
		{1684.5, 19.903},
		{1685.5, 20.634},
		{1686.5, 21.182},
		{1687.5, 21.547},
		{1688.5, 21.912},
		{1689.5, 22.277},
		{1690.5, 22.643},
		{1691.5, 23.008},
		{1692.5, 23.373},
		{1693.5, 23.556},
		{1694.5, 23.556},
		{1695.5, 23.556},
		{1696.5, 23.556},
		{1697.5, 23.556},
		{1698.5, 23.556},
		{1699.5, 23.556},
		{1700.5, 23.537},
		{1701.5, 23.483},
		{1702.5, 23.410},
		{1703.5, 23.318},
		{1704.5, 23.209},
		{1705.5, 23.099},
		{1706.5, 22.989},
		{1707.5, 22.880},
		{1708.5, 22.752},
		{1709.5, 22.624},
		{1710.5, 22.515},
		{1711.5, 22.405},
		{1712.5, 22.296},
		{1713.5, 22.186},
		{1714.5, 22.076},
		{1715.5, 21.985},
		{1716.5, 21.912},
		{1717.5, 21.839},
		{1718.5, 21.766},
		{1719.5, 21.693},
		{1720.5, 21.620},
		{1721.5, 21.547},
		{1722.5, 21.474},
		{1723.5, 21.419},
		{1724.5, 21.382},
		{1725.5, 21.346},
		{1726.5, 21.309},
		{1727.5, 21.273},
		{1728.5, 21.218},
		{1729.5, 21.145},
		{1730.5, 21.072},
		{1731.5, 20.999},
		{1732.5, 20.926},
		{1733.5, 20.853},
		{1734.5, 20.780},
		{1735.5, 20.707},
		{1736.5, 20.615},
		{1737.5, 20.506},
		{1738.5, 20.396},
		{1739.5, 20.287},
		{1740.5, 20.177},
		{1741.5, 20.067},
		{1742.5, 19.958},
		{1743.5, 19.830},
		{1744.5, 19.684},
		{1745.5, 19.538},
		{1746.5, 19.392},
		{1747.5, 19.246},
		{1748.5, 19.100},
		{1749.5, 18.953},
		{1750.5, 18.807},
		{1751.5, 18.661},
		{1752.5, 18.515},
		{1753.5, 18.369},
		{1754.5, 18.223},
		{1755.5, 18.077},
		{1756.5, 17.931},
		{1757.5, 17.785},
		{1758.5, 17.639},
		{1759.5, 17.492},
		{1760.5, 17.346},
		{1761.5, 17.200},
		{1762.5, 17.072},
		{1763.5, 16.963},
		{1764.5, 16.853},
 		{1765.5, 16.744},
	  {1766.5, 16.634},
		{1767.5, 16.525},
		{1768.5, 16.415},
		{1769.5, 16.305},
		{1770.5, 16.196},
		{1771.5, 16.086},
		{1772.5, 15.995},
		{1773.5, 15.922},
		{1774.5, 15.849},
		{1775.5, 15.776},
		{1776.5, 15.703},
		{1777.5, 15.630},
		{1778.5, 15.557},
		{1779.5, 15.484},
		{1780.5, 15.411},
		{1781.5, 15.337},
		{1782.5, 15.283},
		{1783.5, 15.246},
		{1784.5, 15.210},
		{1785.5, 15.191},
		{1786.5, 15.191},
		{1787.5, 15.210},
		{1788.5, 15.264},
		{1789.5, 15.356},
		{1790.5, 15.502},
		{1791.5, 15.703},
		{1792.5, 15.940},
		{1793.5, 16.232},
		{1794.5, 16.561},
		{1795.5, 16.908},
		{1796.5, 17.273},
		{1797.5, 17.639},
		{1798.5, 18.004},
		{1799.5, 18.369},
		{1800.5, 18.711},
		{1801.5, 19.006},
		{1802.5, 19.255},
		{1803.5, 19.450},
		{1804.5, 19.596},
		{1805.5, 19.700},
		{1806.5, 19.768},
		{1807.5, 19.805},
		{1808.5, 19.817},
		{1809.5, 19.814},
		{1810.5, 19.799},
		{1811.5, 19.781},
		{1812.5, 19.764},
		{1813.5, 19.755},
		{1814.5, 19.761},
		{1815.5, 19.788},
		{1816.5, 19.841},
		{1817.5, 19.925},
		{1818.5, 20.047},
		{1819.5, 20.212},
		{1820.5, 20.424},
		{1821.5, 20.690},
		{1822.5, 21.019},
		{1823.5, 21.412},
		{1824.5, 21.865},
		{1825.5, 22.365},
		{1826.5, 22.896},
 		{1827.5, 23.442},
		{1828.5, 23.987},
		{1829.5, 24.514},
		{1830.5, 25.009},
		{1831.5, 25.455},
		{1832.5, 25.835},
	  {1833.5, 26.140},
		{1834.5, 26.368},
		{1835.5, 26.525},
		{1836.5, 26.620},
		{1837.5, 26.660},
		{1838.5, 26.651},
		{1839.5, 26.600},
		{1840.5, 26.516},
		{1841.5, 26.406},
		{1842.5, 26.279},
		{1843.5, 26.140},
		{1844.5, 25.995},
		{1845.5, 25.848},
		{1846.5, 25.698},
		{1847.5, 25.550},
		{1848.5, 25.406},
		{1849.5, 25.265},
		{1850.5, 25.130},
		{1851.5, 25.004},
		{1852.5, 24.889},
		{1853.5, 24.787},
		{1854.5, 24.697},
		{1855.5, 24.619},
		{1856.5, 24.551},
		{1857.5, 24.492},
		{1858.5, 24.445},
		{1859.5, 24.429},
		{1860.5, 24.494},
		{1861.5, 24.704},
		{1862.5, 25.070},
		{1863.5, 25.533},
		{1864.5, 26.074},
		{1865.5, 26.757},
		{1866.5, 27.650},
		{1867.5, 28.682},
		{1868.5, 29.685},
		{1869.5, 30.632},
		{1870.5, 31.564},
		{1871.5, 32.495},
		{1872.5, 33.434},
		{1873.5, 34.283},
		{1874.5, 35.037},
		{1875.5, 35.731},
		{1876.5, 36.305},
 		{1877.5, 36.781},
 		{1878.5, 37.172},
    {1879.5, 37.426},
		{1880.5, 37.557},
		{1881.5, 37.610},
		{1882.5, 37.649},
		{1883.5, 37.736},
 		{1884.5, 37.841},
    {1885.5, 37.912},
		{1886.5, 37.948},
		{1887.5, 37.965},
		{1888.5, 38.005},
		{1889.5, 38.083},
		{1890.5, 38.217},
		{1891.5, 38.410},
		{1892.5, 38.593},
		{1893.5, 38.693},
		{1894.5, 38.657},
		{1895.5, 38.440},
		{1896.5, 38.003},
		{1897.5, 37.329},
		{1898.5, 36.453},
		{1899.5, 35.423},
 		{1900.5, 34.270},
 		{1901.5, 33.008},
    {1902.5, 31.675},
		{1903.5, 30.326},
		{1904.5, 29.003},
		{1905.5, 27.734},
    {1906.5, 26.478},
    {1907.5, 25.190},
    {1908.5, 23.872},
		{1909.5, 22.527},
		{1910.5, 21.161},
    {1911.5, 19.768},
    {1912.5, 18.353},
    {1913.5, 16.981},
		{1914.5, 15.739},
		{1915.5, 14.625},
    {1916.5, 13.592},
    {1917.5, 12.662},
    {1918.5, 11.858},
		{1919.5, 11.163},
		{1920.5, 10.571},
    {1921.5, 10.025},
    {1922.5, 9.515},
    {1923.5, 9.103},
		{1924.5, 8.754},
		{1925.5, 8.436},
    {1926.5, 8.186},
    {1927.5, 8.051},
    {1928.5, 8.058},
		{1929.5, 8.162},
		{1930.5, 8.261},
    {1931.5, 8.314},
    {1932.5, 8.345},
    {1933.5, 8.369},
		{1934.5, 8.394},
		{1935.5, 8.409},
    {1936.5, 8.394},
    {1937.5, 8.339},
    {1938.5, 8.213},
		{1939.5, 7.985},
		{1940.5, 7.644},
    {1941.5, 7.216},
    {1942.5, 6.749},
    {1943.5, 6.263},
		{1944.5, 5.759},
		{1945.5, 5.244},
    {1946.5, 4.740},
    {1947.5, 4.256},
    {1948.5, 3.790},
		{1949.5, 3.343},
		{1950.5, 2.914},
    {1951.5, 2.503},
    {1952.5, 2.110},
    {1953.5, 1.737},
		{1954.5, 1.389},
		{1955.5, 1.064},
    {1956.5, 0.744},
    {1957.5, 0.337},
    {1958.5, -0.158},
		{1959.5, -0.648},
		{1960.5, -1.104},
    {1961.5, -1.521},
    {1962.5, -1.957},
    {1963.5, -2.476},
		{1964.5, -3.108},
		{1965.5, -3.862},
    {1966.5, -4.706},
    {1967.5, -5.579},
    {1968.5, -6.464},
		{1969.5, -7.405},
		{1970.5, -8.387},
    {1971.5, -9.412},
    {1972.5, -10.513},
    {1973.5, -11.642},
		{1974.5, -12.695},
		{1975.5, -13.683},
    {1976.5, -14.706},
    {1977.5, -15.743},
    {1978.5, -16.775},
		{1979.5, -17.778},
		{1980.5, -18.675},
    {1981.5, -19.489},
    {1982.5, -20.278},
    {1983.5, -21.089},
		{1984.5, -21.783},
		{1985.5, -22.325},
    {1986.5, -22.815},
    {1987.5, -23.288},
    {1988.5, -23.777},
		{1989.5, -24.298},
		{1990.5, -24.931},
    {1991.5, -25.658},
    {1992.5, -26.436},
    {1993.5, -27.274},
		{1994.5, -28.104},
		{1995.5, -28.922},
    {1996.5, -29.678},
    {1997.5, -30.348},
    {1998.5, -30.934},
		{1999.5, -31.365},
		{2000.5, -31.796},
    {2001.5, -32.028},
    {2002.5, -32.230},
    {2003.5, -32.366},
		{2004.5, -32.469},
		{2005.5, -32.615},
    {2006.5, -32.819},
    {2007.5, -33.158},
    {2008.5, -33.445},
		{2009.5, -33.767},
		{2010.5, -34.065},
    {2011.5, -34.368},
  	{2012.5, -34.676},
  	{2013.25, -34.905}
		};
}
