package ralbedex.events;

import melvaza.math.Angles;

/**
* Implementation of methods by Jean Meeus for computing
* the phases of the Moon.
* </p>
*  "Astronomical Algorithms"
*  Jean Meeus
* </p>
* MJD (Modified Julian Date) is used instead of MJTT 
* because the precision of the methods is no higher than
* 1 second.
*
*	@see		MoonApprox
*	@see		SunApprox
*
*/
public class MoonPhases {
	/**
	 * Indexed 0 new moon, 1 first quarter, 2 full moon, 3 third quarter, all for the same
	 * lunation.
	 */
	protected double[] mjdPhases = new double[4];
	protected double period;
	protected int lunation;
	/**
	* Constructor
	*
	* @param MJTT The time expressed in MJTT
	*
	*/
	public MoonPhases(double MJTT) {
		double MJnm0 = 51549.59766;  // reference new moon (Meeus lunation 0)
		// Floor, not truncation, so times before the reference new moon give negative lunations.
		// For example, MJTT 51579.1 is 29.50234 days past the reference, which is 0.999 months, so
		// lunation 0. The mean new moon of the chosen lunation is at or before MJTT.
		lunation = (int)StrictMath.floor((MJTT - MJnm0) / 29.530588861);
		period = 29.530588861;

		for (int phase = 0; phase < 4; phase++ ) {
			// Fractional lunation for this phase. For example, lunation 5 at phase 2 gives k =
			// 5.5.
			double k = phase * 0.25 + lunation;
			// The polynomial coefficients expect k in centuries, at 1236.85 mean lunations per
			// century.
			double dt = k / 1236.85;
			double dt2  = dt * dt;
			// Mean phase time from the reference plus the secular polynomial. The periodic
			// corrections in the switch are added to this value.
			mjdPhases[phase] = MJnm0 + 29.530588861 * k +
								(  0.00015437 +
								 ( -0.00000015 +  
								   0.00000000073 * dt) * dt) * dt2;
			// Eccentricity factor. Terms containing M are scaled by E, and terms containing 2M are
			// scaled by E2.
			double E  =  1.0             - 
						(0.002516      + 0.0000074 * dt) * dt;
			double E2  = E*E;
			// Each argument is a polynomial in degrees, converted to radians before RevR.
			double M  = Angles.RevR((  2.5534 +
								  29.1053567 * k -
					   (0.0000014  + 0.00000011 * dt) * dt2) 
					   	  	* 0.017453292519943295);
			double Mdash = Angles.RevR((201.5643   +
								385.81693528 * k   +
					(0.0107582  + (0.00001238 - 0.000000058 * dt) * dt) * dt2) 
							* 0.017453292519943295);
			double F     = Angles.RevR((160.7108   +
								390.6705284 * k   +
					(-0.0016118 + (-0.00000227 + 0.00000001 * dt) * dt) * dt2) 
										* 0.017453292519943295);
			double omega = Angles.RevR((124.7746 -
									1.56375588 * k  +
					(0.0020672 + 0.00000215 * dt) * dt2)
										  * 0.017453292519943295);
			// The correction tables differ by phase. The two quarters share one table and differ
			// only in the sign of W.
			switch (phase) {
				case 0 :			// New Moon
					mjdPhases[phase] += -0.40720 * StrictMath.sin(  Mdash             ) +
									     0.17241 * E * StrictMath.sin(M             ) +
							            +0.01608 * StrictMath.sin(2*Mdash           ) +
										+0.01039 * StrictMath.sin(2*F               ) +
							            +0.00739 * E * StrictMath.sin(  Mdash - M   ) +
							            -0.00514 * E * StrictMath.sin(  Mdash + M   ) +
							            +0.00208 * E2 * StrictMath.sin( 2*M         ) +  
							            -0.00111 * StrictMath.sin(  Mdash - 2*F     ) +
							            -0.00057 * StrictMath.sin(  Mdash + 2*F     ) +   
										+0.00056 * E * StrictMath.sin(2*Mdash + M   ) +
										-0.00042 * StrictMath.sin( 3*Mdash          ) +
										+0.00042 * E * StrictMath.sin( M + 2*F      ) +
										+0.00038 * E * StrictMath.sin( M - 2*F      ) +
										-0.00024 * E * StrictMath.sin( 2*Mdash -M   ) +
					    				-0.00017 * StrictMath.sin(  omega           );
									break;
				case 1 :			// First Quarter
				case 3 :			// Third Quarter
					mjdPhases[phase] += -0.62801 * StrictMath.sin( Mdash            ) +
										 0.17172 * E * StrictMath.sin(   M           ) +
									    -0.01183 * E * StrictMath.sin(   Mdash + M   ) +
										+0.00862 * StrictMath.sin( 2*Mdash          ) +
										+0.00804 * StrictMath.sin( 2*F              ) +
									    +0.00454 * E * StrictMath.sin(   Mdash - M   ) +
										+0.00204 * E2 * StrictMath.sin( 2 *M        ) +
										-0.00180 * StrictMath.sin(   Mdash - 2*F     ) +
										-0.00070 * StrictMath.sin(   Mdash + 2*F     ) +
										-0.00040 * StrictMath.sin( 3*Mdash          ) +
										-0.00034 * E * StrictMath.sin( 2*Mdash -M    ) +
										 0.00032 * E * StrictMath.sin( M + 2*F       ) +
										+0.00032 * E * StrictMath.sin( M - 2*F       ) +
										-0.00028 * E2 * StrictMath.sin( Mdash + 2*M  ) +        
										+0.00027 * E * StrictMath.sin( 2*Mdash + M   ) +
					    				-0.00017 * StrictMath.sin(   omega           );
					// Extra quarter correction. It is added for the first quarter and subtracted
					// for the third.
					double W = 0.00306 - 0.00038 * E * StrictMath.cos(M)
									   + 0.00026 * StrictMath.cos(Mdash);

					if (phase == 1)
						mjdPhases[phase] += W;
					else
						mjdPhases[phase] -= W;
					break;
				case 2 :			// Full Moon
					mjdPhases[phase] += -0.40614 * StrictMath.sin( Mdash             ) +
									     0.17302 * E * StrictMath.sin(  M            ) +
						  	  		    +0.01614 * StrictMath.sin(2*Mdash           ) +
										+0.01043 * StrictMath.sin(2*F               ) +
									    +0.00734 * E * StrictMath.sin(  Mdash - M   ) +
									    -0.00514 * E * StrictMath.sin(  Mdash + M   ) +
									    +0.00209 * E2 * StrictMath.sin( 2*M         ) +
									    -0.00111 * StrictMath.sin(  Mdash - 2*F     ) +
									    -0.00057 * StrictMath.sin(  Mdash +2*F      ) +   
										+0.00056 * E * StrictMath.sin( 2*Mdash + M   ) +
										-0.00042 * StrictMath.sin( 3*Mdash          ) +
										+0.00042 * E * StrictMath.sin(  M + 2*F      ) +
										+0.00038 * E * StrictMath.sin(  M - 2*F      ) +
										-0.00024 * E * StrictMath.sin( 2*Mdash - M   ) +
					    				-0.00017 * StrictMath.sin(  omega           );
									break;	
			}
		}
	}
	/**
	 * Provides the value in MJD of <i>New Moon</i>.
	 *
	 * @return	New Moon's MJD
	*/
	public double mjdNewMoon() {
		return mjdPhases[0];
	}
	/**
	 * Provides the value in MJD of <i>First Quarter</i>.
	 *
	 * @return	First Quarter's MJD
	*/
	public double mjdFirstQ() {
		return mjdPhases[1];
	}
	/**
	 * Provides the value in MJD of <i>Full Moon</i>.
	 *
	 * @return	Full Moon's MJD
	*/
	public double mjdFullMoon() {
		return mjdPhases[2];
	}
	/**
	 * Provides the value in MJD of <i>Third Quarter</i>.
	 *
	 * @return	Third Quarter's MJD
	*/
	public double mjdThirdQ() {
		return mjdPhases[3];
	}
	/** 
	 * Provides the Synodical period.
	*/
	public double period() {
		return period;
	}
	/** 
	 * Provides the Lunation number for the actual month<br />
	 * following the Meeus's reference formula.
	*/
	public int lunationMeeus() {
		return lunation;
	}	
	/** Provides the lunation number computed<br/>
	 * according to the definition of Brown for the Moon ephemeris<br/>
	*/
	public int lunationBrown() {
		return lunation + 953;
	}
	/** 
	 * Provides the lunation number computed according to the Islamic <br/>
	 * Epoch for the actual month<br/>.
	 */
	public int lunationIslamic() {
		return lunation + 17038;
	}
	/** 
	 * Provides the lunation number computed according to the Goldstine <br/>
	 * definition for the actual month<br/>.
	 */
	public int lunationGoldstine() {
		return lunation + 37105;
	}
	/** 
	 * Provides the lunation number computed according to the Hebrew <br/>
	 * definition for the actual month<br/>.
	*/
	public int lunationHebrew() {
		return lunation + 71234;
	}
}
