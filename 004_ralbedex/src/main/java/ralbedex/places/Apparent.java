package ralbedex.places;

import melvaza.math.PVvector;
import melvaza.math.Pvector;
import melvaza.math.SVscalar;

/**
 * The shifts of the body by the light aberation are computed and added to
 * form the apparent position of the body. SolarSysJpl is used
 * for the geometric position of the bodies.
 */
public class Apparent {
    
    int body;
    double mjtdb;
    
    public  PVvector geometric;
    public  PVvector astrometric;
    public  PVvector apparent;
    
    //PVvector referred to center of the Sun
    public PVvector sunbody;
    
    public double tLight;
    
    
    /**
     * Compute the geometric, astrometric and apparent position of a body
     * as seen by the observer.
     * 
     * @param mjtdb - modified julian date in TDB
     * @param body - JPL number of the body
     * @param obs - the observer, with its BCRS position already set
     */
    public Apparent (double mjtdb, int body, Observer obs) {

        // Geometric place: the body and the observer are both taken at mjtdb, so the light time is
        // not yet applied.
        SolarSysJpl bodyb = new SolarSysJpl(mjtdb, body, 0);
        this.geometric = PVvector.PVmPV(bodyb.eqvJ2000, obs.getBCRS());
  
        // One light-time estimate in days from the geometric configuration. It is used only to set
        // the retarded epoch below.
        double dtlight = dtLight (obs.getBCRS(), bodyb.eqvJ2000);
        
        // Only the body is moved back to the retarded time mjtdb - dtlight. The observer stays at
        // mjtdb.
        bodyb = new SolarSysJpl(mjtdb - dtlight, body, 0);
        this.astrometric = PVvector.PVmPV(bodyb.eqvJ2000, obs.getBCRS());
       
        // The light time is recomputed from the astrometric vector. It can differ slightly from
        // dtlight, and aberat relies on this value matching the length of astrometric.p.
        this.tLight = Apparent.lightTime (astrometric.p);
        // obs.acceler is set only by setBCRS or setGeoCent. Otherwise it is still a zero vector
        // here.
        this.apparent = Apparent.aberat(astrometric, obs.getBCRS().v, 
        		obs.acceler, tLight);
        
        //position of the Sun at the retarded time
        SolarSysJpl sunbc = new SolarSysJpl(mjtdb - dtlight, 10, 0);
        // Body minus Sun, both at the retarded time. The barycentric origin cancels.
        this.sunbody = PVvector.PVmPV(bodyb.eqvJ2000, sunbc.eqvJ2000);
        
        
    }
    
    /**
     * Compute the light time between the two positions, corrected once
     * for the range rate.
     * 
     * @param obs - first PVvector, referred to the J2000 equinox
     * @param body - second PVvector, referred to the J2000 equinox
     * @return - double dt, the light time in days
     */
	protected static double dtLight (PVvector obs, PVvector body) {

        //get the posVector
        Pvector pos = Pvector.PmP(body.p, obs.p);
        // The range rate is taken from the second argument's velocity alone, paired with the
        // relative position.
        PVvector pvtmp = new PVvector(pos, body.v);

        //norm and range rate
        SVscalar dist0 = PVvector.PVnorm(pvtmp);
                
        //first light time, then distance corrected by the range rate
        double dt = dist0.s/173.1446326846569;
        // The distance is corrected once by the range rate. For example, 1 AU at +0.01 AU/day
        // gives dt = 0.0057755 days and dist1 = 0.9999422 AU.
        double dist1 = dist0.s - dt * dist0.v;
                
        //new light time dt:
        dt = dist1/173.1446326846569;
                
        return (dt);
	}
	
    /**
     * Compute the light time for the given vector from observer to body.
     * 
     * @param posObsBody - position vector from observer to body
	 * @return - double light time in days
	 */
	public static double lightTime (Pvector posObsBody) {
	    
	    double  tl;
	    
	    //length of vector
	    double	dist = Pvector.Pnorm(posObsBody);
	    	    
	    //light time
	    tl = dist/173.1446326846569;
	    
	    // c is 173.1446326846569 AU/day, so 1 AU gives 0.0057755 days, about 499 s.
	    return (tl);
	}

	/**
	 * Compute the aberated vector of a solar system object.
	 * The input vectors refer to the same origin.
	 * <p>
	 * variable naming is p-target - origin, v-velocity,
	 * beta = length(v) / speedOfLight and the formula is:
	 * cosd       = [ dot(p, v) ] / [ length(p) x length (v) ]
	 * Gamma      = [ sqrt(1 - beta^2) ]
	 * q          = [ 1 + beta x cosd / (1 + Gamma) ] x tl
	 * r          = [ 1 + beta x cosd ] 
	 * p_abr      = [ Gamma x p + q x v(of observer) ] x r
	 * v_abr      = [ Gamma x v(of body) + q x acc(of observer) ] x r     
	 * 
	 * 
     * @param obsBody - the PVvector from observer to object
     * @param obsVel - velocity vector of the observer
     * @param obsAcce - acceleration of the observer
     * @param tLight - light time in days
     * @return - the aberated PVvector of object
	 */
	protected static PVvector aberat (PVvector obsBody, Pvector obsVel, 
	        Pvector obsAcce, double tLight) {
	    
	    PVvector	out = new PVvector();

	    //p1mag = magnitude of light time path = c*tlight (in AU)
	    double	p1mag = tLight * 173.1446326846569;
	    
	    //ve = magnitude of observer Velocity (in AU/day)
	    double	vemag = Pvector.Pnorm(obsVel);
	    double	beta = vemag / 173.1446326846569;
	    double	dot = obsBody.p.p[0] * obsVel.p[0] +
	        obsBody.p.p[1] * obsVel.p[1] +
	        obsBody.p.p[2] * obsVel.p[2];
	    // p1mag stands in for length(p). The two are equal only when tLight was derived from
	    // obsBody.p. A zero tLight or a zero observer velocity makes cosd NaN.
	    double	cosd = dot / (p1mag * vemag);
	    // Earth's orbital speed of about 0.0172 AU/day gives beta near 9.9e-5, so gammai differs
	    // from 1 by only about 5e-9.
	    double gammai = StrictMath.sqrt(1.0 - (beta * beta));
	    double	p = beta * cosd;
	    // q carries the unit of days, so q times a velocity in AU/day adds a length in AU.
	    double  q = (1.0 + p/(1.0+gammai)) * tLight;
	    double	r = 1.0 + p;

	    // The velocity uses the same gammai, q and r as the position, with the observer
	    // acceleration in place of the observer velocity.
	    for (int i = 0; i < 3; i++) {
	    	out.p.p[i] =  ((gammai * obsBody.p.p[i]) + q * obsVel.p[i])  * r;
	    	out.v.p[i] =  ((gammai * obsBody.v.p[i]) + q * obsAcce.p[i])  * r;
 	    }
	    
	    return (out);
	}
	

}
