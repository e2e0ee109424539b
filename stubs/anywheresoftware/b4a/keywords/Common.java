// Stand-in for the B4J runtime's Common keywords, which no registry serves: the constants, logging,
// dip scaling and maths that the generated code calls through __c.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

public class Common {
    public static final Object Null = null;
    public static final boolean True = true;
    public static final boolean False = false;
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    /** device pixels per dip: 1 on a 96 dpi screen */
    private static double density = 1;

    public static void setDensity(double dpi) {
        density = dpi / 96;
    }

    public static int DipToCurrent(int dip) {
        return (int) Math.round(dip * density);
    }

    public static void Log(String message) {
        BA.Log(message);
    }

    public static double Round2(double number, int decimalPlaces) {
        double shift = Math.pow(10, decimalPlaces);
        return Math.round(number * shift) / shift;
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Abs(double a) {
        return Math.abs(a);
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static double Sqrt(double a) {
        return Math.sqrt(a);
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static double SinD(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    public static double CosD(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    public static double ATan2D(double y, double x) {
        return Math.toDegrees(Math.atan2(y, x));
    }
}
