/*
 * Computes Keplerian elements for Saturn's satellites 601 to 608 from a separate analytic theory
 * for each one, and stores them in the inherited OrbElem fields. newEpoch picks one evaluation
 * method by PlanetN. That method forms the mean longitude, pericenter, node and inclination and
 * refers them to a fixed B1950 Saturn-equator plane built by DANNO. For codes 605 to 608 it also
 * converts them through ECOREQAN, and Titan additionally uses FORTRI. It then writes mu, e, the
 * semi-major axis through atoq, i, OM, om, M, EpochM and FinalTransf. PlanetN must hold a code
 * before newEpoch runs, and each call overwrites the previous elements.
 */
package pelneza.kepler;

import static java.lang.StrictMath.*;

import melvaza.AstroConst;
import melvaza.frame.Iau76;
import melvaza.math.Angles;
import melvaza.math.Rmatrix;

/** Theories for the motions of Saturn's large satellites (except Phoebe).
* 
* This class computes the orbital elements of the natural satellites of Saturn
* (use as <code>PlanetN</code>)
* <ul>
* <li> 601 Mimas
* <li> 602 Encelad
* <li> 603 Tethys
* <li> 604 Diona
* <li> 605 Rhea
* <li> 606 Titan
* <li> 607 Hyperion
* <li> 608 Japet
* </ul>.
* <p>
* The elements are referred to Saturn's equator; the final transformation
* takes them to B1950.0 and then to J2000.0.
 */
public class OrbElemSs extends OrbElem
{  private final double DS=9.538937; // saturn's mean distance to the sun, in AU
   /**
    * Each evaluation method divides its own MSU factor by this ratio to get mu; DS, by contrast,
    * is used only by Hyperion to turn an angular semi-major axis into AU.
    */
   private final double MUSAT=3498.766; // ratio of the sun's mass to saturn's mass

/** Constructor for the Saturn system.
* @param jplnom Jpl code of the object.
* @param mjtdb Epoch of the orbital elements, in modified julian days (the initial
* epoch is not useful for theories).
 */
   public OrbElemSs(int jplnom, double mjtdb)
   {  CenterN=699; PlanetN=jplnom;
      // PlanetN has to be set before this call, because newEpoch chooses the theory from it.
      newEpoch(mjtdb);
   }

/** Computes the elements of the satellite given by <code>PlanetN</code> at a new epoch.
* Nothing is done for other codes.
* @param mjdNew New epoch
 */
   @Override
   public void newEpoch(double mjdNew)
   {  switch (PlanetN)
      {  case 601: Mimas(mjdNew); break;
         case 602: Encelad(mjdNew); break;
         case 603: Tethys(mjdNew); break;
         case 604: Diona(mjdNew); break;
         case 605: Rhea(mjdNew); break;
         case 606: Titan(mjdNew); break;
         case 607: Hyperion(mjdNew); break;
         case 608: Japet(mjdNew); break;
      }
   }

// ---------------------

/** Evaluation for Mimas (referred to J2000).
* @param mjtt Modified Julian Date for TT time.
 */
protected void Mimas(double mjtt)
{  final double E0=2.227648519047676;
   // Angles here are in radians: AN is per day of DJ, and TETAV and GPIV are per Julian year of
   // DT; TETA0 and GPI0 are the node and pericenter values at MJD 11092.5.
   final double AN=6.667061688422955;
   final double TETA0=0.9518945233574666;
   final double GPI0=1.8517517306100144;
   final double EX=.01905205;
   final double AI=.027281750301400322;
   final double AA=.0012402021935518947;
   final double TETAV=-6.371706311398438;
   final double GPIV=6.380029025637646;
   double A11=-43.57094439;
   // A13 and A15 are scaled from A11 while it is still in degrees: A13 =
   // (-43.57094439)^3/114832.82 ≈ -0.720 deg and A15 ≈ -0.0214 deg. All three are converted to
   // radians together on the line after A15.
   double A13=pow(A11,3.0)/114832.82227714795;
   double A15=pow(A11,5.0)/(5.0*pow(216.11,4.0)*pow(.90531044,4.0));
   A11*=AstroConst.DEGRAD; A13*=AstroConst.DEGRAD; A15*=AstroConst.DEGRAD;
   final double B1C=1866.38452961;
   final double B1V=.08892032298533814;
   final double MSU=1.0000000648;
   final double OMEG50=2.9463116980798807;
   final double ANGI50=.4901184120130194;
// Nominal epochs
   double DJ=mjtt-11092.5;
   // DJ and DT count days and Julian years from MJD 11092.5, while T is a year number equal to
   // 1950 at MB1950, so ARG1 is zero at the year B1C.
   double DT=DJ/AstroConst.DJYEAR;
   double T=(mjtt-AstroConst.MB1950)/AstroConst.DJYEAR+1950.;
// re-adjust plane
   DANNO ndano=new DANNO(AstroConst.MB1950,AstroConst.MB1950,OMEG50,ANGI50);
// mean values
   double ARG1=B1V*(T-B1C);
   ARG1=Angles.RevR(ARG1);
   // The mean longitude is the linear motion plus a libration in the first, third and fifth
   // harmonics of ARG1.
   double AL1=E0+AN*DJ+A11*sin(ARG1)+A13*sin(3.0*ARG1)+A15*sin(5.0*ARG1);
   AL1=Angles.RevR(AL1);
   double GPI=GPI0+GPIV*DT;
   GPI=Angles.RevR(GPI);
   double ANOM=AL1-GPI;
   // DOM is added to both GPI and TETA, so it cancels in om = GPI - TETA and shifts only the node.
   // For example, GPI 1.0, TETA 0.4 and DOM 0.1 give OM 0.5 and om 0.6.
   GPI+=ndano.DOM; // reference to saturn equator
   double TETA=TETA0+TETAV*DT;
   TETA=Angles.RevR(TETA)+ndano.DOM;
   GPI-=TETA;
// nominal elements
   PlanetN=601; EpochM=mjtt;
   // mu combines this satellite's MSU with MUSAT; AA goes to atoq, and the angles fill the
   // inherited i, OM, om and M.
   mu=MSU/MUSAT; e=EX;
   atoq(AA); i=AI; OM=TETA; om=GPI; M=ANOM;
   // The inverse ANGJ and ANGN rotations from DANNO are applied first and the B1950-to-J2000
   // matrix last, so FinalTransf carries vectors from the Saturn-equator frame to J2000.
   FinalTransf=Rmatrix.RxR(Rmatrix.Rmz(-ndano.ANGN),Rmatrix.Rmx(-ndano.ANGJ));
   FinalTransf=Rmatrix.RxR(Iau76.B1950toJ2000,FinalTransf); // b1950 to j2000
}

// ---------------------

/** Evaluation for Encelad (referred to J2000).
* @param mjtt Modified Julian Date for TT time.
 */
protected void Encelad(double mjtt)
{  final double E0=3.496188386690188;
   // Unlike Mimas, AN, A1 and the B coefficients start in degrees or arc minutes and are converted
   // below.
   double AN=262.73190023;
   final double TETA0=6.06271207551484;
   final double GPI0=5.3950787162153855;
   final double EX=.00485152;
   final double AI=.0004512520855763307;
   final double AA=.0015922913007478188;
   final double TETAV=-2.65225935926576;
   final double GPIV=2.1544541194664215;
   double A1=15.50065284;
   double B1C=73.97901296;
   double B1V=32.39746413;
   double B2C=133.9019736;
   double B2V=92.62782665;
   final double MSU=1.000000206;
   final double OMEG50=2.9463116980798807;
   final double ANGI50=.4901184120130194;
// Nominal epochs
   double DJ=mjtt-11092.5;
   double DT=DJ/AstroConst.DJYEAR;
// local evaluations
   double R7S5=.360366339;
   // EP2 and A2 use AN, A1 and B1V in their original units. The conversions on the two lines after
   // A2 must therefore come after it, or A2 would change.
   double COEFEP2=3.0*EX*AN*AstroConst.DJYEAR;
   double EP4=.00216193;
   double EP2=A1*B1V*AstroConst.DEGRAD/(COEFEP2*60.0);
   double A2=A1*R7S5*(EP4/EP2)*(B1V*(B1V-3.28))/(B2V*B2V);
   // A1 and A2 are treated as arc minutes (60 arc seconds each); AN, B1C, B1V, B2C and B2V are
   // converted from degrees.
   AN*=AstroConst.DEGRAD; A1=A1*60.0*AstroConst.ASECRAD; B1C*=AstroConst.DEGRAD; 
   B1V*=AstroConst.DEGRAD; A2=A2*60.0*AstroConst.ASECRAD; B2C*=AstroConst.DEGRAD; B2V*=AstroConst.DEGRAD;
// re-adjust plane
   DANNO ndano=new DANNO(AstroConst.MB1950,AstroConst.MB1950,OMEG50,ANGI50);
// mean values
   double ARG1=B1V*DT+B1C;
   ARG1=Angles.RevR(ARG1);
   // ARG2 is left unreduced, which sin does not need.
   double ARG2=B2V*DT+B2C;
   double AL1=E0+AN*DJ+A1*sin(ARG1)+A2*sin(ARG2);
   AL1=Angles.RevR(AL1);
   double GPI=GPI0+GPIV*DT;
   GPI=Angles.RevR(GPI);
   double ANOM=AL1-GPI;
   GPI+=ndano.DOM; // reference to saturn equator
   double TETA=TETA0+TETAV*DT;
   TETA=Angles.RevR(TETA)+ndano.DOM;
   GPI-=TETA;
// nominal elements
   PlanetN=602; EpochM=mjtt;
   mu=MSU/MUSAT; e=EX;
   atoq(AA); i=AI; OM=TETA; om=GPI; M=ANOM;
   FinalTransf=Rmatrix.RxR(Rmatrix.Rmz(-ndano.ANGN),Rmatrix.Rmx(-ndano.ANGJ));
   FinalTransf=Rmatrix.RxR(Iau76.B1950toJ2000,FinalTransf); // b1950 to j2000
}

// ---------------------

/** Evaluation for Tethys (referred to J2000).
* @param mjtt Modified Julian Date for TT time.
 */
protected void Tethys(double mjtt)
{  final double E0=4.97953377481942;
   final double AN=3.328306445616261;
   final double TETA0=1.943150121460152;
   final double GPI0=1.8652807883623923;
   final double EX=.00000698;
   final double AI=.019156832655525424;
   final double AA=.001971899709542846;
   final double TETAV=-1.26089794560705;
   final double GPIV=1.238569659983361;
   final double XTM=.09468956;
   double A11=-43.57094439;
   // Tethys uses the same libration argument and base amplitude as Mimas, with (1-XTM) in the
   // denominators.
   double A13=pow(A11,3.0)/(140110.5963*(1.-XTM)*(1.-XTM));
   double A15=pow(A11,5.0)/(5.0*pow(216.11,4.0)*pow(1.-XTM,4.0));
   // Each Tethys term is scaled by -XTM/2, so before the DEGRAD factor A11 is about +2.063
   // degrees, against -43.57 for Mimas.
   A11=A11*(-XTM/2.0)*AstroConst.DEGRAD; A13=A13*(-XTM/2.0)*AstroConst.DEGRAD;
   A15=A15*(-XTM/2.0)*AstroConst.DEGRAD;
   final double B1C=1866.38452961;
   final double B1V=.08892032298533814;
   final double MSU=1.000001088;
   final double OMEG50=2.9463116980798807;
   final double ANGI50=.4901184120130194;
// Nominal epochs
   double DJ=mjtt-11092.5;
   double DT=DJ/AstroConst.DJYEAR;
   double T=(mjtt-AstroConst.MB1950)/AstroConst.DJYEAR+1950.;
// re-adjust plane
   DANNO ndano=new DANNO(AstroConst.MB1950,AstroConst.MB1950,OMEG50,ANGI50);
// mean values
   double ARG1=B1V*(T-B1C);
   ARG1=Angles.RevR(ARG1);
   double AL1=E0+AN*DJ+A11*sin(ARG1)+A13*sin(3.0*ARG1)+A15*sin(5.0*ARG1);
   AL1=Angles.RevR(AL1);
   double GPI=GPI0+GPIV*DT;
   GPI=Angles.RevR(GPI);
   double ANOM=AL1-GPI;
   GPI+=ndano.DOM; // reference to saturn equator
   double TETA=TETA0+TETAV*DT;
   TETA=Angles.RevR(TETA)+ndano.DOM;
   GPI-=TETA;
// nominal elements
   PlanetN=603; EpochM=mjtt;
   mu=MSU/MUSAT; e=EX;
   atoq(AA); i=AI; OM=TETA; om=GPI; M=ANOM;
   FinalTransf=Rmatrix.RxR(Rmatrix.Rmz(-ndano.ANGN),Rmatrix.Rmx(-ndano.ANGJ));
   FinalTransf=Rmatrix.RxR(Iau76.B1950toJ2000,FinalTransf); // b1950 to j2000
}

// ---------------------

/** Evaluation for Diona (referred to J2000).
* @param mjtt Modified Julian Date for TT time.
 */
protected void Diona(double mjtt)
{  final double E0=4.445633551452787;
   final double AN=2.2957176414707243;
   final double TETA0=3.7949957862141073;
   final double GPI0=3.0580484019768615;
   final double EX=.00216193;
   final double AI=.00019389892404663686;
   final double AA=.0025244677088767918;
   final double TETAV=-.524532176460535;
   final double GPIV=.5377935654573721;
   final double XL=-.08605379;
   // Diona's libration amplitudes are already in radians and scaled by XL, so no conversion step
   // follows.
   final double A1=.004508957137776831*XL;
   final double B1C=1.2911773535275561;
   final double B1V=.5654424183652603;
   final double A2=.0036532766365256156*XL;
   final double B2C=2.3370303142385245;
   final double B2V=1.6166605540090493;
   final double MSU=1.000001954;
   final double OMEG50=2.9463116980798807;
   final double ANGI50=.4901184120130194;
// Nominal epochs
   double DJ=mjtt-11092.5;
   double DT=DJ/AstroConst.DJYEAR;
// re-adjust plane
   DANNO ndano=new DANNO(AstroConst.MB1950,AstroConst.MB1950,OMEG50,ANGI50);
// mean values
   double ARG1=B1V*DT+B1C;
   ARG1=Angles.RevR(ARG1);
   double ARG2=B2V*DT+B2C;
   double AL1=E0+AN*DJ+A1*sin(ARG1)+A2*sin(ARG2);
   AL1=Angles.RevR(AL1);
   double GPI=GPI0+GPIV*DT;
   GPI=Angles.RevR(GPI);
   double ANOM=AL1-GPI;
   GPI+=ndano.DOM; // reference to saturn equator
   double TETA=TETA0+TETAV*DT;
   TETA=Angles.RevR(TETA)+ndano.DOM;
   GPI-=TETA;
// nominal elements
   PlanetN=604; EpochM=mjtt;
   mu=MSU/MUSAT; e=EX;
   atoq(AA); i=AI; OM=TETA; om=GPI; M=ANOM;
   FinalTransf=Rmatrix.RxR(Rmatrix.Rmz(-ndano.ANGN),Rmatrix.Rmx(-ndano.ANGJ));
   FinalTransf=Rmatrix.RxR(Iau76.B1950toJ2000,FinalTransf); // b1950 to j2000
}

// ---------------------

/** Evaluation for Rhea (referred to J2000).
* @param mjtt Modified Julian Date for TT time.
 */
protected void Rhea(double mjtt)
{  final double E0=6.269990268095994;
   final double AN=1.390853704709688;
   final double TETA0=6.02179578447346;
   final double GPI0=5.981168285907558;
   final double EX=.00026498;
   final double AI=.0060546634140965115;
   final double AA=.003525231500709736;
   final double TETAV=-.1755228071851916;
   final double GPIV=.1755228071851916;
   final double RKOM=-.0001361356816555577;
   final double RKI=-.0007941248096574199;
   final double TETA06=.7333525667524263;
   final double TETAV6=-.008932253201706512;
   final double GPI06=4.827409158938946;
   final double GPIV6=.008932253201706512;
   final double AI6=.005162033094121158;
   final double TKR=.0652;
   final double MSU=1.0000044;
   final double OMEG50=2.9463116980798807;
   final double ANGI50=.4901184120130194;
// Nominal epochs
   double DJ=mjtt-11092.5;
   double DT=DJ/AstroConst.DJYEAR;
   // Rhea uses two time origins: DJ and DT from MJD 11092.5 for its own node and pericenter, and
   // DJ1 and DT1 from MJD 11367.5 for the TTETA and TGPI terms.
   double DJ1=mjtt-11367.5;
   double DT1=DJ1/AstroConst.DJYEAR;
// re-adjust plane
   DANNO ndano=new DANNO(AstroConst.MB1950,AstroConst.MB1950,OMEG50,ANGI50);
   double TETA=TETA0+TETAV*DT;
   TETA=Angles.RevR(TETA);
   double GPI=GPI0+GPIV*DT;
   GPI=Angles.RevR(GPI);
   double AI0=AI;
   double TTETA=TETA06+TETAV6*DT1;
   TTETA=Angles.RevR(TTETA);
   double TGPI=GPI06+GPIV6*DT1;
   TGPI=Angles.RevR(TGPI);
// mean values
   double AL1=E0+AN*DJ+sin(AI0)*tan((RKI+ndano.ANGI)/2.)*sin(TETA);
   AL1=Angles.RevR(AL1);
   // The pericenter is the direction of the sum of two eccentricity vectors: the free one (EX,
   // GPI) and a fixed 0.001 term at TGPI.
   double P1=EX*sin(GPI)+.001*sin(TGPI);
   double P2=EX*cos(GPI)+.001*cos(TGPI);
   double PI1=atan2(P1,P2);
   PI1=Angles.RevR(PI1);
   // The length of that sum is recovered from P2/cos(PI1). When GPI equals TGPI, EX1 is
   // 0.00026498+0.001 = 0.00126498.
   double EX1=abs(P2/cos(PI1));
   double ANOM=AL1-PI1;
   ANOM=Angles.RevR(ANOM);
   double TKI=AI6*TKR;
// reference to saturn equator, including precession effects
   double ROM=ndano.OMEG+RKOM+(TKI*sin(TTETA)+sin(AI0)*sin(TETA))/sin(ndano.ANGI);
   // Node and inclination are small offsets from DANNO's OMEG and ANGI, with the node offset
   // divided by sin(ANGI). ECOREQAN then rewrites them with PI1 as node, inclination and argument
   // of pericenter on the Saturn-equator plane.
   double RI=ndano.ANGI+RKI+sin(AI0)*cos(TETA)+TKI*cos(TTETA);
   ECOREQAN neq=new ECOREQAN(ROM,RI,PI1,ndano.OMEG,ndano.ANGI,ndano.POMEG);
// nominal elements
   PlanetN=605; EpochM=mjtt;
   mu=MSU/MUSAT; e=EX1;
   atoq(AA); i=neq.AI; OM=neq.TETA; om=neq.PIR; M=ANOM;
   FinalTransf=Rmatrix.RxR(Rmatrix.Rmz(-ndano.ANGN),Rmatrix.Rmx(-ndano.ANGJ));
   FinalTransf=Rmatrix.RxR(Iau76.B1950toJ2000,FinalTransf); // b1950 to j2000
}

// ---------------------

/** Evaluation for Titan (referred to J2000).
* @param mjtt Modified Julian Date for TT time.
 */
protected void Titan(double mjtt)
{  final double E0=261.15823907;
   // Titan's constants are in degrees, and AN and the rates are in degrees per day or per Julian
   // year, so each angle is multiplied by DEGRAD where it is used.
   final double AN=22.57697855;
   final double TETA0=42.01800697;
   final double GPI0=276.59017079;
   final double EX=.02909232;
   final double AI=.29576271;
   final double AA=.00816724428164913;
   final double TETAV=-.51178041;
   final double GPIV=.51178041;
   final double MJA=.36879148;
   final double MSU=1.00023664;
   final double OMEG50=2.9463116980798807;
   final double ANGI50=.4901184120130194;
// Nominal epochs
   double DJ=mjtt-11367.5;
   double DT1=DJ/AstroConst.DJYEAR;
   // TS is in Julian centuries from MJ1900 and drives the solar eccentricity, mean anomaly,
   // inclination, node and longitude used in the solar terms.
   double TS=(mjtt-AstroConst.MJ1900)/AstroConst.DJCENT;
// SATURN'S LONGITUDE, MEAN ANOMALY, I-PLAN (TO SATURN'S EQUATOR) and OMEGA
   double SEX=.05589232-.0003455*TS;
   double SANOM=175.4762+1221.5515*TS;
   SANOM=Angles.RevR(SANOM*AstroConst.DEGRAD);
   double SI=(2.4925 -.0039*TS)*AstroConst.DEGRAD;
   double SOM=(112.79039+.8732*TS)*AstroConst.DEGRAD;
   double SLONG=267.2635+1222.1136*TS;
   SLONG=Angles.RevR(SLONG*AstroConst.DEGRAD);
   // The two epochs differ here, so DANNO's ANK and OLAND terms are not zero, and SOM and SI are
   // replaced by the plane it returns.
   DANNO sdano=new DANNO(mjtt,AstroConst.MB1950,SOM,SI);
   SOM=sdano.OMEG; SI=sdano.ANGI;
// PERTURBATION COEFFICIENTS
   double AMAJAPET=MJA;
   double COEFGPIV=.506/GPIV;
   // After the COEFGPIV factor, TKOM is about -0.1062 degrees. These coefficients are degree
   // offsets added to the node and the inclination.
   double TKOM=-.1074*COEFGPIV;
   // With COEFGPIV = .506/.51178041 ≈ 0.98871, -.62*COEFGPIV ≈ -0.612998.
   double TKI=-.62*COEFGPIV;
   double COEFOMJA=-.1045*COEFGPIV;
   double COEFIMJA=-.0662*COEFGPIV;
// re-adjust plane
   DANNO ndano=new DANNO(AstroConst.MB1950,AstroConst.MB1950,OMEG50,ANGI50);
// MAIN ORBITAL ELEMENTS
   double TETA=TETA0+TETAV*DT1;
   TETA=Angles.RevR(TETA*AstroConst.DEGRAD);
   double GPIM=GPI0+GPIV*DT1;
   double AI0=AI*AstroConst.DEGRAD;
   double TOM=ndano.OMEG+(TKOM+AMAJAPET*COEFOMJA)*AstroConst.DEGRAD+sin(AI0)*sin(TETA)/sin(ndano.ANGI);
   double TI=ndano.ANGI+(TKI+AMAJAPET*COEFIMJA)*AstroConst.DEGRAD+sin(AI0)*cos(TETA);
// elements in saturn's equator
   double TJ=TOM-SOM;
   // FORTRI takes Titan's plane (TI), the other plane (SI) and their node difference TJ, and
   // returns the angle between the planes, the node longitude offset by SOM, and the arc PSI.
   FORTRI nfortri=new FORTRI(TI,TJ,SI,SOM);
   double GPSI=Angles.RevR(nfortri.PSI);
// PERTURBATION COEFFICIENTS
   double N0SN=.03346/AN;
// ITERATION FROM INITIAL OMGAP=GPI0
// OBTENTION OF THE CORRESPONDING OMEG AND I, TO SATURN'S EQUATOR, AND OMEGAP
   double TOM0=ndano.OMEG+(TKOM+AMAJAPET*COEFOMJA)*AstroConst.DEGRAD
                  +sin(AI0)*sin(TETA0*AstroConst.DEGRAD)/sin(ndano.ANGI);
   double TI0=ndano.ANGI+(TKI+AMAJAPET*COEFIMJA)*AstroConst.DEGRAD
                   +sin(AI0)*cos(TETA0*AstroConst.DEGRAD);
   // TS0, SOM0 and SI0 rebuild the same geometry at the TETA0 reference, so G0 is the value that
   // the librations are measured from; at G equal to G0 they vanish.
   double TS0=-.09998631074606434;
   double SOM0=(113.35-.2597*TS0)*AstroConst.DEGRAD;
   double TJ0=TOM0-SOM0;
   double SI0=(2.4891+.002435*TS0)*AstroConst.DEGRAD;
   FORTRI pfortri=new FORTRI(TI0,TJ0,SI0,SOM0);
   double G0=GPI0*AstroConst.DEGRAD-TOM0-pfortri.PSI;
   G0=Angles.RevR(G0);
   double G=G0;
   double GPI, G1;
   do
   {  G1=G;
      // G depends on GPI, and GPI librates in 2G with amplitude .374/(2*GPIV) ≈ 0.3654 degrees, so
      // the loop repeats until G moves by no more than 1e-6 radians. EX1 after the loop uses the
      // same factor in radians, scaled by EX.
      GPI=GPIM+.374/(2.0*GPIV)*(sin(G+G)-sin(G0+G0));
      GPI=Angles.RevR(GPI*AstroConst.DEGRAD);
      G=GPI-TOM-GPSI;
      G=Angles.RevR(G);
   }  while (abs(G1-G)>1.0e-6);
// INCORPORATION OF THE LIBRATIONS IN PLAN AND IN TETA
   double EX1=EX+.374/(2.0*GPIV)*AstroConst.DEGRAD*EX*(cos(G0+G0)-cos(G+G));
// PERTURBATIONS ITSELF
   double DGE=-3.0*N0SN*(SEX*sin(SANOM)+3.0*SEX*SEX*sin(SANOM+SANOM)/4.0
         +15.0*EX1*EX1*sin(2.0*(SLONG-GPI))/16.0
         +3.0*sin(nfortri.MUTINC)*sin(nfortri.MUTINC)
                *sin(2.0*(SLONG-nfortri.NODLON))/16.0);
   // The solar terms scale with N0SN = .03346/AN and use the solar anomaly, longitude and
   // eccentricity computed above together with FORTRI's inclination angle and node. DTOM is
   // divided by sin(TI), so it grows for small TI.
   double DTOM=3.0*N0SN*sin(nfortri.MUTINC)*sin(2.0*SLONG-2.0*nfortri.NODLON+GPSI)/(8.0*sin(TI));
   double DTI=3.0*N0SN*sin(nfortri.MUTINC)*cos(2.0*SLONG-2.0*nfortri.NODLON+GPSI)/8.0;
   double DGPI=15.0*N0SN*sin(2.0*(SLONG-GPI))/8.0;
   double DE=15.0*N0SN*EX1*cos(2.0*(SLONG-GPI))/8.0;
// MEAN ANGULAR POSITION
   double AL1=(E0+AN*DJ)*AstroConst.DEGRAD;
   // The tangent factor in this correction uses the fixed inclination offsets, not the periodic
   // TI.
   AL1+=AI0*tan((ndano.ANGI+(TKI+AMAJAPET*COEFIMJA)*AstroConst.DEGRAD)/2.0)
                *sin(TETA);
   AL1=Angles.RevR(AL1);
// TOTAL ELEMENTS
   double TEXC=EX1+DE;
   // Each total is the mean or librating value plus its solar perturbation; the anomaly is then
   // the total longitude minus the total pericenter.
   double TALC=AL1+DGE;
   double TGPIC=GPI+DGPI;
   double TANOMC=TALC-TGPIC;
   TANOMC=Angles.RevR(TANOMC);
   double TOMC=TOM+DTOM;
   double TIC=TI+DTI;
   // ECOREQAN moves the perturbed node, inclination and pericenter onto DANNO's Saturn-equator
   // plane.
   ECOREQAN neq=new ECOREQAN(TOMC,TIC,TGPIC,ndano.OMEG,ndano.ANGI,ndano.POMEG);
// nominal elements
   PlanetN=606; EpochM=mjtt;
   mu=MSU/MUSAT; e=TEXC;
   atoq(AA); i=neq.AI; OM=neq.TETA; om=neq.PIR; M=TANOMC;
   FinalTransf=Rmatrix.RxR(Rmatrix.Rmz(-ndano.ANGN),Rmatrix.Rmx(-ndano.ANGJ));
   FinalTransf=Rmatrix.RxR(Iau76.B1950toJ2000,FinalTransf); // b1950 to j2000
}

// ---------------------

/** Evaluation for Hyperion (referred to J2000).
* @param mjtt Modified Julian Date for TT time.
 */
protected void Hyperion(double mjtt)
{  final double E0=177.04648099;
   // Hyperion's angles are mostly in degrees; AA and AAV are arc seconds. TAIC, TTETA0, TTETAV,
   // TGPI0 and TGPIV repeat Titan's AI, TETA0, TETAV, GPI0 and GPIV.
   final double AN=16.91993829;
   final double TETA0=94.86338552;
   final double GPI0=69.89757641;
   final double EX=.10345773;
   final double AI=.6435229;
   final double AA=214.07892272;
   final double TETAV=-2.29163771;
   final double GPIV=-18.67087674;
   final double MSU=1.00000003;
   final double OMEG50=2.9463116980798807;
   final double ANGI50=.4901184120130194;
   final double TAU0=92.38510108;
   final double TAUV=.56210708;
   final double ALTAU=9.14177303;
   final double ALPEPI=-.26005303;
   final double GPIPEPI=-12.87191904;
   final double GPI2PEPI=1.66816866;
   final double EXPEPI=.02303204;
   final double EX2PEPI=-.002123;
   final double TKI=-.747;
   final double TKOM=-.061;
   final double EXGPIMLS=.00013;
   final double AMS0=176.0;
   final double AMSV=12.22;
   final double DLAS0=13.0;
   final double AL2TAU=.007;
   final double AL3TAU=-.014;
   final double ALAMS=-.013;
   final double AL2ALAS=.017;
   final double GPIPIMLS=.07;
   final double AIDL=-.018;
   final double ALS0=86.0;
   final double CITE=.018;
   final double CNTP=.0168;
   final double CAPPT=-.00000067;
   final double CAPMT=.00000071;
   final double CE3P=.000151;
   final double CL2P=-.0098;
   final double CLGPIMLS=-.0303;
   final double CGPPT=-.2657;
   final double CGPMT=-.3573;
   final double CG3P=-.2419;
   final double TAIC=.29576271;
   final double TTETA0=42.01800697;
   final double TTETAV=-.51178041;
   final double TGPI0=276.59017079;
   final double TGPIV=.51178041;
   final double AAV=-.758767;
   final double EXTAU=-.004099;
   final double EXPEPIPT=.000167;
   final double EXPEPIMT=.000235;
   final double ALPEPIPT=.2275;
   final double ALPEPIMT=.2112;
   final double GPITAU=-.4457;
// Time for the correction terms
   double DTL=(mjtt-42000.)/AstroConst.DJYEAR;
   // DTL counts Julian years from MJD 42000 and feeds only the two correction angles TETAT and
   // TETATP.
   double TETAT=(184.8-35.41*DTL)*AstroConst.DEGRAD;
   double TETATP=(177.3-35.41*DTL)*AstroConst.DEGRAD;
   double DLASV=2.*AMSV;
   // Advancing Titan's pericenter by 3652 days makes PEPI0 the Hyperion-minus-Titan pericenter
   // longitude in degrees; PEPIV is the difference of their rates.
   double TGPI1900=TGPI0+TGPIV*3652/AstroConst.DJYEAR;
   double PEPI0=GPI0-TGPI1900;
   double PEPIV=GPIV-TGPIV;
   PEPI0=Angles.RevD(PEPI0);
// Nominal epochs
   double DJ0=mjtt-AstroConst.MJ1900;
   // DT0 is tropical years from B1950 plus 50, DT0J is Julian years from MJ1900, and DT1 is Julian
   // years from MJD 11367.5 for Titan's node angle.
   double DT0=(mjtt-AstroConst.MB1950)/AstroConst.DTROPYEAR+50.0;
   double DT0J=DJ0/AstroConst.DJYEAR;
   double DJ1=mjtt-11367.5;
   double DT1=DJ1/AstroConst.DJYEAR;
// AUXILIARY TERMS
   double TTETA=(TTETA0+TTETAV*DT1)*AstroConst.DEGRAD;
   double DLAS=(DLAS0+DLASV*DT0)*AstroConst.DEGRAD;
   double AMS=(AMS0+AMSV*DT0)*AstroConst.DEGRAD;
   // Java's % keeps the sign, so ALS and DALAS can stay negative for early dates. Only their
   // sines, cosines or differences feed the elements, so the sign does not matter.
   double ALS=ALS0+AMSV*DT0; ALS%=360.;
   double DALAS=(8.+24.44*DT0)*AstroConst.DEGRAD; DALAS%=(2.0*PI);
// re-adjust plane
   DANNO ndano=new DANNO(AstroConst.MB1950,AstroConst.MB1950,OMEG50,ANGI50);
// MAIN ORBITAL ELEMENTS
   double TETA=(TETA0+TETAV*DT0J)*AstroConst.DEGRAD;
   double ANGIH=ndano.ANGI+(TKI+AI*cos(TETA)
          +TAIC*cos(TTETA)+AIDL*cos(DLAS))*AstroConst.DEGRAD;
   // The node offset is divided by sin(B), where B is the inclination without its periodic terms,
   // so B has to stay away from zero.
   double B=ndano.ANGI+TKI*AstroConst.DEGRAD;
   double OMEGH=ndano.OMEG+(TKOM+AI*sin(TETA)
          +TAIC*sin(TTETA)+AIDL*sin(DLAS))*AstroConst.DEGRAD/sin(B);
   double TAU=(TAU0+TAUV*DJ0)*AstroConst.DEGRAD;
   double PEPI=(PEPI0+PEPIV*DT0J)*AstroConst.DEGRAD;
   TAU=Angles.RevR(TAU);
   PEPI=Angles.RevR(PEPI);
   double GPIM=GPI0+GPIV*DT0J;
   GPIM%=360.;
   double GPIMLS=2.*(GPIM-ALS);
   GPIMLS%=360.;
   GPIMLS*=AstroConst.DEGRAD;
   // The semi-major axis is an angle at Saturn's mean distance: arc seconds times ASECRAD times DS
   // in AU gives AU. For example, 214.08 arc seconds gives about 0.00990 AU.
   double AA1=(AA+AAV*cos(TAU))*DS*AstroConst.ASECRAD;
   double EX1=EX+EXTAU*cos(TAU)+EXPEPI*cos(PEPI)+EX2PEPI*cos(PEPI+PEPI)
          +EXPEPIMT*cos(PEPI-TAU)-EXPEPIPT*cos(PEPI+TAU)+EXGPIMLS*cos(GPIMLS);
   double AL1M=E0+AN*DJ0;
   double AL1=(AL1M+ALTAU*sin(TAU)+AL2TAU*sin(TAU+TAU)+AL3TAU*sin(3.*TAU)
          +ALPEPIMT*sin(PEPI-TAU)+ALPEPI*sin(PEPI)+ALPEPIPT*sin(PEPI+TAU)
          +ALAMS*sin(AMS)+AL2ALAS*sin(DALAS))*AstroConst.DEGRAD;
   double GPI=(GPIM+GPITAU*sin(TAU)+GPIPEPI*sin(PEPI)+GPI2PEPI*sin(PEPI+PEPI)
          -GPIPIMLS*sin(GPIMLS))*AstroConst.DEGRAD;
// CORRECTIONS (6 TERMS)
   ANGIH+=CITE*cos(TETAT)*AstroConst.DEGRAD;
   // These corrections use the TETAT, TETATP, PEPI, TAU and GPIMLS arguments. They are applied
   // before AL1 and GPI are reduced and the anomaly is formed.
   OMEGH+=CNTP*sin(TETATP)*AstroConst.DEGRAD;
   AA1=AA1+CAPPT*cos(PEPI+TAU)+CAPMT*cos(PEPI-TAU);
   EX1+=CE3P*cos(PEPI*3.0);
   AL1+=(CL2P*sin(PEPI+PEPI)+CLGPIMLS*sin(GPIMLS))*AstroConst.DEGRAD;
   GPI+=(CGPPT*sin(PEPI+TAU)+CGPMT*sin(PEPI-TAU)+CG3P*sin(PEPI*3.))*AstroConst.DEGRAD;
   AL1=Angles.RevR(AL1); GPI=Angles.RevR(GPI);
   double ANOM=AL1-GPI;
   ANOM=Angles.RevR(ANOM);
   // OMEGH, ANGIH and GPI are converted from DANNO's reference plane to the Saturn-equator node,
   // inclination and argument of pericenter.
   ECOREQAN neq=new ECOREQAN(OMEGH,ANGIH,GPI,ndano.OMEG,ndano.ANGI,ndano.POMEG);
// nominal elements
   PlanetN=607; EpochM=mjtt;
   mu=MSU/MUSAT; e=EX1;
   atoq(AA1); i=neq.AI; OM=neq.TETA; om=neq.PIR; M=ANOM;
   FinalTransf=Rmatrix.RxR(Rmatrix.Rmz(-ndano.ANGN),Rmatrix.Rmx(-ndano.ANGJ));
   FinalTransf=Rmatrix.RxR(Iau76.B1950toJ2000,FinalTransf); // b1950 to j2000
}

// ---------------------

/** Evaluation for Japet (referred to J2000).
* @param mjtt Modified Julian Date for TT time.
 */
protected void Japet(double mjtt)
{  final double E0=1.3331737750868542;
   // Japet's angles are in radians. AN is per day of DD, while the other rates are per Julian
   // century of TC, with quadratic and cubic terms for node and inclination.
   final double AN=.07920219060749233;
   final double OMEGJ0=2.499275954999507;
   final double GPI0=6.159429319735851;
   final double EX=.02829778;
   final double AI=.32219085396656477;
   final double AA=.023809468744231253;
   final double OMEGJV=-.06839472808124093;
   final double GPIV=.20433503531140235;
   final double EXV=.00115612;
   final double AIV=-.016611271337755095;
   final double AIV2=-.0012566370614359172;
   final double AIV3=.0000942477796076938;
   final double OMEGJV2=.0020245819323134223;
   final double OMEGJV3=.00013962634015954637;
   final double MSU=1.0000037;
   final double OMEG50=2.9463116980798807;
   final double ANGI50=.4901184120130194;
// Nominal epochs
   double DD=mjtt-9785.5;
   // DD counts days from MJD 9785.5; TC is that span in Julian centuries.
   double TC=DD/AstroConst.DJCENT;
   double TC2=TC*TC;
   double TC3=TC2*TC;
   double TG=(mjtt-AstroConst.MJ1900)/AstroConst.DJCENT;
// LONGITUDE, NODE AND INCLINATION OF SATURN'S EQUATOR
   double ALS=(267.263+1222.114*TG)*AstroConst.DEGRAD;
   // These angles run in centuries TG from MJ1900, while Titan's longitude and pericenter below
   // run in days from MJD 11367.5.
   double GPIS=(91.796+.562*TG)*AstroConst.DEGRAD;
   double TETA=(4.367-.195*TG)*AstroConst.DEGRAD;
   double GTETA=(146.819-3.918*TG)*AstroConst.DEGRAD;
// TITAN LONGITUDE
   double tp=mjtt-11367.5;
   double ALT=(261.319+22.576974*tp)*AstroConst.DEGRAD;
   double GPIT=(277.102+.001389*tp)*AstroConst.DEGRAD;
// PHOEBE'S
   double PHI=(60.47+1.521*TG)*AstroConst.DEGRAD;
   double GPHI=(205.055-2.091*TG)*AstroConst.DEGRAD;
// REFERENCES TO SATURN'S EQUATOR
   DANNO ndano=new DANNO(AstroConst.MB1950,AstroConst.MB1950,OMEG50,ANGI50);
// MEAN ELEMENTS
   double ALJ=E0+AN*DD;
   ALJ=Angles.RevR(ALJ);
   double GPIJ=GPI0+GPIV*TC;
   GPIJ=Angles.RevR(GPIJ);
   double OMEGJ=OMEGJ0+OMEGJV*TC+OMEGJV2*TC2+OMEGJV3*TC3;
   OMEGJ=Angles.RevR(OMEGJ);
   double EX1=EX+EXV*TC;
   double AIR=AI+AIV*TC+AIV2*TC2+AIV3*TC3;
   double AAR=AA;
// PG PG1 PGS PGT
   double PG=GPIJ-OMEGJ-TETA;
   // PG through PL are the combination angles from which every periodic correction below is built.
   double PG1=GPIJ-OMEGJ-PHI;
   double PLS=ALS-GPIS;
   PLS=Angles.RevR(PLS);
   double PGS=GPIS-GTETA;
   double PLT=ALT-GPIT;
   PLT=Angles.RevR(PLT);
   double PGT=GPIT-GPHI;
   PGT=Angles.RevR(PGT);
   double PL=ALJ-GPIJ;
   PL=Angles.RevR(PL);
// PERTURBATIONS (a)
   double CORA=AAR*(7.87*cos(2.0*(PL+PG-PLS-PGS))
                   +98.79*cos(PL+PG1-PLT-PGT))*1.0e-5;
// (e)
   double CORE=(-140.97*cos(PG1-PGT)+37.33*cos(2.0*(PLS+PGS-PG))
         +11.80*cos(PL+2.0*(PG-PLS-PGS))+24.08*cos(PL)
         +28.49*cos(2.0*PL+PG1-PLT-PGT)
         +61.90*cos(PLT+PGT-PG1))*1.0e-5;
// (i)
   double CORI=(.04204*cos(2.0*(PLS+PGS)+TETA)+.00235*cos(PL+PG1+PLT+PGT+PHI)
                +.00360*cos(PL+PG1-PLT-PGT+PHI))*AstroConst.DEGRAD;
// (LONG)
   double CORALJ=(-.04299*sin(PL+PG1-PLT-PGT)-.00789*sin(2.0*(PL+PG-PLS-PGS))-.06312*sin(PLS)
         -.00295*sin(PLS+PLS)-.02231*sin(2.0*(PLS+PGS))+.00650*sin(2.0*(PLS+PGS)+TETA))
         *0.017453292519943295;
// (PERI)
   double CORGPIJ=(.08077*sin(PG1-PGT)+.02139*sin(2.0*(PLS+PGS-PG))-.00676*sin(PL+2.0*(PG-PLS-PGS))
         +.01380*sin(PL)+.01632*sin(PL+PL+PG1-PLT-PGT)+.03547*sin(PLT+PGT-PG1))
         *0.017453292519943295/EX1;
// (NODE)
   double COROMEGJ=(.04204*sin(2.0*(PLS+PGS)+TETA)+.00235*sin(PL+PG1+PLT+PGT+PHI)
                +.00358*sin(PL+PG1-PLT-PGT+PHI))*AstroConst.DEGRAD/sin(AIR);
// TOTAL ELEMENTS
   double AAC=AAR+CORA;
   // CORA scales AAR by coefficients of order 1e-5, and CORE adds directly to EX1. CORGPIJ is
   // divided by EX1 and COROMEGJ by sin(AIR), so a small EX1 or AIR enlarges them. The literal
   // 0.017453292519943295 is π/180.
   double EXC=EX1+CORE;
   double AIC=AIR+CORI;
   double ALC=ALJ+CORALJ;
   double GPIC=GPIJ+CORGPIJ;
   double OMEGC=OMEGJ+COROMEGJ;
   double PLC=ALC-GPIC;
   PLC=Angles.RevR(PLC);
   // The corrected node, inclination and pericenter are converted to the Saturn-equator plane, as
   // for Rhea, Titan and Hyperion.
   ECOREQAN neq=new ECOREQAN(OMEGC,AIC,GPIC,ndano.OMEG,ndano.ANGI,ndano.POMEG);
// nominal elements
   PlanetN=608; EpochM=mjtt;
   mu=MSU/MUSAT; e=EXC;
   atoq(AAC); i=neq.AI; OM=neq.TETA; om=neq.PIR; M=PLC;
   FinalTransf=Rmatrix.RxR(Rmatrix.Rmz(-ndano.ANGN),Rmatrix.Rmx(-ndano.ANGJ));
   FinalTransf=Rmatrix.RxR(Iau76.B1950toJ2000,FinalTransf); // b1950 to j2000
}

// ---------------------

/** To compute the obliquity of the ecliptic.
* @param T Epoch, in years.
* @return obliquity in arc sec
 */
private double OBLI50(double T)
{  final double T0=1900.0;
   // T is a year number; TG counts centuries from 1900.
   double TG=(T-T0)/100.0;
   double TG2=TG*TG;
   double TG3=TG2*TG;
   // At T 1950, TG is 0.5 and eps = 84428.26-23.422-0.0015+0.0002 ≈ 84404.84 arc seconds.
   double eps=84428.26-46.844*TG-.006*TG2+.00183*TG3;
   return eps;
}

// ---------------------

/** To compute angles of the transformation (in saturn equinox
* and equator of date).
 */
private class DANNO
{  double OMEG;
   double ANGI;
   double ANGN;
   double ANGJ;
   double POMEG;
   double DOM;

/** Constructor.
 */
   DANNO(double mJTDB0, double mJTDB, double OMEG50, double ANGI50)
   {  double T0=(mJTDB0-AstroConst.MB1950)/AstroConst.DTROPYEAR+1950.0;
      double T=(mJTDB-AstroConst.MB1950)/AstroConst.DTROPYEAR+1950.0;
      // When both epochs are equal, PT is 0, so ANK and OLAND vanish. PX1 then equals FFI up to a
      // full turn, and OMEG and ANGI come back as OMEG50 and ANGI50. Every caller except Titan's
      // second plane uses this case.
      double PT=(T-T0)/1000.;
      double GT=(T0-1900.0)/1000.;
      double PT2=PT*PT;
      double PT3=PT2*PT;
      double GT2=GT*GT;
      double A=(32869.0*GT+56.0*GT2)/3600.0;
      double B=(-8694.0-55.0*GT)/3600.0;
      double FI=(173.955+A+B*PT+PT2/1200.0)*AstroConst.DEGRAD;
      double ANK=((471.07-6.75*GT+.57*GT2)*PT+(-3.37+.57*GT)*PT2+.05*PT3)*AstroConst.ASECRAD;
      double OLAND=((50256.41+222.29*GT+.26*GT2)*PT+(111.15+.26*GT)*PT2+.10*PT3)*AstroConst.ASECRAD;
      double EPS=OBLI50(T)*AstroConst.ASECRAD;
      double FFI=FI-OMEG50;
      double ANIO=ANGI50;
      double sANIO=sin(ANIO);
      double cANIO=cos(ANIO);
      double sANK=sin(ANK);
      double cANK=cos(ANK);
      double sFFI=sin(FFI);
      double cFFI=cos(FFI);
      double S1=cANIO*cANK+sANIO*sANK*cFFI;
      double S2=sANIO*sFFI;
      double S3=-sANK*cANIO+cANK*sANIO*cFFI;
   // saturn equator
      double PX1=atan2(S2,S3);
      // The node is the precessed FI minus PX1, shifted by the accumulated precession OLAND.
      OMEG=OLAND+FI-PX1; // mean node
      OMEG=Angles.RevR(OMEG);
      ANGI=atan2(S2/sin(PX1),S1); // mean inclination
      double sANGI=sin(ANGI);
      double cANGI=cos(ANGI);
      double sOMEG=sin(OMEG);
      double cOMEG=cos(OMEG);
      double sEPS=sin(EPS);
      double cEPS=cos(EPS);
      // Z1 to Z3 solve the triangle between Saturn's plane (OMEG, ANGI) and the plane tilted by
      // EPS, giving ANGN and ANGJ, the rotations that FinalTransf reverses.
      double Z1=sANGI*sOMEG;
      double Z2=cANGI*sEPS+sANGI*cEPS*cOMEG;
      double Z3=cANGI*cEPS-sANGI*sEPS*cOMEG;
      ANGN=atan2(Z1,Z2);
      ANGN=Angles.RevR(ANGN);
      ANGJ=atan2(Z2/cos(ANGN),Z3);
      // POMEG is measured along Saturn's plane from that crossing. DOM = POMEG - OMEG is the shift
      // the inner satellites add to their node and pericenter, and ECOREQAN takes POMEG as its
      // origin.
      POMEG=asin(sEPS*sOMEG/sin(ANGJ));
      DOM=POMEG-OMEG;
   }  
}

// ---------------------

/** To transform node, inclination and pericenter to another reference plane.
 */
private class ECOREQAN
{  double TETA;
   /**
    * TETA, AI and PIR hold the node, inclination and argument of pericenter on the target plane.
    */
   double AI;
   double PIR;

/** Constructor.
 */
   ECOREQAN(double SOMEG, double SI, double SGPI, double OMEG0,
      double ANGI0, double POMEG0)
   {  double SJ=SOMEG-OMEG0;
      // SJ is the orbit's node measured from the target plane's node OMEG0. The Z terms solve the
      // triangle of base plane, target plane (tilt ANGI0) and orbit (tilt SI).
      double sSJ=sin(SJ);
      double cSJ=cos(SJ);
      double sSI=sin(SI);
      double cSI=cos(SI);
      double sANGI0=sin(ANGI0);
      double cANGI0=cos(ANGI0);
      double Z1=sSI*sSJ;
      double Z2=-cSI*sANGI0+sSI*cANGI0*cSJ;
      double Z3=cSI*cANGI0+sSI*sANGI0*cSJ;
      // With ANGI0 zero, DTPOM equals SJ and AI equals SI, so the node only shifts by POMEG0 -
      // OMEG0.
      double DTPOM=atan2(Z1,Z2);
      TETA=Angles.RevR(DTPOM+POMEG0);
      AI=atan2(Z2/cos(DTPOM),Z3);
      double P1=sANGI0*sSJ;
      double P2=sSI*cANGI0-cSI*sANGI0*cSJ;
      // PSIP is the arc along the orbit between its old and new nodes, so PIR is the argument of
      // pericenter from the new node. With ANGI0 zero, PSIP is 0 and PIR = SGPI - SOMEG.
      double PSIP=atan2(P1,P2);
      PIR=Angles.RevR(SGPI-SOMEG-PSIP);
   }
}

// ---------------------

/** To compute triangle parameters (utility used by Titan).
 */
private class FORTRI
{  double MUTINC;
   /**
    * MUTINC, NODLON and PSI are the angle between the two planes, the node longitude offset by
    * ALP, and the arc returned as PSI.
    */
   double NODLON;
   double PSI;
                             
/** Constructor.
 */
   FORTRI(double A, double B, double C, double ALP)
   {  double X=acos(cos(A)*cos(C)+sin(A)*sin(C)*cos(B));
      // By the spherical cosine rule, X is the angle between planes tilted A and C whose nodes
      // differ by B. For example, A 0.5, C 0 gives X 0.5 for any B.
      double Z1=sin(C)*sin(B);
      double Z2=sin(A)*cos(C)-cos(A)*sin(C)*cos(B);
      double Z=atan(Z1/Z2);
      double DEX=sin(X)*Z2;
      // atan gives only (-π/2, π/2). Since acos makes sin(X) non-negative, adding π when Z2 is
      // negative selects the correct half-turn, so Z lies in (-π/2, 3π/2).
      if (DEX<0.0) Z+=PI;
      double Y;
      Z1=sin(A)*sin(B);
      Z2=-cos(A)*sin(C)+sin(A)*cos(C)*cos(B);
      Y=atan(Z1/Z2);
      DEX=sin(X)*Z2;
      if (DEX<0.0) Y+=PI;
      // Y gets the same quadrant fix and is then offset by ALP to become a longitude.
      Y+=ALP;
// output
      MUTINC=X;
      NODLON=Y;
      PSI=Z;
   }
}

}
