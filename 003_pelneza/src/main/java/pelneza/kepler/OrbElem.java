/*
 * Holds one Keplerian orbit (q, e, i, om, OM, mean anomaly M at EpochM, central mass mu). From it,
 * it derives semi-major axis, mean motion, eccentric and true anomaly, radius, and heliocentric
 * longitude and latitude. Most derived values first call isValid(), which only requires finite
 * nonzero q and mu and a finite e, and return NaN otherwise. E() solves Kepler's equation for the
 * current M, ips() turns the result into true anomaly, and r(ips), L(ips) and B(ips) take that
 * true anomaly; newEpoch moves M forward. atoq and LaplaceElem read e and mu, so these must be set
 * before calling them.
 */
package pelneza.kepler;

import melvaza.AstroConst;
import melvaza.math.Angles;
import melvaza.math.Equation;
import melvaza.math.PVvector;
import melvaza.math.Rmatrix;

//======================================================
public class OrbElem {
    
    protected int PlanetN;
    protected int CenterN;
    protected double EpochM;         //epoch ( MJD )
    protected double M;              //Mean Anomaly ( rad )
    
    /**
     * mu enters the mean motion through aton as n = GK·sqrt(mu/a³). newEpoch adds n·days to M, so
     * n is in radians per day.
     */
    protected double mu;             //central mass ( solar masses )
    
    protected double e;              //eccentricity
    /**
     * a is not stored; a() always derives it from q and e, including for e == 1.
     */
    protected double q;              //perihelion
    
    //Keplerian
    protected double i;              //inclination to the ecliptic ( rad )
    protected double om;             //argument perihelion ( rad )
    protected double OM;             //longitude of the ascending node ( rad )
    
    //Transformation
    protected Rmatrix FinalTransf = new Rmatrix (true);
    
    //=================================================================
    // ---------- CONSTRUCTOR

    public OrbElem() {
        PlanetN = 0;
        CenterN = 0;
        EpochM = 0.0;
        M = 0.0;
        mu = 0.0;
        // e = −1 together with q = 0 and mu = 0 marks an unset object; isValid() fails on q and
        // mu.
        e = -1.0;
        q = 0.0;
        i = 0.0;
        om = 0.0;
        OM = 0.0;
        FinalTransf = new Rmatrix(true);
    }
    
    //------------------
    public OrbElem(int PlanetN, int CenterN, double EpochM, double dq, double dM, double dmu,
            double de, double di, double dom, double dOM)
    {
        this.PlanetN = PlanetN;
        this.CenterN = CenterN;
        this.EpochM = EpochM;
        
        M = dM;
        mu = dmu;
        e = de;
        q = dq;
        i = di;
        om = dom;
        OM = dOM;
        
        FinalTransf = new Rmatrix(true);
    }
    
    //------------------
    public OrbElem(double NewEpoch, OrbElem elem) {
        
        // An invalid source leaves every field at its Java default (q = 0, so the result is still
        // invalid) and FinalTransf at its field initializer.
        if (elem.isValid()) {
            
            PlanetN = elem.PlanetN;
            CenterN = elem.CenterN;
            EpochM = elem.EpochM;
            M = elem.M;
            mu = elem.mu;
            e = elem.e;
            q = elem.q;
            i = elem.i;
            om = elem.om;
            OM = elem.OM;
            // The matrix reference is shared with elem, not copied.
            FinalTransf = elem.FinalTransf;
            
            newEpoch(NewEpoch);
        }
    }
    
    //=================================================================
    // ---------- PUBLIC DOUBLES
    
    // Is OrbElem valid?
    public boolean isValid() {
        boolean is = true;
        
        // e is checked only for being finite, not for its range.
        if (Double.compare(q,0.0)==0 || Double.compare(mu,0.0)==0 ||
                Double.isNaN(q) || Double.isNaN(e) || Double.isNaN(mu) ||
                Double.isInfinite(q) || Double.isInfinite(e) || Double.isInfinite(mu)) is = false;
        
        return is;
    }
    
    
    // Semi-Major axis
    public double a() {
        if (!isValid()) return Double.NaN;
        double aout;
        
        if (e==0.0) aout = q;
        else if (e<1.0) aout = q/(1.0-e);
        else if (e>1.0) aout = q/(e-1.0);
        else aout = StrictMath.cbrt(2.0)*q;
        
        return aout;
    }
    
    // Distance of Aphelion
    public double maxr() {
        if (!isValid()) return Double.NaN;
        double rout;
        
        if (e==0.0) rout = q;
        else if (e<1.0) rout = a()*(1.0+e);
        else rout = Double.POSITIVE_INFINITY; // ! + infinito
        
        return rout;
    }
    
    
    // Mean-motion
    public double n() {
        if (!isValid()) return Double.NaN;
        double adis = a();
        double n = aton(adis);
        return n;
    }
    
    // Period
    public double Period() {
        if (!isValid()) return Double.NaN;
        double p;
        
        // The period is in days, as 2π/n with n in radians per day; open orbits get infinity.
        if (e<1.0) p = 2.0*StrictMath.PI/n();
        else p = Double.POSITIVE_INFINITY; // ! + infinito
        
        return p;
    }
    
    
    //=================================================================
    // ---------- KEPLER
    
    //--------- Calc Eccentric Anomaly
    // return Eccentric Anomaly (rad)
    public double E() {
        
        final int MAXITER = 10;
        final double MINERR = 1e-13;
        
        int iter = 0;
        
        if (!isValid()) return Double.NaN;
        // A zero mean anomaly returns 0 for every orbit type, without iterating.
        if (M==0.0) return 0.0;
        double E;
        
        if (e==0.0) E = M;
        else if (e<1.0) {
            
            // The solver works on |M| reduced to −PI..PI and restores the sign afterwards, so the
            // start value and the iteration stay in a small range.
            double pM=Angles.RevAng(M,-StrictMath.PI,StrictMath.PI);
            double aM=StrictMath.abs(pM);
            
            // Start value: for small |M|, a blend toward cbrt(6|M|) weighted by e²; otherwise |M|
            // + 0.85e.
            if (aM<0.1) E=aM+(StrictMath.cbrt(6.0*aM)-aM)*e*e;
            else E=aM+0.85*e;
            
            double del;
            do {
                // At most 11 steps run; if |del| is still above MINERR after them, NaN is
                // returned.
                if (iter>MAXITER) return Double.NaN;
                ++iter;
                double es = e*StrictMath.sin(E);
                double func = E-es-aM;
                double funcp = 1.0-e*StrictMath.cos(E);
                double funcpp = es;
                // Equation.laguerr receives f = E − e·sinE − |M| with its first and second
                // derivatives and returns the step to add.
                del = Equation.laguerr(func, funcp, funcpp);
                E += del;
            } while (StrictMath.abs(del)>MINERR);
            
            if (pM<0.0) E=-E;
            // Wrapped to 0..2PI.
            E=Angles.RevR(E);
        } else if (e>1.0) {
            
            double aM=StrictMath.abs(M);
            // Hyperbolic case: solves e·sinh(H) − H = |M|, starting from log(2|M|/e + 1.8).
            E=StrictMath.log(2.0*aM/e+1.8);
            double del;
            do {
                if (iter>MAXITER) return Double.NaN;
                ++iter;
                double esh = e*StrictMath.sinh(E);
                double func = esh-E-aM;
                double funcp = e*StrictMath.cosh(E)-1.0;
                double funcpp = esh;
                del = Equation.laguerr(func, funcp, funcpp);
                E += del;
            } while (StrictMath.abs(del)>MINERR);
            
            if (M<0.0) E=-E;
        } else {
            
            double aM=StrictMath.abs(M);
            E=aM;
            double del;
            do {
                if (iter>MAXITER) return Double.NaN;
                ++iter;
                // Parabolic case: solves D + D³/3 = |M| for D, which E() returns in place of an
                // anomaly.
                double func = E+E*E*E/3.0-aM;
                double funcp = 1.0+E*E;
                double funcpp = 2.0*E;
                del = Equation.laguerr(func, funcp, funcpp);
                E += del;
            } while (StrictMath.abs(del)>MINERR);
            
            if (M<0.0) E=-E;
        }
        
        return E;
    } // E() end
    
    //--------- Calc Keplerian Anomaly
    // return Keplerian Anomaly (-PI ... PI) (rad)
    public double ips() {
        double E = E();
        if (!Double.isNaN(E) && !Double.isInfinite(E)) {
            PVvector elipt = new PVvector();
            
            if (e < 1.0) {
                // elliptic
                double s = StrictMath.sin(E);
                double c = StrictMath.cos(E);
                double de2 = StrictMath.sqrt(1.0-e*e);
                // These are orbit-plane coordinates without the a factor, which cancels in atan2.
                // For the parabola, 1 − D² and 2D give 2·atan(D).
                elipt.p.p[0] = c-e;
                elipt.p.p[1] = s*de2;
            } else if (e > 1.0) {
                // hyperbolic
                double s = StrictMath.sinh(E);
                double c = StrictMath.cosh(E);
                double de2 = StrictMath.sqrt(e*e-1.0);
                elipt.p.p[0] = e-c;
                elipt.p.p[1] = de2*s;
            } else {
                // parabolic
                double s2 = E*E;
                elipt.p.p[0] = 1.0-s2;
                elipt.p.p[1] = 2.0*E;
            }
            
            double ipsout = StrictMath.atan2(elipt.p.p[1], elipt.p.p[0]);
            return ipsout;
            
        } else {
            return Double.NaN;
        }
    }
    
    //--------- Calc Radius vector
    // return Radius vector (AU)
    public double r() {
        double ean=E();
        if (Double.isNaN(ean)) return Double.NaN;
        double r;
        
        if (e==0.0) r=q;
        else if (e<1.0) r=a()*(1.0-e*StrictMath.cos(ean));
        else if (e>1.0) r=a()*(e*StrictMath.cosh(ean)-1.0);
        else r=q*(1.0+ean*ean);
        
        return r;
    }
    
    public double r(double ips) {
        if (Double.isNaN(ips)) return Double.NaN;
        double r;
        
        if (e==0.0) r=q;
        else if (e<1.0) r=a()*(1.0-e*e)/(1.0+e*StrictMath.cos(ips));
        else if (e>1.0) r=a()*(e*e-1.0)/(1.0+e*StrictMath.cos(ips));
        else {
            // For the parabola, r = q·sec²(ips/2), so ips=0 gives q.
            double secu = 1.0/StrictMath.cos(ips/2.0);
            r=q*secu*secu;
        }
        
        return r;
    }
    
    //--------- Calc Heliocentric Longitude
    // return Heliocentric Longitude (rad) (0-2PI)
    public double L(double ips) {
        if (Double.isNaN(ips)) return Double.NaN;
        // u is the argument of latitude; tan(L − OM) = cos i·tan u, and atan2 keeps the quadrant.
        double u = ips+om;
        double l = StrictMath.atan2(StrictMath.cos(i)*StrictMath.sin(u), StrictMath.cos(u));
        l = Angles.RevR(l+OM);
        return l;
    }
    
    //--------- Calc Heliocentric Latitude
    // return Heliocentric Latitude (rad) (-PI/2 ... PI/2)
    public double B(double ips) {
        if (Double.isNaN(ips)) return Double.NaN;
        double u = ips+om;
        // sin B = sin i·sin u, so B is 0 whenever i or sin u is 0.
        double b = StrictMath.asin(StrictMath.sin(i)*StrictMath.sin(u));
        return b;
    }
    
    //=================================================================
    // ---------- TRANSFORMATIONS
    
    //--------- n -> a(AU)
    protected double ntoa(double n) {
        // Inverse of aton, in the form a³ = const·mu/n².
        return StrictMath.cbrt(0.00029591220828559115*mu/(n*n));
    }
    
    //--------- a (AU) -> n
    protected double aton(double a) {
        // Kepler's third law, with a in AU; the result is in radians per day.
        return AstroConst.GK*StrictMath.sqrt(mu/(a*a*a));
    }
    
    //--------- a(AU) -> q(AU)
    protected void atoq(double a) {
        // q is set to a first because isValid() rejects q = 0. A zero or non-finite a, or an unset
        // mu, leaves q as NaN. e and mu must already be set.
        q=a;
        if (!isValid()) {
            q = Double.NaN;
            return;
        }
        
        if (e==0.0) q=a;
        else if (e<1.0) q=a*(1.0-e);
        else if (e>1.0) q=a*(e-1.0);
        else q=a/StrictMath.cbrt(2.0);
    }
    
    
    
    
    //=================================================================
    // ---------- UTILS
    
    public void newEpoch(double mjdNew) {
        if (isValid()) {
            double n = n();
            if (n != 0.0) {
                double dt = mjdNew-EpochM;
                // M grows linearly and is not wrapped; for example n = 0.01 rad/day over 100 days
                // adds 1 rad. E() reduces M to −PI..PI only when 0 < e < 1.
                M += n*dt;
                EpochM = mjdNew;
            }
        }
    }
    
    
    //--------- h,k,Q,P -> OrbElem. al
    protected void KHQPtoOrbEl(double k, double h, double Q, double P) {
        
        // Longitude of perihelion from h and k; for example h=0 and k=0.1 give e=0.1 and a
        // longitude of 0.
        double dPi = StrictMath.atan2(h, k);
        e = StrictMath.sqrt(k*k+h*h);
        OM = Angles.RevR(StrictMath.atan2(P, Q));
        // i comes from sin(i/2) = sqrt(P² + Q²), the inverse of P() and Q() below.
        i = 2.0*StrictMath.asin(StrictMath.sqrt(P*P+Q*Q));
        // om is the perihelion longitude minus the node.
        om = Angles.RevR(dPi-OM);
    }

    //--------- JPL satellite mean elements on a Laplace plane -> OrbElem. p: a (km), e, om, M, i,
    // OM (deg), n (deg/day), om and OM precession periods (yr), pole RA, Dec of the plane (deg);
    // dt days from the table's epoch. mu must be set first.
    protected void LaplaceElem(double[] p, double dt) {
        e = p[1];
        // e must be set before atoq, which branches on it.
        atoq(p[0] / AstroConst.AU);
        i  = p[4] * AstroConst.DEGRAD;
        // Rates in deg/day. n moves the mean longitude OM+om+M (360/n is the sidereal period), so M
        // moves by n less the other two rates.
        double omdot = 360.0 / (p[7] * AstroConst.DJYEAR);
        double OMdot = -360.0 / (p[8] * AstroConst.DJYEAR);
        // Angles and rates are combined in degrees, then converted to radians and wrapped below.
        OM = p[5] + OMdot*dt;
        om = p[2] + omdot*dt;
        M  = p[3] + (p[6] - omdot - OMdot)*dt;
        OM = Angles.RevR(OM * AstroConst.DEGRAD);
        om = Angles.RevR(om * AstroConst.DEGRAD);
        M  = Angles.RevR( M * AstroConst.DEGRAD);

        // Laplace plane to the J2000 equator: its node on the equator lies at RA = pole RA + 90 deg.
        double AlfP = (270.0 - p[9]) * AstroConst.DEGRAD;
        double DelP = (p[10] - 90.0) * AstroConst.DEGRAD;
        // FinalTransf = Rz(AlfP)·Rx(DelP); Kepler.EphemCalc applies it as the last rotation.
        FinalTransf = Rmatrix.RxR(Rmatrix.Rmz(AlfP),Rmatrix.Rmx(DelP));
    }
    
    //--------- Orbital Elem. al -> h,k,Q,P
    public double h() { return e*StrictMath.sin(OM+om); }
    public double k() { return e*StrictMath.cos(OM+om); }
    public double P() { return StrictMath.sin(i/2)*StrictMath.sin(OM); }
    public double Q() { return StrictMath.sin(i/2)*StrictMath.cos(OM); }
    
    //----------- var public
    public int PlanetN() { return PlanetN; }
    public int CenterN() { return CenterN; }
    public double mu() { return mu; }
    public double EpochM() { return EpochM; }
    public double M() { return M; }
    public double e() { return e; }
    public double q() { return q; }
    public double i() { return i; }
    public double om() { return om; }
    public double OM() { return OM; }
    public Rmatrix FinalTransf() { return FinalTransf; }
    
    
} // class
