/*
 * Drives an entity through a numbered state machine, one step per update call. The single-argument
 * constructor starts in state 1 with a start time, and the three-argument one starts in state 0
 * with two parallel lists. State 0 moves toward 38, 21 and then enters 2. State 2 pops the last
 * pair and sends a message, entering 3, or when the lists are empty it sends another message and
 * enters 4. State 3 moves to the target and, once a lookup succeeds, schedules a TaskWorker and
 * enters 5. State 5 waits and then returns to 1 or 2. State 4 heads to finalTarget and resets, and
 * state 1 waits near 38, 21 for at most 180 seconds.
 */
package app.ui;

import game.main.Drawing;
import game.main.Flags;
import game.main.Lookups;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable2;
import game.main.TableHelper;

/**
 * Task that works through queued target pairs, then heads to a final target.
 */
public final class TimedTask extends Entity2 {

    public int state;

    public int target;

    /**
     * Set only by the single-argument constructor and by state 5. The list constructor leaves it
     * at 0.
     */
    private long startTime;

    private int finalTarget;

    /**
     * Parallel with targets: index i here pairs with index i there. Both are consumed from the
     * end.
     */
    private ItemList tileIndexes;

    private ItemList targets;

    private static short[] encodedKeys;

    public TimedTask(int finalTarget) {
        state = 1;
        target = -1;
        this.finalTarget = finalTarget;
        startTime = Drawing.currentTime();
    }

    public TimedTask(ItemList tileIndexes, ItemList targets, int finalTarget) {
        state = 0;
        target = -1;
        this.finalTarget = finalTarget;
        this.tileIndexes = tileIndexes;
        this.targets = targets;
    }

    @Override
    protected final void update() {
        // When checkLength reports zero or less, the entity only steps, and the switch is skipped
        // for this update.
        if (Drawing.checkLength(TableHelper.getTableA()) <= 0) {
            stepTask(true);
        } else {
            // Switches on the value TableHelper.stateOf returns for this task.
            switch (TableHelper.stateOf(this)) {
                case 0:
                    // Once both keys read 38 and 21, a 60000 ms (60 s) timeout is set and the task
                    // advances to state 2. Otherwise it keeps moving toward those values.
                    if (StringPool.getKeyA() == 38
                            && StringPool.getKeyB() == 21) {
                        StringPool.setTimeout(60000L);
                        state = 2;
                    } else {
                        moveEntity(this, 38, 21, -1, -1);
                    }
                    break;
                case 1:
                    // After more than 180000 ms (3 minutes) since getStartTime, input is cleared
                    // and state reset. Otherwise the task moves back if either key differs from 38
                    // or 21.
                    if (Drawing.currentTime() - getStartTime(this) > 180000) {
                        StringPool.clearInput();
                        StringPool.resetState();
                    } else if (StringPool.getKeyA() != 38
                            || StringPool.getKeyB() != 21) {
                        moveEntity(this, 38, 21, -1, -1);
                    }
                    break;
                case 2: {
                    // With no pairs left, the task enters state 4 before sending the decoded
                    // message.
                    if (StringTable2.sizeOf(getItemsY(this)) <= 0) {
                        state = 4;
                        Session session = TableHelper.getSession();
                        short[] keys = getEncodedKeys();
                        int i6 = toInt(Drawing.getNextKey()) ^ 0xdd7;
                        ConstantLookup.sendToSession(session,
                            decodeB(keys,
                                toInt(StringPool.getKeyG()) ^ 0x1ab6da,
                                toInt(Drawing.getTagC()) ^ 0x1ac1c2, i6
                            ));
                    } else {
                        // Takes the last index so removal does not shift the others. For example,
                        // with three pairs, index 2 is used first, then 1, then 0.
                        int i = StringTable2.sizeOf(getItemsY(this)) - 1;
                        tileIndex = Drawing.toIntValue((Integer) StringPool.getAt(
                                getItemsY(this), i));
                        target = Drawing.toIntValue((Integer) StringPool.getAt(
                                getItemsZ(this), i));
                        // Removing the same index from both lists keeps them aligned for the next
                        // pass.
                        TableHelper.removeAt(getItemsY(this), i);
                        TableHelper.removeAt(getItemsZ(this), i);
                        state = 3;
                        Session session = TableHelper.getSession();
                        short[] keys = getEncodedKeys();
                        int i11 = toInt(StringPool.getKeyF()) ^ 0x1abcb5;
                        // The message combines a decoded prefix, the task of this entity, a second
                        // decoded part and the target.
                        StringBuffer buffer = Drawing.startBuffer(new StringBuffer(decodeA(
                            keys,
                            toInt(StringTable2.getOrder()) ^ 0x1aaae5, toInt(Drawing.getTagB()) ^
                                0x1ab642, i11
                        )), TableHelper.getTaskOf(this));
                        short[] keys1 = getEncodedKeys();
                        int i13 = toInt(Flags.getFlagA()) ^ 0x1aaefd;
                        ConstantLookup.sendToSession(session,
                            Lookups.formatPair(Drawing.startBuffer(Lookups.appendTo(buffer,
                               decodeB(keys1,
                                    toInt(Flags.getFlagB()) ^
                                        0x1ab66d, toInt(
                                        Lookups.getKeyD()) ^
                                        0x1aba85, i13
                            )), StringTable2.getTarget(this))));
                    }
                    break;
                }
                case 3:
                    // State 3 waits while the target StringTable2 reports for this task is zero or
                    // less.
                    if (StringTable2.getTarget(this) > 0) {
                        if (StringPool.getKeyA() != StringTable2.getTarget(this)) {
                            moveEntity(this, StringTable2.getTarget(this), -2, -1,
                                -1);
                        } else {
                            // Only a successful lookup moves the task to state 5 and schedules the
                            // worker. Otherwise the lookup is retried on the next update.
                            Lookups.lookupKey(5, 1, 0);
                            if (Lookups.isFound()) {
                                state = 5;
                                StringPool.clearInput();
                                Drawing.schedule(new TaskWorker(
                                    TableHelper.getTaskOf(this)));
                            }
                        }
                    }
                    break;
                case 4:
                    if (getX(this) > 0) {
                        if (StringPool.getKeyA() == getX(this)) {
                            Lookups.lookupKey(5, 1, 0);
                            if (Lookups.isFound()) {
                                StringPool.clearInput();
                                StringPool.resetState();
                            }
                        } else {
                            moveEntity(this, getX(this), -2, -1, -1);
                        }
                    } else {
                        // Setting finalTarget to 22 lets the next update in state 4 head there.
                        finalTarget = 22;
                    }
                    break;
                case 5:
                    // Waits 10000 ms first. A pending value that differs from tableA's slot
                    // restarts state 1 with a fresh start time. Otherwise the task returns to
                    // state 2 for the next pair.
                    Lookups.waitFor(10000L);
                    if (Drawing.getPending() != null &&
                        !TableHelper.isSame(
                            StringTable2.getSlot(TableHelper.getTableA()),
                            Drawing.getPending())) {
                        state = 1;
                        startTime = Drawing.currentTime();
                    } else {
                        state = 2;
                    }
            }
        }
    }

    @Override
    public final String toString() {
        // Returns decoded text and uses none of the task's fields.
        short[] keys = getEncodedKeys();
        int i3 = toInt(Flags.getFlagC()) ^ 0x1aa6e5;
        return decodeC(keys,
            toInt(ConstantLookup.getKeyC()) ^ 0x1aaf92,
            toInt(TableHelper.getKind()) ^ 0x1ab6ac, i3
        );
    }

    public static String decodeA(Object data, int first, int second, int third) {
        return Lookups.getLookupStatus() <= 0 ? Drawing.decodeRange((short[]) (data), first, second, third) : null;
    }

    /**
     * Forwards the four values only when getMode is zero or above. An argument that is not an
     * Entity2 throws ClassCastException.
     */
    public static void moveEntity(Object entity, int first, int second, int third, int fourth) {
        if (ConstantLookup.getMode() >= 0) {
            ((Entity2) entity).move(first, second, third, fourth);
        }
    }

    public static int getX(Object entity) {
        // Returns 0 unless getStatus is positive. In state 4, a 0 leads to the branch that sets
        // finalTarget to 22.
        return StringPool.getStatus() > 0 ? ((TimedTask) (entity)).finalTarget : 0;
    }

    public static void stepTask(boolean flag) {
        if (ConstantLookup.getMode() >= 0) {
            Entity2.step(flag);
        }
    }

    public static short[] getEncodedKeys() {
        return StringPool.getStatus() > 0 ? TimedTask.encodedKeys : null;
    }

    public static int toInt(Object value) {
        // Returns 0 unless getCountStatus is negative.
        return StringTable2.getCountStatus() < 0 ? StringTable2.asInt(value) : 0;
    }

    public static String decodeB(Object data, int first, int second, int third) {
        return StringDecoder.getDecodeStatus() < 0 ? StringDecoder.decode((short[]) (data), first, second, third) : null;
    }

    public static long getStartTime(Object entity) {
        // A negative status yields 0, which makes state 1's elapsed time equal the current time.
        return StringPool.getStatus() < 0 ? 0L : ((TimedTask) (entity)).startTime;
    }

    public static String decodeC(Object data, int first, int second, int third) {
        return StringTable2.getCountStatus() <= 0 ? StringTable2.decodeText((short[]) (data), first, second, third) : null;
    }

    /**
     * getItemsY and getItemsZ are gated by different status calls, so one can return its list
     * while the other returns null.
     */
    public static ItemList getItemsY(Object entity) {
        return StringTable2.getCountStatus() <= 0 ? ((TimedTask) (entity)).tileIndexes : null;
    }

    public static ItemList getItemsZ(Object entity) {
        return StringDecoder.getDecodeStatus() <= 0 ? ((TimedTask) (entity)).targets : null;
    }

    public static void cinitclone() {
        // These values are the data argument passed to every decode helper in this class.
        encodedKeys = new short[] {
            3044,
            3071,
            3065,
            3047,
            2996,
            1372,
            2881,
            2906,
            2900,
            2882,
            2510,
            2517,
            2524,
            2545,
            2541,
            2541,
            2494,
            2509
        };
    }

    public static void clears() {
        // After this, the decode helpers receive null data until cinitclone runs again.
        encodedKeys = null;
    }

    static {
        // Runs before the block that calls cinitclone, because static initializers execute in
        // textual order.
        Static.regClass(110);
    }

    static {
        cinitclone();
    }

}
