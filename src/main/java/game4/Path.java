package game4;

/**
 * No copy holds this class; it carries the members the accessors of StaticValues use.
 */
public class Path {
    public int a;
    public Scene[] c;
}
