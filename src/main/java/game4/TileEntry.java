package game4;

/**
 * One tile of a MapLayer group: its position, its sprite frame, and the layer and kind bytes read
 * after them; StringTable's accessors also read valueC.
 */
public class TileEntry {
    public short valueC;
    public short x;
    public short y;
    public byte frame;
    public byte layer;
    public byte kind;

    public TileEntry(short x, short y, byte frame) {
        this.x = x;
        this.y = y;
        this.frame = frame;
    }
}
