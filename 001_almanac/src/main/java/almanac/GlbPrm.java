package almanac;

import ralbedex.places.SolarSysJpl;

import java.util.Locale;
import java.util.TimeZone;

import jderead.DE405;
import jderead.DE406;
import jderead.DE421;

public class GlbPrm
{
    public static String   obsPlace = "Plovdiv";
    public static double   obsLong = 24.75;     /* degrees, positive East */
    public static double   obsLat = 42.13;      /* degrees, positive North */
    public static double   obsHeight = 160.0;   /* meters elevation */
    public static double   obsPress = 1010.0;   /* mBar */
    public static double   obsTemper = 10.0;    /* Celsius degrees */
    public static TimeZone obstmz = TimeZone.getDefault();      /* local TimeZone */
    public static Locale   obsloc = Locale.getDefault();        /* local Locale */

    public static int      deAlg = 405;      // JPL DE ephemeris version
    public static String   dePath = "./";    // path to DE files
    public static String   astFile = "./MPCORB.DAT";    // Minor planets orbital elements
    public static String   cmtFile = "./COMET.DAT";     // Comets orbital elements

    /**
     * Roman month labels padded to five characters to keep table columns aligned, indexed by month
     * - 1.
     */
    public static String[]  rom = { "I    ", "II   ", "III  ", "IV   ", "V    ", "VI   ",
                                    "VII  ", "VIII ", "IX   ", "X    ", "XI   ", "XII  "  };


    public static void initGlbPrm()
    {
        String classPath = System.getProperty("java.class.path");
        // Removes the jar name so data files are looked up next to the jar, e.g.
        // "/opt/a/ValnoRex.jar" becomes "/opt/a/". A class path without that name is used as it is.
        classPath = classPath.replaceFirst("ValnoRex.jar", "");
        astFile   = classPath + "MPCORB.DAT";
        cmtFile   = classPath + "COMET.DAT";
        // setAlg copies the old dePath into the new reader. The setDEpath call that follows then
        // sets the real path, so this order must stay.
        setAlg(deAlg);
        setDEpath(classPath);
    }


    /**
     * Sets the ephemeris version and the matching reader, then points the reader at dePath. Values
     * other than 405, 406 and 421 change deAlg but leave SolarSysJpl.deprm as it was.
     */
    public static void setAlg(int alg)
    {
        deAlg = alg;
        switch (deAlg)
        {
            case 405:
                SolarSysJpl.deprm = new DE405();
                break;
            case 406:
                SolarSysJpl.deprm = new DE406();
                break;
            case 421:
                SolarSysJpl.deprm = new DE421();
                break;
        }
        SolarSysJpl.deprm.path_eph = dePath;
    }


    /**
     * Needs SolarSysJpl.deprm to exist, so setAlg must have run first.
     */
    public static void setDEpath(String path)
    {
        dePath = path;
        SolarSysJpl.deprm.path_eph = dePath;
    }
}
