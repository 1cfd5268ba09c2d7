/*
 * Holds shared static state for a tile grid and its screen, along with helpers that classify key
 * codes, step tile frame values forward and back, and find a clear row above or below a point.
 * loadMapData fills the grid from a data block chosen by the current state. loadImages fills the
 * tile and arrow sheet arrays, and loadImageRefs then takes the two icons from those arrays at one
 * sheet index. pauseGame and resumeGame coordinate through the same lock object and the isDirty
 * flag.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringTable;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Image;

public final class TileMap {
    /**
     * Set true by pauseGame before it waits, and false by resumeGame when it wakes waiters.
     */
    public static boolean isDirty;
    /**
     * Set by loadImageRefs together with iconForward, both at the same sheet index: this one from
     * the tile sheets, the other from the arrow sheets.
     */
    private static Image iconBack;
    private static Image iconForward;
    public static int currentScreen;
    public static int gridX;
    public static int frameCounter;
    public static int stepCounter;
    /**
     * loadMapData sizes this array from an int in the map block, but it reads the grid itself into
     * Math2.charTable.
     */
    public static char[] tileChars;
    public static int[] indexTable;
    public static byte colorMode;
    public static String titleText;
    public static String hintText;

    /**
     * A key code of 138 is true both here and in isFunctionKey.
     */
    public static boolean isActionKey(int keyCode) {
        return keyCode == 10 || keyCode == 17 || keyCode == 22 || keyCode == 32 || keyCode == 38 || keyCode == 43 || keyCode == 48 || keyCode == 138;
    }

    // Looks upward, then downward, for a row whose tile flags are clear.
    public static int findFreeRow(int x, int y) {
        int result = y;
        int i = 24;
        boolean z = false;
        // The probe point is 16 above y, and only a flag bit shared with 0x4002 starts a search;
        // otherwise y is returned unchanged.
        if ((GameStateGuards.tileFlags(x, y - 16) & 0x4002) != 0) {
            int y0 = ConfigAccessor.rowBase(y);
            while (true) {
                // The upward search tries i = 24, 48, ..., 216, and a candidate at or above the
                // top edge (y0 - i <= 0) never counts as clear.
                if (i >= 240) {
                    break;
                }
                int y1 = GameStateGuards.tileFlags(x, y0 - i);
                if (y0 - i > 0 && (y1 & 0x4002) == 0) {
                    z = true;
                    break;
                }
                i += 24;
            }
            if (z) {
                // The result lands one 24-step below the clear row, so with y0 = 120 and a clear
                // row at i = 48 it is 120 - 48 + 24 = 96.
                result = y0 - i + 24;
            } else {
                // With no clear row above, the row base is kept unless the downward search finds
                // one.
                result = y0;
                int i2 = 24;
                while (true) {
                    // The downward search tries y0 + 24 through y0 + 96 and skips rows at or past
                    // mapHeight.
                    if (i2 >= 120) {
                        break;
                    }
                    int y2 = GameStateGuards.tileFlags(x, y0 + i2);
                    if (y0 + i2 < GameStateGuards.mapHeight() && (y2 & 0x4002) == 0) {
                        result = y0 + i2;
                        break;
                    }
                    i2 += 24;
                }
            }
        }
        return result;
    }

    public static void updateMode() {
        if (ConfigAccessor.currentStateId() != GameStateGuards.stateId()) {
            switch (GameStateGuards.stateId()) {
            }
        }
    }

    public static boolean isFunctionKey(int keyCode) {
        // The range is inclusive, so 134 through 138 all match.
        return keyCode >= 134 && keyCode <= 138;
    }

    private static int tileAt2(int x, int y) {
        char result;
        try {
            // The lookup is row-major, so with columnCount 10, x = 3 and y = 2 the index is 23.
            // Any exception, such as an index outside the table, yields 1000 instead.
            result = Math2.charTable()[(StringTable.columnCount() * y) + x];
        } catch (Exception e) {
            result = 1000;
        }
        return result;
    }

    public static void checkTimer() {
        if (Math2.tick() % 700 == 0 && GameStateGuards.stateId() != 0 && GameStateGuards.stateId() > 4 && (GameStateGuards.stateId() < 16 || GameStateGuards.stateId() > 18) && ((GameStateGuards.stateId() < 24 || GameStateGuards.stateId() > 27) && GameStateGuards.stateId() != 22 && GameStateGuards.stateId() != 33 && GameStateGuards.stateId() != 34 && GameStateGuards.stateId() != 38 && GameStateGuards.stateId() != 57 && GameStateGuards.stateId() != 58 && GameStateGuards.stateId() != 60 && GameStateGuards.stateId() != 68 && (GameStateGuards.stateId() < 70 || GameStateGuards.stateId() > 75) && GameStateGuards.stateId() != 81 && ((GameStateGuards.stateId() < 39 || GameStateGuards.stateId() > 44) && (GameStateGuards.stateId() < 46 || GameStateGuards.stateId() > 48) && GameStateGuards.stateId() != 56 && (GameStateGuards.stateId() < 62 || GameStateGuards.stateId() > 65)))
                && GameStateGuards.stateId() != 29 && GameStateGuards.stateId() != 35 && GameStateGuards.stateId() != 50 && GameStateGuards.stateId() != 51 && GameStateGuards.stateId() != 52
                && GameStateGuards.stateId() == 64 && GameStateGuards.randomInt(0, 8) % 2 == 0) {
        }
    }

    public static boolean isNavigationKey(int keyCode) {
        return keyCode == 1 || keyCode == 27 || keyCode == 72;
    }

    private static int layerAt(int x, int y) {
        int result;
        try {
            // Uses the same row-major indexing and 1000 fallback as tileAt2, but reads the layer
            // data and returns an int.
            result = Accessors.layerData()[(StringTable.columnCount() * y) + x];
        } catch (Exception e) {
            result = 1000;
        }
        return result;
    }

    public static void pauseGame() {
        // The flag is set before the lock is taken, so it already reads true while this thread
        // waits.
        isDirty = true;
        synchronized (lock()) {
            try {
                // A limit of 10000 ms is passed, and an interrupt ends the wait silently with
                // isDirty still true.
                Math2.waitOn(lock(), 10000L);
            } catch (InterruptedException e) {
            }
        }
    }

    public static boolean isMovementKey(int keyCode) {
        // The accepted codes are the frame values that nextFrame and previousFrame handle: 91 to
        // 97, 105 to 109, 114 to 116, 125 to 128 and 157 to 159.
        return keyCode == 91 || keyCode == 92 || keyCode == 93 || keyCode == 94 || keyCode == 95 || keyCode == 96 || keyCode == 97 || keyCode == 105 || keyCode == 106 || keyCode == 107 || keyCode == 108 || keyCode == 109 || keyCode == 114 || keyCode == 115 || keyCode == 116 || keyCode == 125 || keyCode == 126 || keyCode == 127 || keyCode == 128 || keyCode == 157 || keyCode == 158 || keyCode == 159;
    }

    public static int nextFrame(int frameIndex) {
        if (GameStateGuards.isRotatingTile(frameIndex)) {
            // Frames advance within runs and return -1 at a run's end (93, 97, 109, 116, 128).
            // Only 157 to 159 wraps, so 159 gives 157, and any value that isRotatingTile rejects
            // also gives -1.
            switch (frameIndex) {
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
                default:
                    return -1;
            }
        }
        return -1;
    }

    public static void resumeGame() {
        // When Math2.canResume refuses, nothing changes and isDirty stays true.
        if (Math2.canResume()) {
            isDirty = false;
            synchronized (lock()) {
                // Notifies on the same lock object that pauseGame waits on, from inside a block
                // synchronized on it.
                StringTable.wakeAll(lock());
            }
        }
    }

    public static int previousFrame(int frameIndex) {
        if (GameStateGuards.isRotatingTile(frameIndex)) {
            // Undoes nextFrame within each run, with one difference: 157 has no previous frame and
            // returns -1, even though nextFrame maps 159 to 157.
            switch (frameIndex) {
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
                default:
                    return -1;
            }
        }
        return -1;
    }

    public static void loadMapData() throws IOException {
        // The block is picked by the current state id, so the state must be set before loading.
        byte[] objData = streamBlocks()[GameStateGuards.stateId()];
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(objData));
        // The block layout is fixed: two chars (screen, then gridX), an int length for tileChars,
        // then the grid chars. The char casts keep each value in 0..65535.
        currentScreen = (char) Config.readChar(dis);
        gridX = (char) Config.readChar(dis);
        tileChars = new char[Math2.readInt(dis)];
        // The read count comes from the current column and row counts, not from the block, so the
        // block must hold at least that many chars after its header.
        for (int i = 0; i < StringTable.columnCount() * Math2.rowCount(); i++) {
            Math2.charTable()[i] = (char) ((char) Config.readChar(dis));
        }
        // Created after the grid is read, with one slot per grid entry.
        indexTable = new int[Math2.charTable().length];
    }

    // Builds each sheet's resource name from encoded parts and the sheet index, then loads it.
    public static void loadImages() {
        // The loop starts at 1, so slot 0 of both sheet arrays is never filled here. Tile and
        // arrow sheets are written at the same index, so arrowSheets must be at least as long as
        // tileSheets.
        for (int i = 1; i < tileSheets().length; i++) {
            Image[] imageArr = tileSheets();
            short[] idx = encodedData();
            int mod = unmask(Config.keyA());
            StringBuffer nameBuffer = Constants.withCode(new StringBuffer(decodeText(idx,
                    0x1aafdf ^ unmask(Accessors.keyE()),
                    0x1ac189 ^ unmask(Config.keyB()), 0x1aa9f0 ^ mod)), i);
            short[] idx2 = encodedData();
            int mod2 = unmask(Config.keyC());
            // The sheet index i is attached to the base name, and a second decoded part is
            // appended before the result is wrapped and passed to createImage.
            imageArr[i] = createImage(ConfigAccessor.wrap(ConfigAccessor.assemble(nameBuffer,
                    decodeBytes(idx2, 0x1ac5aa ^ unmask(Config.keyD()),
                    0x1ab6fa ^ unmask(Accessors.keyF()), 0x1ab938 ^ mod2))));
            Image[] arrowArr = arrowSheets();
            short[] idx3 = encodedData();
            int mod3 = unmask(Constants.keyL());
            // Arrow sheet names are built the same way, using a separate set of key pairs.
            StringBuffer nameBuffer2 = Constants.withCode(new StringBuffer(decodeName(idx3,
                    0x1ac1ea ^ unmask(ConfigAccessor.keyG()),
                    0xdcf0 ^ unmask(GameStateGuards.keyJ()), 0x1aa064 ^ mod3)), i);
            short[] idx4 = encodedData();
            int mod4 = unmask(GameStateGuards.keyK());
            arrowArr[i] = createImage(ConfigAccessor.wrap(ConfigAccessor.assemble(nameBuffer2,
                    decodeData(idx4, 0x1ac9be ^ unmask(StringTable.keyI()),
                    0x1aab45 ^ unmask(ConfigAccessor.keyH()), 0x1ab7d6 ^ mod4))));
        }
    }

    public static void moveCursor(int targetY) {
        // The parameter is used as an index into the region list, not as a coordinate.
        Bounds2 area = (Bounds2) GameStateGuards.elementAt(ConfigAccessor.regionList(), targetY);
        // The default target is the region's right and bottom edges, kept when no branch below
        // applies.
        int x = Accessors.rightOf(area);
        int y = StringTable.bottomOf(area);
        // When the bottom is nonzero and the top is above the map's last 24 pixels, x goes 12
        // inside the left edge if left is in the left screen half, else 12 inside the right edge.
        // For example, with left 40 and width 240, 40 <= 120 gives x = 52 at the region's top.
        if (StringTable.bottomOf(area) != 0 && Accessors.topOf(area) < GameStateGuards.mapHeight() - 24) {
            if (ConfigAccessor.leftOf(area) <= ConfigAccessor.screenWidth() / 2) {
                x = ConfigAccessor.leftOf(area) + 12;
                y = Accessors.topOf(area);
            } else if (Accessors.rightOf(area) >= ConfigAccessor.screenWidth() / 2) {
                x = Accessors.rightOf(area) - 12;
                y = Accessors.topOf(area);
            }
        } else if (Accessors.topOf(area) <= GameStateGuards.mapHeight() / 2) {
            x = (ConfigAccessor.leftOf(area) + Accessors.rightOf(area)) / 2;
            y = Accessors.topOf(area) + 24;
        } else if (StringTable.bottomOf(area) >= GameStateGuards.mapHeight() / 2) {
            x = ((ConfigAccessor.leftOf(area) + Accessors.rightOf(area)) / 2) + 24;
            y = Accessors.topOf(area) - 48;
        }
        // States 114 to 116 move through Accessors.moveTo, and every other state uses
        // Config.setCursor.
        if (GameStateGuards.stateId() == 114 || GameStateGuards.stateId() == 115 || GameStateGuards.stateId() == 116) {
            Accessors.moveTo(x, y);
        } else {
            Config.setCursor(x, y);
        }
        // The switch to the pending state comes after the move and a 10 ms pause, so the move
        // happens under the old state.
        ConfigAccessor.pause(10L);
        GameStateGuards.setStateId(Config.pendingState());
    }

    public static void loadImageRefs() {
        iconBack = null;
        ConfigAccessor.clearCache();
        // Both icons read arrays that loadImages fills, so it must run first; a sheet index of 0
        // reads a slot that loadImages never sets.
        iconBack = tileSheets()[StringTable.sheetIndex()];
        iconForward = arrowSheets()[StringTable.sheetIndex()];
    }
}
