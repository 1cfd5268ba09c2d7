/*
 * Runs as a background task that, once per second for six rows, works out a value of 0, 1 or 2
 * from the board's packed cell array and shows a decoded message followed by the board label
 * chosen by that value. It then stores that value back on the board. The static helpers wrap each
 * access in a flag check and return null or 0 when the check fails. The key table is filled by the
 * static initializer through cinitclone and emptied by clears.
 */
package app.ui;

import game.main.Flags;
import game.main.Lookups;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;
import game.main.Drawing;

public final class BoardRefresher implements Runnable {
    private GameScreen board;

    BoardRefresher(GameScreen board) {
        this.board = board;
    }

    public static void storeByte(Object o, byte val) {
        if (ConstantLookup.readFlag() >= 0) {
            GameScreen.setValue((GameScreen) o, val);
        }
    }

    public static String decodeString(Object o, int key, int offset, int len) {
        return (StringPool.getFlag() > 0) ? StringTable.decode((short[])o, key, offset, len) : null;
    }

    public static GameScreen getBoard(Object o) {
        return (Lookups.getMode() <= 0) ? ((BoardRefresher)o).board : null;
    }

    /**
     * Key table passed to the string decoder; it is null after clears until cinitclone runs again.
     */
    private static short[] keyTable;
    public static short[] getKeys() {
        return (Flags.getLevel() > 0) ? keyTable : null;
    }

    public static int[] getCells(Object o) {
        return (Flags.getLevel() >= 0) ? ((GameScreen)o).cells : null;
    }

    public static int getValue(Object o) {
        return (StringDecoder.getSign() < 0) ? StringTable2.getIndex(o) : 0;
    }

    @Override
    public final void run() {
        short[] keys = getKeys();
        int sprite = getValue(StringPool.getOwnerObject());
        int orientation = getValue(ConstantLookup.currentBoard());
        int monsterId = getValue(Flags.getBoardRef());
        // Each XOR constant is combined with an index read from a different game object, so the
        // decoded text depends on those objects' current state.
        String str = decodeString(keys, 0x1aaba0 ^ orientation, 0x1abe85 ^ monsterId, 0x1ac715 ^ sprite);
        ConstantLookup.show(str, StringTable.getPlayer());
        for (int row = 0; row < 6; ++row) {
            try {
                // The pause comes before each row's scan, so the first value appears only after
                // one second and the whole loop takes about six seconds.
                Lookups.sleep(1000L);
            } catch (InterruptedException e) {
                Lookups.handleError(e);
            }
            // 2 when the row's marker cell is set, otherwise compare the two scans of set cells
            int threat = 2;
            // A cell counts as set when its top 8 bits are non-zero; the marker cell for row r is
            // at index r*10+120.
            if (getCells(getBoard(this))[row * 10 + 120] >>> 24 == 0) {
                int count = 0;
                // This first scan covers the row's ten consecutive cells; for row 2 that is
                // indices 20 to 29.
                for (int col = 0; col < 10; ++col) {
                    if (getCells(getBoard(this))[row * 10 + col] >>> 24 != 0) {
                        ++count;
                    }
                }
                int count2 = 0;
                for (int i = 0; i < 10; ++i) {
                    // This second scan steps by 60 from the row start; for row 2 it reads 20, 80,
                    // 140 and so on up to 560, so for row 5 the array needs at least 591 entries.
                    if (getCells(getBoard(this))[row * 10 + i * 60] >>> 24 != 0) {
                        ++count2;
                    }
                }
                // Gives 1 only when the second scan finds strictly more set cells; on a tie, for
                // example 3 against 3, it gives 0.
                threat = ((count < count2) ? 1 : 0);
            }
            short[] keys2 = getKeys();
            int sprite2 = getValue(StringTable2.getItemId());
            int centerX = getValue(Drawing.getBase());
            int centerY = getValue(StringPool.getOffset());
            StringBuffer sb = new StringBuffer(decodeString(keys2, 0x1ab304 ^ centerX, 0x1abe36 ^ centerY, 0x1abe80 ^ sprite2));
            // The value is used as an index into the board labels, so the label array must hold at
            // least three entries.
            ConstantLookup.show(Lookups.toText(Lookups.append(sb, ConstantLookup.getLabels(getBoard(this))[threat])), StringTable.getPlayer());
            storeByte(getBoard(this), (byte)threat);
        }
    }

    public static void clears() {
        keyTable = (short[])null;
    }

    public static void cinitclone() {
        keyTable = new short[] { 632, 597, 7419, 584, 540, 593, 605, 3097, 3124, 4762, 3113, 3197, 3120, 3132, 3175, 3197 };
    }

    static {
        Static.regClass(48);
        cinitclone();
    }
}
