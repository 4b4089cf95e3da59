/*
 * Builds orbital elements from a position-velocity state at a given MJD, for a central mass given
 * in solar masses. The vis-viva quantity h picks the elliptic, hyperbolic or near-parabolic
 * formulas for e, q and the mean-anomaly epoch. The angular momentum r×v then gives the node and
 * inclination, and the true anomaly with the argument of latitude gives om. A zero, NaN or
 * infinite |r| or |v| returns early, leaving the base constructor's q=0 and mu=0, so isValid() is
 * false.
 */
package pelneza.kepler;

import melvaza.AstroConst;
import melvaza.math.Angles;
import melvaza.math.PVvector;
import melvaza.math.Pvector;

//======================================================
public class FindOrbElem extends OrbElem {
    
    public FindOrbElem(PVvector pos, double mjdpos, double solmas)
    {
        double r = Pvector.Pnorm(pos.p);
        double V = Pvector.Pnorm(pos.v);
        
        if (Double.compare(r,0.0)==0 || Double.compare(V,0.0)==0 ||
                Double.isNaN(r) || Double.isNaN(V) || Double.isInfinite(r) ||
                Double.isInfinite(V)) return;
        
        mu = solmas;
        double muh = AstroConst.GK * StrictMath.sqrt(solmas);
        // V² − 2μ/r is twice the specific energy: negative when bound, positive when unbound, and
        // the ±1e-11 band is treated as parabolic.
        double h = V*V-2.0*muh*muh/r;
        
        double d = Pvector.PdP(pos.p, pos.v);
        
        if (h < -1e-11) {
            // elliptic
            double a = muh*muh/(-h);
            double ese = d/(muh*StrictMath.sqrt(a));
            double ece = 1.0-r/a;
            double E = StrictMath.atan2(ese, ece);
            e = ece/StrictMath.cos(E);
            M = Angles.RevR(E-ese);
            EpochM = mjdpos;
            atoq(a);
        } else if (h > 1e-11) {
            // hyperbolic
            double a = muh*muh/h;
            double esh = d/(muh*StrictMath.sqrt(a));
            double ech = 1.0+r/a;
            double H = StrictMath.log((esh+ech)/(ech-esh))/2.0;
            e = ech/StrictMath.cosh(H);
            // EpochM is moved back by the mean anomaly esh − H divided by the mean motion, which
            // is the perihelion passage, so M can be set to 0.
            EpochM = mjdpos+(H-esh)*
                    StrictMath.sqrt(a*a*a)/muh;
            M = 0.0;
            atoq(a);
        } else {
            // parabolic
            e = 1.0;
            // q comes from r and r·v. tita is the tangent of half the true anomaly, and Barker's
            // equation then gives the time since perihelion.
            q = r-d*d/(2.0*muh*muh);
            double tita = d/(muh*StrictMath.sqrt(2.0*q));
            EpochM = mjdpos-StrictMath.sqrt(2.0*q*q*q)/muh*(tita+tita*tita*tita/3.0);
            M = 0.0;
        }
        
        Pvector cros = Pvector.PxP(pos.p, pos.v);
        
        // The node direction comes from the x and y components of the angular momentum, and i from
        // its tilt off the z axis.
        OM = StrictMath.atan2(cros.p[0], -cros.p[1]);
        i = StrictMath.atan2(StrictMath.hypot(cros.p[0], cros.p[1]), cros.p[2]);
        OM = Angles.RevR(OM);
        i = Angles.RevAng(i, 0.0, StrictMath.PI);
        
        // The length of r×v equals muh*sqrt(p).
        double sqrtp = Pvector.Pnorm(cros)/muh;
        
        // The true anomaly follows from e·r·cos = p − r and e·r·sin proportional to sqrt(p)·(r·v);
        // the common factor cancels in atan2.
        double ips = StrictMath.atan2(d*sqrtp, muh*(sqrtp*sqrtp-r));
        
        // The position is rotated into the orbit plane with x toward the ascending node, so u is
        // the argument of latitude and om = u − true anomaly.
        double xu = pos.p.p[0]*StrictMath.cos(OM)+pos.p.p[1]*StrictMath.sin(OM);
        double yu = (pos.p.p[1]*StrictMath.cos(OM)-pos.p.p[0]*StrictMath.sin(OM))*StrictMath.cos(i)
                +pos.p.p[2]*StrictMath.sin(i);
        double u = StrictMath.atan2(yu, xu);
        
        om = Angles.RevR(u-ips);
    }
    
    
} // class
