/*
 * Parses one fixed-column text record of comet elements into the inherited orbit fields. The date
 * in columns 14–29 becomes the epoch in MJD, angles are read in degrees and stored in radians, and
 * M is zero. The orbit is heliocentric (centre 10) and is finally rotated from ecliptic to
 * equatorial by the obliquity.
 */
package pelneza.kepler;

import melvaza.AstroConst;
import melvaza.datetime.AstroDate;
import melvaza.datetime.JDates;
import melvaza.math.Angles;
import melvaza.math.Rmatrix;

public class OrbElemCmtMPC extends OrbElem
{
 public String Name = "";  // comet name
 public double H = 0.0;
 public double G = 0.0;

 public OrbElemCmtMPC(String line)
 {
  // Records shorter than 100 characters leave every field at its default.
  if(line.length() < 100) return;
  int ll = line.length();

  H = Double.parseDouble(line.substring(91,95));
  G = Double.parseDouble(line.substring(96,100));

  double dyear = Double.parseDouble(line.substring(14,18));
  double dmonth = Double.parseDouble(line.substring(19,21));
  double day = Double.parseDouble(line.substring(22,29));
  // The fractional part of the day is split into time fields; indices 1 to 4 give hour, minute,
  // second and fraction.
  int[] df = Angles.DaytoHMS(day % 1.0, 3);
  
  AstroDate prhdate = new AstroDate((int)dyear,(int)dmonth,(int)day,df[1],df[2],df[3],df[4]);
  EpochM = JDates.GregDatetoMJD(prhdate);

  PlanetN = 9999;
  CenterN = 10;
  mu = 1.0;

  q = Double.parseDouble(line.substring(30,39));
  e = Double.parseDouble(line.substring(41,49));
  M = 0.0;
  om = Double.parseDouble(line.substring(51,59))*AstroConst.DEGRAD;
  OM = Double.parseDouble(line.substring(61,69))*AstroConst.DEGRAD;
  i = Double.parseDouble(line.substring(71,79))*AstroConst.DEGRAD;

  // obliquity of the ecliptic, radians
  double eclp = 0.4090926006005829;

  FinalTransf = Rmatrix.Rmx(-eclp);
  // The name is everything from column 102 to the end of the record.
  Name = line.substring(102,ll);
 }
}
