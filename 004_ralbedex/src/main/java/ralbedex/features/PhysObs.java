package ralbedex.features;

import melvaza.AstroConst;
import melvaza.math.Angles;
import melvaza.math.PVvector;
import melvaza.math.Pvector;
import melvaza.math.SVscalar;

/**
*	The class computes the geometrical and physical parameters of 
*	the Solar System bodies.<br>
*	The bodies are identified with their standard numbers<br>
*
*/
public class PhysObs {
	/** 
	 * Structure returning the physical parameters  
	 * of the body
	 */
	public BodyPhysPrm bodyParam;
	
	/**
	*  Constructor for computing the physical parameters of the 
	*	Solar System bodies.<br>
	*	ARGUMENT : Body number
	*
	*/
	public PhysObs(int plnN) {
		bodyParam = new BodyPhysPrm(plnN);
	}

	/**
	*  Constructor for computing the physical parameters of a full 
	*	parametrized body.<br>
	*	ARGUMENT : Input parameters (given through BodyPhysPrm)
	*
	*/
	public PhysObs(BodyPhysPrm inPrm) {
		// Body 0 yields all-zero fields, which are then overwritten one by one. No unit conversion
		// is applied here, so inPrm must already hold AU and radians. A constructor-built
		// BodyPhysPrm does.
		bodyParam = new BodyPhysPrm(0);
		// The body number is copied so that visMag selects the Mercury or Venus phase law by it.
		bodyParam.body	   	= inPrm.body;
		bodyParam.mag10 	= inPrm.mag10;
		bodyParam.magPh 	= inPrm.magPh;	
		bodyParam.radiMean	= inPrm.radiMean;
		bodyParam.radiEqv1	= inPrm.radiEqv1;
		bodyParam.radiEqv2	= inPrm.radiEqv2;
		bodyParam.radiPolar	= inPrm.radiPolar;
		bodyParam.pRa0 	= inPrm.pRa0;
		bodyParam.pRat		= inPrm.pRat;
		bodyParam.pDe0 	= inPrm.pDe0;
		bodyParam.pDet	    = inPrm.pDet;
		bodyParam.w0		= inPrm.w0;
		bodyParam.wt 		= inPrm.wt;
	}

	/** 
	 * This method computes the visual magnitude of a body without <br>
	 * the phase correction.
	 * @param distObsBody Distance body - observer in AU
	 * @param distBodySun Distance body - Sun in AU
	 * @return Magnitude
	 */
 	public double visMag(double distObsBody, double distBodySun) {
  		// mag10 + 5 log10(r·Δ), equal to mag10 when both distances are 1 AU. For example, r = 2
  		// and Δ = 1 adds 1.505. A zero distance gives -Infinity, and a negative one gives NaN.
  		return bodyParam.mag10 + 5.0 * StrictMath.log10(distBodySun * distObsBody);
	}
	
	/** 
	 * This method computes the visual magnitude of a body with a phased<br>
	 * surface, by giving the Distance body-observer, Distance body-Sun<br>
	 * and Phase angle .<br>
	 * @param distObsBody Distance body - observer in AU
	 * @param distBodySun Distance body - Sun in AU
	 * @param phaAng Phase angle Sun - body - observer in RAD
	 * @return Magnitude
	 */
	public double visMag(double distObsBody, double distBodySun, double phaAng) {
		double dmag = 0.0;
		// Converted to degrees because magPh and the polynomial coefficients below are per degree.
		double phaAngD = phaAng * AstroConst.RADDEG;
		double mag0 =  visMag(distObsBody,distBodySun);  

		// Mercury and Venus use a cubic in degrees with magPh as the linear term. All other bodies
		// are linear. For example, magPh 0.016 at 10 deg adds 0.16 mag.
		switch (bodyParam.body) {
			case	199	:	// Mercury
			  	dmag = (bodyParam.magPh +  
				 		(-0.000273 +
					 	  0.000002 * phaAngD) * phaAngD) * phaAngD;
			  	break;
			case	299	:	// Venus
				dmag = (bodyParam.magPh +  
					   	(+0.000239 +
						 -0.00000065 * phaAngD) * phaAngD) * phaAngD;
			  	break;
			default	:
			  	dmag = phaAngD * bodyParam.magPh;
		}
		return mag0 + dmag;
	}
	
	/** 
	 * This method computes, in function of the Distance body-observer, <br>
	 * Distance body-Sun, and Phase angle, the visual magnitude of Asteroids,<br> 
	 * whose light-curve shows a "two parameters" shape. <br> 
	 * @param distObsBody Distance body - observer in AU
	 * @param distBodySun Distance body - Sun in AU
	 * @param phaAng Phase angle Sun - body - observer in RAD
	 * @return Magnitude
	*/	
	public double visMagAster(double distObsBody, double distBodySun, 
								double phaAng) {
		double mag0 =  visMag(distObsBody,distBodySun);  
		double slp =  bodyParam.magPh;
		// At phaAng 0 both phi terms are 1 and dmag is 0. As phaAng approaches π, tphi grows
		// without bound, both phi terms go to 0, and dmag goes to +Infinity.
		double tphi = StrictMath.tan(phaAng/2.0);
		double phi1 = StrictMath.exp(-3.3300 * StrictMath.pow(tphi,0.630));
		double phi2 = StrictMath.exp(-1.8700 * StrictMath.pow(tphi,1.220));
		// slp weights phi2 against phi1. Values outside [0, 1] can make the sum non-positive and
		// the log NaN or infinite.
		double dmag = -2.5 * StrictMath.log10((1-slp) * phi1 + slp * phi2);
		return mag0 + dmag;
	}
	

	/** 
	 * This method computes, in function of the Distance body-observer, <br>
	 * Distance body-Sun the visual magnitude of a Comet, <br> 
	 * with a coefficient mph  <br> 
	 * The Phase Angle is not taken in account. <br> 
	 * @param distObsBody Distance body - observer in AU
	 * @param distBodySun Distance body - Sun in AU
	 * @return Magnitude
	*/
	public double visMagComet(double distObsBody, double distBodySun) {
		// The phase angle is ignored. Δ gets the fixed factor 5, and r gets 2.5 times magPh.
		return bodyParam.mag10 + 5.0 * StrictMath.log10(distObsBody) 
			+ 2.5 * bodyParam.magPh * StrictMath.log10(distBodySun);
	}


	/** 
  	 * This method returns the visual diameter as seen by the <br>
	 * observer (mean value)<br> 
	 * @param distObsBody Distance body - observer (in AU)
	 * @return Diameter seen by the observer in RAD
	*/
	public double visDiam(double distObsBody) {
		// Twice the half-angle subtended by the radius. For example, 1737.4 km at 384400 km gives
		// 0.00904 rad, about 0.518 deg.
		return 2.0 * StrictMath.atan(bodyParam.radiMean / distObsBody);
	}

	/** 
	 * This method returns the visual equatorial diameter as seen by the<br> 
	 * observer<br> 
	 * @param distObsBody Distance body - observer (in AU) 
	 * @return Equator. diam. seen by the observer in RAD
	*/
	public double visDiamEqv(double distObsBody) {
		return 2.0 * StrictMath.atan(bodyParam.radiEqv1 / distObsBody);
	}

	/** 
  	 * This method returns the visual polar diameter as seen by the<br>
	 *  observer<br> 
	 *  The method always returns the value computed with radiPolar. <br> 
	 * @param distObsBody Distance body - observer (in AU)<br> 
	 * @return Polar diam. seen by the observer in RAD
	*/
	public double visDiamPol(double distObsBody) {
		return 2.0 * StrictMath.atan(bodyParam.radiPolar / distObsBody);
	}

	/** 
  	 * This method returns the visual polar diameter as seen by the<br>
	 *  observer<br> 
	 *  The radius is interpolated between the polar and the equatorial <br>
	 *  one with the squared sine of the sub-observer latitude.<br> 
	 * @param distObsBody Distance body - observer (in AU)<br> 
	 * @param subObsLat Body's centric latitude of the sub-observer point
	 * @return Polar diam. seen by the observer in RAD
	*/
	public double visDiamPol(double distObsBody, double subObsLat) {
		double sl = StrictMath.sin(subObsLat);
		// sl² runs from 0 to 1, so latitude 0 gives radiPolar and latitude ±π/2 gives radiEqv1.
		double r = bodyParam.radiPolar + (bodyParam.radiEqv1 - bodyParam.radiPolar) * sl * sl;
		return 2.0 * StrictMath.atan(r / distObsBody);
	}
	
	
	/** 
  	 * This method returns the Phase angle, i.e. the <br>
	 *  angle center - body - observer in RAD<br> 
	 * @param plncentpos Position vector of the body wrt center 
	 * @param plnobspos Position vector of the body wrt observer
	*/
	public static SVscalar phaseAngle(PVvector plncentpos,PVvector plnobspos) {
		return Angles.SepAngPV(plnobspos,plncentpos);
	}
	
	/** 
  	 * This method returns the Phase k = (1 + cos phi) / 2 <br> 
	 * @param	phaseangle Phase angle computed with phaseAngle
	 * @return Phase 
	*/
	public static double phase(double phaseangle) {
		// Runs from 1 at phase angle 0 to 0 at π. For example, π/2 gives 0.5.
		return (1. + StrictMath.cos(phaseangle)) / 2.;
	}
	
	/** 
  	 * This method returns the Elongation Angle, i.e. the <br>
	 *  angle body - observer - center in RAD<br>
	 * @param plnobspos Position vector of the body wrt observer
	 * @param centpos Position vector of the center in geocentric <br>
	 *        position (centre wrt Earth)
	*/
	public static SVscalar elongAngle(PVvector plnobspos, PVvector centpos) {
		// Same routine as phaseAngle. Only the second vector differs: the center here, the body
		// wrt center there.
		return Angles.SepAngPV(plnobspos,centpos);
	}
	
	/** 
  	 * This method returns the Planetographic longitude and latitude <br>
	 *  of the visible central point of the body's disk<br>
	 * relative to the (RA,DE) coords of its pole and the rotational <br>
	 * position.
	 * @param ra0 ra of the rotational pole plus t-dependent corrections 
	 * @param de0 decl. of rotational pole plus t-dep. corrections
	 * @param w position angle of the planet-meridian plus t-dep. corrections 
	 * @param bodysphe Spherical coords of the center
	 * @return Spherical Coords of the planeto graphic position of the 
	 *         subearth point, in standard spherical representation
	*/
	public static Pvector planetograph(double ra0,double de0,double w,PVvector bodysphe) {
		Pvector result = new Pvector();
		
		double	sra = StrictMath.sin(bodysphe.p.p[0] - ra0);
		double	cra = StrictMath.cos(bodysphe.p.p[0] - ra0);
		double	sde0 = StrictMath.sin(de0);
		double  cde0 = StrictMath.cos(de0);
		double  sdeb = StrictMath.sin(bodysphe.p.p[1]);
		double	cdeb = StrictMath.cos(bodysphe.p.p[1]);
		
		result.p[0] = StrictMath.atan2(-cde0 * sdeb  + sde0 * cdeb * cra,
									     -cdeb * sra	);
		// Subtracted from w without reduction, so the longitude may fall outside one revolution.
		result.p[0] = w - result.p[0];
		// asin keeps the latitude within [-π/2, π/2].
		result.p[1] = StrictMath.asin(-sde0 * sdeb - cde0 * cdeb  * cra);
		result.p[2] = StrictMath.atan2(-cde0 * sra ,
									     sde0  * cdeb - cde0 * sdeb * cra
									     );
		
		return result;
	}
}
