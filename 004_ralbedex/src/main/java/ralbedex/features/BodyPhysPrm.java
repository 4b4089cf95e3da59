package ralbedex.features;

import melvaza.AstroConst;

/**
*   The class is used by the constructor of the physical Data of the Solar 
*    System bodies.
*    
*	@see	PhysObs
* 
*/

public class BodyPhysPrm {
		/**
		 * After either constructor, radii are in AU and angles in radians. The table values in the
		 * switch are in km and degrees.
		 */
		public	int    	body  	 	 = 0;		// Body number
    	public	double 	mag10 	 	 = 0.;     	// visual magnitude at 1 AU distance (mean value)
		public	double  magPh 	 	 = 0.;		// visual magnitude variation with phase angle, in mag/degree
		public 	double	radiMean     = 0.;		// Mean radius (AU)
    	public	double 	radiEqv1	 = 0.;     	// Equatorial radius (AU)
    	public	double 	radiEqv2	 = 0.;     	// Equatorial radius (Secondary Body) (AU)
		public 	double	radiPolar	 = 0.;		// Polar radius (AU)
		public  double 	pRa0	= 0.;		// 1st coeff. of the pole orientation
		public  double 	pRat 	= 0.;		// 2nd coeff. of the pole orientation
		public  double 	pDe0	= 0.;		// 1st coeff. of the pole declination
		public  double 	pDet	= 0.;		// 2nd coeff. of the pole declination
		public	double	w0		= 0.;		// 1st coeff. of the rotational element
		public	double	wt		= 0.;		// 2nd coeff. of the rotational element
		
		/**
		* @param body					Planet number
		* @param mag10					Magnitude at distance 1AU 
		*											from Sun&Earth 
		* @param magph					Magnitude phase coefficient
		* @param radiMean               Mean radius in km
		* @param radiEqv1               Equatorial radius in km
		* @param radiEqv2               2nd Equatorial radius in km
		* @param radiPolar              Polar radius in km
		* @param pRa0                   1st coeff. of the pole orientation in degrees
		* @param pRat                   2nd coeff. of the pole orientation in degrees
		* @param pDe0                   1st coeff. of the pole declination in degrees
		* @param pDet                   2nd coeff. of the pole declination in degrees
		* @param w0                     1st coeff. of the rotational element in degrees
		* @param wt                     2nd coeff. of the rotational element in degrees
		*/
		public BodyPhysPrm(int body, double mag10,double magph,
					double radiMean,double radiEqv1,double radiEqv2,double radiPolar, 
					double pRa0, double pRat, double pDe0, double pDet, double w0, double wt) {
			this.body 		= body;
			this.mag10 		= mag10;
			// magPh is stored unconverted. visMag reads it per degree of phase angle, visMagAster
			// as the slope weight, and visMagComet as the log-distance coefficient.
			magPh  		= magph;
			// km to AU. For example, 6371 km / 1.49597870691E08 is 4.2588e-5 AU.
			this.radiMean    	= radiMean / AstroConst.AU;
			this.radiEqv1    = radiEqv1 / AstroConst.AU;
			this.radiEqv2    = radiEqv2 / AstroConst.AU;
			this.radiPolar  = radiPolar / AstroConst.AU;
			// Degrees to radians. For example, 90 deg becomes 1.5708 rad.
			this.pRa0 = pRa0 * AstroConst.DEGRAD;
			this.pRat = pRat * AstroConst.DEGRAD;
			this.pDe0 = pDe0 * AstroConst.DEGRAD; 
			this.pDet = pDet * AstroConst.DEGRAD;
			this.w0 = w0 * AstroConst.DEGRAD;
			this.wt = wt * AstroConst.DEGRAD;
		}  
		/**
		*	Constructor for computing the physical parameters of the 
		*    Solar System bodies.<br>
		*    The bodies are identified with their standard numbers<br>
		*	ARGUMENT : Body number
		*/
		public	BodyPhysPrm(int body) {
			// A number not listed leaves every field at 0, including body. The conversions below
			// keep zeros at zero, so PhysObs(BodyPhysPrm) can use body 0 as an empty template.
			switch(body) {
				case		10 :  	// SUN
					this.body = 10;
					mag10 = -26.78;
					magPh = 0.0;
					radiMean = 696000.0;
					radiEqv1 = 696000.0;
					radiEqv2 = 696000.0;
					radiPolar = 696000.0;
					pRa0 = 286.13;
					pRat = 0.0;
					pDe0 = 63.87; 
					pDet = 0.0;
					w0 = 84.10;
					wt = 14.18440;
					break;
				case		199 :  	// MERCURY
					this.body = 199;
					mag10 = -0.42;
					magPh = 0.038;	
					radiMean = 2439.7;
					radiEqv1 = 2439.7;
					radiEqv2 = 2439.7;
					radiPolar = 2439.7;
					pRa0 = 281.01;
					pRat = -0.033;
					pDe0 = 61.45; 
					pDet = -0.005;
					w0 = 329.548;
					wt = 6.1385025;
					break;
				case		299 :  	// VENUS
					this.body = 299;
					mag10 = -4.4;
					magPh = 0.0009;	
					radiMean = 6051.8;
					radiEqv1 = 6051.8;
					radiEqv2 = 6051.8;
					radiPolar = 6051.8;
					pRa0 = 272.76;    // pole orientation
					pRat = 0.0;      // rate of change 
					pDe0 = 67.16;     // pole declination
					pDet = 0.0;
					w0 = 160.20;    // rotation offset
					wt = -1.4813688;// rotation rate
					break;
				case		399 :  	// EARTH
					this.body = 399;
					mag10 = -3.86;
					magPh = 0.0;
					radiMean = 6371.0;
					radiEqv1 = 6378.14;
					radiEqv2 = 6378.14;
					radiPolar = 6356.75;
					pRa0 = 0.0;
					pRat = -0.641;
					pDe0 = 90.0;
					pDet = -0.557;
					w0 = 190.147;
					wt = 360.9856235;
					break;
				case		301 :  	// MOON
					this.body = 301;
					mag10 = 0.21;
					magPh = 0.0;	
					radiMean = 1737.4;
					radiEqv1 = 1737.4;
					radiEqv2 = 1737.4;
					radiPolar = 1737.4;
					pRa0 = 269.9949;
					pRat = 0.0031;
					pDe0 = 66.5399; 
					pDet = 0.0130;
					w0 = 38.3213;
					wt = 13.17635815;
					break;
				case		499 :	// MARS
					this.body = 499;
					mag10 = -1.52;
					magPh = 0.016;
					radiMean = 3389.5;
					radiEqv1 = 3396.19;
					radiEqv2 = 3396.19;
					radiPolar = 3376.2;
					pRa0 = 317.68143;
					pRat = -0.1061;
					pDe0 = 52.8865; 
					pDet = -0.0609;
					w0 = 176.630;
					wt = 350.89198226;
					break;
				case 		599 :	// JUPITER
					this.body = 599;
					mag10 = -9.40;
					magPh = 0.005;	
					radiMean = 69911.0;
					radiEqv1 = 71492.0;
					radiEqv2 = 71492.0;
					radiPolar = 66854.0;
					pRa0 = 268.05;
					pRat = -0.009;
					pDe0 = 64.49; 
					pDet = 0.003;
					w0 = 284.95;
					wt = 870.536642;
					break;
				case		699 :	// SATURN
					this.body = 699;
					mag10 = -8.88;
					magPh = 0.044;	
					radiMean = 58232.0;
					radiEqv1 = 60268.0;
					radiEqv2 = 60268.0;
					radiPolar = 54364.0;
					pRa0 = 40.589;
					pRat = -0.036;
					pDe0 = 83.537; 
					pDet = -0.004;
					w0 = 38.9;
					wt = 810.7939024;
					break;
				case		799 :	// URANUS
					this.body = 799;
					mag10 = -7.19;
					magPh = 0.0028;	
					radiMean = 25362.0;
					radiEqv1 = 25559.0;
					radiEqv2 = 25559.0;
					radiPolar = 24973.0;
					pRa0 = 257.311;
					pRat = 0.;
					pDe0 = -15.175; 
					pDet = 0.;
					w0 = 203.81;
					wt = -501.1600928;
					break;
				case		899 :	// NEPTUNE
					this.body = 899;
					mag10 = -6.87;
					magPh = 0.;	
					radiMean = 24622.0;
					radiEqv1 = 24764.0;
					radiEqv2 = 24764.0;
					radiPolar = 24341.0;
					pRa0 = 299.36;
					pRat = 0.;
					pDe0 = 43.46; 
					pDet = 0.;
					w0 = 253.18;
					wt = 536.3128492;
					break;
				case		999 :	// PLUTO
					this.body = 999;
					mag10 = -1.01;
					magPh = 0.041;	
					radiMean = 1195.0;
					radiEqv1 = 1195.0;
					radiEqv2 = 1195.0;
					radiPolar = 1195.0;
					pRa0 = 313.02;
					pRat = 0.;
					pDe0 = 9.09; 
					pDet = 0.;
					w0 = 236.77;
					wt = -56.3623195;
					break;
				case		6991 :   // SATURN'S RINGS 
					this.body = 6991;
					mag10 = 0.;
					magPh = 0.;
					radiMean	 = 136770.0;
					radiEqv1    = 136770.0;
					radiEqv2    = 136770.0;
					radiPolar	 = 136770.0;
					pRa0	= 0.;
					pRat 	= 0.;
					pDe0	= 0.; 
					pDet	= 0.;
					w0		= 0.;
					wt		= 0.;
					break;
			} // end switch(body)
			// km -> AU, degrees -> radians
			radiMean    /= AstroConst.AU;
			radiEqv1    /= AstroConst.AU;
			radiEqv2	/= AstroConst.AU;
			radiPolar   /= AstroConst.AU;
			pRa0	 	*= AstroConst.DEGRAD;
			pRat 		*= AstroConst.DEGRAD;
			pDe0		*= AstroConst.DEGRAD; 
			pDet		*= AstroConst.DEGRAD;
			w0 			*= AstroConst.DEGRAD;
			wt 			*= AstroConst.DEGRAD;
		}	// end of constructor
}
