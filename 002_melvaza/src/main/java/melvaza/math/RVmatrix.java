/*
 * Pairs a 3x3 matrix R with its time derivative V, so that rotations and their rates are carried
 * together. Products use the product rule, transposes act on both parts, and the three axis
 * builders take an angle and its rate from an SVscalar. Every constructor copies its inputs into
 * new Rmatrix objects, and every static method returns a new RVmatrix.
 */
package melvaza.math;

public class RVmatrix {
    	public Rmatrix R = new Rmatrix();
	public Rmatrix V = new Rmatrix();

//
//	Constructors

	public RVmatrix() {
	    R = new Rmatrix();
	    V = new Rmatrix();
	}
	/**
	 * With true, R is the identity and V is zero, since a constant matrix has no rate; with false,
	 * both are zero.
	 */
	public RVmatrix(boolean isident) {// unit or null matrix
	    R = new Rmatrix(isident);
	    V = new Rmatrix();
	}
	public RVmatrix(double[][] xrmat, double[][] xvmat) {
	    R = new Rmatrix(xrmat);
	    V = new Rmatrix(xvmat);
	}
	public RVmatrix(Rmatrix xr, Rmatrix xv) {
	    R = new Rmatrix(xr);
	    V = new Rmatrix(xv);
	}
	public RVmatrix(RVmatrix xrv) {
	    R = new Rmatrix(xrv.R);
	    V = new Rmatrix(xrv.V);
	}

	public static RVmatrix RVxRV(RVmatrix a, RVmatrix b) {
	    RVmatrix rvout = new RVmatrix();
	    rvout.R = Rmatrix.RxR(a.R, b.R);
	    // Product rule: d(AB) = A'B + AB'. If b is constant, b.V is zero and V reduces to a.V
	    // times b.R.
	    rvout.V = Rmatrix.RpR(Rmatrix.RxR(a.V, b.R), Rmatrix.RxR(a.R, b.V));
	    return rvout;
	}
	public static RVmatrix RVtrans(RVmatrix a) {
	    RVmatrix rvout = new RVmatrix();
	    // Transposing V is valid because the derivative of a transpose is the transpose of the
	    // derivative.
	    for (int i = 0; i < 3; i ++) {
		for (int j = 0; j<3; j++) {
		    rvout.R.R[j][i] = a.R.R[i][j];
		    rvout.V.R[j][i] = a.V.R[i][j];
		}
	    }
	    return rvout;
	}
	public static RVmatrix RVmx(SVscalar angler) {
	    RVmatrix rout = new RVmatrix(true);
	    double s = StrictMath.sin(angler.s);
	    double c = StrictMath.cos(angler.s);
	    rout.R.R[1][1] = c;
	    rout.R.R[1][2] = s;
	    rout.R.R[2][1] = -s;
	    rout.R.R[2][2] = c;
	    // Each V entry is the derivative of the R entry with respect to angle, times angler.v. For
	    // example, cos gives -sin times rate, and sin gives cos times rate. Row and column 0 stay
	    // zero in V.
	    rout.V.R[1][1] = -s*angler.v;
	    rout.V.R[1][2] = + c*angler.v;
	    rout.V.R[2][1] = -c*angler.v;
	    rout.V.R[2][2] = -s*angler.v;
	    return rout;
	}
	public static RVmatrix RVmy(SVscalar angler) {
	    RVmatrix rout = new RVmatrix(true);
	    double s = StrictMath.sin(angler.s);
	    double c = StrictMath.cos(angler.s);
	    rout.R.R[0][0] = c;
	    rout.R.R[0][2] = -s;
	    rout.R.R[2][0] = s;
	    rout.R.R[2][2] = c;
	    rout.V.R[0][0] = -s*angler.v;
	    rout.V.R[0][2] = -c*angler.v;
	    rout.V.R[2][0] = +c*angler.v;
	    rout.V.R[2][2] = -s*angler.v;
	    return rout;
	}
	public static RVmatrix RVmz(SVscalar angler) {
	    RVmatrix rout = new RVmatrix(true);
	    double s = StrictMath.sin(angler.s);
	    double c = StrictMath.cos(angler.s);
	    rout.R.R[0][0] = c;
	    rout.R.R[0][1] = s;
	    rout.R.R[1][0] = -s;
	    rout.R.R[1][1] = c;
	    rout.V.R[0][0] = -s*angler.v;
	    rout.V.R[0][1] = c*angler.v;
	    rout.V.R[1][0] = -c*angler.v;
	    rout.V.R[1][1] = -s*angler.v;
	    return rout;
	}
}
