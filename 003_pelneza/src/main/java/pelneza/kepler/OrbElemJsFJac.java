/*
 * Builds elements for eight Jupiter-centred satellites from a fixed table, one row per body
 * number. Node, perihelion argument and mean anomaly drift linearly from MJD 51544. Eccentricity,
 * axis and inclination stay constant. newEpoch passes the stored PlanetN back in, so the body
 * chosen at construction is kept.
 */
package pelneza.kepler;

import melvaza.AstroConst;
import melvaza.math.Angles;
import melvaza.math.Rmatrix;

public class OrbElemJsFJac extends OrbElem
{
 public OrbElemJsFJac(int jplnom, double mjtdb) {
   FaintJupJac(jplnom,mjtdb);
 }

  @Override
 public void newEpoch(double mjdNew) {
   FaintJupJac(PlanetN,mjdNew);
 }

 protected void FaintJupJac(int jplnom, double mjtdb)
 {
  // Angles are in degrees and rates are per day.
  double[][] Param =
    /*a (km)  e       om      M      i      OM   M rate     om rate   OM rate    pole     pole     mag*/
   {{1.1461E7, .1623,  331.995, 68.721, 27.496,  57.245,   1.4367718, 0.007186,  -0.003484, 275.667, 67.429,   4.269},
    {1.1741E7, .2174, 143.591, 332.962, 26.627, 109.373,   1.3865491, 0.0077964, -0.0039036,273.200, 68.246,   4.282},
    {2.3624E7, .409,  170.450, 280.193,151.431, 312.990,   0.4841107, 0.0121938, 0.0121667,273.440, 67.645,   3.835},
    {2.3939E7, .2495, 346.394, 168.397,158.109, 303.081,   0.4743709, 0.011041,  0.0112592,273.266, 66.880,   3.211},
    {1.17170E7,.1124, 49.486, 329.121, 28.302,   5.528,    1.3888799, 0.0074941, -0.0032867,271.356, 67.115,   2.953},
    {2.3404E7, .2533, 28.199, 234.027,164.907, 113.738,   0.4903509, 0.0121592, 0.0111332,272.620, 66.689,   2.897},
    {2.1276E7, .2435,100.619, 248.793,148.889,   7.615,   0.5716368, 0.0069977, 0.0090458,279.087, 66.152,   4.891},
    {1.11650E7,.1636,272.349, 228.076, 27.457, 217.137,  1.4942498, 0.0069133, -0.0033224,271.668, 66.848,   2.788}};

  // Only body numbers 506 to 513 are accepted, and these map to rows 0 to 7. Any other number
  // returns without setting any field.
  if(jplnom < 506 || jplnom > 513) return;
  int sn = jplnom - 506;

  double dt = -51544.0 + mjtdb;

  PlanetN = jplnom;
  CenterN = 599;
  EpochM = mjtdb;
  mu = 0.0009545942655536912;

  e = Param[sn][1];

  // semi-major axis from km to AU
  double a   = Param[sn][0] / AstroConst.AU;
  atoq(a);
  i  = Param[sn][4] * AstroConst.DEGRAD;
  // The angles are advanced in degrees before conversion. For example, row 0 at dt = 10 gives M =
  // 68.721 + 14.367718 = 83.088718.
  OM = Param[sn][5] + Param[sn][8]*dt;
  om = Param[sn][2] + Param[sn][7]*dt;
  M  = Param[sn][3] + Param[sn][6]*dt;
  OM = Angles.RevR(OM * AstroConst.DEGRAD);
  om = Angles.RevR(om * AstroConst.DEGRAD);
  M  = Angles.RevR( M * AstroConst.DEGRAD);

  // The pole angles become rotation angles. For example, for row 0, 270 − 275.667 gives −5.667°
  // about z, and 67.429 − 90 gives −22.571° about x.
  double AlfP = (270.0 - Param[sn][9]) * AstroConst.DEGRAD;
  double DelP = (Param[sn][10] - 90.0) * AstroConst.DEGRAD;
  FinalTransf = Rmatrix.RxR(Rmatrix.Rmz(AlfP),Rmatrix.Rmx(DelP));
 }
}
