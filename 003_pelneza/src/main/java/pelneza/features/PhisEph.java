package pelneza.features;

import pelneza.kepler.OrbElem;

public class PhisEph {
    
    // return approx angular diameter Opposition
    // 1 AU as km
    public static double diamOpp (double radkm, OrbElem plnel, OrbElem obsel) {
        // 149597870.691 km per AU makes radkm/dist dimensionless; a 6378 km radius at 1 AU gives
        // about 8.53e-5 rad.
        double dist = distOpp(plnel, obsel)*149597870.691;
        return 2.0*StrictMath.atan(radkm/dist);
    }
    
    
    // return approx angular diameter Conjuction
    // 1 AU as km
    public static double diamConj (double radkm, OrbElem plnel, OrbElem obsel) {
        double dist = distConj(plnel, obsel)*149597870.691;
        return 2.0*StrictMath.atan(radkm/dist);
    }
    
    
    // return approx angular diameter Great Opp
    // 1 AU as km
    public static double diamGrOpp (double radkm, OrbElem plnel, OrbElem obsel) {
        double dist = distGrOpp(plnel, obsel)*149597870.691;
        return 2.0*StrictMath.atan(radkm/dist);
    }
    
    
    // return approx magnitude in Opposition
    public static double magOpp (double v10, OrbElem plnel, OrbElem obsel) {
        double dist = distOpp(plnel, obsel);
        // Uses Δ from distOpp and the planet's semi-major axis as sun distance; a=5.2, observer
        // a=1 gives 5*log10(4.2*5.2) = 6.70 added to v10.
        return v10+5.0*StrictMath.log10(dist*plnel.a());
    }
    
    
    // return approx magnitude in Conjuction
    public static double magConj (double v10, OrbElem plnel, OrbElem obsel) {
        double dist = distConj(plnel, obsel);
        return v10+5.0*StrictMath.log10(dist*plnel.maxr());
    }
    
    
    // return approx magnitude in Great Opp
    public static double magGrOpp (double v10, OrbElem plnel, OrbElem obsel) {
        double dist = distGrOpp(plnel, obsel);
        double distp = plnel.q();
        // When the planet's perihelion is inside the observer's, its aphelion is the sun distance,
        // matching the pairing in distGrOpp.
        if (plnel.q() < obsel.q()) distp = plnel.maxr();
        return v10+5.0*StrictMath.log10(dist*distp);
    }
    
    
    // return approx distance in Opposition
    // 1 AU
    public static double distOpp (OrbElem plnel, OrbElem obsel) {
        return StrictMath.abs(plnel.a()-obsel.a());
    }
    
    
    // return approx distance in Great Opposition
    // 1 AU
    public static double distGrOpp (OrbElem plnel, OrbElem obsel) {
        // The outer body is at perihelion and the inner one at aphelion.
        if (plnel.q() > obsel.q()) return StrictMath.abs(plnel.q()-obsel.maxr());
        else return StrictMath.abs(plnel.maxr()-obsel.q());
    }
    
    
    // return approx distance in conjuction
    // 1 AU
    public static double distConj (OrbElem plnel, OrbElem obsel) {
        // Bodies are on opposite sides of the sun; if either e >= 1, maxr() is infinite, so the
        // distance is infinite and the diameter is 0.
        return StrictMath.abs(plnel.maxr()+obsel.maxr());
    }
    
}
