package game4;

/**
 * Static accessors for the sprite frame table and the stored frame images.
 */
public class ResourceStore {
    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int getLevel() {
        return 1;
    }

    /**
     * The frame table loaded by SpriteFrame: per frame the sheet index and the region x, y,
     * width and height.
     */
    public static int[][] getFrameTable() {
        return getLevel() > 0 ? SpriteFrame.frameTable : null;
    }

    /**
     * Name under which the bytes of a standalone frame image are stored.
     */
    public static String keyFor(int index) {
        return getLevel() > 0 ? String.valueOf(index) : null;
    }

    public static void saveBytes(Object name, Object data) {
        if (getLevel() > 0) {
            RecordCache.writeBytes((String) name, (byte[]) data);
        }
    }

    public static Object getFlags() {
        return getLevel() > 0 ? "" : null;
    }
}
