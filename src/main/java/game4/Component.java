/*
 * An actor that runs one step of per-board logic on each tick. onTick reads the current board and
 * takes one of several paths: show a decoded string and advance the game; stop running when the
 * board's count is used up; end the slot's sequence when there is no choice or the choice is past
 * its last scene; or pass the board, kind and slot to GameStringsKt.handleBoard. dispatch switches
 * on the board's state and then on the chosen index, and either moves to a map, places an item in
 * the slot or runs a turn. The static helpers each check one global condition before they forward
 * to an Actor method or a decoder. Every decode reads the shared array that getLookup returns.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

/**
 * The same methods are called on a fixed set of collaborators (StringTable, GameState,
 * GameStringsKt and others), and those calls supply the current board, the slot data and the seeds
 * that the decoding keys are built from.
 */
public class Component extends Actor {

    /** Encoded string data, decoded with XOR keys derived at the call site. */
    private static short[] shortValues;

    static {
        // Runs once when the class loads. It registers the class and fills shortValues before any
        // instance method can ask for the data.
        Static.regClass(158);
        initShortValues();
    }

    /**
     * Each branch ends with a return, so a tick takes exactly one path. The checks run in a fixed
     * order: display, count, no choice, last scene, then hand-off.
     */
    @Override
    public final void onTick() {
        Board board = StringTable.getCurrentBoard();
        if (GameStringsKt.canHandle(this, board)) {
            // Each key is a constant XORed with toKey of a seed. When StringDecoder.count() > 0,
            // toKey gives 0, so the first key is just 0x1aab8e. decodeStatic gives null when
            // GameMain.check() <= 0.
            ValueAccessors.show(decodeStatic(getLookup(), 0x1aab8e ^ toKey(GameStringsKt.getSeedD()), 0x1ab6e1 ^ toKey(GameState.getSeedE()), 0x1ac0dc ^ toKey(ConfigAccessor.getSeedC())));
            GameMain.tick();
            // Pairs with the show call above, so the shown value lasts only for this one
            // GameMain.tick.
            ValueAccessors.clear();
            return;
        }
        // Kind and slot are read once here and used by every later branch in this tick.
        byte kind = GameStringsKt.pendingKind();
        byte slot = StaticValues.getSlot();
        // A count of zero or below stops the actor. setRunning itself does nothing while
        // GameState.stateFlag() > 0.
        if (StaticValues.getCount(StringTable.getCurrentBoard()) <= 0) {
            setRunning(false);
            return;
        }
        // With no choice, the actor first travels to map kind. Once it is already on that map, the
        // slot state is reset to (0, 0), item 0 is placed, the change is flushed and destScreen is
        // cleared to -1.
        if (GameState.readChoice(board) == null) {
            if (GameMain.currentMapId() != kind) {
                super.performAction(kind, -2, -1, -1);
                return;
            } else {
                GameState.setSlotState(slot, 0, 0);
                GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 0);
                GameStringsKt.flush();
                destScreen = -1;
                return;
            }
        } else if (GameState.toIndex(GameState.readChoice(board)) >= StaticValues.getPathScenes(GameState.readChoice(board)).length - 1) {
            // Reached when the choice index is at or past the last scene of its path. With 4
            // scenes, index 3 or more lands here, and the handling is the same as in the no-choice
            // branch.
            if (GameMain.currentMapId() != kind) {
                super.performAction(kind, -2, -1, -1);
                return;
            } else {
                GameState.setSlotState(slot, 0, 0);
                GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 0);
                GameStringsKt.flush();
                destScreen = -1;
                return;
            }
        } else {
            // Only choices that still have scenes ahead reach this call, which passes the actor
            // itself along with board, kind and slot.
            GameStringsKt.handleBoard(this, board, kind, slot);
        }
    }

    /**
     * Switches on GameState.stateOf(board), values 0 to 8, and then on the index of the board's
     * choice. readChoice is called again for each comparison, so the chain assumes it returns the
     * same choice throughout one call. Any state of 9 or more, and any index that is not listed,
     * falls through with no effect.
     */
    public void dispatch(Board board, byte kind, byte slot) {
        switch (GameState.stateOf(board)) {
            case 0:
                // Finds the first row of the slot's stats whose first cell equals the decoded
                // string, and sets the slot state to that row's index. If no row matches, nothing
                // changes.
                Stats stats = StringTable.getStats()[slot];
                for (int i = 0; i < GameStringsKt.rows(stats).length; i++) {
                    // The decoded string is rebuilt on every pass of the loop. When stateFlag() >
                    // 0, decodeState gives null, and the first cell is compared against null.
                    if (StringTable.safeEquals(GameStringsKt.rows(stats)[i][0], decodeState(getLookup(), 0x1aabc0 ^ toKey(GameState.getSeedA()), 0x1ac926 ^ toKey(ConfigAccessor.getSeedB()), 0xdb31 ^ toKey(StringTable.getSeedH())))) {
                        GameState.setSlotState(slot, i, 0);
                        GameStringsKt.flush();
                        return;
                    }
                }
                return;
            // Choice index maps to the item placed: 0→1 with the slot state also reset, 1→0, 2→1,
            // 3→2, 4→0. Other indexes do nothing.
            case 1:
                if (GameState.toIndex(GameState.readChoice(board)) == 0) {
                    GameState.setSlotState(slot, 0, 0);
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 1);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 1) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 0);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 2) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 1);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 3) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 2);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 4) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 0);
                    GameStringsKt.flush();
                    return;
                } else {
                    return;
                }
            // For index 0, slot 0's effect is applied only when that slot is filled, but the flush
            // runs either way.
            case 2:
                if (GameState.toIndex(GameState.readChoice(board)) == 0) {
                    if (ValueAccessors.getSlots(board)[0] != null) {
                        GameMain.applyOn(StringTable.getCurrentBoard(), 0);
                    }
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 1) {
                    // Recurring pattern: when already on the target map, send an update and run a
                    // turn with a given filter. Otherwise, move to the map. sendUpdate does
                    // nothing at level 0 or below, and performActionOn does nothing only below 0.
                    if (GameMain.currentMapId() == 22) {
                        sendUpdate(this, -1);
                        processTurnOn(this, 0, 1);
                        return;
                    }
                    performActionOn(this, 22, -1, -1, -1);
                    return;
                } else {
                    return;
                }
            case 3:
                if (GameState.toIndex(GameState.readChoice(board)) == 0) {
                    // Blocks the calling thread for 2000 ms before it changes slot 4 and places at
                    // (9, 0, 3). Note the fixed slot 4, not the slot parameter.
                    StringDecoder.sleep(2000L);
                    GameState.setSlotState(4, 0, 0);
                    GameStringsKt.placeAt(StringTable.getCurrentBoard(), 9, 0, 3);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 1) {
                    if (ValueAccessors.getSlots(board)[0] != null) {
                        GameMain.applyOn(StringTable.getCurrentBoard(), 0);
                    }
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 2) {
                    if (GameMain.currentMapId() == 23) {
                        sendUpdate(this, -1);
                        processTurnOn(this, 1, 1);
                        return;
                    }
                    performActionOn(this, 23, -1, -1, -1);
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 3) {
                    if (GameMain.currentMapId() == 23) {
                        sendUpdate(this, -1);
                        processTurnOn(this, 2, 1);
                        return;
                    }
                    performActionOn(this, 23, -1, -1, -1);
                    return;
                } else {
                    return;
                }
            // Target maps by index are 21, 21 and 23. The matching update codes are -1, 209 and
            // 210, and the turn filters are -1, 3 and 4.
            case 4:
                if (GameState.toIndex(GameState.readChoice(board)) == 0) {
                    if (GameMain.currentMapId() == 21) {
                        sendUpdate(this, -1);
                        processTurnOn(this, -1, 1);
                        return;
                    }
                    performActionOn(this, 21, -1, -1, -1);
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 1) {
                    if (GameMain.currentMapId() == 21) {
                        sendUpdate(this, 209);
                        processTurnOn(this, 3, 1);
                        return;
                    }
                    performActionOn(this, 21, -1, -1, -1);
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 2) {
                    if (GameMain.currentMapId() == 23) {
                        sendUpdate(this, 210);
                        processTurnOn(this, 4, 1);
                        return;
                    }
                    performActionOn(this, 23, -1, -1, -1);
                    return;
                } else {
                    return;
                }
            // Both indexes target map 20. Index 0 sends update -1 with filter 3, and index 1 sends
            // update 211 with filter 54.
            case 5:
                if (GameState.toIndex(GameState.readChoice(board)) == 0) {
                    if (GameMain.currentMapId() == 20) {
                        sendUpdate(this, -1);
                        processTurnOn(this, 3, 1);
                        return;
                    }
                    performActionOn(this, 20, -1, -1, -1);
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 1) {
                    if (GameMain.currentMapId() == 20) {
                        sendUpdate(this, 211);
                        processTurnOn(this, 54, 1);
                        return;
                    }
                    performActionOn(this, 20, -1, -1, -1);
                    return;
                } else {
                    return;
                }
            case 6:
                if (GameState.toIndex(GameState.readChoice(board)) == 0) {
                    if (GameMain.currentMapId() == 26) {
                        sendUpdate(this, -1);
                        processTurnOn(this, -1, 1);
                        return;
                    }
                    performActionOn(this, 26, -1, -1, -1);
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 1) {
                    // Indexes 1 to 3 call performAction directly, so the level guard in
                    // performActionOn is skipped. Each then pauses 500 ms.
                    super.performAction(2, -2, -1, -1);
                    StringDecoder.sleep(500L);
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 2) {
                    super.performAction(71, -2, -1, -1);
                    StringDecoder.sleep(500L);
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 3) {
                    super.performAction(26, -2, -1, -1);
                    StringDecoder.sleep(500L);
                    return;
                } else {
                    return;
                }
            // Index 0 goes to map 71. Index 1 moves to map kind before it resets the slot and
            // places item 1. Indexes 2 to 15 place items 0,1,1,2,2,0,2,2,1,0,1,2,2,1 in that
            // order, and only indexes 6 and 11 also reset the slot state.
            case 7:
                if (GameState.toIndex(GameState.readChoice(board)) == 0) {
                    if (GameMain.currentMapId() == 71) {
                        sendUpdate(this, -1);
                        processTurnOn(this, -1, 1);
                        return;
                    }
                    performActionOn(this, 71, -1, -1, -1);
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 1) {
                    super.performAction(kind, -2, -1, -1);
                    GameState.setSlotState(slot, 0, 0);
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 1);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 2) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 0);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 3) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 1);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 4) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 1);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 5) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 2);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 6) {
                    GameState.setSlotState(slot, 0, 0);
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 2);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 7) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 0);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 8) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 2);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 9) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 2);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 10) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 1);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 11) {
                    GameState.setSlotState(slot, 0, 0);
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 0);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 12) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 1);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 13) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 2);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 14) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 2);
                    GameStringsKt.flush();
                    return;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 15) {
                    GameStringsKt.placeItem(StringTable.getCurrentBoard(), slot, 1);
                    GameStringsKt.flush();
                    return;
                } else {
                    return;
                }
            // Index 0 goes to map 26. Any other index, including an unlisted one, moves to map
            // kind and resets the slot before it runs the row search.
            case 8:
                if (GameState.toIndex(GameState.readChoice(board)) == 0) {
                    if (GameMain.currentMapId() == 26) {
                        sendUpdate(this, -1);
                        processTurnOn(this, -1, 1);
                        return;
                    }
                    performActionOn(this, 26, -1, -1, -1);
                    return;
                } else {
                    super.performAction(kind, -2, -1, -1);
                    GameMain.resetSlot(slot);
                    Stats slotStats = StringTable.getStats()[slot];
                    for (int i = 0; i < GameStringsKt.rows(slotStats).length; i++) {
                        // Same row search as state 0, but the string comes from the config
                        // decoder. The 1000 ms pause happens only when a row matches.
                        if (StringTable.safeEquals(GameStringsKt.rows(slotStats)[i][0], decodeConfig(getLookup(), 0x1ac18d ^ toKey(ValueAccessors.getSeedJ()), 0x1ac9ea ^ toKey(GameState.getSeedI()), 0x1abac3 ^ toKey(StaticValues.getSeedK())))) {
                            GameState.setSlotState(slot, i, 0);
                            GameStringsKt.flush();
                            StringDecoder.sleep(1000L);
                            return;
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * True exactly for the states that dispatch leaves to its default branch, that is, 9 and
     * above.
     */
    public boolean canHandle(Board board) {
        return GameState.stateOf(board) >= 9;
    }

    /**
     * Built from the shared array with its own three keys. It is null when GameStringsKt.mode() >
     * 0 or when the array has been cleared.
     */
    @Override
    public String toString() {
        return decodeTable(getLookup(), 0x1ac8f5 ^ toKey(GameState.getSeedG()), 0x1ab639 ^ toKey(StringTable.getSeedL()), 0x1abcc1 ^ toKey(ConfigAccessor.getSeedF()));
    }

    /**
     * After this call, getLookup returns null until initShortValues runs again, so every decoder
     * receives a null array.
     */
    public static void clears() {
        shortValues = null;
    }

    /**
     * Assigns a new array each time, so calling it after clears brings the data back.
     */
    public static void initShortValues() {
        shortValues = new short[]{2013, 1888, 2042, 1971, 2032, 2043, 2022, 2026, 6484, 2045, 1159, 1082, 1184, 1257, 1194, 1185, 1212, 1200, 6670, 1191, 1350, 1393, 1392, 1401, 1343, 647, 691, 690, 681, 742, 648, 686, 687, 7169, 683, 742, 656, 7203, 742, 759, 758};
    }

    /**
     * Returns the shared array itself, not a copy, and only while GameMain.check() > 0. Any write
     * through the result is seen by every later decode.
     */
    public static short[] getLookup() {
        if (GameMain.check() > 0) {
            return shortValues;
        }
        return null;
    }

    /**
     * Skipped while stateFlag() > 0. The actor must be an Actor, or the cast throws
     * ClassCastException.
     */
    public static void processTurnOn(Object actor, int filter, int flags) {
        if (GameState.stateFlag() > 0) {
            return;
        }
        ((Actor) actor).processTurn(filter, flags);
    }

    /**
     * A result of 0 leaves a key unchanged under XOR. With a nonzero hash h, the key 0x1aab8e
     * becomes 0x1aab8e ^ h.
     */
    public static int toKey(Object obj) {
        if (StringDecoder.count() > 0) {
            return 0;
        }
        return GameStringsKt.hashOf(obj);
    }

    /**
     * reset runs on every new instance before any tick can use it.
     */
    public Component() {
        super.reset();
    }

    /**
     * Runs at level 0 and above. sendUpdate needs level 1 or more, so at level 0 an actor can
     * travel but sends no updates.
     */
    public static void performActionOn(Object actor, int code, int mode, int cx, int cy) {
        if (ConfigAccessor.level() < 0) {
            return;
        }
        ((Actor) actor).performAction(code, mode, cx, cy);
    }

    /**
     * The flag goes to the static Actor.runUpdate, so it affects no single instance. It is dropped
     * while stateFlag() > 0.
     */
    public static void setRunning(boolean checkTrap) {
        if (GameState.stateFlag() > 0) {
            return;
        }
        Actor.runUpdate(checkTrap);
    }

    /**
     * Returns null when mode() > 0. Otherwise obj must be a short array, or null as given by
     * getLookup.
     */
    public static String decodeTable(Object obj, int i, int i2, int i3) {
        if (GameStringsKt.mode() > 0) {
            return null;
        }
        return StringTable.decode((short[]) obj, i, i2, i3);
    }

    /**
     * Forwards the code to the actor's updateTargets only when ConfigAccessor.level() is positive.
     * Codes used here include -1 and 209 to 211.
     */
    public static void sendUpdate(Object actor, int code) {
        if (ConfigAccessor.level() <= 0) {
            return;
        }
        ((Actor) actor).updateTargets(code);
    }

    /**
     * Goes through ConfigAccessor's decoder, unlike decodeTable and decodeStatic, which use
     * StringTable.decode.
     */
    public static String decodeConfig(Object obj, int i, int i2, int i3) {
        // A negative level yields null. The caller then passes null to StringTable.safeEquals.
        if (ConfigAccessor.level() < 0) {
            return null;
        }
        return ConfigAccessor.decode((short[]) obj, i, i2, i3);
    }

    /**
     * Returns null while stateFlag() > 0, the same flag that blocks processTurnOn and setRunning.
     */
    public static String decodeState(Object obj, int i, int i2, int i3) {
        if (GameState.stateFlag() > 0) {
            return null;
        }
        return GameState.decodeState((short[]) obj, i, i2, i3);
    }

    /**
     * Uses the same check() guard as getLookup. Whenever getLookup would return null for that
     * reason, this also returns null without calling the decoder.
     */
    public static String decodeStatic(Object obj, int i, int i2, int i3) {
        if (GameMain.check() <= 0) {
            return null;
        }
        return StringTable.decode((short[]) obj, i, i2, i3);
    }
}
