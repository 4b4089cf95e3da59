package melvaza.math;

/** <b> Planar Cartesian vector methods class </b>
* Make a vector of 3D double elements and operations on it.
*/

public class Pvector
{

    /**
     * The array always has three elements, and every method below indexes 0..2 without checking.
     * Static operations return a new Pvector and leave their arguments untouched, so the same
     * object may be passed as both operands.
     */
    public double[] p = new double[3];

	// Constructors

	/**
  	 * Initiates to zero a new Pvector of the size=3
	 **/
	public Pvector() {
		p = new double[3];
	}

	/**
  	 * Initiates to 'x' a new Pvector of the size=3
	 * the phasic distance is (x,x,x)
	 * @param x the phasic distance
 	 **/
	public Pvector(double x) {
		for (int i = 0; i < 3; i++) {
			p[i] = x;
		}
	}

  	/**
  	 * Initiates to 'xyz' vector the new Pvector of the size=3
	 * the phasic distance is (x,y,z)
	 * @param x,y,z the phasic distance
 	 **/
	public Pvector(double x, double y, double z) {
		p[0] = x;
		p[1] = y;
		p[2] = z;
	}

  	/**
  	 * Initiates from the first three elements of an array
	 * the phasic distance is (x[0],x[1],x[2])
	 * @param x the phasic distance
 	 **/
	public Pvector(double[] x) {
		// Only the first three elements are read; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		p[0] = x[0];
		p[1] = x[1];
		p[2] = x[2];
	}

  	/**
  	 * Initiates as a copy of another Pvector
	 * @param xvec the vector to copy
 	 **/
	public Pvector(Pvector xvec) {
		// This is an element-wise copy, so the new vector does not share its array with xvec.
		for (int i = 0; i < 3; i++) {
			p[i] = xvec.p[i];
		}
	}

	//-----------------------------------------------------------------
	//Methods (R^3 -> R^3)

  	/**
     * Adds two 3D-vectors. Return : a+b
     *
     * @param a,b the conterparts 3D vector
     * @return the sum of the vectors a+b
     **/
	public static Pvector PpP(Pvector a, Pvector b) {
		Pvector apb = new Pvector();

		for (int i = 0; i < 3; i++) {
			apb.p[i] = a.p[i] + b.p[i];
		}

		return apb;
	} //End of PpP(a,b)

  	/**
     * Substract two 3D-vectors. Return : a-b
     *
     * @param a,b the conterparts 3D vector
     * @return the difference of the vectors a-b
     **/
	public static Pvector PmP(Pvector a, Pvector b) {
		Pvector amb = new Pvector();

		for (int i = 0; i < 3; i++) {
			amb.p[i] = a.p[i] - b.p[i];
		}

		return amb;
	} //End of PmP(a,b)

  	/**
     * Increment a vector by means of a vector multiplied by a double.
     * Return : a+s*b
     *
     * @param a,b the conterparts 3D vector
     * @param s the scalar
     * @return the vector a+s*b
     **/
	public static Pvector PpSP(Pvector a, double s, Pvector b) {
		Pvector apsb = new Pvector();

		for (int i = 0; i < 3; i++) {
			apsb.p[i] = a.p[i] + s * b.p[i];
		}

		return apsb;
	} //End of PpSP(a,s,b)

  	/**
     * Dot Product : a . b
     *
     * @param a,b the conterparts 3D vector a, b
     * @return the dot product a . b
     **/
	public static double PdP(Pvector a, Pvector b) {
		double adb = 0.;

		for (int i = 0; i < 3; i++) {
			adb += (a.p[i] * b.p[i]);
		}

		return adb;
	} //End of PdP(a,b)

	/**
     * Cross Product : a X b
     *
     * @param a,b the conterparts 3D vector
     * @return the cross product a X b
	 * c = a*b * sin(teta) where teta is the angle between a and b
     */
public static Pvector PxP(Pvector a, Pvector b) {
		Pvector axb = new Pvector();

		// Right-handed: (1,0,0) × (0,1,0) = (0,0,1).
		axb.p[0] = (a.p[1] * b.p[2]) - (a.p[2] * b.p[1]);
		axb.p[1] = (a.p[2] * b.p[0]) - (a.p[0] * b.p[2]);
		axb.p[2] = (a.p[0] * b.p[1]) - (a.p[1] * b.p[0]);

		return axb;
	} //End of PxP(a,b)

  	/**
     * Magnitude of a vector: norm(a)
     *
     * @param a the conterpart 3D vector
     * @return Magnitude of a 3D vector
     **/
	public static double Pnorm(Pvector a) {
		double r = 0.;
		double r2 = 0.;

		for (int i = 0; i < 3; i++) {
			r2 += a.p[i] * a.p[i];
		}

		// Example: (3, 4, 0) gives 5.
		r = StrictMath.sqrt(r2);
		return r;
   } //End of Pnorm(a)

  	/**
     * Multiply a 3D-vector by a scalar:  return s*a
     * @param s the scalar
     * @param a the 3D-vector
     * @return the product of a scalar by a 3D vector c=sxa
     **/
	public static Pvector SxP(double s, Pvector a) {
		Pvector sp = new Pvector();

		for (int i = 0; i < 3; i++) {
			sp.p[i] = s * a.p[i];
		}

		return sp;
	} //End of SxP(s, a)
	/**
     * Multiply  a vector with a rotation matrix. Return : R(a)
     * @param r rotation matrix around any axis : x, y, or z
     * @param a 3D cartesian vector
     * @return the rotated vector a
     **/
	public static Pvector RxP(Rmatrix r, Pvector a) {
    double w = 0.;
    Pvector rp = new Pvector();

    for (int i = 0; i < 3; i++) {
        w = 0.;
        for (int j = 0; j < 3; j++) {
            // Row i of R times a.
            w += (r.R[i][j] * a.p[j]);
			}

        rp.p[i] = w;
		}
		return rp;
	} //End of RxP(R, a)

   /**
     * Multiply  a 3D-vector with the inverse of a rotation matrix. Return : R transposed(a)
     * @param r  rotation matrix around any axis : x, y, or z
     * @param a  3D cartesian vector
     * @return the product of the inverse of a rotation matrix by a 3D cartesian vector
     **/
	public static Pvector RtxP(Rmatrix r, Pvector a) {
		double w = 0.;
		Pvector rtp = new Pvector();

    for (int i = 0; i < 3; i++) {
        w = 0.;
        for (int j = 0; j < 3; j++) {
             // R[j][i] reads column i, which multiplies by the transpose. For an orthogonal R this
             // undoes RxP.
             w += (r.R[j][i] * a.p[j]);
			}

        rtp.p[i] = w;
		}
		return rtp;
	} //End of RtxP(R, a)


}//End of Pvector class
