/*
 * Computes the phase angle (Sun–planet–observer) and the planet's elongation seen from the
 * observer, each from two OrbElem at their current mean anomaly. Both methods solve the triangle
 * formed by the Sun, the observer at radius a and the planet at radius b, with angle tita between
 * them at the Sun. The Simp variants take tita as a plain difference of OM+om+true anomaly and
 * ignore inclination. The full variants get tita from heliocentric longitude and latitude.
 */
package pelneza.features;

import melvaza.math.Angles;

import pelneza.kepler.OrbElem;

public class PhaseAn {
    
    // return phase angle (simplified)
    public static double PhaseAngleSimp (OrbElem plnel, OrbElem obsel) {
        double plnips = plnel.ips();
        double obsips = obsel.ips();
        double lobs = Angles.RevR(obsel.OM()+obsel.om()+obsips);
        double lpln = Angles.RevR(plnel.OM()+plnel.om()+plnips);
        double a = obsel.r(obsips);
        double b = plnel.r(plnips);
        double tita = lpln - lobs;
        // This is the angle at the planet: tan = a·sin(tita)/(b − a·cos(tita)), and abs keeps it
        // in 0..PI. With a=1, b=1.5 and tita=90° it gives atan2(1, 1.5) ≈ 33.7°.
        double phaout = StrictMath.atan2(a*StrictMath.abs(StrictMath.sin(tita)),
                b-a*StrictMath.cos(tita));
        return phaout;
    }
    
    // return phase angle ( 0 - 180 deg )
    public static double PhaseAngle (OrbElem plnel, OrbElem obsel) {
        double plnips = plnel.ips();
        double obsips = obsel.ips();
        double lobs = obsel.L(obsips);
        double lpln = plnel.L(plnips);
        double bobs = obsel.B(obsips);
        double bpln = plnel.B(plnips);
        
        double robs = obsel.r(obsips);
        double rpln = plnel.r(plnips);
        // The spherical law of cosines gives the heliocentric angle between the two bodies, so
        // inclined orbits are included.
        double ctita = StrictMath.sin(bobs)*StrictMath.sin(bpln) + StrictMath.cos(bobs)
                * StrictMath.cos(bpln) * StrictMath.cos(lpln-lobs);
        
        double tita = StrictMath.acos(ctita);
        // acos gives tita in 0..PI, so sin(tita) ≥ 0 and the result stays in 0..PI without abs.
        double phaout = StrictMath.atan2(robs*StrictMath.sin(tita), rpln-robs*ctita);
        return phaout;
    } // PhaseAngle() end
    
    
    // return elongation angle (simplified)
    public static double ElongAngleSimp (OrbElem plnel, OrbElem obsel) {
        double plnips = plnel.ips();
        double obsips = obsel.ips();
        double lobs = Angles.RevR(obsel.OM()+obsel.om()+obsips);
        double lpln = Angles.RevR(plnel.OM()+plnel.om()+plnips);
        double a = obsel.r(obsips);
        double b = plnel.r(plnips);
        double tita = lpln - lobs;
        // The same triangle is solved at the observer. With a=1, b=1.5 and tita=90° it gives
        // atan2(1.5, 1) ≈ 56.3°, which with the 33.7° phase angle and 90° at the Sun sums to 180°.
        double elout = StrictMath.atan2(b*StrictMath.abs(StrictMath.sin(tita)),
                a-b*StrictMath.cos(tita));
        return elout;
    }
    
    
    /**
     * Full-geometry elongation: the angle at the observer between Sun and planet, in 0..PI.
     */
    public static double ElongAngle (OrbElem plnel, OrbElem obsel) {
        double plnips = plnel.ips();
        double obsips = obsel.ips();
        double lobs = obsel.L(obsips);
        double lpln = plnel.L(plnips);
        double bobs = obsel.B(obsips);
        double bpln = plnel.B(plnips);
        
        double robs = obsel.r(obsips);
        double rpln = plnel.r(plnips);
        double ctita = StrictMath.sin(bobs)*StrictMath.sin(bpln) + StrictMath.cos(bobs)
                * StrictMath.cos(bpln) * StrictMath.cos(lpln-lobs);
        
        double tita = StrictMath.acos(ctita);
        double elout;
        elout = StrictMath.atan2(rpln*StrictMath.sin(tita), robs-rpln*ctita);
        return elout;
    } // ElongAngle() end
    
    
}
