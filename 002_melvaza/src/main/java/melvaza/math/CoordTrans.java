package melvaza.math;

/** <b> Coordinates Transformation and reference frames mappping class </b>
* Methods for converting from spherical to planar coordinates in time,
* from cylindrical to planar coordinates, coordinates in various reference systems.
*/

public class CoordTrans
{

  /** Converts spherical coordinates of angles in radians and range R i.e. V=[L,B,R] into planar Cartesian coordinates on the unit sphere.
	* @param sphe	3 element 'Spherical' coordinate vector
	* 	sphe.p[0] = longitude in radians as theta or phi,
	* 	sphe.p[1] = latitude  in radians as delta or psi,
	* 	sphe.p[2] = R 		  ignored
	* @return	3 element planar Cartesian vector K=[x,y,z]
	**/
  public static Pvector SpheToPUnit(Pvector sphe) {
    // The result has unit length for any input; the radius element is not read. Example: (0, 0)
    // gives (1,0,0), and latitude π/2 gives about (0,0,1).
    Pvector c = new Pvector();
    double longitude = sphe.p[0];
    double latitude = sphe.p[1];
    // Spherical Unit vector to planar Cartesian
    double cp=0.;
    cp = StrictMath.cos(latitude);
    c.p[0] = StrictMath.cos(longitude) * cp;
    c.p[1] = StrictMath.sin(longitude) * cp;
    c.p[2] = StrictMath.sin(latitude);

    return c;
  }//End of SpheToPUnit(Pvector sphe)

   /** Converts planar Cartesian coordinates in 3D space into spherical coordinates on the unit sphere
	* @param punit	 3 element planar Cartesian vector K=[x,y,z] normalized to unit sphere
	* @return 	 3 element 'Spherical' coordinate vector
	* 		sphe.p[0] = longitude	in radians as theta or phi,
	* 		sphe.p[1] = latitude  	in radians as delta or psi,
	* 		sphe.p[2] = R		set to 1.0 = unit sphere
	**/
  public static Pvector PUnitToSphe(Pvector punit) {
    Pvector p = new Pvector();
    double longitude = 0.0;
    double latitude = 0.0;

    // Unit vector in cartesian coordinates
    double x = punit.p[0];
    double y = punit.p[1];
    double z = punit.p[2];
    // The input need not be unit length, since only ratios enter atan2. Longitude falls in (-π,
    // π], and latitude falls in [-π/2, π/2] because the second atan2 argument is never negative.
    double d2 = x * x + y * y;
    // On the z axis longitude is undefined and stays 0. A zero vector returns (0, 0, 1).
    if (d2!=0.0)
	longitude = StrictMath.atan2(y, x);
    if (z != 0.0)
	latitude = StrictMath.atan2(z, StrictMath.sqrt(d2));
    p.p[0]=longitude;
    p.p[1]=latitude;
    // Radius is always 1 here; PtoSphe overwrites it with the true norm.
    p.p[2]=1.0;
    return p;
  }//End of PUnitToSphe(Pvector punit)


  /** Converts spherical coordinates of angles and radius in radians and length units i.e. V=[L,B,R] into planar Cartesian coordinates in 3D space
	* @param sphe	 3 element 'Spherical' coordinate vector
	* 		sphe.p[0] = longitude		in radians as theta or phi,
	* 		sphe.p[1] = latitude 		in radians as delta or psi,
	* 		sphe.p[2] = R				in length units of the coordinate system
	* @return 		 3 element planar Cartesian vector K=[x,y,z] with unit equal to the units of the coordinate system
	**/
  public static Pvector SpheToP(Pvector sphe) {
    Pvector p = new Pvector();
    p= SpheToPUnit(sphe);
    // This scales the unit direction by R; a negative R gives the opposite direction.
    p= Pvector.SxP(sphe.p[2],p);
    return p;
  }
 // End of SpheToP(Pvector sphe)

   /** Converts planar Cartesian coordinates in 3D space into spherical coordinates of angles and radius in radians and length units i.e. V=[L, B, R]
	* @param p	 3 element cartesian planar vector P=[x,y,z]
	* @return 	3 element 'Spherical' coordinate vector
	* 		sphe.p[0] = longitude		in radians, 
	* 		sphe.p[1] = latitude	 	in radians, 
	* 		sphe.p[2] = R					in length units of the coordinate system
	**/
  public static Pvector PtoSphe(Pvector p) {
    // Angles come from the direction alone. The third element is replaced by the norm, so a zero
    // vector gives (0, 0, 0).
    Pvector out = new Pvector();
    //Unit
    out=PUnitToSphe(p);
    // radius
    out.p[2]=Pvector.Pnorm(p);
    return (out);
  }
 // End of PtoSphe(Pvector p)


  //Coordinates with velocities conversion methods

  /** Converts spherical coordinates of angles and radius in radians and length units + velocities i.e. [L, B, R, D, P, Rd]into planar Cartesian coordinates in 3D space
	* @param sphe	 3 element 'Spherical' coordinate vector and its time derivative
	* 		sphe.p.p[0] longitude 				in radians as theta or phi,
	* 		sphe.p.p[1] latitude 	 			in radians as delta or psi, 
	* 		sphe.p.p[2] R			 			in length units of the coordinate system
	* 		sphe.v.p[0] first derivative longitude 		in radians per time unit,
	* 		sphe.v.p[1] first derivative latitude          in radians per time unit, 
	* 		sphe.v.p[2] first derivative R	 		in length units of the coordinate system per time unit
	* @return 		 3 element planar Cartesian vector K=[x,y,z] with units equal to the units of the coordinate system and its time derivative K'=[x',y',z']
	*		PVelem.p.p[0] = vector K (x)
        *		PVelem.p.p[1] = vector K (y)
        *		PVelem.p.p[2] = vector K (z)
	* 		PVelem.v.p[0]  = vector K' ~ xDot
	* 		PVelem.v.p[1]  = vector K' ~ yDot
	* 		PVelem.v.p[2]  = vector K' ~ zDot
	**/
  public static PVvector SpheToPV(PVvector sphe) {
    PVvector pv = new PVvector();
    double st=0.;
    double ct=0.;
    double sp=0.;
    double cp=0.;
    double rcp=0.;
    double x =0.;
    double y =0.;
    double w=0.;
    double rpd=0.;

    // Useful functions
    st=StrictMath.sin(sphe.p.p[0]);
    ct=StrictMath.cos(sphe.p.p[0]);
    sp=StrictMath.sin(sphe.p.p[1]);
    cp=StrictMath.cos(sphe.p.p[1]);
    // rcp = R cos B is the distance from the z axis.
    rcp=sphe.p.p[2]*cp;
    x=rcp*ct;
    y=rcp*st;
    rpd=sphe.p.p[2]*sphe.v.p[1];
    // w = R·Ḃ·sin B − Ṙ·cos B is the negative of the rate of R cos B; it feeds both ẋ and ẏ.
    w=rpd*sp-cp*sphe.v.p[2];
	// Position.
    pv.p.p[0]=x;
    pv.p.p[1]=y;
    pv.p.p[2]=sphe.p.p[2]*sp;

	// Velocity.
    pv.v.p[0]=-y*sphe.v.p[0]-w*ct;
    pv.v.p[1]=x*sphe.v.p[0]-w*st;
    // ż = Ṙ sin B + R Ḃ cos B.
    pv.v.p[2]= rpd*cp+sp*sphe.v.p[2];
    return pv;

  }//End of SpheToPV(sphe)


  /** Converts planar Cartesian coordinates in 3D space + velocities vector with units equal to the units of the coordinate system and its time derivative K'=[x',y',z']
	* into spherical coordinates of angles and radius in radians and length units + velocities i.e.  [L, B, R, D, P, Rd]
	*
	* @param 	pv 	3 element cartesian planar vector K=[x,y,z] with units equal to the units of the coordinate system and its time derivative K'=[x',y',z']
	*
	*		pv.p.p[0] = vector K (x)
        *		pv.p.p[1] = vector K (y)
        *		pv.p.p[2] = vector K (z)
	* 		pv.v.p[0] = vector K' ~ xDot
	* 		pv.v.p[1] = vector K' ~ yDot
	* 		pv.v.p[2] = vector K' ~ zDot
	*
	* @return 	 		 3 element 'Spherical' coordinate vector
	* 			sphe.p.p[0] = longitude	 		in radians as theta or phi,
	* 			sphe.p.p[1] = latitude    		in radians as delta or psi, 
	* 			sphe.p.p[2] = R			  		in length units of the coordinate system
	* 			sphe.v.p[0] = first derivative longitude in radians per time unit,
	* 			sphe.v.p[1] = first derivative latitude in radians per time unit, 
	* 			sphe.v.p[2] = first derivative R	 	in length units of the coordinate system per time unit
	*
	**/
  public static PVvector PVToSphe(PVvector pv) {
    PVvector sphe = new PVvector();
    double x=0.;
    double y=0.;
    double z=0.;
    double xd=0.;
    double yd=0.;
    double zd=0.;
    double rxy2=0.;
    double r2=0.;
    double rtrue=0.;
    double rw=0.;
    double rxy=0.;
    double xyp=0.;
    x=pv.p.p[0];
    y=pv.p.p[1];
    z=pv.p.p[2];
    xd=pv.v.p[0];
    yd=pv.v.p[1];
    zd=pv.v.p[2];
    // Modulus squared
    rxy2=x*x+y*y;
    r2= rxy2+z*z;
    // Modulus.
    rtrue=StrictMath.sqrt(r2);
    // If null vector, move the origin along the direction of movement.
    rw=rtrue;
    // With a zero position the velocity supplies the direction, so angles and rates are taken from
    // it. The returned radius stays 0 while rw = |v|, which makes Ṙ equal |v|. An all-zero input
    // returns all zeros.
    if (rtrue==0.) {
      x=xd;
      y=yd;
      z=zd;
      rxy2=x*x+y*y;
      r2= rxy2+z*z;
      rw=StrictMath.sqrt(r2);
    }
    // Distance from z axis.
    rxy=StrictMath.sqrt(rxy2);
    // Dot product of position and velocity in the xy plane
    xyp=x*xd+y*yd;
    //Check for polar position
    if (rxy2!=0.0) {
      // Normal case
      // Longitude,latitude components and their derivatives.
      sphe.p.p[0]=StrictMath.atan2(y,x);
      sphe.p.p[1]=StrictMath.atan2(z,rxy);
      // L̇ = (x ẏ − y ẋ)/(x² + y²).
      sphe.v.p[0]=(x*yd-y*xd)/rxy2;
      // Ḃ = (ż·ρ² − z·(x ẋ + y ẏ))/(r²·ρ), where ρ is the distance from the z axis.
      sphe.v.p[1]=(zd*rxy2-z*xyp)/(r2*rxy);
    } else {
 // Polar case.
      sphe.p.p[0]=0.0;
      	// On the z axis longitude and both angular rates are set to 0. Latitude is ±π/2, or 0 for
      	// an all-zero input.
      	if (z!=0.) sphe.p.p[1]=StrictMath.atan2(z,rxy);
      	else 
      sphe.p.p[1]=0.0;
      sphe.v.p[0]=0.0;
      sphe.v.p[1]=0.0;
    }
	// Corresponding value or radius and its time derivative.
    sphe.p.p[2]=rtrue;
    // Ṙ = (p·v)/|p|. rw is zero only when position and velocity are both zero.
    if (rw!=0.0) sphe.v.p[2]=(xyp+z*zd)/rw;
    else sphe.v.p[2]=0.0;
    return sphe;
  } //End of PVToSphe(P)

  /** Equatorial mean to Ecliptic coordinates
   * @param ecl obliquity of the ecliptic and its time derivative
   * @param eqvpv star coordinates in equatorial mean system
   *
   * @return 3 element eclipt coord vector p and its time derivative v
   */
  public static PVvector EqvtoEcl(SVscalar ecl, PVvector eqvpv) {
    PVvector eclpv = new PVvector();
    // EcltoEqv applies the same product, with the matrix built from SVscalar.SxSV(-1.,
    // ecl). ecl carries both the angle and its rate, so the velocity includes the frame's turning.
    RVmatrix transf = RVmatrix.RVmx(ecl);
    eclpv = PVvector.RVxPV(transf,eqvpv);
    return eclpv;

  }//End of EqvtoEcl()

  /** Ecliptic to Equatorial mean coordinates
   * @param ecl obliquity of the ecliptic and its time derivative
   * @param eclpv star coordinates in ecliptical system
   *
   * @return 3 element equat mean coord vector p and its time derivative v
   */
  public static PVvector EcltoEqv(SVscalar ecl, PVvector eclpv) {
    PVvector eqvpv = new PVvector();
    RVmatrix transf = RVmatrix.RVmx(SVscalar.SxSV(-1.,ecl));
    eqvpv = PVvector.RVxPV(transf,eclpv);
    return eqvpv;

  }//End of EcltoEqv()


  /** Horizontal coordinates (hour angle based) to terrestrial Geocentric coordinates.
   * The y components of hapv are negated in place.
   * @param geolon geographic longitude in radians
   * @param hapv star coordinates in horizontal (ha) system
   *
   * @return 3 element terrestrial coord vector p and its time derivative v
   */
  public static PVvector HatoITRS(double geolon,PVvector hapv) {
    PVvector recpv = new PVvector();
    // These sign flips change the caller's hapv in place; pass a copy if it is needed afterwards.
    // The flip comes before the transposed rotation, the reverse of ITRStoHa's order, so the two
    // calls undo each other.
    hapv.p.p[1] = -hapv.p.p[1];
    hapv.v.p[1] = -hapv.v.p[1];
    Rmatrix transf = Rmatrix.Rmz(geolon);
    recpv = PVvector.RtxPV(transf, hapv);
    return recpv;

  }//End of HatoITRS()

  /**Terrestrial geocentric to Horizontal coordinates (hour angle based)
   * @param geolon geographic longitude in radians
   * @param recpv star coordinates in terrestrial frame
   *
   * @return 3 element hour angle coord vector p and its time derivative v
   */
  public static PVvector ITRStoHa(double geolon, PVvector recpv) {
    PVvector hapv = new PVvector();
    Rmatrix transf = Rmatrix.Rmz(geolon);
    hapv = PVvector.RxPV(transf, recpv);
    // The rotation comes first, then the y flip; recpv itself is not modified.
    hapv.p.p[1] = -hapv.p.p[1];
    hapv.v.p[1] = -hapv.v.p[1];
    return hapv;

  }//End of ITRStoHa()

  /**Horizontal to Local (direction from zenith and azimuth) coordinates
   * @param geolat geographic latitude in radians
   * @param horpv star coordinates in horizontal system
   *
   * @return 3 element local coord vector p and its time derivative v
   */
  public static PVvector HortoLoc(double geolat, PVvector horpv) {
    PVvector locpv = new PVvector();
    // This is a rotation about y by the colatitude π/2 − geolat. LoctoHor applies the same matrix
    // untransposed, so the pair are inverses.
    Rmatrix transf = Rmatrix.Rmy(Math.PI/2. - geolat);
    locpv = PVvector.RtxPV(transf, horpv);
    return locpv;

  }//End of HortoLoc()

  /**Local to Horizontal (direction from zenith and azimuth) coordinates
   * @param geolat geographic latitude in radians
   * @param locpv star coordinates in local system
   *
   * @return 3 element horizontal coord vector p and its time derivative v
   */
  public static PVvector LoctoHor(double geolat, PVvector locpv) {
    PVvector hapv = new PVvector();
    Rmatrix transf = Rmatrix.Rmy(Math.PI/2. - geolat);
    hapv = PVvector.RxPV(transf, locpv);
    return hapv;

  }//End of LoctoHor()


  //------------------------------------------------------------------------

  /**
   * Parallactic angle = position angle of the vertical.
   * @param geolat	geographic latitude
   * @param ha		hour angle
   * @param dec 	declination
   * @return 		parallactic angle in radians
   **/
  public static double Parallact(double geolat, double ha, double dec) {
    double out=0.;
    double cha=0.;
    double sha=0.;
    double cdec=0.;
    double sdec=0.;

    cdec=StrictMath.cos(dec);
    sdec=StrictMath.sin(dec);
    cha=StrictMath.cos(ha);
    sha=StrictMath.sin(ha);
    // tan q = sin H / (tan φ cos δ − sin δ cos H). Example H = 0: q is 0 when tan φ > tan δ and π
    // when it is smaller.
    out=StrictMath.atan2(sha, cdec*(StrictMath.tan(geolat))-sdec*cha);
    return (out);
  }

	/** Coordinates in the plan space - cassini                                     
	  *		                                                                         
	  * @param   centerpv   coordinates of the center object and their time derivatives
	  * @param   satelpv    coordinates of the satellite object and their time derivatives
	  *		                                                                        
	  * @return distances in the tangential cassini planes                 
	  *									                                               
		*/
	public static PVvector DifCoord(PVvector centerpv, PVvector satelpv) {
		PVvector outp = new PVvector();
		// The satellite is rotated about z by the centre's longitude and then about y by minus its
		// latitude, each with its rate, so the velocity includes the frame's turning.
		PVvector sphec = PVToSphe(centerpv);
		RVmatrix rtr = RVmatrix.RVmz(new SVscalar(sphec.p.p[0],
				sphec.v.p[0]));
		PVvector bodyn = PVvector.RVxPV(rtr, satelpv);
		rtr = RVmatrix.RVmy(new SVscalar(-sphec.p.p[1],
				-sphec.v.p[1]));
		bodyn = PVvector.RVxPV(rtr, bodyn);
		// The offsets are angles seen from the centre's distance R: atan(y/R) and atan(z/R). R
		// comes from centerpv, so the centre must not sit at the origin.
		outp.p.p[0] = StrictMath.atan(bodyn.p.p[1] / sphec.p.p[2]);
		outp.p.p[1] = StrictMath.atan(bodyn.p.p[2] / sphec.p.p[2]);
		// The third output is the rotated satellite x coordinate itself, not a difference from R.
		outp.p.p[2] = bodyn.p.p[0];
		// Rate of atan(u/R): (R·u̇ − u·Ṙ)/(u² + R²).
		outp.v.p[0] = (sphec.p.p[2] * bodyn.v.p[1] - bodyn.p.p[1]
				* sphec.v.p[2])
				/ (bodyn.p.p[1] * bodyn.p.p[1] + sphec.p.p[2] * sphec.p.p[2]);
		outp.v.p[1] = (sphec.p.p[2] * bodyn.v.p[2] - bodyn.p.p[2]
				* sphec.v.p[2])
				/ (bodyn.p.p[2] * bodyn.p.p[2] + sphec.p.p[2] * sphec.p.p[2]);
		outp.v.p[2] = bodyn.v.p[0];
    return outp;
  }//End of DifCoord()

}//End of Class CoordTrans();
