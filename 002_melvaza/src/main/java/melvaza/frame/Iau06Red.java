package melvaza.frame;

import melvaza.AstroConst;
import melvaza.datetime.JDates;
import melvaza.math.Angles;
import melvaza.math.RVmatrix;
import melvaza.math.SVscalar;

/**
 * Methods for IAU 2000 reduction of coordinates to the Celestial Intermediate
 * Origin
 * 
 * Methods are declared protected for development purposes. Calculation details
 * are available to the client through public methods. To see any of the
 * protected methods of this class, you must change their
 * visibility.
 */
public class Iau06Red {
	/**
	 * Nut00b writes its results here, in radians with per-day rates. Nmat and ICRStoTrue both read
	 * them, so calls on one instance must not overlap.
	 */
	private SVscalar psin = new SVscalar();
	private SVscalar epsn = new SVscalar();

	/**
	 * Frame bias in the gamma angle, in radians
	 */
	protected SVscalar Gamb() {
		return new SVscalar(-2.5660218513765524e-7, 0);
	}

	/**
	 * Frame bias in the psi angle, dpsiB = -0.041775 arcsec in radians
	 */
	protected SVscalar Psib() {
		return new SVscalar(-2.0253091528350866e-7, 0);
	}

	/**
	 * Frame bias in the phi angle, in radians
	 */
	protected SVscalar Phib() {
		return new SVscalar(3.3059444914859264e-8, 0);
	}

	/**
	 * Obliquity of the ecliptic at J2000.0, Eps0 = 84381.406 arcsec in radians
	 * 
	 */
	public SVscalar Eps0() {
		return new SVscalar(0.4090926006005829, 0);
	}

	/**
	 * Mean obliquity of the ecliptic
	 * 
	 * @param mjdtt
	 *            TT date as MJD
	 * @return mean obliquity and its rate
	 */
	public SVscalar Epsa(double mjdtt) {
		// dtc is TT in Julian centuries from J2000.0 (MJD 51544.5). For example, MJD 88069.5 gives
		// dtc = 1.0.
		double dtc = (mjdtt - AstroConst.MJ2000) / AstroConst.DJCENT;
		// The constant term equals Eps0 in arcsec.
		double[] epsam = { 84381.406, -46.836769, -0.0001831, 0.0020034,
				-5.76e-7, -4.34e-8 };
		SVscalar out = new SVscalar(dtc, 5, epsam);
		// The first factor converts arcsec to radians (pi/648000). The second is the same factor
		// divided by 36525 and turns arcsec per century into radians per day.
		out = SVscalar.S2xSV(AstroConst.ASECRAD, 1.3273475184381547e-10,
				out);
		return out;
	}

	/**
	 * Precession angle psi, see Epsa
	 */
	protected SVscalar Psi(double dtc) {
		double[] psiam = { 0.0, 5038.481507, 1.5584176, -0.00018522, -2.6452e-5,
				-1.48e-8 };
		SVscalar out = new SVscalar(dtc, 5, psiam);
		out = SVscalar.S2xSV(AstroConst.ASECRAD, 1.3273475184381547e-10,
				out);
		return out;
	}

	/**
	 * Precession angle phi, see Epsa
	 */
	protected SVscalar Phi(double dtc) {
		// The constant term is the J2000.0 obliquity, so phi starts near Eps0 rather than near
		// zero.
		double[] phiam = { 84381.406, -46.8110150, 0.05112690, 0.00053289,
				-0.00000044, -0.0000000176 };
		SVscalar out = new SVscalar(dtc, 5, phiam);
		out = SVscalar.S2xSV(AstroConst.ASECRAD, 1.3273475184381547e-10,
				out);
		return out;
	}

	/**
	 * Precession angle gamma, see Epsa
	 */
	protected SVscalar Gam(double dtc) {
		double[] gamam = { 0.0, 10.556403, 0.4932044, -0.00031238, -0.000002788,
				2.6e-8 };
		SVscalar out = new SVscalar(dtc, 5, gamam);
		out = SVscalar.S2xSV(AstroConst.ASECRAD, 1.3273475184381547e-10,
				out);
		return out;
	}

	/**
	 * Form the matrix of ICRS to mean equator and equinox of J2000.0
	 * 
	 * @return frame bias rotation matrix
	 */
	public RVmatrix ICRSToJ2000() {
		// Phib is only the bias offset, but fw2m expects a full phi like Phi(dtc), which already
		// includes 84381.406 arcsec. Adding Eps0, with eps = Eps0, leaves a pure frame-bias
		// rotation.
		SVscalar phib = SVscalar.SVpSV(Phib(), Eps0()); // phi(frame bias)
		RVmatrix out = fw2m(Gamb(), phib, Psib(), Eps0());
		return out;
	}

	/**
	 * Calculate the precession matrix from the precession angles gamma, phi,
	 * psi and the mean obliquity.
	 * 
	 * @param mjdtt
	 *            TT date as MJD
	 * @return precession matrix
	 */
	public RVmatrix Pmat(double mjdtt) {
		double dtc = (mjdtt - AstroConst.MJ2000) / AstroConst.DJCENT;
		return fw2m(Gam(dtc), Phi(dtc), Psi(dtc), Epsa(mjdtt));
	}

	/**
	 * Mean of date to true of date matrix
	 * 
	 * @param mjdtt
	 *            TT date as MJD
	 * @return nutation matrix as Rx(-(epsa+deps))*Rz(-dpsi)*Rx(epsa)
	 */
	public RVmatrix Nmat(double mjdtt) {
		double dtc = (mjdtt - AstroConst.MJ2000) / AstroConst.DJCENT;
		SVscalar eps = Epsa(mjdtt);
		// psin and epsn are read from the fields that this call has just overwritten.
		Nut00b(dtc);
		SVscalar epsr = SVscalar.SxSV(-1, SVscalar.SVpSV(eps, epsn));
		// Rx(eps) is applied first and Rx(-(eps+deps)) last. Matrix products do not commute, so
		// this order must be kept.
		RVmatrix out = RVmatrix.RVmx(eps);
		out = RVmatrix.RVxRV(RVmatrix.RVmz(SVscalar.SxSV(-1.0, psin)), out);
		out = RVmatrix.RVxRV(RVmatrix.RVmx(epsr), out);
		return out;
	}

	/**
	 * Form the matrix of ICRS to true equator and equinox, combining frame
	 * bias, precession and nutation
	 * 
	 * @param mjdtt
	 *            TT date as MJD
	 * @return RVmatrix ICRStoTrue
	 */
	public RVmatrix ICRStoTrue(double mjdtt) {
		double dtc = (mjdtt - AstroConst.MJ2000) / AstroConst.DJCENT;
		// Bias offsets are added directly here because Gam, Phi and Psi already carry their
		// J2000.0 values.
		SVscalar gam = SVscalar.SVpSV(Gamb(), Gam(dtc));
		SVscalar phi = SVscalar.SVpSV(Phib(), Phi(dtc));
		SVscalar psi = SVscalar.SVpSV(Psib(), Psi(dtc));
		SVscalar eps = Epsa(mjdtt);
		// Nut00b fills psin and epsn and must run before they are read. The nutation is then
		// folded into psi and eps, so one fw2m call gives bias, precession and nutation together.
		Nut00b(dtc);
		psi = SVscalar.SVpSV(psin, psi);
		eps = SVscalar.SVpSV(epsn, eps);
		RVmatrix out = fw2m(gam, phi, psi, eps);
		return out;
	}

	/**
	 * Create the 3x3 CIO matrix from the CIP coordinates X, Y and the CIO
	 * locator s, with V holding the derivative components
	 * 
	 * @param x
	 * @param y
	 * @param s
	 * @return CIO matrix
	 */
	public RVmatrix CIOmat(SVscalar x, SVscalar y, SVscalar s) {
		RVmatrix out = new RVmatrix();
		// Entries are second-order expansions in X and Y, with cosines replaced by 1 - a^2/2. The
		// V entries are their time derivatives by the product rule, e.g. d(x^2) = 2 x x'.
		double x2 = x.s * x.s;
		double x2v = 2 * x.s * x.v;
		double y2 = y.s * y.s;
		double y2v = 2 * y.s * y.v;
		double xy = x.s * y.s;
		double xyv = (x.v * y.s + x.s * y.v);
		out.R.R[0][0] = 1 - x2 / 2;
		out.R.R[0][1] = -s.s - xy / 2;
		out.R.R[0][2] = -x.s;
		out.R.R[1][0] = s.s - xy / 2;
		out.R.R[1][1] = 1 - y2 / 2;
		out.R.R[1][2] = -y.s - s.s * x.s;
		out.R.R[2][0] = x.s;
		out.R.R[2][1] = y.s;
		out.R.R[2][2] = 1 - (x2 + y2) / 2;
		out.V.R[0][0] = -x2v / 2;
		out.V.R[0][1] = -s.v - xyv / 2;
		out.V.R[0][2] = -x.v;
		out.V.R[1][0] = s.v - xyv / 2;
		out.V.R[1][1] = -y2v / 2;
		// Product rule on s*x gives s' x + s x'.
		out.V.R[1][2] = -y.v - (s.v * x.s + s.s * x.v);
		out.V.R[2][0] = x.v;
		out.V.R[2][1] = y.v;
		out.V.R[2][2] = -(x2v + y2v) / 2;
		return out;
	}

	/**
	 * Compute the Earth rotation angle (IAU 2000 model). It is assumed that the
	 * date is UT1 expressed as an MJD.
	 * 
	 * @param mjdut1
	 * @return SVscalar with [s.s,s.v]
	 */
	public SVscalar Era(double mjdut1) {
		SVscalar out = new SVscalar();
		// t is whole UT1 days since J2000.0. Adding the day fraction f instead of all of t drops
		// whole turns and keeps the argument small. The offset 0.279057273264 is the IAU value
		// 0.779057273264 less the half day between JD and MJD day starts.
		double t = mjdut1 - AstroConst.MJ2000;
		double f = JDates.MJDDayFrac(mjdut1); // Note day fraction
		out.s = (f + 0.279057273264 + 0.00273781191135448 * t) * AstroConst.DBLPI;
		// Rate in radians per day: 2*pi*1.00273781191135448 = 6.300387486754831.
		out.v = 6.300387486754831;
		out.s = Angles.RevR(out.s);
		return out;
	}

	/**
	 * Polar motion matrix for small angles, neglecting the TIO locator s'
	 * 
	 * @param Xpm
	 * @param Ypm
	 * @return pom00 [TRS-TIRS]
	 */
	public RVmatrix pom00(double Xpm, double Ypm) {
		RVmatrix out = new RVmatrix();
		// Same small-angle second-order form; only R is filled and no rates are set in V.
		double x2 = Xpm * Xpm;
		double y2 = Ypm * Ypm;
		double xy = Xpm * Ypm;
		out.R.R[0][0] = 1 - x2 / 2;
		out.R.R[0][1] = -xy / 2;
		out.R.R[0][2] = Xpm;
		out.R.R[1][0] = -xy / 2;
		out.R.R[1][1] = 1 - y2 / 2;
		out.R.R[1][2] = -Ypm;
		out.R.R[2][0] = -Xpm;
		out.R.R[2][1] = Ypm;
		out.R.R[2][2] = 1 - (x2 + y2) / 2;
		return out;
	}

	/*
	 * Construct a rotation matrix from the four angles gam, phi, psi and eps as
	 * Rx(-eps)*Rz(-psi)*Rx(phi)*Rz(gam)
	 */
	private RVmatrix fw2m(SVscalar gam, SVscalar phi, SVscalar psi,
			SVscalar eps) {
		RVmatrix out = new RVmatrix();
		// Rz(gam) acts first on a vector and Rx(-eps) last, because each new factor is multiplied
		// on the left.
		out = RVmatrix.RVmz(gam);
		out = RVmatrix.RVxRV(RVmatrix.RVmx(phi), out);
		out = RVmatrix.RVxRV(RVmatrix.RVmz(SVscalar.SxSV(-1, psi)), out);
		out = RVmatrix.RVxRV(RVmatrix.RVmx(SVscalar.SxSV(-1, eps)), out);
		return out;
	}

	// Luni-solar nutation series: multipliers of l, l', F, D, Om, then the
	// psi sine, sine rate and cosine terms and the eps cosine, cosine rate and
	// sine terms in units of 1e-7 arcsec
	static final double[][] COEF = {
			{ 0, 0, 0, 0, 1, -172064161.0, -174666.0, 33386.0, 92052331.0,
					9086.0, 15377.0 },
			{ 0, 0, 2, -2, 2, -13170906.0, -1675.0, -13696.0, 5730336.0,
					-3015.0, -4587.0 },
			{ 0, 0, 2, 0, 2, -2276413.0, -234.0, 2796.0, 978459.0, -485.0,
					1374.0 },
			{ 0, 0, 0, 0, 2, 2074554.0, 207.0, -698.0, -897492.0, 470.0,
					-291.0 },
			{ 0, 1, 0, 0, 0, 1475877.0, -3633.0, 11817.0, 73871.0, -184.0,
					-1924.0 },
			{ 0, 1, 2, -2, 2, -516821.0, 1226.0, -524.0, 224386.0, -677.0,
					-174.0 },
			{ 1, 0, 0, 0, 0, 711159.0, 73.0, -872.0, -6750.0, 0.0, 358.0 },
			{ 0, 0, 2, 0, 1, -387298.0, -367.0, 380.0, 200728.0, 18.0, 318.0 },
			{ 1, 0, 2, 0, 2, -301461.0, -36.0, 816.0, 129025.0, -63.0, 367.0 },
			{ 0, -1, 2, -2, 2, 215829.0, -494.0, 111.0, -95929.0, 299.0, 132.0 },
			{ 0, 0, 2, -2, 1, 128227.0, 137.0, 181.0, -68982.0, -9.0, 39.0 },
			{ -1, 0, 2, 0, 2, 123457.0, 11.0, 19.0, -53311.0, 32.0, -4.0 },
			{ -1, 0, 0, 2, 0, 156994.0, 10.0, -168.0, -1235.0, 0.0, 82.0 },
			{ 1, 0, 0, 0, 1, 63110.0, 63.0, 27.0, -33228.0, 0.0, -9.0 },
			{ -1, 0, 0, 0, 1, -57976.0, -63.0, -189.0, 31429.0, 0.0, -75.0 },
			{ -1, 0, 2, 2, 2, -59641.0, -11.0, 149.0, 25543.0, -11.0, 66.0 },
			{ 1, 0, 2, 0, 1, -51613.0, -42.0, 129.0, 26366.0, 0.0, 78.0 },
			{ -2, 0, 2, 0, 1, 45893.0, 50.0, 31.0, -24236.0, -10.0, 20.0 },
			{ 0, 0, 0, 2, 0, 63384.0, 11.0, -150.0, -1220.0, 0.0, 29.0 },
			{ 0, 0, 2, 2, 2, -38571.0, -1.0, 158.0, 16452.0, -11.0, 68.0 },
			{ 0, -2, 2, -2, 2, 32481.0, 0.0, 0.0, -13870.0, 0.0, 0.0 },
			{ -2, 0, 0, 2, 0, -47722.0, 0.0, -18.0, 477.0, 0.0, -25.0 },
			{ 2, 0, 2, 0, 2, -31046.0, -1.0, 131.0, 13238.0, -11.0, 59.0 },
			{ 1, 0, 2, -2, 2, 28593.0, 0.0, -1.0, -12338.0, 10.0, -3.0 },
			{ -1, 0, 2, 0, 1, 20441.0, 21.0, 10.0, -10758.0, 0.0, -3.0 },
			{ 2, 0, 0, 0, 0, 29243.0, 0.0, -74.0, -609.0, 0.0, 13.0 },
			{ 0, 0, 2, 0, 0, 25887.0, 0.0, -66.0, -550.0, 0.0, 11.0 },
			{ 0, 1, 0, 0, 1, -14053.0, -25.0, 79.0, 8551.0, -2.0, -45.0 },
			{ -1, 0, 0, 2, 1, 15164.0, 10.0, 11.0, -8001.0, 0.0, -1.0 },
			{ 0, 2, 2, -2, 2, -15794.0, 72.0, -16.0, 6850.0, -42.0, -5.0 },
			{ 0, 0, -2, 2, 0, 21783.0, 0.0, 13.0, -167.0, 0.0, 13.0 },
			{ 1, 0, 0, -2, 1, -12873.0, -10.0, -37.0, 6953.0, 0.0, -14.0 },
			{ 0, -1, 0, 0, 1, -12654.0, 11.0, 63.0, 6415.0, 0.0, 26.0 },
			{ -1, 0, 2, 2, 1, -10204.0, 0.0, 25.0, 5222.0, 0.0, 15.0 },
			{ 0, 2, 0, 0, 0, 16707.0, -85.0, -10.0, 168.0, -1.0, 10.0 },
			{ 1, 0, 2, 2, 2, -7691.0, 0.0, 44.0, 3268.0, 0.0, 19.0 },
			{ -2, 0, 2, 0, 0, -11024.0, 0.0, -14.0, 104.0, 0.0, 2.0 },
			{ 0, 1, 2, 0, 2, 7566.0, -21.0, -11.0, -3250.0, 0.0, -5.0 },
			{ 0, 0, 2, 2, 1, -6637.0, -11.0, 25.0, 3353.0, 0.0, 14.0 },
			{ 0, -1, 2, 0, 2, -7141.0, 21.0, 8.0, 3070.0, 0.0, 4.0 },
			{ 0, 0, 0, 2, 1, -6302.0, -11.0, 2.0, 3272.0, 0.0, 4.0 },
			{ 1, 0, 2, -2, 1, 5800.0, 10.0, 2.0, -3045.0, 0.0, -1.0 },
			{ 2, 0, 2, -2, 2, 6443.0, 0.0, -7.0, -2768.0, 0.0, -4.0 },
			{ -2, 0, 0, 2, 1, -5774.0, -11.0, -15.0, 3041.0, 0.0, -5.0 },
			{ 2, 0, 2, 0, 1, -5350.0, 0.0, 21.0, 2695.0, 0.0, 12.0 },
			{ 0, -1, 2, -2, 1, -4752.0, -11.0, -3.0, 2719.0, 0.0, -3.0 },
			{ 0, 0, 0, -2, 1, -4940.0, -11.0, -21.0, 2720.0, 0.0, -9.0 },
			{ -1, -1, 0, 2, 0, 7350.0, 0.0, -8.0, -51.0, 0.0, 4.0 },
			{ 2, 0, 0, -2, 1, 4065.0, 0.0, 6.0, -2206.0, 0.0, 1.0 },
			{ 1, 0, 0, 2, 0, 6579.0, 0.0, -24.0, -199.0, 0.0, 2.0 },
			{ 0, 1, 2, -2, 1, 3579.0, 0.0, 5.0, -1900.0, 0.0, 1.0 },
			{ 1, -1, 0, 0, 0, 4725.0, 0.0, -6.0, -41.0, 0.0, 3.0 },
			{ -2, 0, 2, 0, 2, -3075.0, 0.0, -2.0, 1313.0, 0.0, -1.0 },
			{ 3, 0, 2, 0, 2, -2904.0, 0.0, 15.0, 1233.0, 0.0, 7.0 },
			{ 0, -1, 0, 2, 0, 4348.0, 0.0, -10.0, -81.0, 0.0, 2.0 },
			{ 1, -1, 2, 0, 2, -2878.0, 0.0, 8.0, 1232.0, 0.0, 4.0 },
			{ 0, 0, 0, 1, 0, -4230.0, 0.0, 5.0, -20.0, 0.0, -2.0 },
			{ -1, -1, 2, 2, 2, -2819.0, 0.0, 7.0, 1207.0, 0.0, 3.0 },
			{ -1, 0, 2, 0, 0, -4056.0, 0.0, 5.0, 40.0, 0.0, -2.0 },
			{ 0, -1, 2, 2, 2, -2647.0, 0.0, 11.0, 1129.0, 0.0, 5.0 },
			{ -2, 0, 0, 0, 1, -2294.0, 0.0, -10.0, 1266.0, 0.0, -4.0 },
			{ 1, 1, 2, 0, 2, 2481.0, 0.0, -7.0, -1062.0, 0.0, -3.0 },
			{ 2, 0, 0, 0, 1, 2179.0, 0.0, -2.0, -1129.0, 0.0, -2.0 },
			{ -1, 1, 0, 1, 0, 3276.0, 0.0, 1.0, -9.0, 0.0, 0.0 },
			{ 1, 1, 0, 0, 0, -3389.0, 0.0, 5.0, 35.0, 0.0, -2.0 },
			{ 1, 0, 2, 0, 0, 3339.0, 0.0, -13.0, -107.0, 0.0, 1.0 },
			{ -1, 0, 2, -2, 1, -1987.0, 0.0, -6.0, 1073.0, 0.0, -2.0 },
			{ 1, 0, 0, 0, 2, -1981.0, 0.0, 0.0, 854.0, 0.0, 0.0 },
			{ -1, 0, 0, 1, 0, 4026.0, 0.0, -353.0, -553.0, 0.0, -139.0 },
			{ 0, 0, 2, 1, 2, 1660.0, 0.0, -5.0, -710.0, 0.0, -2.0 },
			{ -1, 0, 2, 4, 2, -1521.0, 0.0, 9.0, 647.0, 0.0, 4.0 },
			{ -1, 1, 0, 1, 1, 1314.0, 0.0, 0.0, -700.0, 0.0, 0.0 },
			{ 0, -2, 2, -2, 1, -1283.0, 0.0, 0.0, 672.0, 0.0, 0.0 },
			{ 1, 0, 2, 2, 1, -1331.0, 0.0, 8.0, 663.0, 0.0, 4.0 },
			{ -2, 0, 2, 2, 2, 1383.0, 0.0, -2.0, -594.0, 0.0, -2.0 },
			{ -1, 0, 0, 0, 2, 1405.0, 0.0, 4.0, -610.0, 0.0, 2.0 },
			{ 1, 1, 2, -2, 2, 1290.0, 0.0, 0.0, -556.0, 0.0, 0.0 } };

	/**
	 * Nutation series calculation. The luni-solar terms are summed from COEF
	 * and the planetary contribution is a fixed offset (DPPLAN, DEPLAN).
	 * Results, with their rates, are stored in psin and epsn.
	 * 
	 * @param dtc
	 *            time in centuries from J2000 epoch
	 */
	protected void Nut00b(double dtc) {
		// Fixed planetary terms in radians, about -0.135 mas in psi and 0.388 mas in eps. They add
		// no rate.
		double DPPLAN = -6.544984694978736e-10;
		double DEPLAN = 1.8810770827049994e-09;
		// Get luni-solar args
		SVscalar el = fL(dtc);
		SVscalar elp = fLp(dtc);
		SVscalar f = fF(dtc);
		SVscalar d = fD(dtc);
		SVscalar om = fOm(dtc);
		// sum the luni-solar series terms
		double dp = 0;
		double de = 0;
		// derivative related series
		double dpv = 0;
		double dev = 0;
		// outer loop around coefficients
		for (int i = COEF.length - 1; i > -1; i--) {
			// Java % keeps the sign of the dividend, so a negative argument stays negative; sin
			// and cos are unaffected.
			double args = (COEF[i][0] * el.s + COEF[i][1] * elp.s
					+ COEF[i][2] * f.s + COEF[i][3] * d.s + COEF[i][4]
						* om.s) % 6.283185307179586;
			// argv is in radians per century, matching the rates from fL to fOm.
			double argv = (COEF[i][0] * el.v + COEF[i][1] * elp.v
					+ COEF[i][2] * f.v + COEF[i][3] * d.v
					+ COEF[i][4] * om.v);
			double sargs = StrictMath.sin(args);
			double cargs = StrictMath.cos(args);
			// terms without time dependent coefficients
			if (COEF[i][6] == 0.0 && COEF[i][9] == 0.0) {
				// psj
				dp += COEF[i][5] * sargs + COEF[i][7] * cargs;
				// psjv
				dpv += (COEF[i][5] * cargs - COEF[i][7] * sargs)
						* argv;
				// epsj
				de += COEF[i][8] * cargs + COEF[i][10] * sargs;
				// epsjv
				dev += (-COEF[i][8] * sargs + COEF[i][10] * cargs)
						* argv;
			} else {
				// psj
				dp += (COEF[i][5] + COEF[i][6] * dtc) * sargs
						+ COEF[i][7] * cargs;
				// psjv
				dpv += COEF[i][6]
						* sargs
						+ ((COEF[i][5] + COEF[i][6] * dtc) * cargs - COEF[i][7]
								* sargs) * argv;
				// epsj
				de += (COEF[i][8] + COEF[i][9] * dtc) * cargs
						+ COEF[i][10] * sargs;
				// epsjv
				dev += COEF[i][9]
						* cargs
						+ (-(COEF[i][8] + COEF[i][9] * dtc)
								* sargs + COEF[i][10] * cargs) * argv;
			}
			// Series units are 1e-7 arcsec, so the first row's -172064161 is -17.2064161 arcsec in
			// psi. These fields are rewritten on every pass and hold the full sum only after row
			// 0.
			double dpsils = dp * 1.e-7 * AstroConst.ASECRAD;
			double depsls = de * 1.e-7 * AstroConst.ASECRAD;
			psin.s = dpsils + DPPLAN;
			epsn.s = depsls + DEPLAN;
			// Dividing the per-century rate by 36525 gives radians per day.
			psin.v = dpv * 1.e-7 * AstroConst.ASECRAD / AstroConst.DJCENT;
			epsn.v = dev * 1.e-7 * AstroConst.ASECRAD / AstroConst.DJCENT;
		}
	}

	/**
	 * CIO locator s, from its series s+XY/2 less XY/2
	 * 
	 * @param mjdtt
	 * @param x
	 * @param y
	 * @return s
	 */
	protected SVscalar S06(double mjdtt, SVscalar x, SVscalar y) {
		double dtc = (mjdtt - AstroConst.MJ2000) / AstroConst.DJCENT;
		SVscalar om = fOm(dtc);
		// polynomial part in arcsec
		double[] sp = { 9.4e-05, 0.00380865, -0.00012268, -0.07257411,
				2.798e-05, 1.562e-05 };
		SVscalar out = new SVscalar(dtc, 5, sp);
		// periodic terms in the node
		double som = StrictMath.sin(om.s);
		double s2om = StrictMath.sin(om.s + om.s);
		double com = StrictMath.cos(om.s);
		double c2om = StrictMath.cos(om.s + om.s);
		out.s += (-0.00264073 + 0.00074352 * dtc * dtc) * som - 6.353e-05
				* s2om;
		// derivative
		out.v += (0.00074352 * dtc * dtc - 0.00264073) * om.v * com
				+ 0.00148704 * dtc * som - 0.00012706 * om.v * c2om;
		// arcsec to radians
		out = SVscalar.S2xSV(AstroConst.ASECRAD, 1.3273475184381547e-10,
				out);
		// x and y must already be in radians with per-day rates, because they are subtracted after
		// the arcsec conversion.
		out.s -= x.s * y.s / 2;
		out.v -= (x.s * y.v + y.s * x.v) / 2;
		return out;
	}

	/**
	 * Mean anomaly of the Moon, in radians, with its rate
	 */
	protected SVscalar fL(double dtc) {
		// The reduction modulo 1296000 arcsec (one turn) happens before conversion, because % and
		// * evaluate left to right. A negative dtc leaves a negative remainder.
		double els = (485868.249036 + 1717915923.2178 * dtc)
				% AstroConst.TURNAS * AstroConst.ASECRAD;
		// Rate in radians per century: 1717915923.2178 arcsec times 4.84813681109536e-06.
		double elv = 8328.691425719086;
		return new SVscalar(els, elv);
	}

	/**
	 * Mean anomaly of the Sun, in radians, with its rate
	 */
	protected SVscalar fLp(double dtc) {
			double elps = (1287104.7930500000 + 129596581.0481 * dtc)
					% AstroConst.TURNAS * AstroConst.ASECRAD;
			double elpv = 628.3019551713968;
		return new SVscalar(elps, elpv);
	}

	/**
	 * Mean argument of latitude of the Moon, in radians, with its rate
	 */
	protected SVscalar fF(double dtc) {
			double fs = (335779.526232 + 1739527262.8478 * dtc)
					% AstroConst.TURNAS * AstroConst.ASECRAD;
			double fv = 8433.466156916373;
		return new SVscalar(fs, fv);
	}

	/**
	 * Mean elongation of the Moon from the Sun, in radians, with its rate
	 */
	protected SVscalar fD(double dtc) {
			double ds = (1072260.7036900000 + 1602961601.2090 * dtc)
					% AstroConst.TURNAS * AstroConst.ASECRAD;
			double dv = 7771.377145593714;
		return new SVscalar(ds, dv);
	}

	/**
	 * Mean longitude of the Moon's ascending node, in radians, with its rate
	 */
	protected SVscalar fOm(double dtc) {
			double oms = (450160.398036 - 6962890.5431 * dtc)
					% AstroConst.TURNAS * AstroConst.ASECRAD;
			// Negative because the node regresses at -6962890.5431 arcsec per century.
			double omv = -33.75704595363087;
		return new SVscalar(oms, omv);
	}

	/**
	 * Returns the live field object that each Nut00b call overwrites. Copy the value before the
	 * next call if it must be kept.
	 */
	protected SVscalar getPsin() {
		return psin;
	}

	protected SVscalar getEpsn() {
		return epsn;
	}
}
