/*
 * Reads one fixed-column asteroid element line into an OrbElem. It takes the magnitude parameters
 * H and G, a packed epoch, angles in degrees converted to radians, e, the semi-major axis a, and
 * the trailing name. parseDate turns the packed epoch into MJD, and atoq turns a into q once e and
 * mu are set. Lines shorter than 165 characters keep the invalid defaults from the no-arg
 * constructor, and malformed numeric fields make parseDouble throw.
 */
package pelneza.kepler;

import melvaza.AstroConst;
import melvaza.datetime.AstroDate;
import melvaza.datetime.JDates;
import melvaza.math.Rmatrix;

public class OrbElemAstMPC extends OrbElem {

    public String Name = "";
    public double H=0.0;
    public double G=0.0;
    
    public OrbElemAstMPC(String line) {
        super();
        
        if (line.length()<165) return;
        
        int ll=line.length();
        // The name is cut off at column 194.
        if (ll > 194) ll=194;
        
        H = Double.parseDouble(line.substring(8,13));
        G = Double.parseDouble(line.substring(14,19));
        EpochM = parseDate(line.substring(20,25));
        
        PlanetN = 100000;
        CenterN = 10;
        mu = 1.0;
        M = Double.parseDouble(line.substring(26,35))*AstroConst.DEGRAD;
        om = Double.parseDouble(line.substring(37,46))*AstroConst.DEGRAD;
        OM = Double.parseDouble(line.substring(48,57))*AstroConst.DEGRAD;
        i = Double.parseDouble(line.substring(59,68))*AstroConst.DEGRAD;
        e = Double.parseDouble(line.substring(70,79));
        double a = Double.parseDouble(line.substring(92,103));
        
        // Must follow the e and mu assignments, because atoq reads both.
        atoq(a);
        
        double eclp =0.4090926006005829;
        // Kepler.EphemCalc applies this x-axis rotation by −eclp as the last step.
        FinalTransf = Rmatrix.Rmx(-eclp);
        
        Name = line.substring(166,ll);
        
    }
    
    
    // Parse packed epoch date
    private static double parseDate (String sdate) {
        String[] smonth={"0","1","2","3","4","5","6","7","8","9","A","B","C"};
        String[] sday = {"0","1","2","3","4","5","6","7","8","9","A","B","C",
        "D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V"};
        
        double out=0.0;
        int year=0; int month=0; int day=0;
        
        if(sdate.startsWith("K")) year=2000;
        else if(sdate.startsWith("J")) year=1900;
        else if(sdate.startsWith("I")) year=1800;
        
        int yeard=Integer.parseInt(sdate.substring(1,3));
        year=year+yeard;
        
        String sm=sdate.substring(3,4);
        // Month characters 1–9 then A–C map to 1..12, and day characters 1–9 then A–V map to
        // 1..31; an unknown character leaves the value at 0.
        for(int k=1;k<13;k++) { if (smonth[k].equals(sm)) {month=k; break;} }
        
        String sd=sdate.substring(4,5);
        for(int k=1;k<32;k++) { if (sday[k].equals(sd)) {day=k; break;} }
        
        // The date is taken at midnight of that day and converted to MJD.
        AstroDate adate = new AstroDate(year, month, day, 0, 0, 0, 0);
        out = JDates.GregDatetoMJD(adate);
        return out;
    } // parseDate()
    
} // class OrbElemAstMPC
