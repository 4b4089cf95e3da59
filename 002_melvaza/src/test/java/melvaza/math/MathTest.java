package melvaza.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathTest
{
  static final double EPS = 0.4090926006005829, D2R = Math.PI / 180.0;

  // The ecliptic pole, (0, -sin e, cos e) in equatorial coordinates, is the ecliptic z axis;
  // the equinox stays put, and EcltoEqv undoes EqvtoEcl, rates included.
  @Test
  public void eclipticAndEquator() {
    SVscalar ecl = new SVscalar(EPS, -6.2e-9);
    PVvector pole = new PVvector(0, -Math.sin(EPS), Math.cos(EPS), 0.01, 0.02, 0.03);
    PVvector e = CoordTrans.EqvtoEcl(ecl, pole);
    assertArrayEquals(new double[] { 0, 0, 1 }, e.p.p, 1e-15);
    PVvector back = CoordTrans.EcltoEqv(ecl, e);
    assertArrayEquals(pole.p.p, back.p.p, 1e-15);
    assertArrayEquals(pole.v.p, back.v.p, 1e-15);
    PVvector x = CoordTrans.EqvtoEcl(ecl, new PVvector(1, 0, 0, 0, 0, 0));
    assertArrayEquals(new double[] { 1, 0, 0 }, x.p.p, 1e-15);
  }

  // Meeus, Astronomical Algorithms, ex. 13.a: Pollux at alpha 116.328942, delta 28.026183 has
  // ecliptic longitude 113.215630 and latitude 6.684170 (obliquity 23.4392911).
  @Test
  public void sphericalTransforms() {
    double eps = 23.4392911 * D2R;
    Pvector p = CoordTrans.SpheToP(new Pvector(116.328942 * D2R, 28.026183 * D2R, 2.0));
    PVvector ecl = CoordTrans.EqvtoEcl(new SVscalar(eps, 0), new PVvector(p, new Pvector()));
    Pvector s = CoordTrans.PtoSphe(ecl.p);
    assertEquals(113.215630, s.p[0] / D2R, 1e-6);
    assertEquals(6.684170, s.p[1] / D2R, 1e-6);
    assertEquals(2.0, s.p[2], 1e-12);
    assertEquals(Math.PI / 2, Angles.SepAngP(new Pvector(1, 0, 0), new Pvector(0, 3, 0)), 1e-15);
  }

  // Rmz turns the frame: the x axis is seen at -90 degrees; RxR composes, Rtrans inverts.
  @Test
  public void rotations() {
    Rmatrix rz = Rmatrix.Rmz(Math.PI / 2);
    assertArrayEquals(new double[] { 0, -1, 0 }, Pvector.RxP(rz, new Pvector(1, 0, 0)).p, 1e-15);
    Rmatrix id = Rmatrix.RxR(rz, Rmatrix.Rtrans(rz));
    for (int i = 0; i < 3; i++)
      assertArrayEquals(new Rmatrix(true).R[i], id.R[i], 1e-15);
    Pvector v = new Pvector(0.3, -0.2, 0.5);
    assertArrayEquals(v.p, Rmatrix.RmtoRotVec(Rmatrix.RotVectoRm(v)).p, 1e-12);
    // d|r|/dt of a circular motion is 0; of a radial one, the speed.
    assertEquals(0.0, PVvector.PVnorm(new PVvector(1, 0, 0, 0, 1, 0)).v, 0.0);
    assertEquals(2.0, PVvector.PVnorm(new PVvector(3, 0, 0, 2, 0, 0)).v, 0.0);
  }

  // 6h, and -0 30 30.5 keeps its sign with 0 degrees; 15 degrees are 3600 seconds of time.
  @Test
  public void angleFormats() {
    assertArrayEquals(new int[] { 1, 6, 0, 0, 0, 0 }, Angles.RadtoHMS(Math.PI / 2, 0));
    assertArrayEquals(new int[] { -1, 0, 30, 30, 5, 1 }, Angles.RadtoDMS(-0.5084722 * D2R, 1));
    assertEquals(-Math.PI / 2, Angles.RevPi(1.5 * Math.PI), 1e-15);
    assertEquals(1.5 * Math.PI, Angles.RevR(-Math.PI / 2), 1e-15);
    assertEquals(3600.0, 15 * D2R * melvaza.AstroConst.RADSEC, 1e-9);
  }

  // Meeus ex. 30.a: Kepler's equation with e = 0.1, M = 5 degrees gives E = 5.554589 degrees.
  @Test
  public void equationSteps() {
    double e = 0.1, m = 5 * D2R;
    double[] ea = { m, m, m };
    for (int n = 0; n < 6; n++) {
      for (int k = 0; k < 3; k++) {
        double x = ea[k];
        double fx = x - e * Math.sin(x) - m, fp = 1 - e * Math.cos(x), fpp = e * Math.sin(x);
        ea[k] += k == 0 ? Equation.newton(fx, fp) : k == 1 ? Equation.halley(fx, fp, fpp)
                                                          : Equation.laguerr(fx, fp, fpp);
      }
    }
    for (int k = 0; k < 3; k++)
      assertEquals(5.554589, ea[k] / D2R, 1e-6);
  }
}
