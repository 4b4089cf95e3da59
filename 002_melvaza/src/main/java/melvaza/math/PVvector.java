package melvaza.math;

/** <b> Phase space vector methods class </b>
* Make a vector in phase space  i.e. each variable is with one derivative
* and determine specific coordinate types.
*/

public class PVvector
{
   /**
    * The static methods below never mutate p or v of an argument. They build and return new
    * objects.
    */
   public Pvector  p;   //position vector
   public Pvector       v;   //Velocity vector

// Constructors

	/**
  	 * Initiates to zero a new PVvector of the size=3
	 **/
   public PVvector() {
     // Position
      p = new Pvector();
      // Vitesse
      v = new Pvector();
    }
   
  /**
  * Initiates a new PVvector with all position components set to 'x'
  * and all velocity components set to 'vx'
  * @param x  the phasic distance
  * @param vx the phasic velocity
  **/
    public PVvector(double x, double vx) {
	// The same value fills every component of each vector.
	p = new Pvector( x);
	v = new Pvector( vx);
    }
	
  /**
  * Initiates to 'xyz' vector, 'vxyz' velocity vector
  * the new PVvector of the size=3
  * the phasic distance is (x,y,z)
  * the phasic velocity is (vx,vy,vz)
  * @param x,y,z the phasic distances
  * @param vx,vy,vz the phasic velocities
  **/
    public PVvector(double x, double y, double z, double vx, double vy, double vz) {
    	p = new Pvector(x , y , z);
    	v = new Pvector(vx, vy, vz);
    }
 
   /**
  * Initiates from a position array and a velocity array
  * the new PVvector of the size=3
  * @param px the phasic distances
  * @param vx the phasic velocities
  **/
    public PVvector(double[] px, double[] vx) {
    	p = new Pvector(px);
    	v = new Pvector(vx);
    }

   /**
  * Initiates with copies of a position vector and a velocity vector
  * the new PVvector of the size=3
  * @param px the phasic distances
  * @param vx the phasic velocities
  **/
    public PVvector(Pvector px, Pvector vx) {
	// Both vectors are copied, so later changes to px or vx do not reach this object.
	p = new Pvector(px);
	v = new Pvector(vx);
    }
    
   /**
  * Initiates as a copy of another PVvector
  * @param pvx the phase-space vector to copy
  **/
    public PVvector(PVvector pvx) {
	p = new Pvector(pvx.p);
	v = new Pvector(pvx.v);
    }
    
  //-----------------------------------------------------------------
  //Methods (R^n -> R^n)

  /**
     * Adds two 3D-vectors. Return : a+b
     * @param a 3D cartesian vector (plus velocity i.e. un PVvector)
     * @param b 3D cartesian vector (plus velocity i.e. un PVvector)
     * @return the sum of the vectors a+b
     **/
   public static PVvector PVpPV(PVvector a, PVvector b) {
         PVvector apb = new PVvector();

          apb.p=Pvector.PpP(a.p,b.p);
          apb.v=Pvector.PpP(a.v,b.v);

    return apb;
  } //End of PVpPV(a,b)
  
  //-----------------------------------------------------------------

  /**
     * Substract two 3D-vectors. Return : a-b
     *
     * @param a 3D cartesian vector (plus velocity i.e. un PVvector)
     * @param b 3D cartesian vector (plus velocity i.e. un PVvector)
     * @return the difference of the vectors a-b
     **/
public static PVvector PVmPV(PVvector a, PVvector b) {
         PVvector amb = new PVvector();

         amb.p=Pvector.PmP(a.p,b.p);
         amb.v=Pvector.PmP(a.v,b.v);
    return amb;
  } //End of PVmPV(a,b)

  //-----------------------------------------------------------------

   /**
     * Dot Product : a . b
     *
     * @param a 3D cartesian vector (plus velocity i.e. un PVvector)
     * @param b 3D cartesian vector (plus velocity i.e. un PVvector)
     * @return the dot product a . b
     **/
public static SVscalar PVdPV(PVvector a, PVvector b) {
        SVscalar adb= new SVscalar();

        adb.s=Pvector.PdP(a.p,b.p);
        // Product rule: d(a·b)/dt = a·ḃ + ȧ·b.
        adb.v=Pvector.PdP(a.p,b.v) + Pvector.PdP(a.v,b.p);

  return adb;
  } //End of PVdPV(a,b)
  
  //-----------------------------------------------------------------

   /**
     * Cross Product : a X b
     *
     * @param a 3D cartesian vector (plus velocity i.e. un PVvector)
     * @param b 3D cartesian vector (plus velocity i.e. un PVvector)
     * @return the cross product a X b
	 * c = a*b * sin(teta) where teta is the angle between a and b
     **/
   public static PVvector PVxPV(PVvector a, PVvector b) {
        PVvector axb= new PVvector();

        axb.p=Pvector.PxP(a.p,b.p);
        // Product rule for the cross product. The order of the factors is kept because a × b = −(b
        // × a).
        axb.v=Pvector.PpP(Pvector.PxP(a.p,b.v), Pvector.PxP(a.v,b.p));

  return axb;
  } //End of PVxPV(a,b)

  //-----------------------------------------------------------------
 
   /**
     * Magnitude of a vector(s + v)
     *
     * @param a 3D cartesian vector
     * @return Magnitude of a 3D vector norm(a)
     * @see SVscalar.java for more details 
     **/
   public static SVscalar PVnorm(PVvector a) {
     SVscalar svout= new SVscalar();
     double r=0.;

    r =Pvector.Pnorm(a.p);
    svout.s=r;
    // d|a|/dt = (a·ȧ)/|a|. A zero position gives 0/0, that is NaN, for the rate.
    svout.v= (a.p.p[0]*a.v.p[0] + a.p.p[1]*a.v.p[1] + a.p.p[2]*a.v.p[2]) / r;

  return svout;

  } //End of PVnorm(a)

  //-----------------------------------------------------------------

   /**
     *Multiply position and velocity of a phase-space vector by two scalars. Return : (sp*a.p , sv*a.v)
     *
     * @param sp a scalar
     * @param sv a scalar
     * @param a 3D vector  c=sxa
     * @return the product of a scalar by a 3D-vector c=(sp*a.p , sv*a.v)
     **/
   public static PVvector S2xPV(double sp, double sv, PVvector a) {
    PVvector spv=new PVvector();
       // Position and velocity are scaled independently; SxPV passes the same factor for both.
       spv.p=Pvector.SxP(sp,a.p);
       spv.v=Pvector.SxP(sv,a.v);
  return spv;

  } //End of S2xPV(sp, sv, a)

  //-----------------------------------------------------------------

   /**
     *Multiply a 3D-vector by a scalar. Return : s*a
     *
     * @param s a scalar
     * @param a 3D-vector c=sxa
     * @return the product of a scalar by a 3D vector c=sxa
     **/
   public static PVvector SxPV(double s, PVvector a) {
   PVvector spv=new PVvector();
     spv=S2xPV(s,s,a);
  return spv;
  } //End of SxPV(s, a)

  //-----------------------------------------------------------------

  /**
     *Update a by time interval dt  : a = a + dt*a.v
     * @param dt time interval in units of position vector, i.e. days
     * @param a phase-space vector
     * @return the vector at time = time + dt
     **/
public static PVvector PVupdate(double dt, PVvector a) {
         // Copying a first leaves v unchanged, so the step is linear with constant velocity.
         // Example: p=(1,0,0), v=(0.5,0,0), dt=2 gives p=(2,0,0).
         PVvector upv=new PVvector(a);
               upv.p=Pvector.PpSP(a.p,dt,a.v);
  return upv;

  } //End of PVupdate(dt, a)

  //-----------------------------------------------------------------

  /**
     *Multiply  a 3D-vector with a rotation matrix. Return : R(a)
     *
     * @param r rotation matrix around any axis : x, y, or z
     * @param a phase-space  vector i.e. PVvector
     * @return the rotated vector a
     **/
  public static PVvector RxPV(Rmatrix r, PVvector a) {
          PVvector rpv=new PVvector();

          // The same fixed matrix turns position and velocity alike; RVxPV adds the term for a
          // turning frame.
          rpv.p=Pvector.RxP(r,a.p);
          rpv.v=Pvector.RxP(r,a.v);

    return rpv;

} //End of RxPV(R, a)

  //-----------------------------------------------------------------

  /**
     *Multiply  a 3D-vector with the inverse of a rotation matrix. Return : R transposed(a)
     *
     * @param r rotation matrix around any axis : x, y, or z
     * @param a 3D cartesian vector (plus velocity i.e. un PVvector)
     * @return the rotated vector a
     **/
public static PVvector RtxPV(Rmatrix r, PVvector a) {
         PVvector rtpv=new PVvector();
           rtpv.p=Pvector.RtxP(r,a.p);
           rtpv.v=Pvector.RtxP(r,a.v);
    return rtpv;
  } //End of RtxPV(R, a)

  //-----------------------------------------------------------------

  /**
     *Multiply  a vector with a rotation matrix R and its time derivative V. Return : (R * a.p , R * a.v + V * a.p).
     * @param rv rotation matrix around any axis plus its time derivative : x, y, or z
     * @param a phase-space  vector i.e. PVvector
     * @return the rotated vector a
     **/
  public static PVvector RVxPV(RVmatrix rv, PVvector a) {
          PVvector rpv=new PVvector();
          rpv.p=Pvector.RxP(rv.R,a.p);
          // Rate of R·p is R·ṗ + Ṙ·p, where rv.V is the matrix rate.
          rpv.v=Pvector.PpP(Pvector.RxP(rv.R,a.v), Pvector.RxP(rv.V,a.p));

    return rpv;
  } //End of RVxPV(RV, a)

  //-----------------------------------------------------------------

  /**
     *Multiply a 3D-vector with the inverse of the RV rotation matrix plus its time derivative. Return : (transposed R * a.p , transposed R * a.v + transposed V * a.p)
     *
     * @param rv rotation matrix around any axis plus its time derivative : x, y, or z
     * @param a phase-space vector i.e. PVvector
     * @return the rotated vector a
     **/
public static PVvector RVtxPV(RVmatrix rv, PVvector a) {
   	PVvector rpv=new PVvector();
           rpv.p=Pvector.RtxP(rv.R,a.p);
           // This is the transposed form of RVxPV: both R and V are transposed, so the velocity is
           // Rᵀ·ṗ + Vᵀ·p.
           rpv.v=Pvector.PpP(Pvector.RtxP(rv.R,a.v), Pvector.RtxP(rv.V,a.p));

  return rpv;
  } //End of RVtxPV(RV, a)

  //-----------------------------------------------------------------



} //End of PVvector()
