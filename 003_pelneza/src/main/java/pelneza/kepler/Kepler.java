/*
 * Turns a set of orbital elements into a position-velocity state at the elements' own epoch.
 * EphemCalc solves Kepler's equation through OrbElem.E() and builds the state in the orbit plane,
 * with x toward perihelion. It then rotates the state by om, i and OM in that order, and finally
 * by the element set's FinalTransf. Invalid elements or a non-finite anomaly return an unfilled
 * PVvector.
 */
package pelneza.kepler;

import melvaza.math.PVvector;
import melvaza.math.Rmatrix;

public class Kepler {
    
    //=================================================================
    // Calculate position and velocity of orbel at its epoch
    //     Return:  PVvector of Position and Velocity
    public static PVvector EphemCalc (OrbElem orbel) {
        
        PVvector pvout = new PVvector();
        if (!orbel.isValid()) return pvout;
        double E = orbel.E();
        if (Double.isNaN(E) || Double.isInfinite(E)) return pvout;
        
        PVvector elipt = new PVvector();
        double r = 0.0;
        if (orbel.e < 1.0) {
            // elliptic
            double s = StrictMath.sin(E);
            double c = StrictMath.cos(E);
            double a = orbel.a();
            double de2 = StrictMath.sqrt(1.0-orbel.e*orbel.e);
            elipt.p.p[0] = a*(c-orbel.e);
            elipt.p.p[1] = a*s*de2;
            
            r = a*(1.0-orbel.e*c);
            // vc = n·a²/r equals a·dE/dt, because dE/dt = n·a/r for an ellipse; it scales both
            // velocity components.
            double vc = orbel.n()*a*a/r;
            elipt.v.p[0] = -vc*s;
            elipt.v.p[1] = vc*de2*c;
        } else if (orbel.e > 1.0) {
            // hyperbolic
            double s = StrictMath.sinh(E);
            double c = StrictMath.cosh(E);
            double a = orbel.a();
            double de2 = StrictMath.sqrt(orbel.e*orbel.e-1.0);
            elipt.p.p[0] = a*(orbel.e-c);
            elipt.p.p[1] = a*de2*s;
            
            r = a*(orbel.e*c-1.0);
            double vc = orbel.n()*a*a/r;
            elipt.v.p[0] = -vc*s;
            elipt.v.p[1] = vc*de2*c;
        } else {
            // parabolic
            double s2 = E*E;
            elipt.p.p[0] = orbel.q*(1.0-s2);
            elipt.p.p[1] = 2.0*orbel.q*E;
            
            r = orbel.q*(1.0+s2);
            double vc = 2.0*orbel.n()*orbel.q*orbel.q/r;
            elipt.v.p[0] = -vc*E;
            elipt.v.p[1] = vc;
        }
        
        // The order matters: perihelion, then inclination, then node, because the matrix products
        // do not commute.
        Rmatrix rrot = Rmatrix.Rmz(-orbel.om);
        pvout = PVvector.RxPV(rrot, elipt);
        
        rrot = Rmatrix.Rmx(-orbel.i);
        pvout = PVvector.RxPV(rrot, pvout);
        
        rrot = Rmatrix.Rmz(-orbel.OM);
        pvout = PVvector.RxPV(rrot, pvout);
        
        // Applied last to the fully rotated state; LaplaceElem and OrbElemAstMPC set this matrix.
        pvout = PVvector.RxPV(orbel.FinalTransf, pvout);
        
        return pvout;
    } // EphemCalc() end
    
} // class end
