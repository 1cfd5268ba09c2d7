package game4;

/**
 * No copy holds this class; it carries the members the accessors of StaticValues and StringTable use.
 */
public class ModelPart {
    public byte a;
    public byte valueB;
    public byte valueC;
    public byte valueD;
    public short e;
}
