/*
 * Runs per-tick checks on the current board that end the round, request phase 74, or set phase 16
 * or 17, and builds its text form by decoding a short table. Every static helper does its work
 * only when a gate value passes and otherwise does nothing or returns null or 0. The static
 * initializer fills the table when the class loads.
 */
package game4;

import game4.main.ConnectionFactory;
import app.main3.GameMain;
import app.main3.GameState;
import game4.main.LevelCheck;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class CodeTable extends Actor {

    public static void initCodes() {
        codes = new short[]{ 1944, 1641, 1766, 1760, 1704, 1728, 1773, 1767 };
    }

    /**
     * After this, activeCodes returns null until initCodes runs again.
     */
    public static void clears() { codes=null; }

    private static short[] codes;
    static { Static.regClass(93); }

    static { initCodes(); }
    public CodeTable() { super.reset(); }

    /**
     * Runs only when the debug level is negative, while activeCodes and countIfEnabled give real
     * values only when it is not positive.
     */
    public static void applyTurnIf(Object owner, int filter, int flags) { if (GameState.debugLevel()<0) ((Actor)owner).processTurn(filter, flags); }

    public static short[] activeCodes() { return GameState.debugLevel()>0 ? null : codes; }
    public static void updateGate(boolean checkTrap) { if (StringDecoder.gateLevel()>0) return; Actor.runUpdate(checkTrap); }
    public static void updateTargetsIf(Object owner, int code) { if (StringDecoder.gateLevel()>0) return; ((Actor)owner).updateTargets(code); }
    public static void performActionIf(Object owner, int code, int mode, int cx, int cy) { if (ConnectionFactory.mode()<=0) return; ((Actor)owner).performAction(code, mode, cx, cy); }
    public static int countIfEnabled(Object holder) { return GameState.debugLevel()>0 ? 0 : GameState.countOf(holder); }
    public static String decodeIfEnabled(Object table, int host, int port, int label) { return LevelCheck.checkLevel()>=0 ? null : StringDecoder.decode((short[])table, host, port, label); }

    @Override protected final void onTick() {
        Board board = StringTable.getCurrentBoard();
        // An empty board, or one with negative size, triggers the update with the trap check and
        // ends the tick.
        if (ValueAccessors.sizeOfBoard(board) <= 0) { updateGate(true); return; }
        // A board whose kind is not 20, or whose cell index has reached the last row, clears the
        // screen and static values instead of ticking.
        if (StringDecoder.kindOf(board) != 20 || StringDecoder.cellIndexOf(StringDecoder.cellRefOf(board)) >= ValueAccessors.rowsFor(StringDecoder.cellRefOf(board)).length - 1) { GameMain.clearScreen(); StaticValues.clears(); return; }
        int phase = GameMain.currentPhase();
        // Outside phase 74, the tick only requests phase 74 and stops there.
        if (phase != 74) { performActionIf(this, 74, -2, -1, -1); return; }

        applyTurnIf(this, 69, -1);
        updateTargetsIf(this, 221);

        // Integer halving applies, so capacity 9 gives 4, and level 3 sets phase 17.
        if (StringDecoder.levelOf(StringTable.getCurrentBoard()) < StringDecoder.capacityOf(StringTable.getCurrentBoard()) / 2) GameState.setPhase(StringTable.getCurrentBoard(), 17);

        // Multiplying before dividing keeps precision: maxTicks 10 gives 30 / 4 = 7, so size 6
        // enters the scan.
        if (ValueAccessors.sizeOfBoard(StringTable.getCurrentBoard()) < StringDecoder.maxTicks(StringTable.getCurrentBoard()) * 3 / 4) {
            int nowSec = (int)(ValueAccessors.nowMillis() / 1000L);
            int i = 0;
            while (true) {
                // Once every entry is scanned with no match, phase 16 is set, so an empty list
                // sets it at once.
                if (i >= GameState.sizeOf(ValueAccessors.listOf(StringTable.getCurrentBoard()))) { GameState.setPhase(StringTable.getCurrentBoard(), 16); return; }
                // Time left is the delay minus the seconds since the entry started: delay 10,
                // start 100, now 107 leaves 3.
                Spawn spawn = (Spawn)GameMain.entryAt(ValueAccessors.listOf(StringTable.getCurrentBoard()), i);
                // an entry of kind 21 with at least two seconds left keeps phase 16 from being set
                if (StaticValues.codeOf(GameState.typeOf(spawn)) == 21
                        && GameMain.remainingDelay(spawn) - (nowSec - StringTable.startTime(spawn)) >= 2) return;
                ++i;
            }
        }
    }

    /**
     * Each decode argument is a constant XORed with a gated count, so a zero count leaves just the
     * constant.
     */
    @Override public final String toString() {
        short[] table = activeCodes();
        int label = countIfEnabled(StringTable.label());
        return decodeIfEnabled(table,
                0x1ac94b ^ countIfEnabled(ConnectionFactory.hostId()),
                0x1ac9ab ^ countIfEnabled(StringDecoder.portId()),
                0x1ac0ab ^ label);
    }
}
