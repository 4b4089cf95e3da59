/*
 * Builds the orbital elements of one of eight Jupiter satellites, IDs 506 to 513, at a TDB epoch.
 * The constructor and newEpoch both go through FaintJupRo. FaintJupRo picks a coefficient set by
 * ID and evaluates cubic polynomials in centuries plus sine series in years, giving a
 * mean-longitude correction and the k, h, q, p components. It converts those to e, i, OM and om,
 * then forms M. Prograde IDs use KHQPtoOrbEl and subtract OM in M; retrograde IDs use the local
 * iKHQPtoOrbEl and add OM back. newEpoch relies on the PlanetN value left by the last call with a
 * recognised ID.
 */
package pelneza.kepler;

import melvaza.AstroConst;
import melvaza.math.Angles;
import melvaza.math.Rmatrix;

/**
* Mean orbital elements of Jupiter's outer satellites (JPL IDs 506 to 513),
* from secular polynomials plus periodic terms.
*/
public class OrbElemJsFRo extends OrbElem {

	/**
 * Calculates the orbital elements at 'mjtdb' for one of the
 * outer satellites of Jupiter.
 * @param jplnom the JPL satellite ID, 506 to 513.
 * @param mjtdb the epoch, as a modified Julian date in TDB
 */
public OrbElemJsFRo(final int jplnom,final double mjtdb) {
	// FaintJupRo fills every element field here. An ID outside 506 to 513 returns early, so this
	// class then sets no elements beyond EpochM and CenterN.
	FaintJupRo(jplnom, mjtdb);
}

	/** {@inheritDoc}. */
@Override
public void newEpoch(final double mjdNew){
	// Passes the stored PlanetN, so only the epoch changes. This assumes an earlier call with a
	// recognised ID has set PlanetN.
	FaintJupRo(PlanetN,mjdNew);
}


	/** Calculate the orbital elements for an outer satellite of Jupiter.
	IDs outside 506 to 513 leave the elements unchanged.
	@param jplnom JPL's ID for the satellite whose orbital elements
	you wish to calculate.
	@param mjtdb The date in modified Julian Days in TDB you want
	the elements for.
	@see Angles#RevR
	*/

protected void FaintJupRo(final int jplnom, final double mjtdb) {
	// le is a correction that is later added to the linear mean longitude beta + alpha*dt. ke, he
	// and qe, pe are the two vector pairs handed to the conversion routine, and ae is passed
	// unchanged to atoq.
	double dt,ae,le,ke,he,qe,pe;
	double beta,alpha;
	final double dtc; // Centuries from J2000.0 to mjdtdb.

	// EpochM and CenterN are set before the switch, so they change even when the ID is
	// unrecognised and the default branch returns.
	EpochM = mjtdb;
	CenterN = 599;
	// dt drives the sine arguments and the linear longitude term, while dtc = dt/100 drives the
	// cubic polynomials. Example: an epoch 10 Julian years after J2000.0 gives dt = 10 and dtc =
	// 0.1.
	dt = (mjtdb - AstroConst.MJ2000)/AstroConst.DJYEAR; // Julian years from J2000.0.
	dtc = dt/100.;

	// Each case stores its ID in PlanetN so that newEpoch can repeat it. The retrograde IDs 508,
	// 509, 511 and 512 differ from the rest in the conversion routine and in the sign of OM when M
	// is formed.
	switch (jplnom) {
		case 506:
			// Himalia.
			PlanetN = 506;
			ae = 0.076d;
			// The polynomials are nested, so a + (b + (c + d*t)*t)*t equals a + b*t + c*t^2 +
			// d*t^3. For Himalia at dtc = 0.1 this gives 0.025 - 0.0091 - 0.00206 - 0.000026 ≈
			// 0.01381, before the sine term is added.
			le = +0.025d +(-0.091d +(-0.206d   -0.026d*dtc)*dtc)*dtc
				+0.008d*StrictMath.sin(-0.718d +17.2588d*dt);
			// Each sine term takes a phase in radians plus a rate times dt, so periodic arguments
			// advance with years while the secular part advances with centuries.
			ke = +0.117d +(-0.186d +(-0.260d   +0.064d*dtc)*dtc)*dtc
				+0.034d*StrictMath.sin(+3.039d + 0.0633d*dt)
				+0.015d*StrictMath.sin(+2.276d + 1.0377d*dt);
			he = +0.105d +(+0.300d +(-0.255d   -0.294d*dtc)*dtc)*dtc
				+0.026d*StrictMath.sin(-1.964d + 0.0633d*dt)
				+0.016d*StrictMath.sin(+0.567d + 1.0346d*dt);
			qe = +0.284d +(+0.480d +(-0.172d   -0.327d*dtc)*dtc)*dtc;
			pe = +0.242d +(-0.170d +(-0.504d   -0.061d*dtc)*dtc)*dtc;

			beta  = 1.8829782239d; // radians at J2000.0.
			alpha = 9.1592086752d; // rad per Julian year.
			// The prograde satellites 506, 507, 510 and 513 are converted here. The retrograde
			// ones use iKHQPtoOrbEl instead.
			KHQPtoOrbEl(ke,he,qe,pe);

			// For Himalia at dt = 10 the linear part is 1.8830 + 91.5921 = 93.4751 rad. It stays
			// unreduced until M is formed.
			le = le + beta + alpha*dt;
			// For prograde IDs both om and OM are subtracted from the mean longitude, and the
			// result is reduced with Angles.RevR.
			M = Angles.RevR(le - om - OM);
			break;
		case 507:
			// Elara.
			PlanetN = 507;
				ae =  0.078d;
				le = +0.024d +(-0.032d +(-0.233d    -0.164d*dtc)*dtc)*dtc
			                +0.008d*StrictMath.sin(+1.550d +1.0074d*dt)
			                +0.012d*StrictMath.sin(+1.035d +7.8051d*dt)
			                +0.008d*StrictMath.sin(-2.614d +16.6187d*dt);
				ke = -0.023d +(+0.495d +(+0.050d    -0.401d*dtc)*dtc)*dtc
			                +0.033d*StrictMath.sin(-0.924d +0.0633d*dt)
			                +0.022d*StrictMath.sin(-1.655d +1.0352d*dt)
			                +0.008d*StrictMath.sin(-2.002d +7.7786d*dt);
				he = -0.200d +(-0.176d +(+0.538d    +0.323d*dtc)*dtc)*dtc
			                +0.049d*StrictMath.sin(+0.011d +0.0633d*dt)
			                +0.022d*StrictMath.sin(+3.046d +1.0364d*dt)
			                +0.008d*StrictMath.sin(-0.364d +7.7771d*dt);
				qe = +0.075d +(+0.411d +(+0.353d    -0.080d*dtc)*dtc)*dtc
			                +0.018d*StrictMath.sin(+0.983d +0.0633d*dt);
				pe = +0.225d +(+0.285d +(-0.505d    -0.337d*dtc)*dtc)*dtc;
				beta  =  4.0754283679d; // radians at J2000.0.
				alpha =  8.8403633232d; // rad per Julian year.
			KHQPtoOrbEl(ke,he,qe,pe);

			le = le + beta + alpha*dt;
			M = Angles.RevR(le - om - OM);
			break;
		case 508:
			// Pasiphae (retrograde).
			PlanetN = 508;
				ae =  0.157d;
				le = +0.011d +(-0.021d +(-0.331d    -0.397d*dtc)*dtc)*dtc
			                +0.134d*StrictMath.sin(-1.230d +0.0704d*dt)
			                +0.010d*StrictMath.sin(+0.012d +0.1324d*dt)
			                +0.013d*StrictMath.sin(+2.988d +0.5292d*dt)
			                +0.021d*StrictMath.sin(-3.101d +0.9280d*dt)
			                +0.044d*StrictMath.sin(+0.556d +0.9488d*dt)
			                +0.036d*StrictMath.sin(-2.224d +0.9622d*dt)
			                +0.084d*StrictMath.sin(-0.716d +1.0588d*dt)
			                +0.009d*StrictMath.sin(-0.521d +1.5899d*dt)
			                +0.008d*StrictMath.sin(+2.547d +2.0267d*dt)
			                +0.013d*StrictMath.sin(-1.430d +3.0861d*dt)
			                +0.012d*StrictMath.sin(-1.708d +3.2426d*dt)
			                +0.016d*StrictMath.sin(-1.741d +3.9922d*dt)
			                +0.088d*StrictMath.sin(+1.026d +4.1453d*dt)
			                +0.011d*StrictMath.sin(+1.212d +4.6751d*dt)
			                +0.034d*StrictMath.sin(+2.763d +7.2315d*dt)
			                +0.009d*StrictMath.sin(+1.346d +10.3176d*dt);
				ke = -0.328d +(-0.001d +(+0.026d    +0.028d*dtc)*dtc)*dtc
			                +0.024d*StrictMath.sin(-0.819d +0.0829d*dt)
			                +0.100d*StrictMath.sin(+0.703d +0.1533d*dt)
			                +0.020d*StrictMath.sin(+0.977d +0.9056d*dt)
			                +0.009d*StrictMath.sin(-2.065d +0.9761d*dt)
			                +0.097d*StrictMath.sin(-2.876d +1.0604d*dt)
			                +0.010d*StrictMath.sin(-2.705d +1.5907d*dt)
			                +0.009d*StrictMath.sin(-1.504d +2.0250d*dt)
			                +0.032d*StrictMath.sin(-1.011d +4.1465d*dt);
				he = -0.221d +(+0.012d +(-0.087d    -0.107d*dtc)*dtc)*dtc
			                +0.038d*StrictMath.sin(+2.545d +0.0872d*dt)
			                +0.009d*StrictMath.sin(+0.605d +0.1223d*dt)
			                +0.086d*StrictMath.sin(+2.070d +0.1549d*dt)
			                +0.008d*StrictMath.sin(+1.213d +0.8899d*dt)
			                +0.096d*StrictMath.sin(-1.294d +1.0602d*dt)
			                +0.012d*StrictMath.sin(-1.640d +1.4473d*dt)
			                +0.008d*StrictMath.sin(+1.805d +1.4579d*dt)
			                +0.010d*StrictMath.sin(-1.108d +1.5897d*dt)
			                +0.010d*StrictMath.sin(-1.409d +3.0861d*dt)
			                +0.029d*StrictMath.sin(+0.326d +4.1466d*dt)
			                +0.009d*StrictMath.sin(-0.277d +7.2312d*dt);
				qe = -0.249d +(-0.540d +(+0.120d    +1.001d*dtc)*dtc)*dtc
			                +0.378d*StrictMath.sin(+0.682d +0.0633d*dt)
			                +0.069d*StrictMath.sin(+1.604d +0.1070d*dt)
			                +0.012d*StrictMath.sin(-2.667d +0.2186d*dt)
			                +0.025d*StrictMath.sin(+0.658d +0.9826d*dt);
				pe = -0.013d +(-0.012d +(+0.087d    +0.107d*dtc)*dtc)*dtc
			                +0.274d*StrictMath.sin(-0.960d +0.0784d*dt)
			                +0.017d*StrictMath.sin(+1.479d +0.1538d*dt)
			                +0.010d*StrictMath.sin(+1.695d +0.2307d*dt)
			                +0.021d*StrictMath.sin(-1.448d +0.9828d*dt);
				beta  =  2.3711015393d; // radians at J2000.0.
				alpha =  3.0868772640d; // rad per Julian year.
			// iKHQPtoOrbEl writes om and OM, which the M formula below reads, so it must run
			// before that line.
			iKHQPtoOrbEl(ke,he,qe,pe);

			le = le + beta + alpha*dt;
			// Since iKHQPtoOrbEl sets om = dPi + OM, le - om + OM reduces to le - dPi. Example: le
			// = 1.0 and dPi = 0.3 give M = 0.7.
			M = Angles.RevR(le - om + OM);
			break;
		case 509:
			// Sinope (retrograde).
			PlanetN = 509;
				ae =  0.158d;
				le = +0.007d +(-0.003d +(-0.191d    -0.225d*dtc)*dtc)*dtc
			                +0.098d*StrictMath.sin(-1.259d +0.0652d*dt)
			                +0.017d*StrictMath.sin(-2.761d +0.5295d*dt)
			                +0.009d*StrictMath.sin(-1.231d +0.9924d*dt)
			                +0.032d*StrictMath.sin(-0.511d +1.0553d*dt)
			                +0.063d*StrictMath.sin(-0.718d +4.0819d*dt)
			                +0.050d*StrictMath.sin(-0.929d +7.1073d*dt)
			                +0.008d*StrictMath.sin(-0.429d +7.6368d*dt)
			                +0.009d*StrictMath.sin(+2.006d +10.1326d*dt);
				ke = +0.199d +(+0.031d +(-0.111d    -0.130d*dtc)*dtc)*dtc
			                +0.037d*StrictMath.sin(-2.791d +0.1388d*dt)
			                +0.009d*StrictMath.sin(-2.064d +0.9159d*dt)
			                +0.070d*StrictMath.sin(+0.380d +1.0591d*dt)
			                +0.008d*StrictMath.sin(+0.745d +1.5889d*dt)
			                +0.012d*StrictMath.sin(+2.387d +3.0232d*dt)
			                +0.012d*StrictMath.sin(-0.228d +3.9589d*dt)
			                +0.025d*StrictMath.sin(-2.938d +3.9733d*dt)
			                +0.017d*StrictMath.sin(+0.486d +3.9833d*dt)
			                +0.041d*StrictMath.sin(+0.214d +4.0844d*dt);
				he = +0.160d +(-0.030d +(+0.083d    +0.102d*dtc)*dtc)*dtc
			                +0.014d*StrictMath.sin(-0.259d +0.0870d*dt)
			                +0.008d*StrictMath.sin(-2.105d +0.1109d*dt)
			                +0.036d*StrictMath.sin(-1.190d +0.1441d*dt)
			                +0.070d*StrictMath.sin(+1.951d +1.0589d*dt)
			                +0.009d*StrictMath.sin(+2.409d +1.5883d*dt)
			                +0.012d*StrictMath.sin(+0.240d +3.0233d*dt)
			                +0.042d*StrictMath.sin(+1.686d +4.0844d*dt);
				qe = -0.212d +(-0.217d +(-0.042d    +0.315d*dtc)*dtc)*dtc
			                +0.238d*StrictMath.sin(+0.535d +0.0633d*dt)
			                +0.027d*StrictMath.sin(+1.454d +0.1079d*dt)
			                +0.016d*StrictMath.sin(+0.710d +0.9886d*dt);
				pe = -0.013d +(-0.008d +(+0.030d    +0.047d*dtc)*dtc)*dtc
			                +0.204d*StrictMath.sin(-1.016d +0.0717d*dt)
			                +0.008d*StrictMath.sin(+0.886d +0.1361d*dt)
			                +0.015d*StrictMath.sin(-1.088d +0.9886d*dt);
				beta  =  3.6591065118d; // radians at J2000.0.
				alpha =  3.0244900262d; // rad per Julian year.
			iKHQPtoOrbEl(ke,he,qe,pe);

			le = le + beta + alpha*dt;
			M = Angles.RevR(le - om + OM);
			break;
		case 510:
			// Lysithea.
			PlanetN = 510;
				ae =  0.078d;
				le = +0.006d +(-0.078d +(-0.020d    + 0.130d*dtc)*dtc)*dtc
			                +0.016d*StrictMath.sin(-1.604d +1.1075d*dt)
			                +0.009d*StrictMath.sin(+2.851d +16.6483d*dt);
				ke = +0.070d +(-0.195d +(-0.217d    + 0.050d*dtc)*dtc)*dtc
			                +0.018d*StrictMath.sin(-1.403d +0.0633d*dt)
			                +0.012d*StrictMath.sin(+1.806d +1.0310d*dt);
				he = +0.092d +(+0.163d +(-0.235d    -0.181d*dtc)*dtc)*dtc
			                +0.016d*StrictMath.sin(+0.894d +0.0633d*dt)
			                +0.011d*StrictMath.sin(+0.302d +1.0318d*dt);
				qe = +0.423d +(+0.095d +(-0.496d    -0.206d*dtc)*dtc)*dtc
			                +0.011d*StrictMath.sin(+2.841d +0.0633d*dt);
				pe = +0.035d +(-0.510d +(-0.071d    + 0.281d*dtc)*dtc)*dtc;
				beta  =  0.4612260951d; // radians at J2000.0.
				alpha =  8.8525011545d; // rad per Julian year.
			KHQPtoOrbEl(ke,he,qe,pe);

			le = le + beta + alpha*dt;
			M = Angles.RevR(le - om - OM);
			break;
		case 511:
			// Carme (retrograde).
			PlanetN = 511;
				ae =  0.155d;
				le = -0.009d +(-0.009d +(+0.177d    +0.228d*dtc)*dtc)*dtc
			                +0.074d*StrictMath.sin(+1.783d +0.0650d*dt)
			                +0.019d*StrictMath.sin(-2.902d +0.5307d*dt)
			                +0.030d*StrictMath.sin(+1.317d +1.0734d*dt)
			                +0.062d*StrictMath.sin(+2.224d +4.1918d*dt)
			                +0.009d*StrictMath.sin(+2.472d +4.7216d*dt)
			                +0.050d*StrictMath.sin(-3.113d +7.3113d*dt)
			                +0.009d*StrictMath.sin(+0.966d +10.4308d*dt);
				ke = +0.015d +(+0.171d +(-0.098d    -0.121d*dtc)*dtc)*dtc
			                +0.010d*StrictMath.sin(+2.572d +0.0936d*dt)
			                +0.018d*StrictMath.sin(+0.903d +0.1461d*dt)
			                +0.072d*StrictMath.sin(-1.920d +1.0649d*dt)
			                +0.013d*StrictMath.sin(+0.951d +3.1248d*dt)
			                +0.040d*StrictMath.sin(-0.974d +4.1837d*dt)
			                +0.009d*StrictMath.sin(+3.126d +7.3126d*dt);
				he = -0.253d +(+0.001d +(+0.048d    +0.011d*dtc)*dtc)*dtc
			                +0.016d*StrictMath.sin(+2.442d +0.1449d*dt)
			                +0.071d*StrictMath.sin(-0.346d +1.0651d*dt)
			                +0.042d*StrictMath.sin(+0.611d +4.1852d*dt);
				qe = -0.202d +(-0.141d +(-0.121d    +0.146d*dtc)*dtc)*dtc
			                +0.142d*StrictMath.sin(-2.349d +0.0852d*dt)
			                +0.066d*StrictMath.sin(+1.506d +0.1168d*dt)
			                +0.029d*StrictMath.sin(-1.127d +0.1402d*dt)
			                +0.009d*StrictMath.sin(-2.416d +0.9856d*dt);
				pe = -0.011d +(-0.002d +(-0.003d    +0.003d*dtc)*dtc)*dtc
			                +0.149d*StrictMath.sin(+2.044d +0.0720d*dt)
			                +0.011d*StrictMath.sin(+2.313d +0.9890d*dt);
				beta  =  2.5405581713d; // radians at J2000.0.
				alpha =  3.1255999908d; // rad per Julian year.
			iKHQPtoOrbEl(ke,he,qe,pe);

			le = le + beta + alpha*dt;
			M = Angles.RevR(le - om + OM);
			break;
		case 512:
			// Ananke (retrograde).
			PlanetN = 512;
				ae =  0.141d;
				le = -0.030d +(+0.093d +(+0.055d    -0.112d*dtc)*dtc)*dtc
			                +0.103d*StrictMath.sin(+0.351d +0.0633d*dt)
			                +0.013d*StrictMath.sin(-2.287d +0.1007d*dt)
			                +0.011d*StrictMath.sin(-2.827d +0.5275d*dt)
			                +0.025d*StrictMath.sin(+0.852d +1.0353d*dt)
			                +0.008d*StrictMath.sin(+1.557d +3.7418d*dt)
			                +0.013d*StrictMath.sin(+1.929d +4.6012d*dt)
			                +0.040d*StrictMath.sin(+2.139d +4.6904d*dt)
			                +0.034d*StrictMath.sin(-2.862d +8.3474d*dt);
				ke = +0.041d +(+0.244d +(-0.008d    +0.079d*dtc)*dtc)*dtc
			                +0.085d*StrictMath.sin(+0.479d +0.1097d*dt)
			                +0.026d*StrictMath.sin(-2.229d +0.1466d*dt)
			                +0.011d*StrictMath.sin(+1.426d +0.1738d*dt)
			                +0.017d*StrictMath.sin(+0.987d +0.9658d*dt)
			                +0.048d*StrictMath.sin(+1.012d +1.0451d*dt)
			                +0.027d*StrictMath.sin(+2.284d +4.7030d*dt);
				he = +0.243d +(-0.037d +(-0.295d    -0.088d*dtc)*dtc)*dtc
			                +0.092d*StrictMath.sin(+1.918d +0.1004d*dt)
			                +0.017d*StrictMath.sin(+2.364d +0.9575d*dt)
			                +0.050d*StrictMath.sin(+2.543d +1.0454d*dt)
			                +0.028d*StrictMath.sin(-2.460d +4.7013d*dt);
				qe = -0.149d +(+0.090d +(-0.530d    -0.564d*dtc)*dtc)*dtc
			                +0.228d*StrictMath.sin(+2.034d +0.0633d*dt)
			                +0.021d*StrictMath.sin(-0.713d +0.1107d*dt)
			                +0.016d*StrictMath.sin(-0.617d +1.0044d*dt);
				pe = -0.015d +(+0.325d +(+0.100d    -0.354d*dtc)*dtc)*dtc
			                +0.257d*StrictMath.sin(+0.380d +0.0633d*dt)
			                +0.028d*StrictMath.sin(-2.337d +0.1031d*dt)
			                +0.018d*StrictMath.sin(-2.265d +0.9992d*dt);
				beta  =  5.8395111042d; // radians at J2000.0.
				alpha =  3.6441763711d; // rad per Julian year.
			iKHQPtoOrbEl(ke,he,qe,pe);

			le = le + beta + alpha*dt;
			M = Angles.RevR(le - om + OM);
			break;
		case 513:
			// Leda.
			PlanetN = 513;
				ae =  0.074d;
				le = -0.017d +(+0.083d +(+0.122d    -0.037d*dtc)*dtc)*dtc;
				ke = -0.089d +(-0.303d +(+0.190d    +0.236d*dtc)*dtc)*dtc
			                +0.026d*StrictMath.sin(-0.881d +0.0633d*dt)
			                +0.015d*StrictMath.sin(+0.542d +1.0383d*dt);
				he = +0.129d +(-0.179d +(-0.321d    +0.001d*dtc)*dtc)*dtc
			                +0.021d*StrictMath.sin(+1.354d +0.0633d*dt)
			                +0.015d*StrictMath.sin(-1.096d +1.0363d*dt);
				qe = +0.009d +(-0.306d +(+0.343d    +0.238d*dtc)*dtc)*dtc;
				pe = -0.141d +(+0.360d +(+0.288d    -0.130d*dtc)*dtc)*dtc;
				beta  =  6.2395342052d; // radians at J2000.0.
				alpha =  9.5262184632d; // rad per Julian year.
			KHQPtoOrbEl(ke,he,qe,pe);

			le = le + beta + alpha*dt;
			M = Angles.RevR(le - om - OM);
			break;
		default:
			// Other IDs: elements are left unchanged.
			return;
	}
	// mu, atoq and FinalTransf are only reached for recognised IDs, because the default branch
	// returns before them.
	mu=0.0009545942655536912d; // Jupiter.
	atoq(ae);

	// Every successful call replaces FinalTransf with a new Rmatrix built with true, so no earlier
	// transform carries over to the new epoch.
	FinalTransf = new Rmatrix(true);
}

/** Converts k, h, q, p elements to orbital elements for a retrograde orbit. */
private void iKHQPtoOrbEl(final double k,final double h,final double Q,final double P) {
	double dPi;
	// atan2 keeps the quadrant of the (k, h) vector. Example: k = -0.1 and h = 0.1 give 3π/4 ≈
	// 2.356.
	dPi = StrictMath.atan2(h, k);
	// e is the length of the (k, h) vector. Example: k = 0.3 and h = 0.4 give e = 0.5.
	e = StrictMath.sqrt(k*k + h*h);
	// Example: P = 0 and Q = -0.2 give atan2 = π.
	OM = Angles.RevR(StrictMath.atan2(P, Q)); // correct quadrants.
	// The length of (P, Q) is treated as the sine of half the angle from the retrograde pole. A
	// zero vector gives i = π, and P = 0, Q = -0.2 gives i ≈ π - 0.403 ≈ 2.739 rad. A length above
	// 1 makes asin return NaN.
	i = Math.PI - 2d*StrictMath.asin(StrictMath.sqrt(P*P + Q*Q));
	// om is dPi plus OM, reduced with RevR. FaintJupRo later subtracts om and adds OM back,
	// leaving le - dPi for M.
	om = Angles.RevR(dPi + OM);
}
}
