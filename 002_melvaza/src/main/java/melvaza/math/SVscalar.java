package melvaza.math;

public class SVscalar {
    public double s,v;
//
//	Constructors
    public SVscalar() { s = 0.0; v = 0.0; }
    public SVscalar(double scalar, double velocity) { s = scalar; v = velocity; }
    public SVscalar(SVscalar svin) { s = svin.s; v = svin.v; }
//
//	Constructor that forms the scalar +derivative of a scalar
//	 series. The first argument is x, the second is the highest power to
//	include, and the third is a double array with the coeficients for each power
//	 of x, so array[n]*x^n is the x^n term.
	public SVscalar(double arg, int power, double[] coef) {
		// Horner evaluation; coef needs at least power+1 entries. Example: coef {1,2,3}, power 2,
		// arg 2 gives s=17 and v=14.
		s = coef[power];
		for (int i = power-1; i>-1; i--)
			s = s*arg+coef[i];
		// v is d/dx of the series; power 0 gives v=0.
		v = power*coef[power];
		for (int i = power-1; i>0; i--)
			v = v*arg + i*coef[i];
	}
//
//	Scalar x Scalar and Derivative
    public static SVscalar SxSV(double s, SVscalar svin) {
	SVscalar svout = new SVscalar(svin);
	svout.s = s*svin.s;
	svout.v = s*svin.v;
	return svout;
    }
    /**
     * Unlike SxSV, s and v get separate factors.
     */
    public static SVscalar S2xSV(double ss, double vv, SVscalar svin) {
	SVscalar svout = new SVscalar();
	svout.s = ss*svin.s;
	svout.v = vv*svin.v;
	return svout;
    }
//
//	Scalar and Derivative + Scalar and Derivative
    public static SVscalar SVpSV(SVscalar a, SVscalar b) {
	SVscalar svout = new SVscalar(a.s+b.s, a.v+b.v);
	return svout;
    }
}
