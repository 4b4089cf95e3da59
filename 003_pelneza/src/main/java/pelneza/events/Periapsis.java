package pelneza.events;

import melvaza.math.Angles;

import pelneza.kepler.OrbElem;

public class Periapsis
{
	protected double mjdPeriapsis;	// [MJD TDB] 근일점통과시각
	protected double period;		// [day] 회귀주기
	protected double minDist;		// 근일점거리
	
	public Periapsis( OrbElem orbel )
	{
		if( orbel.isValid() )
		{
			if( orbel.e() < 1.0 )	// 타원궤도
				mjdPeriapsis = orbel.EpochM()-Angles.RevPi(orbel.M())/orbel.n();
			else					// 쌍곡선 또는 포물선궤도
				mjdPeriapsis = orbel.EpochM()-orbel.M()/orbel.n();	// then, M here is Np [hyperbola] or B [parabola]

			period = orbel.Period();	// [day] 회귀주기
			minDist = orbel.q();		// 근일점거리
		}
		else
		{
			mjdPeriapsis = Double.NaN;
			period = Double.NaN;
			minDist = Double.NaN;
		}
	}
	
	public double mjdPeriapsis()	{ return this.mjdPeriapsis; }
	public double period()			{ return this.period; }
	public double minDist()			{ return this.minDist; }
}
