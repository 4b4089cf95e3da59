/*
 * Collects physical, numerical and astronomical constants as static finals so other code can
 * convert between radians, degrees, arcseconds and time seconds, shift Julian dates to modified
 * Julian days and reference epochs, and read planetary mass values and Earth figures; derived
 * factors are computed from PI when the class loads.
 */
package melvaza;

public class AstroConst {
  // CONSTANTS PHYSICO-NUMERICALS
  public static final double PI = 3.14159265358979323846;
  /**
   * DBLPI is 2*PI, one full turn in radians.
   */
  public static final double DBLPI = 6.28318530717958623200;
  /**
   * Arcseconds in a full turn: 360*3600 = 1296000.
   */
  public static final double TURNAS = 1296000.0;
  public static final double SECDAY = 86400.0;
  /**
   * SECDAY*1000; JDates uses it to split an MJD into whole milliseconds.
   */
  public static final double MSECINDAY = 86400000.0;
  
  public static final double DEGRAD = PI / 180.0;
  public static final double RADDEG = 180.0 / PI;
  /**
   * One arcsecond in radians, DEGRAD/3600; RADASEC is its inverse.
   */
  public static final double ASECRAD		= DEGRAD / 3600.0;
  public static final double RADASEC = RADDEG * 3600.0;
  
  /**
   * Time seconds to radians: 86400 s make 2*PI, so one second is PI/43200.
   */
  public static final double SECRAD 		= PI / 43200.0;
  public static final double 	RADSEC 		= 43200.0 / PI;
  
  // CONSTANTS ASTRONOMICAL
  public static final  double		MJD0			= 2400000.5;
  /**
   * Epochs as modified Julian days; adding MJD0 to MJ2000 gives JD 2451545.0.
   */
  public static final  double		MJ2000			= 51544.5;
  public static final  double		MJ1950			= 33282.0;
  public static final  double 	MJ1900  		= 15019.5;
  public static final  double 	MB1950  		= 33281.92345905;
  public static final  double 	MB1900  		= 15019.81352;
  public static final  double 	DTROPYEAR  	= 365.242198781;
  public static final  double 	DJYEAR  		= 365.25;
  public static final  double 	DJCENT  		= 36525.00;
  public static final  double 	AU				  	= 149597870.691;
  public static final  double 	CLIGHT			= 173.1446326846569;	// [AU/(day)]
  public static final  double 	GK					=  0.01720209895;		// Gauss constant for AE in [AU]^3/2/[Msun]^1/2/[d]
  
  public static final double[]  MASS76    = { 6023600,408523.5,328900.5,3098710,1047.355,3498.5,22869.0,19314.0,135200000.0};
  public static final double[]  MASSDE405 = { 6023600,408523.71,328900.5614,3098708.,1047.3486,3497.898,22902.98,19412.24,135200000.0};
  // CONSTANTS FOR THE EARTH
  public static final double EARTH_EQV_RAD  = 4.263520978299403e-05;  // AU
  public static final double EARTH_FLATT	    = 0.0033528197;
  public static final double EARTH_ANG_VEL  = 6.30038736; // rad/d
  
  
  
}
