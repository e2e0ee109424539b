// Stand-in for the B4J runtime's DateTime keywords, which no registry serves.
package anywheresoftware.b4a.keywords;

public class DateTime {
    /** the current time in ms */
    public static long getNow() {
        return System.currentTimeMillis();
    }
}
