package app.ui2;

import game.main.ArrayUtil2;
import app.ui2.Constants;
import app.ui2.GameConfig;
import game.main.GameContext;
import game.main.MathUtil2;
import app.ui2.StringDecoder;
import app.ui2.StringTable;

/**
 * Handles a unit's input according to its phase and payload code, moving between screens and
 * updating command cells.
 */
public class KeyHandler extends GameObject {

    // encoded string data, read through the decode*String helpers
    private static short[] keyTable;


    static {
        Static.regClass(158);
        // Registration comes before the table is filled in.
        cinitclone();
    }
    /**
     * Builds a new table. Calling this again restores the data after clears.
     */
    public static void cinitclone() {
        keyTable = new short[]{2013, 1888, 2042, 1971, 2032, 2043, 2022, 2026, 6484, 2045, 1159, 1082, 1184, 1257, 1194, 1185, 1212, 1200, 6670, 1191, 1350, 1393, 1392, 1401, 1343, 647, 691, 690, 681, 742, 648, 686, 687, 7169, 683, 742, 656, 7203, 742, 759, 758};
    }

    public KeyHandler() {
        super.reset();
    }

    /**
     * The state must be strictly positive. moveToIf also accepts 0, so at state 0 a moveTo goes
     * through but a scheduled move does not.
     */
    public static void scheduleMoveIf(Object a, int value) {
        if (Config.getState() > 0) {
            ((GameObject) a).scheduleMove(value);
        }
    }

    /**
     * Returns null when the state is negative. Callers pass the result straight on without
     * checking it.
     */
    public static String decodeConfigString(Object a, int x, int y, int z) {
        if (Config.getState() >= 0) {
            return Config.decodeString((short[]) a, x, y, z);
        }
        return null;
    }

    public static String decodeConstantsString(Object a, int x, int y, int z) {
        if (Constants.getLevel() <= 0) {
            return Constants.decodeString((short[]) a, x, y, z);
        }
        return null;
    }

    public static String decodeTableString(Object a, int x, int y, int z) {
        if (StringTable.getDepth() <= 0) {
            return GameContext.decodeEntry((short[]) a, x, y, z);
        }
        return null;
    }

    public static void moveToIf(Object a, int y, int x, int p, int z) {
        if (Config.getState() >= 0) {
            ((GameObject) a).moveTo(y, x, p, z);
        }
    }

    public static String decodeArrayString(Object a, int x, int y, int z) {
        if (GameConfig.getMode() > 0) {
            return ArrayUtil2.decodeString((short[]) a, x, y, z);
        }
        return null;
    }

    /**
     * Returns 0 when the StringDecoder level is positive, so the XOR arguments then use only their
     * constants.
     */
    public static int toInt(Object a) {
        if (StringDecoder.getLevel() <= 0) {
            return StringTable.readValue(a);
        }
        return 0;
    }

    /**
     * Returns null unless the mode is positive. The decode helpers cast whatever they receive to
     * short[], so this null reaches them unchanged.
     */
    public static short[] getKeyTable() {
        if (GameConfig.getMode() > 0) {
            return keyTable;
        }
        return null;
    }

    public static void chooseNextIf(Object a, int e, int p) {
        if (Constants.getLevel() <= 0) {
            ((GameObject) a).chooseNext(e, p);
        }
    }

    public static void tickBase(boolean a) {
        if (Constants.getLevel() <= 0) {
            tick(a);
        }
    }

    /**
     * The target screen is p and lvl picks the command row. Phases outside 0 to 8, and codes with
     * no branch, do nothing.
     */
    public void dispatch(BattleUnit unit, byte p, byte lvl) {
        switch (Constants.getPhase(unit)) {
            case 0: {
                Table table = GameContext.getCommands()[lvl];
                // The entry array is fetched again on every pass and for every key read.
                for (int i = 0; i < StringTable.getEntries(table).length; i++) {
                    String key = StringTable.getEntries(table)[i][0];
                    short[] _tbl = getKeyTable();
                    int _off = toInt(GameContext.getSeed());
                    // The key of each row is compared with a decoded string. Each of the three
                    // decode arguments is a constant XORed with a value read at run time. Only the
                    // first matching row gets its cell cleared, and then the method returns. With
                    // no match the loop ends and the case breaks.
                    if (GameContext.matches(key, decodeConstantsString(_tbl, 0x1aabc0 ^ toInt(Constants.getOffsetA()), 0x1ac926 ^ toInt(Config.getCode()), 0xdb31 ^ _off))) {
                        Constants.setCell(lvl, i, 0);
                        StringTable.refresh();
                        return;
                    }
                }
                break;
            }
            case 1:
                // The payload code is read again for every comparison in the chain.
                if (Constants.toCode(Constants.getPayload(unit)) == 0) {
                    Constants.setCell(lvl, 0, 0);
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 1);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 1) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 0);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 2) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 1);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 3) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 2);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 4) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 0);
                    StringTable.refresh();
                }
                break;
            case 2:
                if (Constants.toCode(Constants.getPayload(unit)) == 0) {
                    if (MathUtil2.getSlots(unit)[0] != null) {
                        GameConfig.setActive(GameContext.getCurrent(), 0);
                    }
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 1) {
                    // Each numbered screen follows the same pattern. The move is scheduled and the
                    // next choice made only when already on that screen; otherwise the unit is
                    // only moved there, and the choice needs another dispatch.
                    if (GameConfig.getCurrentId() == 22) {
                        scheduleMoveIf(this, -1);
                        chooseNextIf(this, 0, 1);
                    } else {
                        moveToIf(this, 22, -1, -1, -1);
                    }
                }
                break;
            case 3:
                if (Constants.toCode(Constants.getPayload(unit)) == 0) {
                    // Waits 2000 ms before writing. The row written is fixed at 4 rather than
                    // taken from lvl.
                    Constants.pause(2000L);
                    Constants.setCell(4, 0, 0);
                    StringTable.applyState(GameContext.getCurrent(), 9, 0, 3);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 1) {
                    if (MathUtil2.getSlots(unit)[0] != null) {
                        GameConfig.setActive(GameContext.getCurrent(), 0);
                    }
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 2) {
                    if (GameConfig.getCurrentId() == 23) {
                        scheduleMoveIf(this, -1);
                        chooseNextIf(this, 1, 1);
                    } else {
                        moveToIf(this, 23, -1, -1, -1);
                    }
                } else if (Constants.toCode(Constants.getPayload(unit)) == 3) {
                    if (GameConfig.getCurrentId() == 23) {
                        scheduleMoveIf(this, -1);
                        chooseNextIf(this, 2, 1);
                    } else {
                        moveToIf(this, 23, -1, -1, -1);
                    }
                }
                break;
            case 4:
                if (Constants.toCode(Constants.getPayload(unit)) == 0) {
                    if (GameConfig.getCurrentId() == 21) {
                        scheduleMoveIf(this, -1);
                        chooseNextIf(this, -1, 1);
                    } else {
                        moveToIf(this, 21, -1, -1, -1);
                    }
                } else if (Constants.toCode(Constants.getPayload(unit)) == 1) {
                    if (GameConfig.getCurrentId() == 21) {
                        scheduleMoveIf(this, 209);
                        chooseNextIf(this, 3, 1);
                    } else {
                        moveToIf(this, 21, -1, -1, -1);
                    }
                } else if (Constants.toCode(Constants.getPayload(unit)) == 2) {
                    if (GameConfig.getCurrentId() == 23) {
                        scheduleMoveIf(this, 210);
                        chooseNextIf(this, 4, 1);
                    } else {
                        moveToIf(this, 23, -1, -1, -1);
                    }
                }
                break;
            case 5:
                if (Constants.toCode(Constants.getPayload(unit)) == 0) {
                    if (GameConfig.getCurrentId() == 20) {
                        scheduleMoveIf(this, -1);
                        chooseNextIf(this, 3, 1);
                    } else {
                        moveToIf(this, 20, -1, -1, -1);
                    }
                } else if (Constants.toCode(Constants.getPayload(unit)) == 1) {
                    if (GameConfig.getCurrentId() == 20) {
                        scheduleMoveIf(this, 211);
                        chooseNextIf(this, 54, 1);
                    } else {
                        moveToIf(this, 20, -1, -1, -1);
                    }
                }
                break;
            case 6:
                if (Constants.toCode(Constants.getPayload(unit)) == 0) {
                    if (GameConfig.getCurrentId() == 26) {
                        scheduleMoveIf(this, -1);
                        chooseNextIf(this, -1, 1);
                    } else {
                        moveToIf(this, 26, -1, -1, -1);
                    }
                } else if (Constants.toCode(Constants.getPayload(unit)) == 1) {
                    // Calls the parent directly rather than moveToIf, so the move happens whatever
                    // the Config state. Each such jump is followed by a 500 ms pause.
                    super.moveTo(2, -2, -1, -1);
                    Constants.pause(500L);
                } else if (Constants.toCode(Constants.getPayload(unit)) == 2) {
                    super.moveTo(71, -2, -1, -1);
                    Constants.pause(500L);
                } else if (Constants.toCode(Constants.getPayload(unit)) == 3) {
                    super.moveTo(26, -2, -1, -1);
                    Constants.pause(500L);
                }
                break;
            case 7:
                if (Constants.toCode(Constants.getPayload(unit)) == 0) {
                    if (GameConfig.getCurrentId() == 71) {
                        scheduleMoveIf(this, -1);
                        chooseNextIf(this, -1, 1);
                    } else {
                        moveToIf(this, 71, -1, -1, -1);
                    }
                } else if (Constants.toCode(Constants.getPayload(unit)) == 1) {
                    // Unlike the other codes of this phase, this one first moves to p, then clears
                    // cell 0 and sets mode 1.
                    super.moveTo(p, -2, -1, -1);
                    Constants.setCell(lvl, 0, 0);
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 1);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 2) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 0);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 3) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 1);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 4) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 1);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 5) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 2);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 6) {
                    Constants.setCell(lvl, 0, 0);
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 2);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 7) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 0);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 8) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 2);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 9) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 2);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 10) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 1);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 11) {
                    Constants.setCell(lvl, 0, 0);
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 0);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 12) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 1);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 13) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 2);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 14) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 2);
                    StringTable.refresh();
                } else if (Constants.toCode(Constants.getPayload(unit)) == 15) {
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 1);
                    StringTable.refresh();
                }
                break;
            // Code 0 only changes screen and leaves early. Any other code moves to p, sets the
            // cursor to lvl and then searches the commands. This is the last case, so a failed
            // search simply ends the method.
            case 8: {
                if (Constants.toCode(Constants.getPayload(unit)) == 0) {
                    if (GameConfig.getCurrentId() == 26) {
                        scheduleMoveIf(this, -1);
                        chooseNextIf(this, -1, 1);
                    } else {
                        moveToIf(this, 26, -1, -1, -1);
                    }
                    break;
                }
                super.moveTo(p, -2, -1, -1);
                GameConfig.setCursor(lvl);
                Table table = GameContext.getCommands()[lvl];
                for (int i = 0; i < StringTable.getEntries(table).length; i++) {
                    String key = StringTable.getEntries(table)[i][0];
                    short[] _tbl = getKeyTable();
                    int _off = toInt(ArrayUtil2.getValue());
                    // This works like the search in phase 0 but reads different sources for the
                    // decode arguments. It also waits 1000 ms after a match before returning.
                    if (GameContext.matches(key, decodeConfigString(_tbl, 0x1ac18d ^ toInt(MathUtil2.getIndex()), 0x1ac9ea ^ toInt(Constants.getOffsetC()), 0x1abac3 ^ _off))) {
                        Constants.setCell(lvl, i, 0);
                        StringTable.refresh();
                        Constants.pause(1000L);
                        return;
                    }
                }
            }
        }
    }

    /**
     * True exactly for the phases that the dispatch switch has no case for.
     */
    public boolean isReady(BattleUnit unit) {
        if (Constants.getPhase(unit) >= 9) {
            return true;
        }
        return false;
    }

    @Override
    public final void step() {
        BattleUnit unit = GameContext.getActive();
        if (StringTable.isDispatchable(this, unit)) {
            short[] _tbl = getKeyTable();
            int _off = toInt(Config.getValue());
            // The text is shown before the commit and the flush.
            MathUtil2.showText(decodeArrayString(_tbl, 0x1aab8e ^ toInt(StringTable.getKey()), 0x1ab6e1 ^ toInt(Constants.getOffsetB()), 0x1ac0dc ^ _off));
            GameConfig.commit();
            MathUtil2.flush();
        } else {
            // Both bytes are read before branching, even on the paths that never use them.
            byte p = StringTable.pickByte();
            byte lvl = ArrayUtil2.nextByte();

            // An empty active set only ticks, and tickBase does that only while the Constants
            // level is at most 0.
            if (ArrayUtil2.sizeOf(GameContext.getActive()) <= 0) {
                tickBase(false);
            } else if (Constants.getPayload(unit) == null) {
                // The unit is moved to screen p first. The cell reset and the direction of -1
                // happen only on a later step, once the current id already equals p.
                if (GameConfig.getCurrentId() != p) {
                    super.moveTo(p, -2, -1, -1);
                } else {
                    Constants.setCell(lvl, 0, 0);
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 0);
                    StringTable.refresh();
                    direction = -1;
                }
            } else if (Constants.toCode(Constants.getPayload(unit)) >= ArrayUtil2.getRow(Constants.getPayload(unit)).length - 1) {
                if (GameConfig.getCurrentId() != p) {
                    super.moveTo(p, -2, -1, -1);
                } else {
                    Constants.setCell(lvl, 0, 0);
                    StringTable.applyMode(GameContext.getCurrent(), lvl, 0);
                    StringTable.refresh();
                    direction = -1;
                }
            } else {
                StringTable.dispatchTo(this, unit, p, lvl);
            }
        }
    }

    @Override
    public String toString() {
        short[] _tbl = getKeyTable();
        int _off = toInt(Config.getCount());
        // Returns null when the StringTable depth is positive.
        return decodeTableString(_tbl, 0x1ac8f5 ^ toInt(Constants.getOffsetD()), 0x1ab639 ^ toInt(GameContext.getLabel()), 0x1abcc1 ^ _off);
    }

    /**
     * After this, getKeyTable returns null and every decoded string is built from a null table
     * until cinitclone runs again.
     */
    public static void clears() {
        keyTable = null;
    }

}
