/*
 * Builds, in the constructor alone, the rotations from GCRS to CIRS and to ITRS for given TT and
 * UT1 dates and polar motion, each matrix and angle with its R and V parts: the
 * bias-precession-nutation matrix gives X and Y, then s and the CIO matrix, then the ERA rotation
 * and polar motion.
 */
package melvaza.frame;

import melvaza.math.RVmatrix;
import melvaza.math.SVscalar;

// REDUCTOR FOR FULL IAU 2006 CIO BASED COORD, TIMES, ETC CALCULATION
public class Cio06Red {
  public RVmatrix GCRStoCIRS  = new RVmatrix();
  public RVmatrix GCRStoITRS  = new RVmatrix();
  public RVmatrix CIRStoITRS  = new RVmatrix();
  
  public SVscalar X = new SVscalar();
  public SVscalar Y = new SVscalar();
  public SVscalar s = new SVscalar();
  
  public SVscalar Obliq = new SVscalar();
  public SVscalar Era = new SVscalar();
  
  public Cio06Red(double mjdtt,double mjdut1,double Xpm,double Ypm) {
    Iau06Red iau06=new Iau06Red();
    RVmatrix bpn=iau06.ICRStoTrue(mjdtt);
    Obliq = SVscalar.SVpSV( iau06.Epsa(mjdtt), iau06.getEpsn());
    
    // X and Y come from the bottom row of the BPN matrix, and their V parts from the same place in
    // its V matrix.
    X=new SVscalar(bpn.R.R[2][0], bpn.V.R[2][0]);
    Y=new SVscalar(bpn.R.R[2][1], bpn.V.R[2][1]);
    s = iau06.S06(mjdtt, X, Y);
    GCRStoCIRS = iau06.CIOmat(X, Y, s);
    
    Era = iau06.Era(mjdut1);
    CIRStoITRS = RVmatrix.RVmz(Era);// rotation about z by ERA
    CIRStoITRS = RVmatrix.RVxRV(iau06.pom00(Xpm, Ypm),CIRStoITRS);
    GCRStoITRS = RVmatrix.RVxRV(CIRStoITRS,GCRStoCIRS);
  }
}
