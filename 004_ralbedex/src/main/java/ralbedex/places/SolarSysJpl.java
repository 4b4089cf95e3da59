package ralbedex.places;

import jderead.DEephem;
import jderead.DEheader;

import melvaza.AstroConst;
import melvaza.math.Angles;
import melvaza.math.PVvector;

/**
 * place the planet configuration at a JTDB-time into the reference system of
 * EME2000(Equator, Dyanmical Equinox of J2000).
 * The positions are read from the JPL ephemeris given by deprm.
 * <p>
 * Body and center numbers: 1-9 planets (3 = Earth-Moon-Barycenter),
 * 10 Sun, 199-999 planets, 301 Moon, 399 Earth, 0 solar system barycenter.
 * Body 12 gives nutation angles, body 13 angles referred to the Moon.
 */
public class SolarSysJpl {

    /**
     * This is shared by all instances and must be set before any SolarSysJpl is constructed.
     */
    public static DEheader deprm = null;

    /**
     * Modified Julian Date in TDB
     */
    public double mjtdb;
    
    public int body;

    public int center;
    /**
     * The position and velocity for a certain
     * body at time mjtdb referred to the EME2000 Equator and Equinox
     */
    public PVvector eqvJ2000 = new PVvector();

    /**
     * Constructor; requires deprm to be set.
     *
     * @param mjtdb - modified julian date in TDB
     * @param body - number of the body
     * @param center - number of the center
     */
    public SolarSysJpl (double mjtdb, int body, int center) {

        this.mjtdb = mjtdb;
        // MJD to JD for the ephemeris reader.
        double jtdb = mjtdb + AstroConst.MJD0;
        this.body = body;
        this.eqvJ2000 = new PVvector();

        DEephem jplEph = new DEephem();

        // Ephemeris arrays are used from index 1. Indices 1-3 hold position and 4-6 hold velocity,
        // and index 0 is unused.
        double rvBody[] = new double[7];
        double rvCenter[] = new double[7];
        PVvector pvBody = new PVvector();
        PVvector pvCenter = new PVvector();
        // An unknown center leaves pvCenter at zero and this.center at 0, so the result is
        // barycentric.
        double rvEMB[];
        double rvMoon[];
        //Determine the reference point of the PV-vector of 'body'
        switch (center) {

	    case 0: //reference for any body to center of mass of solar system
		this.center = 0;
	        break;
	        	
	    case 1:
	    case 2:
	    case 3:
	    case 4:
	    case 5:
	    case 6:
	    case 7:
	    case 8:
	    case 9:
	    case 199:
	    case 299:
	    case 499:
	    case 599:
	    case 699:
	    case 799:
	    case 899:
	    case 999:
	        rvCenter = jplEph.get_planet_posvel(deprm, jtdb, deNom(center));
	        pvCenter = this.rvToPV(rvCenter);
	        this.center = center;
	        break;

	    case 10: //the Sun as center
	        rvCenter = jplEph.get_planet_posvel(deprm, jtdb, deNom(10));
	        pvCenter = this.rvToPV(rvCenter);
	        this.center = 10;
	        break;

	    case 301: //the Moon as center
	        rvEMB = jplEph.get_planet_posvel(deprm, jtdb, deNom(3));
	        rvMoon = jplEph.get_planet_posvel(deprm, jtdb, deNom(301));
	        for (int j = 1; j < 7; j++) {
	            // The Moon is EMB plus the geocentric Moon minus the Earth's share. With EMRAT =
	            // 81, the Earth sits 1/82 of the Moon vector from the EMB.
	            rvCenter[j] = rvEMB[j] + rvMoon[j] -
			    rvMoon[j]/(1.0+deprm.getEMRAT());
	        }
	        pvCenter = this.rvToPV(rvCenter);
		this.center = 301;
		break;

	    case 399: //the geocenter as center
	        rvEMB = jplEph.get_planet_posvel(deprm, jtdb, deNom(3));
	        rvMoon = jplEph.get_planet_posvel(deprm, jtdb, deNom(301));
	        for (int j = 1; j < 7; j++) {
	            // The geocenter lies opposite the Moon from the EMB by Moon/(1 + EMRAT).
	            rvCenter[j] = rvEMB[j] -
			    rvMoon[j]/(1.0+deprm.getEMRAT());
	        }
	        pvCenter = this.rvToPV(rvCenter);
	        this.center = 399;
	        break;

	    default:
	        break;
         }


        //Determine the PVVector of the 'body'
        switch (body) {

	    case 199:
	    case 299:
	    case 499:
	    case 599:
	    case 699:
	    case 799:
	    case 899:
	    case 999:
		rvBody = jplEph.get_planet_posvel(deprm, jtdb, deNom(body));
		pvBody = this.rvToPV(rvBody);
				break;
		          
	    case 1:
	    case 2:
	    case 3:
	    case 4:
	    case 5:
	    case 6:
	    case 7:
	    case 8:
	    case 9:
	    case 10:
		rvBody = jplEph.get_planet_posvel(deprm, jtdb, deNom(body));
	        pvBody = this.rvToPV(rvBody);
	        break;

	    case 12: //nutation angles and their rates
	        // Bodies 12 and 13 go to the reader without deNom. The center is reset, and pvCenter
	        // is zeroed so the angles are not offset by a center vector.
	        rvBody = jplEph.get_planet_posvel(deprm, jtdb, body);
	        pvBody.p.p[0] = rvBody[1];
	        pvBody.v.p[0] = rvBody[3];
	        pvBody.p.p[1] = rvBody[2];
	        pvBody.v.p[1] = rvBody[4];
	        pvCenter = new PVvector();
	        // Any requested center is overridden for these angle bodies.
	        this.center = 399;
	        break;

	    case 13: //angles referred to the Moon
	        rvBody = jplEph.get_planet_posvel(deprm, jtdb, body);
	        pvBody.p.p[0] = Angles.RevR(
			rvBody[1]-1.5707963267948966);
	        pvBody.p.p[1] = Angles.RevR(
			1.5707963267948966-rvBody[2]);
	        pvBody.p.p[2] = Angles.RevR(rvBody[3]);
	        pvCenter = new PVvector();
	        this.center = 301;
	        break;

	    case 301: //if the body == Moon
	        rvEMB = jplEph.get_planet_posvel(deprm, jtdb, deNom(3));
	        rvMoon = jplEph.get_planet_posvel(deprm, jtdb, deNom(301));
	        for (int j = 1; j < 7; j++) {
	            rvBody[j] = rvEMB[j] + rvMoon[j] -
			    rvMoon[j]/(1.0+deprm.getEMRAT());
	        }
	        pvBody = this.rvToPV(rvBody);
	        break;

	    case 399: //if the body == Geocentrum
	        // deNom(399) is 3, so this fetches the EMB, as in the Moon case.
	        rvEMB = jplEph.get_planet_posvel(deprm, jtdb, deNom(body));
	        rvMoon = jplEph.get_planet_posvel(deprm, jtdb, deNom(301));
	        for (int j = 1; j < 7; j++) {
	            rvBody[j] = rvEMB[j] -
			    rvMoon[j]/(1.0+deprm.getEMRAT());
	        }
	        pvBody = this.rvToPV(rvBody);
	        break;

        // An unknown body leaves pvBody zero, so eqvJ2000 becomes the negated center vector.
        default:
            break;
	}

    //JPL gives a j2000-equinox and equator:
	this.eqvJ2000 = PVvector.PVmPV(pvBody, pvCenter);
    }


    /**
     *   Map the body number to the ephemeris index: the Moon (301) to 10,
     *   the Sun (10) to 11, other numbers above 100 to number / 100.
     * @param jplNom - the input of the JPL value to be used
     * @return deNom - the for DE and location vector valid notation
     */
    private int deNom (int jplNom) {

        int		out = 0;

        // For example, 301 maps to 10, 10 to 11, 499 to 4, 399 to 3, and 5 to 5.
        if (jplNom == 301)
            out = 10;
        else if (jplNom == 10)
            out = 11;
        else if (jplNom > 100)
            out = jplNom / 100;
        else
            out = jplNom;

        return (out);
    }


    /***
     * convert the JPL position/velocity array (indices 1 to 6) to a PVvector.
     * @return PVvector with position and velocity
     */
    private PVvector rvToPV(double[] rv) {

	PVvector	out = new PVvector();

	for (int i = 0; i < 3; i++) {
	    out.p.p[i] = rv[i + 1] ;
	    out.v.p[i] = rv[i + 4] ;
	}
	
	return (out);
    }
}
