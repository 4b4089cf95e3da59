package melvaza.math;

import melvaza.AstroConst;

/** <b> Angles && writing output formats class </b>
* Methods for converting the incoming angle to the angle in the specified limit,
* calcul of a separation and direction angles both in the plane && on the celestial sphere,
* conversion of an angle according to each format of the writing.
*/

public class Angles
{

  /**
   * Turns the incoming angle into the one between 0 and 2*PI.
   * @param angler	 input angle in radians
   * @return 		new angle in radians
   **/
  public static final double RevR(double angler) {
    double result=0.0;
    // Java's % keeps the sign of the dividend, so the remainder lies in (-2π, 2π) and negative
    // values get one turn added. Example: -π/2 becomes 3π/2.
    result = angler%(2.*Math.PI);
    if (result<0.0) result += 2.*Math.PI;
    return result;
  }

  //------------------------------------------------------------------------

  /**
   * Turns the incoming angle into the one between -PI and PI.
   * @param angler	 input angle in radians
   * @return 		new angle in radians
   **/
  public static final double RevPi(double angler) {
    double result=0.0;
      result = angler%(2.*Math.PI);
    // Only remainders beyond ±π are shifted, by one turn toward zero: 3π/2 becomes -π/2 and -3π/2
    // becomes π/2. Exactly ±π is left as is, so both ends of the range can be returned.
    if (StrictMath.abs(result)>Math.PI) result -= StrictMath.signum(result) * 2.*Math.PI;
    return result;
  }

  //------------------------------------------------------------------------

  /**
   * Turns the incoming angle into the one between 0 and 360 degrees.
   * @param angled	 input angle in degrees
   * @return 		new angle in degrees
   **/
  public static final double RevD(double angled) {
    double result=0.0;
     result = angled%360.;
    // The remainder already lies in (-360, 360), so one shift is enough. Example: -30 becomes 330.
    if (result<0.0) result += 360.;
    return result;
  }

  //------------------------------------------------------------------------

  /**
   * Turns the incoming angle into another, defined by the inputs: between min_angle and max_angle.
   * @param angle 		input angle 
   * @param min_angle	min angle value
   * @param max_angle 	max angle value
   * @return 		new angle
   **/
  public static final double RevAng(double angle,double min_angle, double max_angle) {
    double result=0.0;
    double interval=0.;
    interval   = max_angle - min_angle;
     // The remainder is taken about zero, not about min_angle, and is then shifted by one
     // interval. For the range -180..180, 270 stays 270 and then becomes -90. max_angle must
     // exceed min_angle; a zero interval makes % return NaN.
     result = angle%interval;
    if (result>max_angle) result -= interval;
    if (result<min_angle) result += interval;
    return result;
  }

  //------------------------------------------------------------------------

  /**
   * Calculates the separation angle between two planar vectors.
   * @param a 		3D-vector 1
   * @param b		3D-vector 2
   * @return 		separation angle in radians
   **/
  public static final double SepAngP(Pvector a, Pvector b) {
    double s = 0.0;
    double cs =0.0;
    double ss =0.0;
    // atan2 of |a×b| and a·b keeps full precision near 0 and π. The norm is never negative, so the
    // result lies in [0, π], and the vectors need not have unit length.
    ss=Pvector.Pnorm(Pvector.PxP(a,b));
    cs=Pvector.PdP(a,b);
    // If either vector is zero, both terms vanish and the angle is reported as 0.
    if (ss==0.0 && cs==0.0) return 0.0;
    s= (StrictMath.atan2(ss,cs));
    return s;
  }

  //------------------------------------------------------------------------

  /**
   * Calculates the separation angle between two spherical frame vectors.
   * @param a	 	latitude and longitude of object 1 (longitude, latitude, distance)
   * @param b		latitude and longitude of object 2 (longitude, latitude, distance)
   * @return 		separation angle in radians
   **/
  public static final double SepAngSphe(Pvector a, Pvector b) {
    double s = 0.0;

    // Only longitude and latitude are used. The distance element is ignored because both points
    // are projected onto the unit sphere.
    s = SepAngP(CoordTrans.SpheToPUnit(a),CoordTrans.SpheToPUnit(b));
    return s;
  }

  //------------------------------------------------------------------------

  /**
   * Calculates the position angle of object b relative to object a.
   * @param a 		3D-vector of object 1
   * @param b 		3D-vector of object 2
   * @return 		position angle in radians
   **/
  public static double PosAngP(Pvector a, Pvector b) {
    double theta=0.0;
    Pvector au = new Pvector();
    double am=0.0;
    double bm=0.0;
    double st = 0.0;
    double ct = 0.0;
    am=Pvector.Pnorm(a);
    // au is formed before the zero test. For a zero a it holds non-finite values, but it is then
    // never read.
    au=Pvector.SxP(1./am,a);
    bm=Pvector.Pnorm(b);
    if (am!=0. && bm != 0.) {
     // new coord frame: eta towards the pole, xi along the parallel of a
     Pvector eta = new Pvector();
     // eta = a × (ẑ × a) is perpendicular to a, lies in the plane of a and the z axis, and points
     // toward +z. For a = (1,0,0) it is (0,0,1).
     eta.p[0]=-a.p[0]*a.p[2];
     eta.p[1]=-a.p[1]*a.p[2];
     eta.p[2]= (a.p[0]*a.p[0]+a.p[1]*a.p[1]);
     // xi points toward increasing longitude; for a = (1,0,0) it is (0,1,0). eta and xi both have
     // length |a|·sqrt(x²+y²), so the shared scale cancels in atan2.
     Pvector xi=Pvector.PxP(eta,au);
     // components of b-a along xi and eta
     Pvector a2b = new Pvector();
     a2b = Pvector.PmP(b,a);
     st = Pvector.PdP(a2b,xi);
     ct = Pvector.PdP(a2b,eta);
     // Coincident points, or a on the z axis (eta and xi are then zero), give both components 0;
     // forcing ct to 1 makes the angle 0. Example: a=(1,0,0), b=(1,0.1,0) gives st=0.1, ct=0,
     // angle π/2.
     if (st==0. && ct==0.) ct=1.;
    }
    // When a or b is zero the block is skipped, and atan2(0, 0) returns 0.
    theta = (StrictMath.atan2(st,ct));
    return theta;
  }

  //------------------------------------------------------------------------

  /**
   * Calculates the position angle of object b relative to object a.
   * @param a 		longitude and latitude of object 1
   * @param b 		longitude and latitude of object 2
   * @return 		position angle in radians
   **/
  public static double PosAngSphe(Pvector a, Pvector b) {
    double theta=0.0;

    double x=0.;
    double y=0.;
    double dl=0.;

    dl =(b.p[0] - a.p[0]);
    // y and x equal sin(separation) times the sine and cosine of the angle, which is measured from
    // +latitude toward +longitude. Example: a=(0,0), b=(0.1,0) gives x=0, y>0, angle π/2.
    y =StrictMath.sin (dl) * StrictMath.cos (b.p[1]);
    x =StrictMath.sin (b.p[1]) * StrictMath.cos (a.p[1]) +
	 -StrictMath.cos (b.p[1]) * StrictMath.sin (a.p[1]) * StrictMath.cos (dl);
    // Coincident points give x = y = 0, and the angle is then fixed at 0.
    if (x==0.0 && y==0.0) theta=0.0;
    else theta = (StrictMath.atan2(y,x));
    return theta;
  }

  //------------------------------------------------------------------------

  /**
   * Calculates the separation angle between two planar vectors with velocities.
   * @param a 		phase-space vector of object 1
   * @param b 		phase-space vector of oject 2
   * @return 		phase-space vector of the separation angle in radians
   **/
  public static final SVscalar SepAngPV(PVvector a, PVvector b) {
    SVscalar s=new SVscalar();
    SVscalar cs=new SVscalar();
    SVscalar ss=new SVscalar();

    ss=PVvector.PVnorm(PVvector.PVxPV(a,b));
    cs=PVvector.PVdPV(a,b);
    if (ss.s==0.0 && cs.s==0.0) {s.s=0.0;s.v=0.0;}
    else
	  {s.s=StrictMath.atan2(ss.s,cs.s);
	   // Rate of atan2(ss, cs): (ṡs·cs − ss·ċs)/(ss² + cs²). This branch is reached only when ss
	   // and cs are not both zero.
	   s.v=(ss.v*cs.s-ss.s*cs.v)/ (ss.s*ss.s+cs.s*cs.s);
	  }
    return s;
  }

  //------------------------------------------------------------------------

  /**
   * Converts the incoming double precision day fraction to hours, minutes, seconds (or components).
   * @param dayfrac 	input angle in days
   * @param ndp		number of decimal points, at most 9 (negative values round to 6s, 60s, 360s or 3600s)
   * @return 		array of sign, H, M, S, fraction of S and ndp. If dS unit equals to milliarcsecond and so,
   *				then tenths and hundredths equal 0, i.e. unavailable.
   **/
  public static final int[] DaytoHMS(double dayfrac, int ndp) {

    int[] hmsf = new int[6];
    int nrs=1;
    double a=0.;
    double rs=0.;
    double rm=0.;
    double rh=1.;
    int ah=0;
    int am=0;
    int as=0;
    double af=0.;

    // 10^9 is the largest power of ten that fits the int nrs, so ndp is capped there. The capped
    // value is returned in hmsf[5]. The sign is stored separately in hmsf[0], and every other
    // field holds a magnitude.
    if (ndp>9) ndp=9;
    hmsf[5]=ndp;

    // Sign of argument
    hmsf[0] = (int)StrictMath.signum(dayfrac);

    // Total number of units of resolution
    a = StrictMath.abs(dayfrac) * AstroConst.SECDAY;
    // Negative ndp first rounds the seconds to a coarser step: -1 to 6 s (0.1 min), -2 to 60 s, -3
    // to 360 s (0.1 h), anything lower to 3600 s. The power-of-ten loop then runs zero times,
    // leaving whole-second units.
    if (ndp<0) {
     switch (ndp) {

      case -1: nrs = 6;
            break;
      case -2: nrs = 60;
            break;
      case -3: nrs = 360;
            break;
     default: nrs = 3600;
           break;
     }
    rs = nrs;
    a = rs * StrictMath.rint(a/rs);
    }


    // Compute power of 10
    nrs =1;
    // nrs becomes 10^ndp units per second; ndp 3 gives 1000.
    for (int n =1; n<=ndp; n++) {
      nrs *=10;
    }

    // Compute the other factors
    rs = nrs;
    // rs, rm and rh are the units of resolution in one second, minute and hour. Example ndp=0:
    // dayfrac 0.123456 is 10666.5984 s, rounded to 10667 and split as 2 h 57 m 47 s, fraction 0.
    rm = rs * 60.;
    rh = rm * 60.;
    // Round the total to the nearest r.s
    a = StrictMath.rint(rs * a);

    // Separate out the fields, in the conversion units
    ah = (int)(a/rh);
    // Hours are not wrapped here, so a dayfrac of 1 or more yields 24 h or more. Rounding just
    // below a whole day can also carry into the hour.
    a -= ah * rh;

    am = (int)(a/rm);
    a -= am * rm;

    as = (int)(a/rs);
    af = a - as * rs;

    // Return results
    hmsf[1] = ah;
    hmsf[2] = am;
    hmsf[3] = as;
    // af is below rs ≤ 10^9, so the cast fits an int.
    hmsf[4] = (int)af;

    return hmsf;
  }

  //------------------------------------------------------------------------

  /**
   * Converts the incoming double precision radian fraction to hours, minutes, seconds (or components).
   * @param angle 	input angle in radians
   * @param ndp		number of decimal points
   * @return 		array of sign, H, M, S, fraction of S and ndp. If dS unit equals to milliarcsecond and so,
   *				then tenths and hundredths equal 0, i.e. unavailable.
   **/
  public static final int[] RadtoHMS(double angle, int ndp) {

	  // The angle is treated as a fraction of one turn equal to one day (2π gives 24 h). The hour
	  // is then folded into 0..23, which also absorbs a carry to 24 from rounding; the sign stays
	  // in element 0.
	  int[] hmsf = new int[6];

    // Convert dayfrac into H,M,S
    hmsf =  DaytoHMS (angle/(2.*Math.PI),ndp);

    // Convert hour into a range of 0-24
     hmsf[1]%=24;
    return hmsf;
  }

  //------------------------------------------------------------------------

  /**
   * Converts the incoming double precision radian fraction to degrees, minutes, seconds (or components).
   * @param angle 	input angle in radians
   * @param ndp		number of decimal points
   * @return 		array of sign, D, M, S, fraction of S and ndp. If dS unit equals to milliarcsecond and so,
   *				then tenths and hundredths equal 0, i.e. unavailable.
   **/
  public static final int[] RadtoDMS(double angle, int ndp) {

	  int[] hmsf = new int[6];
    // fact = (180/π)/24. Example: π/2 gives 3.75 "days", whose hour field reads 90. The degree
    // field is folded into 0..359 afterwards, and the sign stays in element 0.
    double fact=0.;

    // radians to degrees divided by 24, so that the hour field of DaytoHMS reads degrees
    fact = 2.3873241463784303;

    // Convert into D,M,S
    hmsf =  DaytoHMS(angle*fact,ndp);

    // Convert degrees into a range of 0-360
     hmsf[1]%=360;
    return hmsf;
  }

  //------------------------------------------------------------------------

  /**
   * Converts the incoming double angle to a direction from 8 to 1.
   * @param angle 	input angle in radians
   * @return 		direct value, if out=8 then the same direction, if out=1 then opposite.
   **/
  public static final int RadtoDirec(double angle) {
    double pif=0.;
    double outangle=0.;
    int out = 0;

    // The circle is split into eight sectors of π/4. Adding half a sector centres each sector on
    // its direction, and ceil numbers the sectors from 1. Examples: 0 gives 1, π gives 5, -π/4
    // gives 8.
    pif=2.*Math.PI/8.;
    outangle=RevR(angle+(pif/2.));
    out=(int)StrictMath.ceil(outangle/pif);

    return(out);
  }


}//End of Class Angles();
