/*
 * Describes an upgrade entry: a label, a sound id picked from a type code, and either a cost and
 * rank or a level, an unlocked flag and a target board. The second constructor and resetTargets
 * tie an upgrade's level to a board, using the current board when the levels match and
 * GameMain.boardFor otherwise. resetTargets walks StringTable.upgrades() to rebind targets, and
 * detachTarget clears one of them.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StringTable;

public final class Upgrade {
    public int level;
    public int rank;
    public int cost;
    public short soundId;
    public String label;
    public boolean unlocked;
    public Board target;

    static {
        Static.regClass(120);
        cinitclone();
    }

    public static void cinitclone() {}

    public Upgrade(byte type, int cost, String label, int rank) {
        // Type codes outside 0 to 6 match no case and leave soundId at 0.
        switch (type) {
            case 0: this.soundId = 647; break;
            case 1: this.soundId = 1182; break;
            case 2: this.soundId = 1181; break;
            case 3: this.soundId = 643; break;
            case 4: this.soundId = 645; break;
            case 5: this.soundId = 676; break;
            case 6: this.soundId = 1119; break;
        }
        this.label = label;
        this.cost = cost;
        this.rank = rank;
    }

    public Upgrade(int level, byte type, String label, boolean unlocked) {
        this.level = level;
        this.unlocked = unlocked;
        switch (type) {
            case 0: this.soundId = 647; break;
            case 1: this.soundId = 1182; break;
            case 2: this.soundId = 1181; break;
            case 3: this.soundId = 643; break;
            case 4: this.soundId = 645; break;
            case 5: this.soundId = 676; break;
            case 6: this.soundId = 1119; break;
        }
        this.label = label;
        // When the level matches, the upgrade points at the live current board rather than the one
        // boardFor returns.
        if (level == StringTable.levelOfBoard(StringTable.getCurrentBoard())) {
            this.target = StringTable.getCurrentBoard();
        } else {
            this.target = GameMain.boardFor(level);
        }
    }

    public static void resetTargets() {
        for (int i = 0; i < GameStringsKt.countOf(StringTable.upgrades()); i++) {
            Upgrade upgrade = (Upgrade) GameMain.itemAt(StringTable.upgrades(), i);
            // Upgrades on the current board's level keep their target; every other upgrade is
            // rebound through boardFor.
            if (GameState.levelOf(upgrade) != StringTable.levelOfBoard(StringTable.getCurrentBoard())) {
                upgrade.target = GameMain.boardFor(GameState.levelOf(upgrade));
            }
        }
    }

    public static void detachTarget(int level) {
        int index = 0;
        while (true) {
            if (index >= GameStringsKt.countOf(StringTable.upgrades())) {
                break;
            }
            Upgrade upgrade = (Upgrade) GameMain.itemAt(StringTable.upgrades(), index);
            // Only the first upgrade with a matching level is cleared, because the loop breaks
            // there.
            if (GameState.levelOf(upgrade) == level) {
                upgrade.target = null;
                break;
            }
            index++;
        }
    }

    public static void clears() {}
}
