/*
 * Runs as a background task tied to one GameScreen: it writes one decoded message, then makes six
 * passes a second apart. Each pass sorts one cell of the screen's ch array into state 0, 1 or 2,
 * writes a decoded message followed by that state's text from Config.textsOf, and stores the state
 * on the screen through applyState. Each static accessor returns its value only when its guard
 * check passes, and null or zero otherwise. run reaches the code table, the owner and its cells
 * only through these accessors.
 */
package app.ui2;

import game.main.Engine;
import game.main.Flags;
import game.main.GameContext;
import game.main.GameState;
import game.main.Hashing;
import game.main.Helpers;
import game.main.Inventory;

public final class DisplayUpdater implements Runnable {
    /**
     * Encoded text that getCodes hands to decode; cinitclone fills it and clears sets it to null.
     */
    private static short[] codes;
    private GameScreen owner;

    // Registers the class and fills the encoded text table.
    static {
        Static.regClass(48);
        cinitclone();
    }

    public static void cinitclone() {
        codes = new short[]{632, 597, 7419, 584, 540, 593, 605, 3097, 3124, 4762, 3113, 3197, 3120, 3132, 3175, 3197};
    }

    DisplayUpdater(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    /**
     * Sets the screen's byte state only when Config.guard() is not negative; otherwise the call
     * does nothing.
     */
    public static void applyState(Object o, byte b) {
        if (Config.guard() >= 0) {
            GameScreen.setByteState((GameScreen) o, b);
        }
    }

    public static String decode(Object o, int i, int i1, int i2) {
        String s;
        if (GameState.guard() > 0) {
            s = GameContext.decodeText((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    public static GameScreen ownerOf(Object o) {
        GameScreen owner;
        if (Helpers.guard() <= 0) {
            owner = ((DisplayUpdater) o).owner;
        } else {
            owner = null;
        }
        return owner;
    }

    public static short[] getCodes() {
        short[] table;
        if (Inventory.guard() > 0) {
            table = DisplayUpdater.codes;
        } else {
            table = null;
        }
        return table;
    }

    public static int[] chOf(Object o) {
        int[] ch;
        if (Inventory.guard() >= 0) {
            ch = ((GameScreen) o).ch;
        } else {
            ch = null;
        }
        return ch;
    }

    /**
     * Returns Hashing.hashOf(o) only when Flags.guard() is negative, else 0, in which case each
     * XOR key in run reduces to its bare constant.
     */
    public static int keyOf(Object o) {
        int i;
        if (Flags.guard() < 0) {
            i = Hashing.hashOf(o);
        } else {
            i = 0;
        }
        return i;
    }

    @Override
    public final void run() {
        short[] sArr = getCodes();
        int key2 = keyOf(GameState.seed());
        // Each decode argument is a constant XORed with the hash of a seed object, so the text
        // chosen depends on those hashes at run time.
        Config.write(decode(sArr, 1747872 ^ keyOf(Config.seed()), 1752709 ^ keyOf(Inventory.seed()), 1754901 ^ key2), GameContext.shop());
        for (int i = 0; i < 6; i++) {
            try {
                Helpers.sleep(1000L);
            } catch (InterruptedException e) {
                Helpers.logError(e);
            }
            int state;
            // A cell at index i*10+120 whose top 8 bits are set gives state 2 at once; only an
            // empty one falls through to the row and column counts.
            if (chOf(ownerOf(this))[(i * 10) + 120] >>> 24 == 0) {
                // Compare the filled cells of the row with those of the column.
                int rowCount = 0;
                for (int j = 0; j < 10; j++) {
                    if (chOf(ownerOf(this))[(i * 10) + j] >>> 24 != 0) {
                        rowCount++;
                    }
                }
                int columnCount = 0;
                // For i = 2 the row cells are ch[20..29] and the column cells ch[20], ch[80], up
                // to ch[560]; with 3 filled in the row and 5 in the column, rowCount < columnCount
                // gives state 1.
                for (int j = 0; j < 10; j++) {
                    if (chOf(ownerOf(this))[(i * 10) + (j * 60)] >>> 24 != 0) {
                        columnCount++;
                    }
                }
                if (rowCount < columnCount) {
                    state = 1;
                } else {
                    state = 0;
                }
            } else {
                state = 2;
            }
            short[] sArr2 = getCodes();
            int key3 = keyOf(Hashing.seed());
            // The state, from 0 to 2, indexes the owner's text array, so that array needs at least
            // three entries.
            Config.write(Helpers.normalize(Helpers.finish(new StringBuffer(decode(sArr2, 1749764 ^ keyOf(Engine.seed()), 1752630 ^ keyOf(GameState.altSeed()), 1752704 ^ key3)), Config.textsOf(ownerOf(this))[state])), GameContext.shop());
            applyState(ownerOf(this), (byte) state);
        }
    }

    public static void clears() {
        codes = null;
    }
}
