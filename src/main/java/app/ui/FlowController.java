/*
 * Runs a phase-driven scripted sequence on a shared game state. Each call to update either passes
 * a decoded value to Flags when the state is active, or reads an action byte and a slot byte and
 * then moves, resets the slot's cell, or hands off to StringTable2.processMove. handleState
 * switches on Lookups.getPhase(state) and then on the index of the pending entry. Depending on the
 * branch it sets cells, moves toward an action, pauses, or searches a menu's entries for a decoded
 * key. Text comes from one static short array, decoded in slices by decodeA to decodeD, and the
 * static helpers forward to Base or a decoder only when some class's state() meets a condition.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

public class FlowController extends Base {

    // Encoded string table, decoded in slices by the decode helpers
    private static short[] encodedData;

    static {
        // The table is filled during class initialisation, after the registration call, so it is
        // in place before any instance runs update or toString.
        Static.regClass(0x9E);
        cinitclone();
    }

    /**
     * Replaces encodedData with a freshly built array each time it runs, so calling it again
     * restores the table after clears() has set it to null.
     */
    public static void cinitclone() {
        encodedData = new short[]{0x7DD, 0x760, 0x7FA, 0x7B3, 0x7F0, 0x7FB, 0x7E6, 0x7EA, 0x1954, 0x7FD, 0x487,
                0x43A, 0x4A0, 0x4E9, 0x4AA, 0x4A1, 0x4BC, 0x4B0, 0x1A0E, 0x4A7, 0x546, 0x571, 0x570, 0x579, 0x53F,
                0x287, 0x2B3, 0x2B2, 0x2A9, 0x2E6, 0x288, 0x2AE, 0x2AF, 0x1C01, 0x2AB, 0x2E6, 0x290, 0x1C23, 0x2E6,
                0x2F7, 0x2F6};
    }

    /**
     * The constructor only resets inherited state; facing, which update sets, is inherited rather
     * than declared here.
     */
    public FlowController() {
        super.reset();
    }

    /**
     * One tick of the sequence; every path ends in a return after a single kind of action, so at
     * most one step happens per call.
     */
    @Override
    public final void update() {
        final GameState state = StringTable.currentState();
        // Active branch: decode a slice, apply it, reset the action, commit, and skip the rest of
        // the tick. Both getTable and decodeD depend on StringPool.state() > 0, and when it is
        // not, data is null and decodeD returns null without decoding.
        if (StringTable2.isActive(this, state)) {
            short[] data = getTable();
            // toInt yields 0 whenever StringDecoder.state() > 0, so the seed and both keys are 0
            // in that case before the XOR constants are applied.
            int seed = toInt(ConstantLookup.getSeedB());
            Flags.applyValue(decodeD(data, toInt(StringTable2.getKeyA()) ^ 0x1AAB8E,
                    toInt(Lookups.getKeyC()) ^ 0x1AB6E1, seed ^ 0x1AC0DC));
            StringPool.resetAction();
            Flags.commit();
            return;
        }
        // Both bytes are read on every tick that reaches here, before the size check, so they are
        // taken even when the tick stops at the next branch.
        final byte action = StringTable2.readByte();
        final byte slot = Drawing.nextByte();
        // A size of zero or less ends the run; setRunning only reaches Base.step when
        // Lookups.state() <= 0.
        if (Drawing.size(StringTable.currentState()) <= 0) {
            setRunning(false);
            return;
        }
        // With no pending entry, move toward the action if it is not already current; once it is
        // current, reset the slot's state to (0, 0), clear its cell to 0, refresh and set facing
        // to -1.
        if (Lookups.getPending(state) == null) {
            if (StringPool.currentAction() != action) {
                super.move(action, -2, -1, -1);
            } else {
                Lookups.setState(slot, 0, 0);
                StringTable2.setCell(StringTable.getCurrent(), slot, 0);
                StringTable2.refresh();
                facing = -1;
            }
            return;
        }
        // Last option of the pending menu reached
        if (Lookups.indexOf(Lookups.getPending(state))
                >= Drawing.getOptions(Lookups.getPending(state)).length - 1) {
            if (StringPool.currentAction() != action) {
                super.move(action, -2, -1, -1);
            } else {
                Lookups.setState(slot, 0, 0);
                StringTable2.setCell(StringTable.getCurrent(), slot, 0);
                StringTable2.refresh();
                facing = -1;
            }
            return;
        }
        // Only entries before the last option reach this call, which receives the same action and
        // slot read at the start of the tick.
        StringTable2.processMove(this, state, action, slot);
    }

    /**
     * Decodes its own slice of the shared table; it returns null when StringTable2.state() > 0,
     * because decodeC then skips decoding.
     */
    @Override
    public String toString() {
        short[] data = getTable();
        int seed = toInt(ConstantLookup.getSeedC());
        return decodeC(data, toInt(Lookups.getKeyE()) ^ 0x1AC8F5,
                toInt(StringTable.getKeyG()) ^ 0x1AB639, seed ^ 0x1ABCC1);
    }

    /**
     * Dispatches on the phase and then on the pending entry's index, which is looked up again at
     * every comparison; an index with no matching branch returns without doing anything. The slot
     * byte is used directly as an array index and a state argument, so it must be a valid
     * non-negative index into getMenus().
     */
    public void handleState(GameState state, byte action, byte slot) {
        switch (Lookups.getPhase(state)) {
            // Searches the slot's menu for the first entry whose first column passes checkKey
            // against a decoded key. On a match it records (slot, i, 0) and refreshes; with no
            // match nothing changes. The key is decoded again on every iteration.
            case 0x0: {
                Menu menu = StringTable.getMenus()[slot];
                for (int i = 0; i < StringTable2.getEntries(menu).length; i++) {
                    String key = StringTable2.getEntries(menu)[i][0];
                    short[] data = getTable();
                    int seed = toInt(StringTable.getSeed());
                    if (StringTable.checkKey(key,
                            decodeB(data, toInt(Lookups.getSeedA()) ^ 0x1AABC0,
                                    toInt(ConstantLookup.getKeyB()) ^ 0x1AC926, seed ^ 0xDB31))) {
                        Lookups.setState(slot, i, 0);
                        StringTable2.refresh();
                        return;
                    }
                }
                return;
            }
            // Maps the pending index to a cell value: 0 gives 1 and also resets the slot state, 1
            // gives 0, 2 gives 1, 3 gives 2 and 4 gives 0.
            case 0x1: {
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x0) {
                    Lookups.setState(slot, 0, 0);
                    StringTable2.setCell(StringTable.getCurrent(), slot, 1);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x1) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 0);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x2) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 1);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x3) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 2);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x4) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 0);
                    StringTable2.refresh();
                    return;
                }
                return;
            }
            // Index 0 opens menu 0 only if the first slot is occupied, but refreshes either way.
            // Index 1 works in two steps: if action 0x16 is not yet current it moves toward it,
            // and a later call that finds it current scans and updates target 0.
            case 0x2: {
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x0) {
                    if (Flags.getSlots(state)[0] != null) {
                        StringPool.openMenu(StringTable.getCurrent(), 0);
                    }
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x1) {
                    if (StringPool.currentAction() == 0x16) {
                        scanTarget(this, -1);
                        updateTarget(this, 0, 1);
                        return;
                    }
                    moveTarget(this, 0x16, -1, -1, -1);
                    return;
                }
                return;
            }
            // Index 0 pauses 0x7D0 (2000), records state 4 rather than the slot, and sets a tile.
            // Indexes 2 and 3 both wait on action 0x17, written once as decimal 23, but update
            // targets 1 and 2 respectively.
            case 0x3: {
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x0) {
                    Lookups.pause(0x7D0L);
                    Lookups.setState(0x4, 0, 0);
                    StringTable2.setTile(StringTable.getCurrent(), 0x9, 0x0, 0x3);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x1) {
                    if ((Flags.getSlots(state)[0]) != null) {
                        StringPool.openMenu(StringTable.getCurrent(), 0);
                    }
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x2) {
                    if (StringPool.currentAction() == 23) {
                        scanTarget(this, -1);
                        updateTarget(this, 1, 1);
                        return;
                    }
                    moveTarget(this, 0x17, -1, -1, -1);
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x3) {
                    if (StringPool.currentAction() == 0x17) {
                        scanTarget(this, -1);
                        updateTarget(this, 2, 1);
                        return;
                    }
                    moveTarget(this, 23, -1, -1, -1);
                    return;
                }
                return;
            }
            // Same two-step pattern as in phase 2, but the scan value differs per index: -1 for
            // index 0, 0xD1 for index 1 and 0xD2 for index 2, with targets -1, 3 and 4.
            case 0x4: {
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x0) {
                    if (StringPool.currentAction() == 0x15) {
                        scanTarget(this, -1);
                        updateTarget(this, -1, 1);
                        return;
                    }
                    moveTarget(this, 0x15, -1, -1, -1);
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x1) {
                    if (StringPool.currentAction() == 0x15) {
                        scanTarget(this, 0xD1);
                        updateTarget(this, 3, 1);
                        return;
                    }
                    moveTarget(this, 0x15, -1, -1, -1);
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x2) {
                    if (StringPool.currentAction() == 0x17) {
                        scanTarget(this, 0xD2);
                        updateTarget(this, 4, 1);
                        return;
                    }
                    moveTarget(this, 0x17, -1, -1, -1);
                    return;
                }
                return;
            }
            // Both indexes wait on action 0x14; index 0 scans with -1 and updates target 3, while
            // index 1 scans with 0xD3 and updates target 54.
            case 0x5: {
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x0) {
                    if (StringPool.currentAction() == 0x14) {
                        scanTarget(this, -1);
                        updateTarget(this, 3, 1);
                        return;
                    }
                    moveTarget(this, 0x14, -1, -1, -1);
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x1) {
                    if (StringPool.currentAction() == 0x14) {
                        scanTarget(this, 0xD3);
                        updateTarget(this, 54, 1);
                        return;
                    }
                    moveTarget(this, 0x14, -1, -1, -1);
                    return;
                }
                return;
            }
            // Index 0 waits on action 0x1A (26). Indexes 1 to 3 call super.move with 2, 71 and 26
            // without checking the current action, then pause 0x1F4 (500).
            case 0x6: {
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x0) {
                    if (StringPool.currentAction() == 0x1A) {
                        scanTarget(this, -1);
                        updateTarget(this, -1, 1);
                        return;
                    }
                    moveTarget(this, 26, -1, -1, -1);
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x1) {
                    super.move(2, -2, -1, -1);
                    Lookups.pause(0x1F4L);
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x2) {
                    super.move(71, -2, -1, -1);
                    Lookups.pause(0x1F4L);
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x3) {
                    super.move(26, -2, -1, -1);
                    Lookups.pause(0x1F4L);
                    return;
                }
                return;
            }
            // Index 0 waits on action 71 (0x47), and index 1 moves toward the tick's action and
            // resets the slot. Indexes 2 to 15 only set a cell value; indexes 6 and 11 also reset
            // the slot state first.
            case 0x7: {
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x0) {
                    if (StringPool.currentAction() == 71) {
                        scanTarget(this, -1);
                        updateTarget(this, -1, 1);
                        return;
                    }
                    moveTarget(this, 0x47, -1, -1, -1);
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x1) {
                    super.move(action, -2, -1, -1);
                    Lookups.setState(slot, 0, 0);
                    StringTable2.setCell(StringTable.getCurrent(), slot, 1);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x2) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 0);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x3) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 1);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x4) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 1);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x5) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 2);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x6) {
                    Lookups.setState(slot, 0, 0);
                    StringTable2.setCell(StringTable.getCurrent(), slot, 2);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x7) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 0);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x8) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 2);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x9) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 2);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0xA) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 1);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0xB) {
                    Lookups.setState(slot, 0, 0);
                    StringTable2.setCell(StringTable.getCurrent(), slot, 0);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0xC) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 1);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0xD) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 2);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0xE) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 2);
                    StringTable2.refresh();
                    return;
                }
                if (Lookups.indexOf(Lookups.getPending(state)) == 0xF) {
                    StringTable2.setCell(StringTable.getCurrent(), slot, 1);
                    StringTable2.refresh();
                    return;
                }
                return;
            }
            // Index 0 waits on action 26. Any other index moves toward the tick's action, stores
            // slot as the current action, and runs the same menu search as phase 0 with decodeA
            // and another key slice, pausing 0x3E8 (1000) after a match.
            case 0x8: {
                if (Lookups.indexOf(Lookups.getPending(state)) == 0x0) {
                    if (StringPool.currentAction() == 26) {
                        scanTarget(this, -1);
                        updateTarget(this, -1, 1);
                        return;
                    }
                    moveTarget(this, 0x1A, -1, -1, -1);
                    return;
                }
                super.move(action, -2, -1, -1);
                StringPool.setAction(slot);
                Menu menu = StringTable.getMenus()[slot];
                for (int i = 0; i < StringTable2.getEntries(menu).length; i++) {
                    String optKey = StringTable2.getEntries(menu)[i][0];
                    short[] data = getTable();
                    int seed = toInt(Drawing.getSeedD());
                    if (StringTable.checkKey(optKey,
                            decodeA(data, toInt(Flags.getKeyF()) ^ 0x1AC18D,
                                    toInt(Lookups.getKeyD()) ^ 0x1AC9EA, seed ^ 0x1ABAC3))) {
                        Lookups.setState(slot, i, 0);
                        StringTable2.refresh();
                        Lookups.pause(0x3E8L);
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
     * Phases 9 and above have no case in handleState, so they fall to the default and do nothing
     * there.
     */
    public boolean isFinished(GameState state) {
        return Lookups.getPhase(state) >= 9;
    }

    /**
     * Forwards only when ConstantLookup.state() > 0, while moveTarget accepts >= 0. obj must be a
     * Base or the cast throws.
     */
    public static void scanTarget(Object obj, int value) {
        if (ConstantLookup.state() > 0) {
            ((Base) obj).scan(value);
        }
    }

    /**
     * Like its siblings, this casts data to short[] and passes the three ints through unchanged;
     * callers have already XOR-ed them with per-call constants. It returns null instead of
     * decoding when ConstantLookup.state() is negative.
     */
    public static String decodeA(Object data, int r2, int r3, int r4) {
        if (ConstantLookup.state() >= 0) {
            return ConstantLookup.decodeString((short[]) data, r2, r3, r4);
        }
        return null;
    }

    /**
     * Decodes through Lookups only when Lookups.state() <= 0 and otherwise returns null.
     */
    public static String decodeB(Object data, int r2, int r3, int r4) {
        if (Lookups.state() <= 0) {
            return Lookups.decodeString((short[]) data, r2, r3, r4);
        }
        return null;
    }

    /**
     * The gate and the decoder come from different classes: StringTable2.state() decides whether
     * StringTable.decodeString runs.
     */
    public static String decodeC(Object data, int r2, int r3, int r4) {
        if (StringTable2.state() <= 0) {
            return StringTable.decodeString((short[]) data, r2, r3, r4);
        }
        return null;
    }

    /**
     * The four ints go to Base.move in order; callers here pass an action followed by -1, -1, -1,
     * unlike direct super.move calls, which pass -2 as the second argument.
     */
    public static void moveTarget(Object obj, int a, int b, int c, int d) {
        if (ConstantLookup.state() >= 0) {
            ((Base) obj).move(a, b, c, d);
        }
    }

    /**
     * Shares its gate with getTable, so when it returns null the table passed in is also null.
     */
    public static String decodeD(Object data, int r2, int r3, int r4) {
        if (StringPool.state() > 0) {
            return Drawing.decodeString((short[]) data, r2, r3, r4);
        }
        return null;
    }

    /**
     * Returns 0 instead of converting when StringDecoder.state() > 0, which feeds 0 into every key
     * and seed expression above.
     */
    public static int toInt(Object obj) {
        if (StringDecoder.state() <= 0) {
            return StringTable2.toInt(obj);
        }
        return 0;
    }

    /**
     * Returns the shared array itself rather than a copy, or null when StringPool.state() <= 0 or
     * after clears().
     */
    public static short[] getTable() {
        if (StringPool.state() > 0) {
            return encodedData;
        }
        return null;
    }

    /**
     * Forwards the target index and value to Base only when Lookups.state() <= 0; obj must be a
     * Base.
     */
    public static void updateTarget(Object obj, int index, int value) {
        if (Lookups.state() <= 0) {
            ((Base) obj).updateTarget(index, value);
        }
    }

    /**
     * Uses the same gate as updateTarget, so under the same condition both become no-ops.
     */
    public static void setRunning(boolean value) {
        if (Lookups.state() <= 0) {
            Base.step(value);
        }
    }

    /**
     * After this runs, getTable returns null even when StringPool.state() > 0, until cinitclone
     * fills the table again.
     */
    public static void clears() {
        encodedData = null;
    }
}
