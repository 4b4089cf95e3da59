package pelneza.kepler;

import static java.lang.StrictMath.*;

import melvaza.AstroConst;
import melvaza.frame.Iau76;
import melvaza.math.Angles;
import melvaza.math.Rmatrix;

/** Uranian satellites Ariel, Umbriel, Titania, Oberon, Miranda (701 to 705) by the theory GUST86:
* J. Laskar and R. A. Jacobson, "GUST86. An analytical ephemeris of the Uranian satellites",
* Astron. Astrophys. 188, 212-224 (1987), with the coefficients of its program gust86.f
* (ftp.imcce.fr/pub/ephem/satel/gust86).
* <p>
* The theory gives the mean motion N, the mean longitude L, K+iH = e exp(i pericentre longitude)
* and Q+iP = sin(i/2) exp(i node), referred to Uranus' equator; the frame's z-axis points to the
* B1950 pole RA 76.6067 deg, Dec 15.0322 deg (the side the satellites turn about) and its x-axis
* to RA 76.6067 - 90 deg on the B1950 equator. The final transformation takes them to B1950.0
* and then to J2000.0.
*/
public class OrbElemUs extends OrbElem
{
/** Constructor for the Uranus system.
* @param jplnom Jpl code of the satellite, 701 to 705.
* @param mjtdb Epoch of the elements, in modified julian days (TDB).
 */
   public OrbElemUs(int jplnom, double mjtdb)
   {  Gust86(jplnom, mjtdb);
   }

/** Computes the elements of the satellite given by <code>PlanetN</code> at a new epoch.
* @param mjdNew New epoch
 */
   @Override
   public void newEpoch(double mjdNew)
   {  Gust86(PlanetN, mjdNew);
   }

   protected void Gust86(int jplnom, double mjtdb)
   {  if (jplnom < 701 || jplnom > 705) return;
      // Days from 1980 Jan 1.0 (JD 2444239.5); the secular rates of ae and ai are in deg/year.
      double t = mjtdb - 44239.0;
      double ty = t / AstroConst.DJYEAR * AstroConst.DEGRAD;
      // Mean longitudes and the proper modes of eccentricity and inclination, in the theory's
      // order Miranda, Ariel, Umbriel, Titania, Oberon.
      double[] an = { 4.44519055*t - 0.238051, 2.492952519*t + 3.098046, 1.516148111*t + 2.285402,
                      0.721718509*t + 0.856359, 0.46669212*t - 0.915592 };
      double[] ae = { 20.082*ty + 0.611392, 6.217*ty + 2.408974, 2.865*ty + 2.067774,
                      2.078*ty + 0.735131, 0.386*ty + 0.426767 };
      double[] ai = { -20.309*ty + 5.702313, -6.288*ty + 0.395757, -2.836*ty + 0.589326,
                      -1.843*ty + 1.746237, -0.259*ty + 4.206896 };
      double a1 = an[0], a2 = an[1], a3 = an[2], a4 = an[3], a5 = an[4];
      double rn, rl;    // mean motion (rad/day) and mean longitude (rad)
      double[] ze, zea; // amplitudes and arguments of K+iH
      double[] zi;      // amplitudes of Q+iP, with the arguments ai
      double gm;        // GM of the satellite (km^3/s^2)
      switch (jplnom)
      {  case 705:  // Miranda
            rn = 4443522.67 - 34.92*cos(a1-3*a2+2*a3) + 8.47*cos(2*a1-6*a2+4*a3)
               + 1.31*cos(3*a1-9*a2+6*a3) - 52.28*cos(a1-a2) - 136.65*cos(2*a1-2*a2);
            rl = 25472.17*sin(a1-3*a2+2*a3) - 3088.31*sin(2*a1-6*a2+4*a3)
               - 318.10*sin(3*a1-9*a2+6*a3) - 37.49*sin(4*a1-12*a2+8*a3)
               - 57.85*sin(a1-a2) - 62.32*sin(2*a1-2*a2) - 27.95*sin(3*a1-3*a2)
               + 4445190.55*t - 238051.58;
            ze  = new double[] { 1312.38, 71.81, 69.77, 6.75, 6.27, 194.10, -123.31, 39.52 };
            zea = new double[] { ae[0], ae[1], ae[2], ae[3], ae[4], a1, -a1+2*a2, -2*a1+3*a2 };
            zi  = new double[] { 37871.71, 27.01, 30.76, 12.18, 5.37 };
            gm = 4.4;
            break;
         case 701:  // Ariel
            rn = 2492542.57 + 2.55*cos(a1-3*a2+2*a3) - 42.16*cos(a2-a3) - 102.56*cos(2*a2-2*a3);
            rl = -1860.50*sin(a1-3*a2+2*a3) + 219.99*sin(2*a1-6*a2+4*a3)
               + 23.10*sin(3*a1-9*a2+6*a3) + 4.30*sin(4*a1-12*a2+8*a3)
               - 90.11*sin(a2-a3) - 91.07*sin(2*a2-2*a3) - 42.75*sin(3*a2-3*a3)
               - 16.49*sin(2*a2-2*a4) + 2492952.52*t + 3098046.41;
            ze  = new double[] { -3.35, 1187.63, 861.59, 71.50, 55.59, -84.60, 91.81, 20.03, 89.77 };
            zea = new double[] { ae[0], ae[1], ae[2], ae[3], ae[4], -a2+2*a3, -2*a2+3*a3, -a2+2*a4, a2 };
            zi  = new double[] { -121.75, 358.25, 290.08, 97.78, 33.97 };
            gm = 86.1;
            break;
         case 702:  // Umbriel
            rn = 1515954.90 + 9.74*cos(a3-2*a4+ae[2]) - 106.00*cos(a2-a3) + 54.16*cos(2*a2-2*a3)
               - 23.59*cos(a3-a4) - 70.70*cos(2*a3-2*a4) - 36.28*cos(3*a3-3*a4);
            rl = 660.57*sin(a1-3*a2+2*a3) - 76.51*sin(2*a1-6*a2+4*a3)
               - 8.96*sin(3*a1-9*a2+6*a3) - 2.53*sin(4*a1-12*a2+8*a3)
               - 52.91*sin(a3-4*a4+3*a5) - 7.34*sin(a3-2*a4+ae[4]) - 1.83*sin(a3-2*a4+ae[3])
               + 147.91*sin(a3-2*a4+ae[2]) - 7.77*sin(a3-2*a4+ae[1])
               + 97.76*sin(a2-a3) + 73.13*sin(2*a2-2*a3) + 34.71*sin(3*a2-3*a3)
               + 18.89*sin(4*a2-4*a3) - 67.89*sin(a3-a4) - 82.86*sin(2*a3-2*a4)
               - 33.81*sin(3*a3-3*a4) - 15.79*sin(4*a3-4*a4) - 10.21*sin(a3-a5)
               - 17.08*sin(2*a3-2*a5) + 1516148.11*t + 2285401.69;
            ze  = new double[] { -0.21, -227.95, 3904.69, 309.17, 221.92, 29.34, 26.20, 51.19,
                                 -103.86, -27.16, -16.22, 549.23, 34.70, 12.81, 21.81, 46.25 };
            zea = new double[] { ae[0], ae[1], ae[2], ae[3], ae[4], a2, a3, -a2+2*a3,
                                 -2*a2+3*a3, -3*a2+4*a3, a4, -a3+2*a4, -2*a3+3*a4, -3*a3+4*a4,
                                 -a3+2*a5, a3 };
            zi  = new double[] { -10.86, -81.51, 1113.36, 350.14, 106.50 };
            gm = 84.0;
            break;
         case 703:  // Titania
            rn = 721663.16 - 2.64*cos(a3-2*a4+ae[2]) - 2.16*cos(2*a4-3*a5+ae[4])
               + 6.45*cos(2*a4-3*a5+ae[3]) - 1.11*cos(2*a4-3*a5+ae[2])
               - 62.23*cos(a2-a4) - 56.13*cos(a3-a4) - 39.94*cos(a4-a5)
               - 91.85*cos(2*a4-2*a5) - 58.31*cos(3*a4-3*a5) - 38.60*cos(4*a4-4*a5)
               - 26.18*cos(5*a4-5*a5) - 18.06*cos(6*a4-6*a5);
            rl = 20.61*sin(a3-4*a4+3*a5) - 2.07*sin(a3-2*a4+ae[4]) - 2.88*sin(a3-2*a4+ae[3])
               - 40.79*sin(a3-2*a4+ae[2]) + 2.11*sin(a3-2*a4+ae[1])
               - 51.83*sin(2*a4-3*a5+ae[4]) + 159.87*sin(2*a4-3*a5+ae[3])
               - 35.05*sin(2*a4-3*a5+ae[2]) - 1.56*sin(3*a4-4*a5+ae[4])
               + 40.54*sin(a2-a4) + 46.17*sin(a3-a4) - 317.76*sin(a4-a5)
               - 305.59*sin(2*a4-2*a5) - 148.36*sin(3*a4-3*a5) - 82.92*sin(4*a4-4*a5)
               - 49.98*sin(5*a4-5*a5) - 31.56*sin(6*a4-6*a5) - 20.56*sin(7*a4-7*a5)
               - 13.69*sin(8*a4-8*a5) + 721718.51*t + 856358.79;
            // gust86.f lists two terms with the argument of Titania's own mean longitude.
            ze  = new double[] { -0.02, -1.29, -324.51, 932.81, 1120.89, 33.86, 17.46, 16.58,
                                 28.89, -35.86, -17.86, -32.10, -177.83, 793.43, 99.48, 44.83,
                                 25.13, 15.43 };
            zea = new double[] { ae[0], ae[1], ae[2], ae[3], ae[4], a2, a4, -a2+2*a4,
                                 a3, -a3+2*a4, a4, a5, -a4+2*a5, -2*a4+3*a5, -3*a4+4*a5,
                                 -4*a4+5*a5, -5*a4+6*a5, -6*a4+7*a5 };
            zi  = new double[] { -1.43, -1.06, -140.13, 685.72, 378.32 };
            gm = 230.0;
            break;
         default:   // 704 Oberon
            rn = 466580.54 + 2.08*cos(2*a4-3*a5+ae[4]) - 6.22*cos(2*a4-3*a5+ae[3])
               + 1.07*cos(2*a4-3*a5+ae[2]) - 43.10*cos(a2-a5) - 38.94*cos(a3-a5)
               - 80.11*cos(a4-a5) + 59.06*cos(2*a4-2*a5) + 37.49*cos(3*a4-3*a5)
               + 24.82*cos(4*a4-4*a5) + 16.84*cos(5*a4-5*a5);
            rl = -7.82*sin(a3-4*a4+3*a5) + 51.29*sin(2*a4-3*a5+ae[4])
               - 158.24*sin(2*a4-3*a5+ae[3]) + 34.51*sin(2*a4-3*a5+ae[2])
               + 47.51*sin(a2-a5) + 38.96*sin(a3-a5) + 359.73*sin(a4-a5)
               + 282.78*sin(2*a4-2*a5) + 138.60*sin(3*a4-3*a5) + 78.03*sin(4*a4-4*a5)
               + 47.29*sin(5*a4-5*a5) + 30.00*sin(6*a4-6*a5) + 19.62*sin(7*a4-7*a5)
               + 13.11*sin(8*a4-8*a5) + 466692.12*t - 915591.80;
            ze  = new double[] { -0.35, 74.53, -758.68, 1397.34, 39.00, 17.66, 32.42, 79.75,
                                 75.66, 134.04, -987.26, -126.09, -57.42, -32.41, -19.99, -12.94 };
            zea = new double[] { ae[1], ae[2], ae[3], ae[4], a2, -a2+2*a5, a3, a4,
                                 a5, -a4+2*a5, -2*a4+3*a5, -3*a4+4*a5, -4*a4+5*a5, -5*a4+6*a5,
                                 -6*a4+7*a5, -7*a4+8*a5 };
            zi  = new double[] { -0.44, -0.31, 36.89, -596.33, 451.69 };
            gm = 200.0;
            break;
      }
      // Coefficients are in units of 1e-6 (rad/day and rad).
      double zk = 0.0, zh = 0.0, zq = 0.0, zp = 0.0;
      for (int j = 0; j < ze.length; j++) { zk += ze[j]*cos(zea[j]); zh += ze[j]*sin(zea[j]); }
      for (int j = 0; j < 5; j++) { zq += zi[j]*cos(ai[j]); zp += zi[j]*sin(ai[j]); }
      KHQPtoOrbEl(zk*1e-6, zh*1e-6, zq*1e-6, zp*1e-6);

      PlanetN = jplnom; CenterN = 799; EpochM = mjtdb;
      // GM of the Uranian system, 5794554.5 km^3/s^2, less the five satellites (604.5), plus this
      // one, in solar masses.
      mu = (5794554.5 - 604.5 + gm) * AstroConst.SECDAY * AstroConst.SECDAY
         / pow(AstroConst.AU, 3.0) / (AstroConst.GK * AstroConst.GK);
      atoq(ntoa(rn*1e-6));
      M = Angles.RevR(rl*1e-6 - atan2(zh, zk));
      // Uranus' equator to B1950 (pole RA 76.6067 deg, Dec 15.0322 deg), then to J2000.
      FinalTransf = Rmatrix.RxR(Rmatrix.Rmz((90.0-76.6067)*AstroConst.DEGRAD),
                                Rmatrix.Rmx((90.0-15.0322)*AstroConst.DEGRAD));
      FinalTransf = Rmatrix.RxR(Iau76.B1950toJ2000, FinalTransf); // b1950 to j2000
   }
}
