/*
 * Describes one tile type: its id, type, flags, name, description, layer, size and whether it can
 * be walked on. Two range checks classify the tile by the id that Math2.idOf reports for it.
 */
package game5;

import game.main4.Math2;

public final class Tile {
    static {
        Static.regClass(112);
        cinitclone();
    }

    public static void cinitclone() { }

    public short tileId;
    public byte tileType;
    public byte tileFlags;
    public String tileName;
    public String tileDesc;
    public byte tileLayer;
    public short tileWidth;
    public short tileHeight;
    public boolean walkable;

    public static void clears() { }

    public Tile(short id, byte type, byte flags, String name, String desc,
         byte layer, short width, short height, boolean walk) {
        this.tileId = (short) id;
        this.tileType = (byte) type;
        this.tileFlags = (byte) flags;
        this.tileName = name;
        this.tileDesc = desc;
        this.tileLayer = (byte) layer;
        this.tileWidth = (short) width;
        this.tileHeight = (short) height;
        this.walkable = walk;
    }

    /**
     * Both checks use Math2.idOf rather than tileId, and both bounds are inclusive, so ids 0 and
     * 15 count as low range.
     */
    public final boolean isLowRange() {
        return Math2.idOf(this) >= 0 && Math2.idOf(this) <= 15;
    }

    /**
     * Only the three ids 23, 24 and 25 count as high range; 16 to 22 fall in neither range.
     */
    public final boolean isHighRange() {
        return Math2.idOf(this) >= 23 && Math2.idOf(this) <= 25;
    }
}
