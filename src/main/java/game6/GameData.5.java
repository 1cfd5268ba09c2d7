/*
 * Static game state and helpers for a tile map game on the MIDP lcdui platform. They sort tile
 * codes into blocking, hazard and animated sets, step animation frames forwards and back, search a
 * column for a free row, load a level's map from a byte array, load numbered background and
 * foreground images, pause and resume through a shared lock, and move a pointer beside a region.
 * loadData fills the shared map character array that getCharAt reads. loadImages2 fills the image
 * arrays that loadSprites then indexes by background number. pause blocks its thread on the lock
 * until resume wakes it or ten seconds pass.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Image;

public final class GameData {

    public static int boss_rowD;
    public static int boss_rowE;
    public static byte currLevel;
    public static String defaultName;

    public static Image backBuffer;
    public static char[] charBuffer;
    /**
     * Sized in loadData to match the map character array; nothing in this class writes its
     * entries.
     */
    public static int[] mapValues;
    public static int frameCount;
    /**
     * Set from the second 16-bit word of the level data.
     */
    public static int lastRow;
    /**
     * Set true by pause before it waits and cleared by resume before it wakes the waiter.
     */
    public static boolean isPaused;

    /**
     * A fixed set of eight tile codes; any other value, including negatives, is non-blocking.
     */
    public static boolean isBlockingTile(int r) {
        return r == 10 || r == 17 || r == 22 || r == 32 ||
               r == 38 || r == 43 || r == 48 || r == 138;
    }

    /**
     * A cell counts as free when its flags have neither bit of 0x4002 set. If the cell at cx - 16
     * is free, cx comes back unchanged; otherwise the search runs from the snapped start, first
     * upward up to 216 pixels and then downward up to 96 pixels, in 24-pixel steps.
     */
    public static int findOpenRow(int row, int cx) {
        // Look for free row.
        if ((MainAccess.tileFlagsAt(row, cx - 16) & 0x4002) == 0)  return cx;
        int y = ValueLookup.snapToGrid(cx);
        // Look up from the aligned start for a free row.
        for (int dy = 24; dy < 240; dy += 24) {
            int ty = MainAccess.tileFlagsAt(row, y - dy);
            // The flag lookup runs before the bound test, so tileFlagsAt is also called for
            // coordinates at or below zero. A hit returns the cell just below the free one; with y
            // = 96, a free cell at 48 (dy = 48) gives 72, and a free cell at dy = 24 gives y
            // itself.
            if ((y - dy) > 0 && (ty & 0x4002) == 0) {
              // Gap found; position just below it.
              return y - dy + 24;
            }
        }
        // If above is occupied, look below.
        for (int dy = 24; dy < 120; dy += 24) {
            int ty = MainAccess.tileFlagsAt(row, y + dy);
            // The downward search stays strictly inside the map height and returns the free cell
            // itself, not the one above it.
            if ((y + dy) < MainAccess.getMapHeight()
                && (ty & 0x4002) == 0) {
                return y + dy;
            }
        }
        // If below is occupied, stay at the aligned start row.
        return y;
    }

    public static void tickState() {
        // The level switch only runs when the remembered last level differs from the current one;
        // its only branch is default.
        if (ValueLookup.getLastLevel() != MainAccess.getLevel()) {
            switch (MainAccess.getLevel()) {
                default:
                    break;
            }
        }
    }

    public static boolean isHazardTile(int r) {
        // Inclusive range, so code 138 is both a hazard and a blocking tile.
        return r >= 134 && r <= 138;
    }

    /**
     * Reads the map row by row: with 20 columns, x = 3 and y = 2 gives index 43. An x past the
     * column count moves into the next row without error. Any exception, such as an index out of
     * range, gives the sentinel 1000.
     */
    private static int getCharAt(int x, int y) {
        char c = 1000;
        try {
            int v = x + Controls.getMapColumns() * y;
            c = StringTable2.getMapChars()[v];
        } catch (Exception ex) {
            c = 1000;
        }
        return c;
    }

    // Checked every 700 ticks; the matching branch has no effect.
    public static void tryRandomEvent() {
        // The random draw only happens when every level test before it passes, because && stops at
        // the first false test.
        if (StringTable2.getTicks() % 700 == 0 && MainAccess.getLevel() != 0
                && MainAccess.getLevel() > 4
                && (MainAccess.getLevel() < 16 || MainAccess.getLevel() > 18)
                && (MainAccess.getLevel() < 24 || MainAccess.getLevel() > 27)
                && MainAccess.getLevel() != 22 && MainAccess.getLevel() != 33
                && MainAccess.getLevel() != 34 && MainAccess.getLevel() != 38
                && MainAccess.getLevel() != 57 && MainAccess.getLevel() != 58
                && MainAccess.getLevel() != 60 && MainAccess.getLevel() != 68
                && (MainAccess.getLevel() < 70 || MainAccess.getLevel() > 75)
                && MainAccess.getLevel() != 81
                && (MainAccess.getLevel() < 39 || MainAccess.getLevel() > 44)
                && (MainAccess.getLevel() < 46 || MainAccess.getLevel() > 48)
                && MainAccess.getLevel() != 56
                && (MainAccess.getLevel() < 62 || MainAccess.getLevel() > 65)
                && MainAccess.getLevel() != 29 && MainAccess.getLevel() != 35
                && MainAccess.getLevel() != 50 && MainAccess.getLevel() != 51
                && MainAccess.getLevel() != 52 && MainAccess.getLevel() == 64
                && MainAccess.randomInt(0, 8) % 2 == 0) {}
    }

    public static boolean isMenuKey(int key) {
        // Exactly three key codes count as menu keys.
        return key == 1 || key == 27 || key == 72;
    }

    /**
     * Same row-by-row indexing and sentinel as getCharAt, but over the value map; a stored 1000
     * looks the same as a failed read.
     */
    private static int getIntAt(int x, int y) {
        int c = 1000;
        try {
            int v = x + Controls.getMapColumns() * y;
            c = ConstantsHolder.getValueMap()[v];
        } catch (Exception ex) {
            c = 1000;
        }
        return c;
    }

    public static void pause() {
        // The flag is set before taking the lock, so others can see the paused state while this
        // thread waits.
        GameData.isPaused = true;
        synchronized (getPauseLock()) {
            try {
                // Wait up to ten seconds to be resumed.
                StringTable2.waitOn(getPauseLock(), 10000L);
            } catch (InterruptedException ex) {}
        }
    }

    /**
     * Twenty-two codes in five runs: 91–97, 105–109, 114–116, 125–128 and 157–159.
     */
    public static boolean isAnimTile(int r) {
        return r == 91 || r == 92 || r == 93 || r == 94 || r == 95 || r == 96 ||
               r == 97 || r == 105 || r == 106 || r == 107 ||
               r == 108 || r == 109 || r == 114 || r == 115 || r == 116 ||
               r == 125 || r == 126 || r == 127 || r == 128 || r == 157 ||
               r == 158 || r == 159;
    }

    /**
     * A frame advances only when MainAccess.isAnimated also accepts the code. Each run steps by
     * one, for example 96 to 97, and the last frames 93, 97, 109, 116 and 128 give -1. Only the
     * 157–159 run wraps, so 159 gives 157. 93 is followed by -1, not 94, because 94 starts its own
     * run.
     */
    public static int nextFrame(int r) {
        if (MainAccess.isAnimated(r)) {
            switch (r) {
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
        // Nothing happens unless StringTable2 reports a suspended state; otherwise the flag is
        // cleared and the same lock pause waits on is woken.
        if (StringTable2.isSuspended()) {
            GameData.isPaused = false;
            synchronized (getPauseLock()) { Controls.wakeUp(getPauseLock()); }
        }
    }

    /**
     * The mirror of nextFrame: first frames 91, 94, 105, 114, 125 and 157 give -1. Unlike
     * nextFrame, 157 does not wrap back to 159.
     */
    public static int prevFrame(int r) {
        if (MainAccess.isAnimated(r)) {
            switch (r) {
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

    /**
     * Uses the current level's byte array. The header holds two words and a length, and then
     * columns times rows words are copied into the shared map character array. That array must
     * hold at least that many entries.
     */
    public static void loadData() throws IOException {
        DataInputStream rs =
            new DataInputStream(new
                                ByteArrayInputStream(getLevelData()[MainAccess.getLevel()]));
        // The char cast keeps the low 16 bits as an unsigned value, so a word of 0xFFFF becomes
        // 65535, not -1.
        GameData.frameCount = (char) StringTable.readWord(rs);
        GameData.lastRow = (char) StringTable.readWord(rs);
        GameData.charBuffer = new char[StringTable2.readLength(rs)];
        for (int i = 0; i < Controls.getMapColumns() * StringTable2.getMapRows();
             i++) {
            StringTable2.getMapChars()[i] =
                    (char)StringTable.readWord(rs);
        }
        // Sized after the map is read so that it has one slot per map character.
        GameData.mapValues = new int[StringTable2.getMapChars().length];
    }

    public static void loadImages2() {
        // Starts at index 1, so slot 0 of both arrays is left as it was. The front array is
        // indexed with the back array's bound, so it must be at least as long.
        for (int i = 1; i < getBackImages().length; i++) {
            Image[] images = getBackImages();
            short[] data = getCipherData();
            int key = toKey(StringTable.backPrefixKeySeed());
            // Each file name is a decoded prefix, then the index number, then a decoded suffix.
            // The offset, length and key for each piece come from fixed constants XORed with seed
            // values.
            StringBuffer file1 =
                Strings.appendInt(new StringBuffer(decodeBackPrefix(data,
                        0x1aafdf ^ toKey(ConstantsHolder.backPrefixOffsetSeed()),
                        0x1ac189 ^ toKey(StringTable.backPrefixLengthSeed()), 0x1aa9f0 ^ key)), i);
            short[] data1 = getCipherData();
            int key1 = toKey(StringTable.backSuffixKeySeed());
            images[i] =
                    loadImage(ValueLookup.asString(ValueLookup.append(file1,
                        decodeBackSuffix(data1, 0x1ac5aa ^ toKey(StringTable.backSuffixOffsetSeed()),
                        0x1ab6fa ^ toKey(ConstantsHolder.backSuffixLengthSeed()), 0x1ab938 ^ key1))));
            Image[] images1 = getFrontImages();
            short[] data2 = getCipherData();
            int key2 = toKey(Strings.frontPrefixKeySeed());
            StringBuffer file2 =
                Strings.appendInt(new StringBuffer(decodeFrontPrefix(data2,
                        0x1ac1ea ^ toKey(ValueLookup.frontPrefixOffsetSeed()),
                        0xdcf0 ^ toKey(MainAccess.frontPrefixLengthSeed()), 0x1aa064 ^ key2)), i);
            short[] data3 = getCipherData();
            int key3 = toKey(MainAccess.frontSuffixKeySeed());
            images1[i] =
                    loadImage(ValueLookup.asString(ValueLookup.append(file2,
                        decodeFrontSuffix(data3, 0x1ac9be ^ toKey(Controls.frontSuffixOffsetSeed()),
                        0x1aab45 ^ toKey(ValueLookup.frontSuffixLengthSeed()), 0x1ab7d6 ^ key3))));
        }
    }

    /**
     * Starts with the region's right edge and bottom as the target. When the bottom is 0 or the
     * top lies within 24 pixels of the map's lower edge, the target is centred horizontally.
     * Otherwise it is set 12 pixels inside the nearer side edge, level with the top. For example,
     * with map height 240 and top 230, 230 ≥ 216 selects the centred case, and since 230 > 120 the
     * bottom is tested next.
     */
    public static void moveSprite(int chainPos) {
        Bounds tile =
            (Bounds)MainAccess.getElement(ValueLookup.getRegions(),
                                      chainPos);
        int nx = ConstantsHolder.getRight(tile);
        int ny = Controls.getBottom(tile);
        if (Controls.getBottom(tile) == 0 ||
            ConstantsHolder.getTop(tile) >=
            MainAccess.getMapHeight() - 24) {
            if (ConstantsHolder.getTop(tile) <=
                MainAccess.getMapHeight() / 2) {
                nx = (ValueLookup.getLeft(tile) +
                      ConstantsHolder.getRight(tile)) / 2;
                // Upper half: 24 pixels below the region's top.
                ny = ConstantsHolder.getTop(tile) + 24;
            } else if (Controls.getBottom(tile) >=
                       MainAccess.getMapHeight() / 2) {
                nx = (ValueLookup.getLeft(tile) +
                      ConstantsHolder.getRight(tile)) / 2 +
                    24;
                // Lower half: 24 pixels right of centre and 48 pixels above the top. If neither
                // half test holds, the default right/bottom target stays.
                ny = ConstantsHolder.getTop(tile) - 48;
            }
        } else {
            if (ValueLookup.getLeft(tile) <=
                ValueLookup.getMapWidth() / 2) {
                nx = ValueLookup.getLeft(tile) + 12;
                ny = ConstantsHolder.getTop(tile);
            } else if (ConstantsHolder.getRight(tile) >=
                       ValueLookup.getMapWidth() / 2) {
                nx = ConstantsHolder.getRight(tile) - 12;
                ny = ConstantsHolder.getTop(tile);
            }
        }
        // Levels 114 to 116 place the pointer through ConstantsHolder; all other levels go through
        // StringTable.
        if (MainAccess.getLevel() == 114 || MainAccess.getLevel() == 115 ||
            MainAccess.getLevel() == 116) {
            ConstantsHolder.placePointer(nx, ny);
        } else {
            StringTable.placePointer(nx, ny);
        }
        // A short 10 ms pause before the screen is shown again.
        ValueLookup.sleep(10L);
        MainAccess.show(StringTable.getScreen());
    }

    /**
     * The background and foreground images currently selected by loadSprites.
     */
    private static Image backImg;
    private static Image frontImg;

    public static void loadSprites() {
        // The old background reference is dropped before the collector runs, so that image can be
        // reclaimed before the new one is held. The foreground reference is not cleared first.
        backImg = null;
        ValueLookup.collectGarbage();
        // The background index must be in range for both arrays; index 0 picks a slot that
        // loadImages2 never fills.
        GameData.backImg = getBackImages()[Controls.getBackgroundIndex()];
        GameData.frontImg = getFrontImages()[Controls.getBackgroundIndex()];
    }
}
