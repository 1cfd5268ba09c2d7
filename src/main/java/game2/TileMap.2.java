/*
 * Holds the tile map state for the current level and the helpers that read and classify tile
 * codes. loadMapData reads the level's byte block into Platform.tiles() and sizes intList.
 * loadImages2 fills the primary and alternate image tables, and loadIcons then picks one image
 * from each by StringHelper.selectedIndex(). findFreeSpot and moveSprite work out positions in
 * steps of 24 and 12 using ConstantAccessor.mapHeight() and ErrorHandler.mapWidth(). pause and
 * resume coordinate two threads through the debugMode flag and a shared lock() monitor.
 */
package game2;
import app.main2.ResourceStrings;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Image;

public final class TileMap {
    /**
     * Set to true by pause before it waits, and cleared by resume before it wakes the waiter.
     */
    public static boolean debugMode;
    private static Image firstImage;
    private static Image imageTile;
    /**
     * Read from the level data by loadMapData and narrowed to an unsigned 16-bit char value, as is
     * height.
     */
    public static int mapRevision;
    public static int height;
    public static int indexD;
    public static char[] tileChars;
    public static int[] intList;
    public static Image backdropImage;
    public static byte mode;
    public static String label1;
    public static String label2;

    public static boolean isBlocking(int code) {
        // Code 138 also falls in the isTrapTile range of 134 to 138, so that trap code also
        // blocks.
        return code == 10 || code == 17 || code == 22 || code == 32 || code == 38 || code == 43 || code == 48 || code == 138;
    }

    public static int findFreeSpot(int tile, int pos) {
        int start = pos;
        int spacing = 24;
        // The mask 16386 sets bits 1 and 14, so the spot is treated as occupied when either flag
        // is set at 16 below pos.
        if ((ConstantAccessor.flagsAt(tile, start - 16) & 16386) != 0) {
            int base = ErrorHandler.alignToGrid(start);
            // Checks up to nine cells of 24 below the aligned base, from 24 to 216. On the first
            // free one it returns the cell just above it. For example, with base 240, 216 is
            // flagged and 192 is free, so the result is 216.
            for (int dist = 24; dist < 240; dist += 24) {
                int flags = ConstantAccessor.flagsAt(tile, base - dist);
                // The flags are read before the bounds check, so flagsAt is also called with zero
                // or negative positions.
                if (base - dist > 0 && (flags & 16386) == 0) {
                    return base - dist + 24;
                }
            }
            // Runs only when no free cell is found below. It then tries offsets 24 to 96 above
            // base, and each must stay under mapHeight().
            for (int off = spacing; off < 120; off += 24) {
                int flags = ConstantAccessor.flagsAt(tile, base + off);
                if (base + off < ConstantAccessor.mapHeight() && (flags & 16386) == 0) {
                    return base + off;
                }
            }
            // Falls back to the aligned base when neither direction finds a free cell.
            return base;
        }
        return start;
    }

    public static void updateState() {
        if (ErrorHandler.previousLevel() == ConstantAccessor.currentLevel()) {
            return;
        }
        switch (ConstantAccessor.currentLevel()) {
            default:
                return;
        }
    }

    public static boolean isTrapTile(int code) {
        return code >= 134 && code <= 138;
    }

    private static int tileAt(int x, int y) {
        try {
            // Row-major index: with 20 columns, x 3 and y 2 give 43. Any exception, such as an
            // index past the array, returns the sentinel 1000 instead of throwing.
            return Platform.tiles()[StringHelper.columns() * y + x];
        } catch (Exception ex) {
            return 1000;
        }
    }

    public static void checkSpawn() {
        if (Platform.ticks() % 700 != 0 || ConstantAccessor.currentLevel() == 0 || ConstantAccessor.currentLevel() <= 4 || ((ConstantAccessor.currentLevel() >= 16 && ConstantAccessor.currentLevel() <= 18) || ((ConstantAccessor.currentLevel() >= 24 && ConstantAccessor.currentLevel() <= 27) || ConstantAccessor.currentLevel() == 22 || ConstantAccessor.currentLevel() == 33 || ConstantAccessor.currentLevel() == 34 || ConstantAccessor.currentLevel() == 38 || ConstantAccessor.currentLevel() == 57 || ConstantAccessor.currentLevel() == 58 || ConstantAccessor.currentLevel() == 60 || ConstantAccessor.currentLevel() == 68 || ((ConstantAccessor.currentLevel() >= 70 && ConstantAccessor.currentLevel() <= 75) || ConstantAccessor.currentLevel() == 81 || ((ConstantAccessor.currentLevel() >= 39 && ConstantAccessor.currentLevel() <= 44) || ((ConstantAccessor.currentLevel() >= 46 && ConstantAccessor.currentLevel() <= 48) || ConstantAccessor.currentLevel() == 56 || ((ConstantAccessor.currentLevel() >= 62 && ConstantAccessor.currentLevel() <= 65) || ConstantAccessor.currentLevel() == 29 || ConstantAccessor.currentLevel() == 35 || ConstantAccessor.currentLevel() == 50 || ConstantAccessor.currentLevel() == 51 || ConstantAccessor.currentLevel() == 52)))))) || ConstantAccessor.currentLevel() != 64 || ConstantAccessor.randomRange(0, 8) % 2 != 0) {
            return;
        }
    }

    public static boolean isSpecialCode(int code) {
        return code == 1 || code == 27 || code == 72;
    }

    private static int tileCost(int x, int y) {
        try {
            // Uses the same row-major indexing and the same 1000 sentinel as tileAt, but reads
            // from ConnectionFactory.tileCosts().
            return ConnectionFactory.tileCosts()[StringHelper.columns() * y + x];
        } catch (Exception ex) {
            return 1000;
        }
    }

    public static void pause() {
        debugMode = true;
        // Waits on the same lock() monitor that resume wakes. The wait gives up after 10000 ms,
        // and an interrupt is ignored, so the call always returns.
        synchronized (lock()) {
            try {
                Platform.waitOn(lock(), 10000L);
            } catch (InterruptedException ex) {
            }
        }
    }

    public static boolean isMovingTile(int code) {
        // These codes form the same frame runs that nextFrame and previousFrame step through:
        // 91-93, 94-97, 105-109, 114-116, 125-128 and 157-159.
        return code == 91 || code == 92 || code == 93 || code == 94 || code == 95 || code == 96 || code == 97 || code == 105 || code == 106 || code == 107 || code == 108 || code == 109 || code == 114 || code == 115 || code == 116 || code == 125 || code == 126 || code == 127 || code == 128 || code == 157 || code == 158 || code == 159;
    }

    /**
     * Advances one frame inside a run. The last frame of each run returns -1, for example 93, 97,
     * 109, 116 and 128. The exception is the 157-159 run, where 159 loops back to 157. Codes that
     * isAnimatedTile rejects also give -1.
     */
    public static int nextFrame(int code) {
        if (ConstantAccessor.isAnimatedTile(code)) {
            switch (code) {
                case 91:
                    return 92;
                case 92:
                    return 93;
                case 94:
                    return 95;
                case 95:
                    return 96;
                case 96:
                    return 97;
                case 105:
                    return 106;
                case 106:
                    return 107;
                case 107:
                    return 108;
                case 108:
                    return 109;
                case 114:
                    return 115;
                case 115:
                    return 116;
                case 125:
                    return 126;
                case 126:
                    return 127;
                case 127:
                    return 128;
                case 157:
                    return 158;
                case 158:
                    return 159;
                case 159:
                    return 157;
            }
        }
        return -1;
    }

    public static void resume() {
        // The flag is cleared and the lock is signalled only while Platform reports a waiter, so a
        // call with nobody paused changes nothing.
        if (Platform.isWaiting()) {
            debugMode = false;
            synchronized (lock()) {
                StringHelper.wake(lock());
            }
        }
    }

    /**
     * The inverse of nextFrame. The first frame of every run, including 157, gives -1, so the
     * 157-159 run loops only forwards.
     */
    public static int previousFrame(int code) {
        if (ConstantAccessor.isAnimatedTile(code)) {
            switch (code) {
                case 92:
                    return 91;
                case 93:
                    return 92;
                case 95:
                    return 94;
                case 96:
                    return 95;
                case 97:
                    return 96;
                case 106:
                    return 105;
                case 107:
                    return 106;
                case 108:
                    return 107;
                case 109:
                    return 108;
                case 115:
                    return 114;
                case 116:
                    return 115;
                case 126:
                    return 125;
                case 127:
                    return 126;
                case 128:
                    return 127;
                case 158:
                    return 157;
                case 159:
                    return 158;
            }
        }
        return -1;
    }

    public static void loadMapData() throws IOException {
        // The current level number indexes byteBlocks() directly, so the array needs an entry for
        // every level reached.
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(byteBlocks()[ConstantAccessor.currentLevel()]));
        // The fields must be read in this order, revision, height, char count and then the tiles,
        // because the stream is consumed sequentially.
        mapRevision = (char) ResourceStrings.readValue(stream);
        height = (char) ResourceStrings.readValue(stream);
        // tileChars only gets its size from the stream here; nothing in this method fills it.
        tileChars = new char[Platform.readCount(stream)];
        // Writes columns*rows values into Platform.tiles(), so that array must already hold at
        // least that many entries.
        for (int index = 0; index < StringHelper.columns() * Platform.rows(); index++) {
            Platform.tiles()[index] = (char) (char) ResourceStrings.readValue(stream);
        }
        // Sized to match the tile array so that it has one int per tile.
        intList = new int[Platform.tiles().length];
    }

    public static void loadImages2() {
        // Starts at index 1, so slot 0 of both image tables is never set by this loop.
        for (int key2 = 1; key2 < images().length; key2++) {
            Image[] imageArray = images();
            short[] data = shortData();
            int pathKey = decodeKey(ResourceStrings.imagePathKey());
            // Each text read takes three integers: a fixed constant combined by XOR with a
            // decodeKey result. The loop index is appended to the resulting prefix, so every slot
            // gets its own path.
            StringBuffer path = Levels.appendInt(new StringBuffer(readText(data,
                    0x1aafdf ^ decodeKey(ConnectionFactory.imagePathOffset()),
                    0x1ac189 ^ decodeKey(ResourceStrings.imagePathLength()), 0x1aa9f0 ^ pathKey)), key2);
            short[] suffixData = shortData();
            int suffixKey = decodeKey(ResourceStrings.imageSuffixKey());
            // The image path is the indexed prefix followed by a separately read suffix text.
            imageArray[key2] = createImage(ErrorHandler.asString(ErrorHandler.append(path,
                    readLabelText(suffixData, 0x1ac5aa ^ decodeKey(ResourceStrings.imageSuffixOffset()),
                    0x1ab6fa ^ decodeKey(ConnectionFactory.imageSuffixLength()), 0x1ab938 ^ suffixKey))));
            Image[] altArray = altImages();
            short[] altData = shortData();
            int altKey = decodeKey(Levels.altPathKey());
            // The alternate table is built the same way, from its own prefix and suffix keys.
            StringBuffer altPath = Levels.appendInt(new StringBuffer(readAltText(altData,
                    0x1ac1ea ^ decodeKey(ErrorHandler.altPathOffset()),
                    0xdcf0 ^ decodeKey(ConstantAccessor.altPathLength()), 0x1aa064 ^ altKey)), key2);
            short[] altSuffixData = shortData();
            int altSuffixKey = decodeKey(ConstantAccessor.altSuffixKey());
            altArray[key2] = createImage(ErrorHandler.asString(ErrorHandler.append(altPath,
                    readHintText(altSuffixData, 0x1ac9be ^ decodeKey(StringHelper.altSuffixOffset()),
                    0x1aab45 ^ decodeKey(ErrorHandler.altSuffixLength()), 0x1ab7d6 ^ altSuffixKey))));
        }
    }

    public static void moveSprite(int tile) {
        // tile is used as an index into ErrorHandler.regions(), not as a tile code.
        Region region = (Region) ConstantAccessor.elementAt(ErrorHandler.regions(), tile);
        int x = ConnectionFactory.right(region);
        int y = StringHelper.bottom(region);
        // When the region touches the top (bottom 0) or lies within 24 of the map's lower edge,
        // the point is taken from its horizontal centre. For example, left 100, right 140, top 0
        // and mapHeight 480 give x 120 and y 24.
        if (StringHelper.bottom(region) == 0 || ConnectionFactory.top(region) >= ConstantAccessor.mapHeight() - 24) {
            if (ConnectionFactory.top(region) <= ConstantAccessor.mapHeight() / 2) {
                x = (ErrorHandler.left(region) + ConnectionFactory.right(region)) / 2;
                y = ConnectionFactory.top(region) + 24;
            } else if (StringHelper.bottom(region) >= ConstantAccessor.mapHeight() / 2) {
                x = ((ErrorHandler.left(region) + ConnectionFactory.right(region)) / 2) + 24;
                y = ConnectionFactory.top(region) - 48;
            }
        } else if (ErrorHandler.left(region) <= ErrorHandler.mapWidth() / 2) {
            x = ErrorHandler.left(region) + 12;
            y = ConnectionFactory.top(region);
        } else if (ConnectionFactory.right(region) >= ErrorHandler.mapWidth() / 2) {
            x = ConnectionFactory.right(region) - 12;
            y = ConnectionFactory.top(region);
        }
        // Levels 114 to 116 move the cursor instead of calling moveTo.
        if (ConstantAccessor.currentLevel() == 114 || ConstantAccessor.currentLevel() == 115 || ConstantAccessor.currentLevel() == 116) {
            ConnectionFactory.moveCursor(x, y);
        } else {
            ResourceStrings.moveTo(x, y);
        }
        // A 10 ms pause comes between the move and reading back ResourceStrings.currentTarget().
        ErrorHandler.sleep(10L);
        ConstantAccessor.applyTarget(ResourceStrings.currentTarget());
    }

    public static void loadIcons() {
        // The old reference is dropped before collectGarbage so it no longer holds the previous
        // image during collection.
        firstImage = null;
        ErrorHandler.collectGarbage();
        // Both tables are indexed with the same selectedIndex(). Index 0 is never set by
        // loadImages2.
        firstImage = images()[StringHelper.selectedIndex()];
        imageTile = altImages()[StringHelper.selectedIndex()];
    }
}
