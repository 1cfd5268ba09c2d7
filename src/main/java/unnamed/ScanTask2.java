/*
 * Runs a task as a state machine, where each execute call handles the case selected by
 * StringDecoder.getState(this). When the context status is not positive, it ticks instead. Tasks
 * built from two queues start in case 0, which travels to map 38 zone 21 and waits a minute. Case
 * 2 pops paired entries from queueA and queueB, sends a request text, and in case 3 travels to the
 * target map and starts a ScanTask for the popped slot. Once the queues are empty, case 4 travels
 * to the map held in mode and finishes. After a ScanTask starts, case 5 returns to case 2, or to
 * case 1 when the target name differs from the current name. In case 1 the task re-approaches the
 * start position under a timeout.
 */
package unnamed;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class ScanTask2 extends AbstractUnit {
    private static short[] keyTable;
    /**
     * Defaults to 1 for the single-argument constructor; the queue constructor overrides it with
     * 0.
     */
    public int state = 1;
    public int pendingIndex = -1;
    /**
     * queueA and queueB are parallel lists of Integers read at the same index, so they must stay
     * the same length.
     */
    private SynchronizedVector queueA;
    private SynchronizedVector queueB;
    /**
     * Timeout base for case 1; the queue constructor leaves it at 0 until case 5 sets it.
     */
    private long startTime;
    /**
     * Map id travelled to in case 4; a non-positive value is replaced by 22 there.
     */
    private int mode;

    public static short[] getKeyTable() {
        return Lists.guard() > 0 ? keyTable : null;
    }

    public static SynchronizedVector getQueueA(Object task) {
        return ObfuscatedHelpers.guard() <= 0 ? ((ScanTask2)task).queueA : null;
    }

    public static int getMode(Object task) {
        return Lists.guard() > 0 ? ((ScanTask2)task).mode : 0;
    }

    public static long getStartTime(Object task) {
        return Lists.guard() >= 0 ? ((ScanTask2)task).startTime : 0L;
    }

    public static void tickGuarded(boolean value) {
        if (GuardedAccessors.guard() >= 0) {
            AbstractUnit.tick(value);
        }

    }

    public static SynchronizedVector getQueueB(Object task) {
        return Crypto.guard() <= 0 ? ((ScanTask2)task).queueB : null;
    }

    public static String decodeFirst(Object table, int offset, int length, int key) {
        return GameData.guard() <= 0 ? GameUtil.decodeString((short[])table, offset, length, key) : null;
    }

    public static String decodeSecond(Object table, int offset, int length, int key) {
        return Crypto.guard() < 0 ? Crypto.decodeString((short[])table, offset, length, key) : null;
    }

    public static void applyTargetGuarded(Object unit, int first, int second, int third, int fourth) {
        if (GuardedAccessors.guard() >= 0) {
            ((AbstractUnit)unit).applyTarget(first, second, third, fourth);
        }

    }

    public static String decodeThird(Object table, int offset, int length, int key) {
        return ObfuscatedHelpers.guard() <= 0 ? ObfuscatedHelpers.decodeString((short[])table, offset, length, key) : null;
    }

    /**
     * Starts in state 1 with no queues, timing from now.
     */
    public ScanTask2(int mode) {
        this.mode = mode;
        this.startTime = GameUtil.now();
    }

    @Override
    protected final void execute() {
        // A non-positive context status skips the state logic entirely for this call.
        if (GameUtil.getStatus(StringDecoder.getContext()) <= 0) {
            tickGuarded(true);
        } else {
            int index;
            switch (StringDecoder.getState(this)) {
                case 0:
                    if (Lists.getCurrentMapId() == 38 && Lists.getCurrentZoneId() == 21) {
                        // Blocks for one minute at the start position before moving on to popping
                        // queue entries.
                        Lists.waitMillis(60000L);
                        this.state = 2;
                    } else {
                        applyTargetGuarded(this, 38, 21, -1, -1);
                    }
                    break;
                case 1:
                    // Give up after three minutes without reaching the start position
                    if (GameUtil.now() - getStartTime(this) > 180000L) {
                        Lists.cancelPending();
                        Lists.finishTask();
                    } else if (!(Lists.getCurrentMapId() == 38 && Lists.getCurrentZoneId() == 21)) {
                        applyTargetGuarded(this, 38, 21, -1, -1);
                    }
                    break;
                case 2:
                    // Pops from the end; for example, queueA [4, 7] and queueB [0, 2] give index
                    // 1, slot 7 and pendingIndex 2, leaving one entry in each.
                    if (ObfuscatedHelpers.sizeOf(getQueueA(this)) > 0) {
                        index = ObfuscatedHelpers.sizeOf(getQueueA(this)) - 1;
                        this.slot = GameUtil.toInt((Integer) Lists.elementAt(getQueueA(this), index));
                        this.pendingIndex = GameUtil.toInt((Integer) Lists.elementAt(getQueueB(this), index));
                        StringDecoder.removeElementAt(getQueueA(this), index);
                        StringDecoder.removeElementAt(getQueueB(this), index);
                        this.state = 3;
                        PacketSender sender = StringDecoder.getPacketSender();
                        short[] table = getKeyTable();
                        // index is reused here as the decode key for the message prefix, no longer
                        // a list position.
                        index = intOf(Lists.requestPrefixKey());
                        // The message is the decoded prefix, the slot number, a decoded separator
                        // and the target map id, sent as one text.
                        StringBuffer message = GameUtil.appendInt(new StringBuffer(decodeFirst(table, 0x1aaae5 ^ intOf(ObfuscatedHelpers.requestPrefixOffset()), 0x1ab642 ^ intOf(GameUtil.requestPrefixLength()), 0x1abcb5 ^ index)), StringDecoder.getSlot(this));
                        table = getKeyTable();
                        int key = intOf(MathUtil.requestSeparatorKey());
                        GuardedAccessors.sendText(sender, GameData.bufferToString(GameUtil.appendInt(GameData.appendString(message, decodeSecond(table, 0x1ab66d ^ intOf(MathUtil.requestSeparatorOffset()), 0x1aba85 ^ intOf(GameData.requestSeparatorLength()), 0x1aaefd ^ key)), ObfuscatedHelpers.getTargetMapId(this))));
                    } else {
                        // With nothing left to pop, a decoded text is sent and the task heads to
                        // its mode map.
                        this.state = 4;
                        PacketSender sender = StringDecoder.getPacketSender();
                        short[] table = getKeyTable();
                        int key = intOf(GameUtil.emptyQueueTextKey());
                        String text = decodeSecond(table, 0x1ab6da ^ intOf(Lists.emptyQueueTextOffset()), 0x1ac1c2 ^ intOf(GameUtil.emptyQueueTextLength()), 0xdd7 ^ key);
                        GuardedAccessors.sendText(sender, text);
                    }
                    break;
                case 3:
                    // Nothing happens until a positive target map id is known, so the task stays
                    // in this case.
                    if (ObfuscatedHelpers.getTargetMapId(this) > 0) {
                        if (Lists.getCurrentMapId() == ObfuscatedHelpers.getTargetMapId(this)) {
                            // The action is repeated on each call until it reports completion;
                            // only then does the task move on and hand the slot to a new ScanTask.
                            GameData.performAction(5, 1, 0);
                            if (GameData.isActionComplete()) {
                                this.state = 5;
                                Lists.cancelPending();
                                GameUtil.startTask(new ScanTask(StringDecoder.getSlot(this)));
                            }
                        } else {
                            applyTargetGuarded(this, ObfuscatedHelpers.getTargetMapId(this), -2, -1, -1);
                        }
                    }
                    break;
                case 4:
                    if (getMode(this) > 0) {
                        if (Lists.getCurrentMapId() == getMode(this)) {
                            GameData.performAction(5, 1, 0);
                            if (GameData.isActionComplete()) {
                                Lists.cancelPending();
                                Lists.finishTask();
                            }
                        } else {
                            applyTargetGuarded(this, getMode(this), -2, -1, -1);
                        }
                    } else {
                        // The default map 22 is used from the next call onward, since this call
                        // does not travel.
                        this.mode = 22;
                    }
                    break;
                case 5:
                    // Waits ten seconds before comparing names.
                    GameData.sleepMillis(10000L);
                    // A differing non-null target name sends the task back to case 1 with a fresh
                    // timeout; otherwise it continues with the queues.
                    if (GameUtil.getTargetName() != null && !StringDecoder.isEqual(ObfuscatedHelpers.getName(StringDecoder.getContext()), GameUtil.getTargetName())) {
                        this.state = 1;
                        this.startTime = GameUtil.now();
                    } else {
                        this.state = 2;
                    }
                    break;
                default:
                    break;
            }

        }
    }

    public static int intOf(Object value) {
        return ObfuscatedHelpers.guard() < 0 ? ObfuscatedHelpers.hashOf(value) : 0;
    }

    public static void clears() {
        keyTable = null;
    }

    static {
        // Registers the class under id 110 before filling keyTable.
        Static.regClass(110);
        cinitclone();
    }

    public static void cinitclone() {
        keyTable = new short[]{3044, 3071, 3065, 3047, 2996, 1372, 2881, 2906, 2900, 2882, 2510, 2517, 2524, 2545, 2541, 2541, 2494, 2509};
    }

    /**
     * The label comes from decoding keyTable, not from any field of the instance.
     */
    @Override
    public final String toString() {
        short[] table = getKeyTable();
        int key = intOf(MathUtil.labelKey());
        return decodeThird(table, 0x1aaf92 ^ intOf(GuardedAccessors.labelOffset()), 0x1ab6ac ^ intOf(StringDecoder.labelLength()), 0x1aa6e5 ^ key);
    }

    /**
     * Tasks built here start in case 0 and share the caller's lists, which case 2 empties in
     * place.
     */
    public ScanTask2(SynchronizedVector queueA, SynchronizedVector queueB, int mode) {
        this.state = 0;
        this.mode = mode;
        this.queueA = queueA;
        this.queueB = queueB;
    }
}
