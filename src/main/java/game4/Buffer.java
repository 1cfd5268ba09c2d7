package game4;

/**
 * No copy holds this class; it carries the members the accessors of StringTable use.
 */
public class Buffer {
    public short valueA;
}
