/*
 * Battle is an Agent that runs one scripted encounter. update() runs on each tick. When the agent
 * may act, it shows a decoded message and commits. Otherwise it picks a sent byte and an attacker
 * byte, then resets the attacker, sends, or hands off to StringHelper.handleSelection. handleEvent
 * switches on the actor's type (0 to 8) and its payload value: it sets a board cell and redraws,
 * or waits until ConstantAccessor.current() equals an expected code before it acts and moves. All
 * text comes from the shared lookupTable through the guarded decode helpers.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

public class Battle extends Agent
{

    static {
        // Registration with Static runs before cinitclone, so lookupTable is still unset while
        // regClass executes.
        Static.regClass(158);
        cinitclone();
    }
    /**
     * Fills lookupTable; it is public, so calling it again restores the table after clears() has
     * set it to null.
     */
    public static void cinitclone()
    {
        lookupTable = new short[]{2013, 1888, 2042, 1971, 2032, 2043, 2022, 2026, 6484, 2045, 1159, 1082, 1184, 1257, 1194, 1185, 1212, 1200, 6670, 1191, 1350, 1393, 1392, 1401, 1343, 647, 691, 690, 681, 742, 648, 686, 687, 7169, 683, 742, 656, 7203, 742, 759, 758};
    }

    /**
     * Shared by every decode call in this class; lookup() hands it out only while
     * ConstantAccessor.modeA() is positive.
     */
    private static short[] lookupTable;
    // Each helper below only forwards its call while its guard check passes.
    public static short[] lookup() { return ConstantAccessor.modeA() > 0 ? lookupTable : null; }
    public static void clears() { lookupTable = null; }
    /**
     * When the guard is positive this returns 0, so each XOR below leaves its constant unchanged,
     * e.g. 0xdb31 ^ asInt(x) stays 0xdb31; otherwise the hash of x is mixed in.
     */
    public static int asInt(Object x) { return StringDecoder.guard() > 0 ? 0 : StringHelper.hashOf(x); }
    public static String decodeLevel(Object t, int A, int B, int C) { return ConstantAccessor.modeA() > 0 ? Levels.decodeLevel((short[])t, A, B, C) : null; }
    /**
     * Unlike decodeLevel, this guard also passes at zero (checkA() >= 0).
     */
    public static String decodeConst(Object t, int A, int B, int C) { return ConstantAccessors.checkA() >= 0 ? ConstantAccessors.decodeString((short[])t, A, B, C) : null; }
    public static String decodeError(Object t, int A, int B, int C) { return ErrorHandler.guardLevel() <= 0 ? ErrorHandler.decodeErr((short[])t, A, B, C) : null; }
    public static String decodeResource(Object t, int A, int B, int C) { return StringHelper.guardB() <= 0 ? ResourceStrings.decodeRes((short[])t, A, B, C) : null; }
    public static void moveTo(Object t, int x, int y) { if (ErrorHandler.guardLevel() <= 0) ((Agent)t).moveTo(x, y); }
    public static void refreshIfAllowed(boolean undo) { if (ErrorHandler.guardLevel() <= 0) Agent.refresh(undo); }
    /**
     * send forwards when checkA() is zero or more, but actAt below needs it strictly positive, so
     * at zero a send still happens while an actAt is skipped.
     */
    public static void send(Object t, int energy, int type, int from, int to) {if (ConstantAccessors.checkA() >= 0) ((Agent)t).send(energy, type, from, to);}
    public static void actAt(Object t, int slot) { if (ConstantAccessors.checkA() > 0) ((Agent)t).actAt(slot);}

    /**
     * Starts each Battle from the state Agent.reset() sets up.
     */
    public Battle() {super.reset();}

    /**
     * The attacker byte indexes levels() and keys the state and board cell; sent is only re-sent
     * by types 7 and 8. A type outside 0 to 8 matches no case and changes nothing. Each branch
     * calls payloadValue again rather than caching it.
     */
    public void handleEvent(Actor2 actor, byte sent, byte attacker) {
        switch (ErrorHandler.typeOf(actor)) {
            case 0:
                // attacker must be a valid non-negative index into levels(); a byte above 127
                // arrives negative.
                final Level2 level = ResourceStrings.levels()[attacker];
                // Scans the level's pattern rows and compares the first string of each row with a
                // decoded key. The first match sets state (attacker, row, 0), redraws, and stops;
                // with no match the state is left as it was.
                for (int i = 0; i < StringHelper.patternsOf(level).length; ++i) {
                    final String name = StringHelper.patternsOf(level)[i][0];
                    // The table and seed are fetched again on every iteration, so a guard change
                    // during the loop affects later comparisons.
                    short[] table = lookup();
                    int seed = asInt(ResourceStrings.seedB());
                    if (ResourceStrings.matchesKey(name, decodeError(table, 0x1aabc0 ^ asInt(ErrorHandler.seedA()), 0x1ac926 ^ asInt(ConstantAccessors.seedE()), 0xdb31 ^ seed))) {
                        ErrorHandler.setState(attacker, i, 0);
                        StringHelper.redraw();
                        break;
                    }
                }
                break;
            case 1:
                // Payload 0 also resets the attacker's state to row 0 before setting cell 1;
                // payloads 1 to 4 only set the cell (to 0, 1, 2, 0 in that order). Other payloads
                // do nothing.
                if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 0) {
                    ErrorHandler.setState(attacker, 0, 0);
                    StringHelper.setCell(ResourceStrings.board(), attacker, 1);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 1) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 0);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 2) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 1);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 3) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 2);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 4) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 0);
                    StringHelper.redraw();
                }
                break;
            case 2:
                if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 0) {
                    // The board value is cleared only when the actor's first slot is filled, but
                    // the redraw happens either way.
                    if (Platform.slotsOf(actor)[0] != null) ConstantAccessor.setValue(ResourceStrings.board(), 0);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 1) {
                    // Waits for the expected code. Once current() is 22, the agent acts at slot -1
                    // and moves to (0, 1); until then each such event sends 22 instead, so the
                    // move happens on a later event.
                    if (ConstantAccessor.current() == 22) {
                        actAt(this, -1);
                        moveTo(this, 0, 1);
                    } else {
                        send(this, 22, -1, -1, -1);
                    }
                }
                break;
            case 3:
                if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 0) {
                    // Pauses with 2000L before setting state 4 and placing sprite 9 on the board.
                    ErrorHandler.pause(2000L);
                    ErrorHandler.setState(4, 0, 0);
                    StringHelper.setSprite(ResourceStrings.board(), 9, 0, 3);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 1) {
                    if (Platform.slotsOf(actor)[0] != null) ConstantAccessor.setValue(ResourceStrings.board(), 0);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 2) {
                    // Payloads 2 and 3 both wait on code 23 but move to different targets, (1, 1)
                    // and (2, 1).
                    if (ConstantAccessor.current() == 23) {
                        actAt(this, -1);
                        moveTo(this, 1, 1);
                    } else {
                        send(this, 23, -1, -1, -1);
                    }
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 3) {
                    if (ConstantAccessor.current() == 23) {
                        actAt(this, -1);
                        moveTo(this, 2, 1);
                    } else {
                        send(this, 23, -1, -1, -1);
                    }
                }
                break;
            case 4:
                if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 0) {
                    // Payloads 0 and 1 wait on code 21 and payload 2 on code 23; payloads 1 and 2
                    // act at fixed slots 209 and 210 rather than -1.
                    if (ConstantAccessor.current() == 21) {
                        actAt(this, -1);
                        moveTo(this, -1, 1);
                    } else {
                        send(this, 21, -1, -1, -1);
                    }
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 1) {
                    if (ConstantAccessor.current() == 21) {
                        actAt(this, 209);
                        moveTo(this, 3, 1);
                    } else {
                        send(this, 21, -1, -1, -1);
                    }
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 2) {
                    if (ConstantAccessor.current() == 23) {
                        actAt(this, 210);
                        moveTo(this, 4, 1);
                    } else {
                        send(this, 23, -1, -1, -1);
                    }
                }
                break;
            case 5:
                // Both payloads wait on code 20; payload 1 acts at slot 211 and moves to (54, 1).
                if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 0) {
                    if (ConstantAccessor.current() == 20) {
                        actAt(this, -1);
                        moveTo(this, 3, 1);
                    } else {
                        send(this, 20, -1, -1, -1);
                    }
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 1) {
                    if (ConstantAccessor.current() == 20) {
                        actAt(this, 211);
                        moveTo(this, 54, 1);
                    } else {
                        send(this, 20, -1, -1, -1);
                    }
                }
                break;
            case 6:
                if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 0) {
                    if (ConstantAccessor.current() == 26) {
                        actAt(this, -1);
                        moveTo(this, -1, 1);
                    } else {
                        send(this, 26, -1, -1, -1);
                    }
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 1) {
                    // Payloads 1 to 3 call Agent.send directly through super, so the checkA()
                    // guard in the static send is not applied. Each sends a fixed code (2, 71 or
                    // 26) with type -2 and then pauses with 500L.
                    super.send(2, -2, -1, -1);
                    ErrorHandler.pause(500L);
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 2) {
                    super.send(71, -2, -1, -1);
                    ErrorHandler.pause(500L);
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 3) {
                    super.send(26, -2, -1, -1);
                    ErrorHandler.pause(500L);
                }
                break;
            case 7:
                if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 0) {
                    if (ConstantAccessor.current() == 71) {
                        actAt(this, -1);
                        moveTo(this, -1, 1);
                    } else {
                        send(this, 71, -1, -1, -1);
                    }
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 1) {
                    // Only payload 1 re-sends the sent byte. Payloads 1, 6 and 11 also reset the
                    // attacker's state to row 0; the other payloads up to 15 only set the cell to
                    // 0, 1 or 2. Payloads above 15 do nothing.
                    super.send(sent, -2, -1, -1);
                    ErrorHandler.setState(attacker, 0, 0);
                    StringHelper.setCell(ResourceStrings.board(), attacker, 1);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 2) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 0);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 3) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 1);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 4) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 1);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 5) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 2);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 6) {
                    ErrorHandler.setState(attacker, 0, 0);
                    StringHelper.setCell(ResourceStrings.board(), attacker, 2);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 7) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 0);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 8) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 2);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 9) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 2);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 10) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 1);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 11) {
                    ErrorHandler.setState(attacker, 0, 0);
                    StringHelper.setCell(ResourceStrings.board(), attacker, 0);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 12) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 1);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 13) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 2);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 14) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 2);
                    StringHelper.redraw();
                } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 15) {
                    StringHelper.setCell(ResourceStrings.board(), attacker, 1);
                    StringHelper.redraw();
                }
                break;
            case 8:
                if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) == 0) {
                    if (ConstantAccessor.current() == 26) {
                        actAt(this, -1);
                        moveTo(this, -1, 1);
                    } else {
                        send(this, 26, -1, -1, -1);
                    }
                } else {
                    // Every payload other than 0 takes this path. It sends the sent byte, selects
                    // the attacker, then runs the same pattern scan as type 0, but with
                    // decodeConst and different key inputs, and pauses with 1000L after a match.
                    super.send(sent, -2, -1, -1);
                    ConstantAccessor.select(attacker);
                    final Level2 level2 = ResourceStrings.levels()[attacker];
                    for (int j = 0; j < StringHelper.patternsOf(level2).length; ++j) {
                        final String name2 = StringHelper.patternsOf(level2)[j][0];
                        short[] table = lookup();
                        int seed = asInt(Levels.keySeed());
                        if (ResourceStrings.matchesKey(name2, decodeConst(table, 0x1ac18d ^ asInt(Platform.keyD()), 0x1ac9ea ^ asInt(ErrorHandler.saltD()), 0x1abac3 ^ seed))) {
                            ErrorHandler.setState(attacker, j, 0);
                            StringHelper.redraw();
                            ErrorHandler.pause(1000L);
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * True only for types 9 and above, which are the types handleEvent has no case for.
     */
    public boolean isFinished(Actor2 ctx) { return ((ErrorHandler.typeOf(ctx) >= 9) ? 1 : 0) != 0; }

    @Override
    public final void update() {
        // The same current actor is used for the canAct check and for every payload lookup below.
        final Actor2 actor = ResourceStrings.currentActor();
        // When the agent can act, the decoded message is shown, then ConstantAccessor is flushed
        // before Platform commits; no bytes are drawn on this path.
        if (StringHelper.canAct(this, actor)) {
            short[] table = lookup();
            int seed = asInt(ConstantAccessors.messageSeed());
            Platform.show(decodeLevel(table, 0x1aab8e ^ asInt(StringHelper.keyE()), 0x1ab6e1 ^ asInt(ErrorHandler.saltE()), 0x1ac0dc ^ seed));
            ConstantAccessor.flush();
            Platform.commit();
        } else {
            // Both bytes are drawn before the count check, so they are consumed even when the
            // refresh path is taken.
            final byte sent = StringHelper.pickByte();
            final byte attacker = Levels.nextByte();
            // With no count left for the current actor, the agent only refreshes with false, and
            // that happens only while guardLevel() is zero or below.
            if (Levels.countFor(ResourceStrings.currentActor()) <= 0) {
                refreshIfAllowed(false);
            } else if (ErrorHandler.getPayload(actor) == null) {
                if (ConstantAccessor.current() != sent) {
                    super.send(sent, -2, -1, -1);
                } else {
                    ErrorHandler.setState(attacker, 0, 0);
                    StringHelper.setCell(ResourceStrings.board(), attacker, 0);
                    StringHelper.redraw();
                    currentSlot = -1;
                }
            } else if (ErrorHandler.payloadValue(ErrorHandler.getPayload(actor)) >= Levels.patternsOf(ErrorHandler.getPayload(actor)).length - 1) {
                if (ConstantAccessor.current() != sent) {
                    super.send(sent, -2, -1, -1);
                } else {
                    ErrorHandler.setState(attacker, 0, 0);
                    StringHelper.setCell(ResourceStrings.board(), attacker, 0);
                    StringHelper.redraw();
                    currentSlot = -1;
                }
            } else {
                // Payloads still inside their pattern range are handed to StringHelper along with
                // both bytes.
                StringHelper.handleSelection(this, actor, sent, attacker);
            }
        }
    }

    @Override
    public String toString() {
        // Returns the decoded resource text, or null when StringHelper.guardB() is positive.
        short[] table = lookup();
        int seed = asInt(ConstantAccessors.keyC());
        return decodeResource(table, 0x1ac8f5 ^ asInt(ErrorHandler.saltC()), 0x1ab639 ^ asInt(ResourceStrings.version()), 0x1abcc1 ^ seed);
    }

}
