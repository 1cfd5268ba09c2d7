package game4;

/**
 * Carries the members the accessors of StringTable use.
 */
public class Tile3 {
    public static Tile3 shared;
}
