package melvaza.datetime;

import melvaza.AstroConst;

//
//  * A package of various routines relating to MJulday conversions.
//  * Normally used routines:
//  *	 double GregDatetoMJD( dateinp)
//  *   AstroDate MJDtoGregDate( mjd)

public class JDates
{
  // Convert Astronomical MJulDay to Gregorian date
  public static AstroDate MJDtoGregDate(double mjd) {
    AstroDate result = new AstroDate();
    
    // MJD to JD
    double dj = mjd + AstroConst.MJD0;
    // quick check for valid date range
    if ( (dj < -68569.5) || (dj > 1000000000) )
      return result;
    
    // Rounding to whole milliseconds first keeps the date and the time fields consistent.
    long msmjd = StrictMath.round(mjd * AstroConst.MSECINDAY);
    	
    long msdf = msmjd % 86400000l;
    long lmjd = msmjd / 86400000l;
    // For negative values that are not a whole day, truncating division already yields floor+1,
    // and the remainder is moved into the positive range; a whole negative day divides exactly and
    // gets the +1 like the positive values. In all cases lmjd ends up as the noon-based Julian day
    // number minus 2400000.
    if (msmjd >=0 || msdf == 0)
    	lmjd += 1;
    else
    	msdf += 86400000l;
    
    long l = lmjd+68569+2400000l;
    long n = (4*l) / 146097l;
    l = l - (146097l*n+3l)/4l;
    long i = (4000l*(l+1l))/1461001l;
    l = l - 1461*i/4 + 31l;
    long k = (80*l)/2447l;
    result.day = (int)(l - 2447l*k/80);
    l = k/11;
    result.month = (int)(k+2 - 12*l);
    result.year = (int)(100*(n-49)+i+l );
    
    result.hour = (int)(msdf / 3600000);
    msdf = msdf % 3600000;
    result.min = (int)(msdf / 60000);
    msdf = msdf % 60000;
    result.sec = (int)(msdf / 1000);
    result.msec = (int)(msdf % 1000);
    return result;
  }
  
  // Convert Gregorian date to Astronomical MJulDay as double
  public static double GregDatetoMJD(AstroDate dateinp) {
    double result = 0;
    // Below this year iypmy+4800 would go negative and break the truncating divisions; such input
    // gives 0.
    if (dateinp.year < -4799)
      return result;
    if ( (dateinp.month <1) || (dateinp.month > 12) )
      return result;            //illegal month
    // -1 for January and February, 0 otherwise, so those months count as months 13 and 14 of the
    // previous year.
    int my = (dateinp.month-14)/12;
    long iypmy = (long)dateinp.year + my;
    
    // 2432076 is 32075 + 2400001, giving the MJD of 0h on that date, e.g. 2000-01-01 gives 51544.
    result = 1461L*(iypmy + 4800L)/4L + 367L*(dateinp.month-2-12*my)/12L -
        3*((iypmy+4900L)/100L)/4L + dateinp.day - 2432076L;
    // Time of day as a fraction of a day, e.g. 12:00:00.000 gives 0.5.
    double df =(dateinp.msec + (dateinp.sec + (dateinp.min + dateinp.hour *60)*60)*1000 )/AstroConst.MSECINDAY;
    result += df;
    
    return result;
  }
  
  // Convert JDate to MJDate
  public static double JDtoMJD(double jd) {
    double mjd = jd - AstroConst.MJD0;
    return mjd;
  }
  
  // Convert MJDate to JDate
  public static double MJDtoJD(double mjd) {
    double jd = mjd + AstroConst.MJD0;
    return jd;
  }
  
  // Convert B-Epoch Year (with fractions) to Astronomical MJulDay
  public static double BEpochtoMJD(double bepoch) {
    double mjdout = AstroConst.MB1900 + (bepoch-1900.0)*AstroConst.DTROPYEAR;
    return mjdout;
  }
  // Convert Astronomical MJulDay to B-Epoch Year
  public static double MJDtoBEpoch(double mjd) {
    double bepoch = 1900.0 + (mjd-AstroConst.MB1900)/AstroConst.DTROPYEAR;
    return bepoch;
  }
  
  public static double JEpochtoMJD(double jepoch) {
    // Convert J-Epoch Year (with fractions) to Astronomical MJulDay
    double mjdout = AstroConst.MJ2000+(jepoch-2000.0)*AstroConst.DJYEAR;
    return mjdout;
  }
  public static double MJDtoJEpoch(double mjd) {
    // Convert Astronomical MJulDay to J-Epoch Year (with fractions)
    double jepoch = 2000.0+(mjd-AstroConst.MJ2000)/AstroConst.DJYEAR;
    return jepoch;
  }
  
  
  // Give a fractional part of Astronomical MJulDay
  public static double MJDDayFrac(double mjd) {
    
    // % keeps the sign of mjd, so negative remainders are shifted into [0,1)
    double df = mjd % 1.0;
    if (df < 0.0) df = df + 1.0;
    return df;
  }
}
