package ralbedex.places;

import melvaza.AstroConst;
import melvaza.math.Angles;
import melvaza.math.CoordTrans;
import melvaza.math.PVvector;
import melvaza.math.Pvector;
import melvaza.math.RVmatrix;

/**
 * class Observer provides functions to compute the BCRS position of a 
 * an Observer <br>
 * for the modeling of an observer for horizontal astronomical computations.
 * All angles are in radians. <br>
 */
public class Observer {

    
    /**
     * geoLon and geoLat are held in radians.
     */
    protected double geoLon = 0.0;
    protected double geoLat = 0.0;
    /**
     * height is held in AU, not meters.
     */
    protected double height = 0.0;
    /**
     * These defaults equal what the lat/lon constructor sets for a height of 0 m.
     */
    protected double temperature = 10.0; 
    protected double pressure = 1010.0;
    
    //spherical coordinates for ITRS frame
    protected double itrsLong = 0.0;
    protected double itrsLat = 0.0;
    /**
     * itrsRadi stays 0.0 after the no-argument constructor, so paralaxHor then returns 0.
     */
    protected double itrsRadi = 0.0;
    

    /**
     * observer position in the Earth-fixed ITRS.
     */
    protected PVvector itrs = new PVvector();

    /**
     * geocentric observer position in the GCRS.
     */
    protected PVvector gcrs = new PVvector();

    /**
     * observer position referred to the solar system barycenter
     */
    protected PVvector bcrs = new PVvector();
    
    //acceleration estimate from the change of the Earth velocity

    protected Pvector acceler = new Pvector();

    /**
     * standard constructor.
     */
    public Observer () {
	}
   
    /**
     * Constructor for known ITRS position.
     *
     * @param posvel - ITRS position and velocity of the observer
     */
    public Observer (PVvector posvel) {
        this.itrs = new PVvector(posvel);
        
        //get the spherical coordinates of ITRS
        PVvector itrsSphe = CoordTrans.PVToSphe(itrs);
        itrsLong = Angles.RevR(itrsSphe.p.p[0]);
        itrsLat = itrsSphe.p.p[1];
        itrsRadi = itrsSphe.p.p[2];
        
    }
    
    
    /**
     * Constructor for Earth-Logitude, -Latitude in decimal degrees and 
     * height in meters
     * for observer on the surface of the earth. 
     * It converts these parameters to rectangular coordinates.
     *<p>
     * Default value for the refraction computation standard is a temperature
     * of 10.0 dgC and a pressure decreasing exponentially with height
     * with a scale of 9100.0 meters, and a reference pressure for 0.0 meters of 
     * 1010.0 hPa.
     *
     * @param dLongitude - longitude in degrees
     * @param dLatitude - latitude in degrees
     * @param mHeight - height in meters
     */
    public Observer (double dLongitude, double dLatitude, double mHeight) {
       
        this.geoLon = dLongitude * AstroConst.DEGRAD;
        this.geoLat = dLatitude * AstroConst.DEGRAD;
        // Meters to km to AU. For example, 1000 m gives about 6.6846e-9 AU.
        this.height = mHeight / 1000/ 149597870.691;
        this.temperature = 10.0;
        // The pressure scale height is 9100 m. For example, 1000 m gives 1010 * exp(-0.1099),
        // about 904.9 hPa, and 9100 m gives 1010/e, about 371.6 hPa.
        this.pressure = 1010.0 * StrictMath.exp((-mHeight/9100.0));
        
        //rectangular coordinates on the ellipsoid
        this.itrs = setITRS();

        //spherical coordinates
        Pvector itrsSphe = CoordTrans.PtoSphe(itrs.p);
        itrsLong = Angles.RevR(itrsSphe.p[0]);
        itrsLat = itrsSphe.p[1];
        itrsRadi = itrsSphe.p[2];
        
    }
    
    /**
     * Compute the rectangular coordinates from latitude, longitude and height
     * of this observer. 
     * @return pout - PVvector with the equatorial position and a zero
     * velocity.
     */
    PVvector setITRS() {

        // The velocity part stays zero, so no rotational velocity is set here.
        PVvector pout = new PVvector();
        
        double sp = StrictMath.sin(geoLat);
        double cp = StrictMath.cos(geoLat);
        double cl = StrictMath.cos(geoLon);
        double sl = StrictMath.sin(geoLon);        
        // height is already in AU, the same unit as ac.
        double w = 0.9966471803; 
        w *= w;     //square of (1 - flattening)
        // d runs from 1 at the equator to (1-f)^2, about 0.99331, at the poles.
        double d = cp * cp + w * sp * sp;
        
        // If d is not positive, the zero vector is returned.
        if (d <= 0.0)
            return (pout);
        
        //equatorial radius in AU
        double ac = AstroConst.EARTH_EQV_RAD / StrictMath.sqrt(d);

        // The polar term is scaled by (1-f)^2 relative to the equatorial term.
        double as = w * ac;
        double r = (ac + height) * cp;
        
        pout.p.p[0] = r * cl;
        pout.p.p[1] = r * sl;
        pout.p.p[2] = (as + height) * sp;

        return (pout);
    }

    /**
     * derive the topocentric Vector for observer position 
     * @return itrs vector - the equatorial vector fixed to the rotation of
     * the ITRS (ref. 0 meridian)
     */
    public PVvector getITRS () {
    	return itrs;
    }
    
    /**
     * derive the CIRS Vector for observer position.
     * @param cirs2itrs - rotation matrix between CIRS and ITRS at the same epoch
     * @return observer position vector in the CIRS
     */
    public PVvector getCIRS (RVmatrix cirs2itrs) {

    	PVvector pout = PVvector.RVtxPV(cirs2itrs, itrs); 

    	return (pout);
    }
    
    public void setGCRS (RVmatrix gcrs2itrs) {
        
        // This uses itrs as it is now. bcrs is not updated here, only by setBCRS.
        gcrs = PVvector.RVtxPV(gcrs2itrs, itrs); 

    }

    public PVvector getGCRS () {
        
        return (gcrs);
    }


    /**
     * Set the barycentric position of the observer.
     * @param mjTDB - modified julian date in TDB
     * @param gcrs2itrs - the transformation matrix at given date
     */
    public void setBCRS (double mjTDB, RVmatrix gcrs2itrs) {

        // compute position of the Earth at Time-Epoch jTDB
        SolarSysJpl earth = new SolarSysJpl(mjTDB, 399, 0);
        
        //create the backdated SolarSysJpl in order to get the derivative of the velocity
        SolarSysJpl dearth = new SolarSysJpl(mjTDB - 
                  0.0001, 399, 0);
        //'dearth' is backdated by day/10000
        //the velocity difference gives a rough approximation of the acceleration
        this.acceler = Pvector.SxP(10000.0, 
                Pvector.PmP(earth.eqvJ2000.v, dearth.eqvJ2000.v));

        //get the Observer position
        gcrs = PVvector.RVtxPV(gcrs2itrs, itrs); 
        
        // The observer's barycentric place is the Earth's barycentric PV at mjTDB plus the
        // geocentric offset. Call this before constructing Apparent.
        bcrs = PVvector.PVpPV(earth.eqvJ2000, gcrs);
    }
    
    /**
     * Set the observer to the geocenter, referred to the solar system
     * center of mass. 
     * @param mjTDB - modified julian date in TDB
     */
    public void setGeoCent (double mjTDB) {
        // compute position of the Earth at Time-Epoch jTDB
        SolarSysJpl earth = new SolarSysJpl(mjTDB, 399, 0);
        
        //create the backdated SolarSysJpl in order to get the derivative of the velocity
        SolarSysJpl dearth = new SolarSysJpl(mjTDB - 
                0.0001, 399, 0);
        //'dearth' is backdated by day/10000
        //the velocity difference gives a rough approximation of the acceleration
        this.acceler = Pvector.SxP(10000.0, 
              Pvector.PmP(earth.eqvJ2000.v, dearth.eqvJ2000.v));

        //get the Observer position set to zero
        gcrs = new PVvector();
        
        //get the observer topos center
        itrs = new PVvector();

        //barycentric position of the geocenter
        bcrs = earth.eqvJ2000;
        
    }

    /**
     * @return posVelObsCenter
     */
    public PVvector getBCRS() {
        // This is a zero vector until setBCRS or setGeoCent has been called.
        return bcrs;
    }
    

    /**
     * Compute the parallaxe constant.
     *  
     * @param distObsBody - distance from observer and body
     * @return p_c - the parallaxe constant at given distance(in rad)
     */
    public double paralaxHor (double distObsBody) {

        // itrsRadi is in AU, so distObsBody must be in AU too. For example, 4.2635e-5 AU at
        // 0.00257 AU gives about 0.950 degrees. A ratio above 1 gives NaN.
        double	result = StrictMath.asin((itrsRadi /distObsBody));

        return (result);
    }
        
    
    /**
     * Compute the correction for horizontal refraction.
     * The angle is given as an angle above horizontal; outside the range
     * from -1 to 89.9 degrees the correction is zero.
     *  
     * @param hobs
     * 	      is the altitude of the body in radians
     * @return dH = correction angle in radians
     */
    public double dhRefract (double hobs) {

        //altitude in degrees
        double h = hobs * AstroConst.RADDEG;
        double dz = 0.0 , dh = 0.0;

	// The lower bound keeps h + 4.4 at least 3.4, away from the pole of 7.31/(h + 4.4) at h =
	// -4.4. At h = 0 the raw refraction is about 34.5 arcmin, or 0.5747 degrees.
	if ((h >= -1.0) && (h <= 89.9)) {
	    //refraction in degrees
	    double	r = 0.016667 / StrictMath.tan((h + 7.31 /(h + 4.4))
					* 0.017453292519943295);
	    
	    //scale for pressure and temperature
	    dz = r * (0.28 * pressure/(temperature + 273.0));

	    dh = dz * AstroConst.DEGRAD;
	}
		
        return (dh);
    }

    /**
     * standard getter of the longitude in radians.
     * @return longitude - the longitude (east positive) in radians.
     */
    public double getGeoLon() {
        return geoLon;
    }
    /**
     * standard getter of the latitude in radians.
     * @return latitude - the latitude (north positive) in radians.
     */
    public double getGeoLat() {
        return geoLat;
    }
    /**
     *
     * standard getter of the height in AU.
     * @return height - the observers Height in AU .
     */
    public double getHeight() {
        // The value is in AU, as converted in the constructor.
        return height;
    }

    /**
     * @return getTemperature
     */
    public double getTemperature() {
        return temperature;
    }
    /**
     * @param temperature Set the temperature.
     */
    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    /**
     * @return pressure
     */
    public double getPressure() {
        return pressure;
    }
    /**
     * @param pressure Set the pressure.
     */
    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

	public double getItrsLong() {
		return itrsLong;
	}

	public double getItrsLat() {
		return itrsLat;
	}

	public double getItrsRadi() {
		return itrsRadi;
	}
}
