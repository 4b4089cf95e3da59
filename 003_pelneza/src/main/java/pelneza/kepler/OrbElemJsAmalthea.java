/*
 * Computes Amalthea's elements about Jupiter (599) for any epoch. The mean anomaly grows linearly
 * with time, and the other elements are fixed. newEpoch recomputes all fields, so one instance can
 * be moved between epochs.
 */
package pelneza.kepler;

import melvaza.AstroConst;
import melvaza.math.Angles;
import melvaza.math.Rmatrix;

public class OrbElemJsAmalthea extends OrbElem
{
 public OrbElemJsAmalthea(int jplnom, double mjtdb) {
   Amalthea(mjtdb);
 }

  @Override
 public void newEpoch(double mjdNew) {
  Amalthea(mjdNew);
 }

 protected void Amalthea(double mjtt)
 {
  PlanetN = 505;
  CenterN = 599;

  EpochM = mjtt;
  mu = 0.0009545942710211925;
  // Days elapsed since MJD 50464; at that epoch M is 185.194 degrees.
  double dtd  = -50464.0 + mjtt;

  e = 0.0032;
  double a = 0.0012125841040524464;
  atoq(a);
  M  = (185.194+722.6317143*dtd)*AstroConst.DEGRAD; 
  om = 2.7204970649611213;
  i  = 0.0066322511575784525;
  OM = 1.9014664068777423;
  double alfp = 0.03391174736624954;
  double delp = -0.4451462257211537;

  M = Angles.RevR(M);
  om = Angles.RevR(om);
  OM = Angles.RevR(OM);

  // The final rotation turns the orbit's frame using two fixed pole angles.
  FinalTransf = Rmatrix.RxR(Rmatrix.Rmz(alfp),Rmatrix.Rmx(delp));
 }
}
