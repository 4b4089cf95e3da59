package melvaza.math;

/*  These are usually used as rotation matrices, where they are used as if
they were multipliers on the right of position vectors expressed in cartesian coordinates.

The rotations built here turn the x-axis into the y-axis and so on,
x->y, y->z, z->x, about the perpendicular axis.

The coordinates are labelled x=0, y=1 and z=2.
*/
public class Rmatrix {
	public double[][] R = new double[3][3];

//
//	Constructors

    public Rmatrix() {
	R = new double[3][3];
    }
    public Rmatrix(boolean isident) {
	R = new double[3][3];
	if (isident) {
	    for (int i = 0; i < 3; i ++) {
		R[i][i] = 1;
	    }
	}
    }
    /**
     * xmat must be at least 3x3; extra entries are ignored.
     */
    public Rmatrix(double[][] xmat) {
	for (int i = 0; i < 3; i ++) {
	    for (int j = 0; j < 3; j++)  {
		R[i][j] = xmat[i][j];
	    }
	}
    }
    public Rmatrix(Rmatrix xr) {
	for (int i = 0; i < 3; i ++) {
	    for (int j = 0; j < 3; j++)  {
		R[i][j] = xr.R[i][j];
	    }
	}
    }

    public static Rmatrix RpR(Rmatrix a, Rmatrix b) {
	Rmatrix rout = new Rmatrix();
	for (int i = 0; i < 3; i++) {
	    for (int j = 0; j < 3; j++) {
		rout.R[i][j] = a.R[i][j] + b.R[i][j];
	    }
	}
	return rout;
    }
    public static Rmatrix RxR(Rmatrix a, Rmatrix b) {
	// Results go to a fresh matrix, so a and b may be the same object.
	Rmatrix axb = new Rmatrix();
	for (int i = 0; i < 3; i++) {
	    for (int j = 0; j < 3; j++) {
		double w = 0.0;
		for (int k = 0; k < 3; k++) {
		    w += a.R[i][k] * b.R[k][j];
		}
		axb.R[i][j] = w;
	    }
	}
	return axb;
    }
    public static Rmatrix Rtrans(Rmatrix a) {
	Rmatrix rt = new Rmatrix();
	for (int i = 0; i < 3; i++) {
	    for (int j = 0; j < 3; j++) {
		rt.R[j][i] = a.R[i][j];
	    }
	}
	return rt;
    }
    public static Rmatrix Rmx(double angler) {
	Rmatrix rout = new Rmatrix(true);
	double s = StrictMath.sin(angler);
	double c = StrictMath.cos(angler);
	rout.R[1][1] = c;
	rout.R[1][2] = s;
	rout.R[2][1] = -s;
	rout.R[2][2] = c;
	return rout;
    }
    public static Rmatrix Rmy(double angler) {
	Rmatrix rout = new Rmatrix(true);
	double s = StrictMath.sin(angler);
	double c = StrictMath.cos(angler);
	rout.R[0][0] = c;
	rout.R[0][2] = -s;
	rout.R[2][0] = s;
	rout.R[2][2] = c;
	return rout;
    }
    /**
     * With angle pi/2, R[0][1] = 1, so the row vector x = (1,0,0) times this gives (0,1,0): x->y
     * as described above.
     */
    public static Rmatrix Rmz(double angler) {
	Rmatrix rout = new Rmatrix(true);
	double s = StrictMath.sin(angler);
	double c = StrictMath.cos(angler);
	rout.R[0][0] = c;
	rout.R[0][1] = s;
	rout.R[1][0] = -s;
	rout.R[1][1] = c;
	return rout;

    }
    /**
     * The vector's length is the rotation angle and its direction the axis. A zero vector leaves
     * s=0, c=1, f=0, giving the identity.
     */
    public static Rmatrix RotVectoRm(Pvector rotvec) {
	double x = rotvec.p[0];
	double y = rotvec.p[1];
	double z = rotvec.p[2];
	
	double phi = Pvector.Pnorm(rotvec);
	double s = StrictMath.sin(phi);
	double c = StrictMath.cos(phi);
	double f = 1.0 - c;
	// Skipping the division at zero avoids 0/0 NaN.
	if (phi != 0.0) {
	    x /= phi; y /= phi; z /= phi;//normalize
	}
	Rmatrix rout = new Rmatrix(true);
	rout.R[0][0] = x*x*f+c;
	rout.R[0][1] = x*y*f+z*s;
	rout.R[0][2] = x*z*f-y*s;
	rout.R[1][0] = y*x*f-z*s;
	rout.R[1][1] = y*y*f+c;
	rout.R[1][2] = y*z*f+x*s;
	rout.R[2][0] = z*x*f+y*s;
	rout.R[2][1] = z*y*f-x*s;
	rout.R[2][2] = z*z*f+c;
	return rout;
    }
	/**
	 * Turns a matrix back into the axis times angle form. The differences give 2 sin(phi) times
	 * the axis, and trace-1 gives 2 cos(phi). For example, Rmz(0.5) gives s2 = 2 sin 0.5 and c2 =
	 * 2 cos 0.5, so phi = 0.5.
	 */
	public static Pvector RmtoRotVec(Rmatrix rm) {
		double x = rm.R[1][2] - rm.R[2][1];
		double y = rm.R[2][0] - rm.R[0][2];
		double z = rm.R[0][1] - rm.R[1][0];
		double s2 = StrictMath.sqrt(x*x+y*y+z*z);
		Pvector pout = new Pvector();
		// When the antisymmetric part is zero, the zero vector is returned.
		if (s2 != 0.0) {
			double c2 = rm.R[0][0]+rm.R[1][1]+rm.R[2][2] - 1;
			double phi = StrictMath.atan2(s2,c2);
			double f = phi/s2;// scale the axis to the rotation angle
			pout.p[0] = x*f;
			pout.p[1] = y*f;
			pout.p[2] = z*f;
		} return pout;
	}


}
