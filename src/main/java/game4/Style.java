package game4;

/**
 * Carries the members the accessors of StringTable use.
 */
public class Style {
    public static Style styleC;
    public static Style styleE;
    public static Style styleJ;
    public static Style styleN;
}
