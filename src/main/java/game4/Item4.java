package game4;

/**
 * No copy holds this class; it carries the members the accessors of StringTable use.
 */
public class Item4 {
    public int valueA;
    public int valueC;
    public byte valueI;
    public Tile tileH;
}
