/*
 * An Actor whose onTick runs a state machine with states 0 to 5, reading the current state through
 * StringTable.getState(this). States 0 and 1 wait for map id 38 and area id 21, and state 1 also
 * resets keys and state once 180000 ms have passed since startTime. State 2 takes the last key and
 * value off the two caller-supplied lists and moves to state 3, or moves to state 4 when no keys
 * remain, sending a decoded message through ConfigAccessor.sendTo in both cases. States 3 and 4
 * request a map code until it is reached and then wait for GameState.isDone. State 5 pauses and
 * then sends the task back to state 1 or 2. The keys and values lists are consumed in parallel
 * from their ends, so they must be the same length.
 */
package game4;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

public final class KeySequenceTask extends Actor {
    /**
     * Map code requested in state 4; a value of 0 or less there is replaced by 22 for later ticks.
     */
    private int step;
    private SyncVector keys;
    private SyncVector values;
    /**
     * Value paired with the key most recently taken in state 2; -1 until then.
     */
    public int lastValue = -1;
    /**
     * Milliseconds from StaticValues.currentTimeMillis; state 1 measures its 180000 ms limit from
     * this value.
     */
    private long startTime;
    public int state = 1;

    /**
     * Source array for the texts sent in state 2 and returned by toString.
     */
    private static short[] encodedData;

    static { Static.regClass(110); cinitclone(); }

    public static void cinitclone() {
        encodedData = new short[]{3044,3071,3065,3047,2996,1372,2881,2906,2900,2882,2510,2517,2524,2545,2541,2541,2494,2509};
    }

    /**
     * Leaves keys and values null and starts in state 1 with startTime set now, so state 1's time
     * limit counts from construction.
     */
    public KeySequenceTask(int step) {
        this.step = step;
        startTime = StaticValues.currentTimeMillis();
    }

    /**
     * Starts in state 0. startTime stays 0 until state 5 sends the task back to state 1.
     */
    public KeySequenceTask(SyncVector keys, SyncVector values, int step) {
        state = 0;
        this.step = step;
        this.keys = keys;
        this.values = values;
    }

    public static void performAction(Object task, int code, int mode, int cx, int cy) {
        // These static wrappers forward to Actor only when ConfigAccessor.checkFlag() is 0 or
        // more.
        if (ConfigAccessor.checkFlag() >= 0) ((Actor) task).performAction(code, mode, cx, cy);
    }

    public static int getStep(Object obj) {
        // Returns 0 when GameMain.getKeyA() is 0 or less, which sends state 4 into its step = 22
        // branch.
        return GameMain.getKeyA() > 0 ? ((KeySequenceTask) obj).step : 0;
    }

    public static String decodeText(Object data, int a, int b, int c) { return GameState.checkA() <= 0 ? StaticValues.decodeText((short[]) data, a, b, c) : null; }

    public static void runUpdate(boolean flag) {
        if (ConfigAccessor.checkFlag() >= 0) Actor.runUpdate(flag);
    }

    public static short[] getEncodedData() { return GameMain.getKeyA() > 0 ? encodedData : null; }

    /**
     * Returns 0 when GameMain.getKeyA() is negative, which makes state 1's elapsed time equal the
     * full clock reading.
     */
    public static long getStartTime(Object obj) { return GameMain.getKeyA() >= 0 ? ((KeySequenceTask) obj).startTime : 0; }

    public static SyncVector getKeys(Object obj) { return GameStringsKt.getFlagA() <= 0 ? ((KeySequenceTask) obj).keys : null; }

    public static String decodeWithStringDecoder(Object data, int a, int b, int c) { return StringDecoder.checkFlag() < 0 ? StringDecoder.decode((short[]) data, a, b, c) : null; }

    public static SyncVector getValues(Object obj) { return StringDecoder.checkFlag() <= 0 ? ((KeySequenceTask) obj).values : null; }

    public static int toInt(Object obj) { return GameStringsKt.getFlagA() < 0 ? GameStringsKt.intOf(obj) : 0; }

    public static String decodeStringB(Object data, int a, int b, int c) { return GameStringsKt.getFlagA() <= 0 ? GameStringsKt.decode((short[]) data, a, b, c) : null; }

    // Advances the task one step according to its current state.
    @Override
    protected final void onTick() {
        // While checkSize gives 0 or less, each tick only runs Actor.runUpdate(true) and the state
        // machine does not advance.
        if (StaticValues.checkSize(StringTable.getSize()) <= 0) {
            runUpdate(true);
            return;
        }
        switch (StringTable.getState(this)) {
            case 0:
                // Moves on only when the map id is 38 and the area id is 21. Until then the action
                // is requested again every tick.
                if (GameMain.getMapId() == 38 && GameMain.getAreaId() == 21) {
                    GameMain.setTimeout(60000L);
                    state = 2;
                } else {
                    performAction(this, 38, 21, -1, -1);
                }
                break;
            case 1:
                // Example: with startTime 1000, a clock of 181001 gives 181001 - 1000 = 180001 >
                // 180000, so keys and state are reset; exactly 180000 ms does not reset. Inside
                // the limit, the map and area are requested only while either id differs.
                if (StaticValues.currentTimeMillis() - getStartTime(this) > 180000L) {
                    GameMain.resetKeys();
                    GameMain.resetState();
                } else if (GameMain.getMapId() != 38 || GameMain.getAreaId() != 21) {
                    performAction(this, 38, 21, -1, -1);
                }
                break;
            case 2:
                if (GameStringsKt.sizeOf(getKeys(this)) > 0) {
                    // Taking pairs from the end, e.g. keys [4, 7] and values [10, 20] give destMap
                    // 7 and lastValue 20 and leave [4] and [10].
                    int lastIndex = GameStringsKt.sizeOf(getKeys(this)) - 1;
                    destMap = StaticValues.intValue((Integer) GameMain.getItem(getKeys(this), lastIndex));
                    lastValue = StaticValues.intValue((Integer) GameMain.getItem(getValues(this), lastIndex));
                    StringTable.removeAt(getKeys(this), lastIndex);
                    StringTable.removeAt(getValues(this), lastIndex);
                    state = 3;
                    // The message joins a decoded text, the owner, a second decoded text and this
                    // task's code, in that order.
                    ConfigAccessor.sendTo(
                        StringTable.getDq1(),
                        GameState.toResult(
                            StaticValues.wrapBuffer(
                                GameState.appendPart(
                                    StaticValues.wrapBuffer(
                                        new StringBuffer(
                                            decodeText(
                                                getEncodedData(),
                                                0x1AAAE5 ^ toInt(GameStringsKt.getKeyB()),
                                                0x1AB642 ^ toInt(StaticValues.getKeyD()),
                                                0x1ABCB5 ^ toInt(GameMain.getKeyD())
                                            )
                                        ),
                                        StringTable.getOwner(this)
                                    ),
                                    decodeWithStringDecoder(
                                        getEncodedData(),
                                        0x1AB66D ^ toInt(ValueAccessors.getKeyF()),
                                        0x1ABA85 ^ toInt(GameState.getKeyF()),
                                        0x1AAEFD ^ toInt(ValueAccessors.getKeyE())
                                    )
                                ),
                                GameStringsKt.getCodeOf(this)
                            )
                        )
                    );
                } else {
                    // With no keys left, the task moves to state 4 and sends a single decoded
                    // text.
                    state = 4;
                    ConfigAccessor.sendTo(
                        StringTable.getDq1(),
                        decodeWithStringDecoder(
                            getEncodedData(),
                            0x1AB6DA ^ toInt(GameMain.getKeyE()),
                            0x1AC1C2 ^ toInt(StaticValues.getKeyI()),
                            0x00000DD7 ^ toInt(StaticValues.getKeyH())
                        )
                    );
                }
                break;
            case 3:
                // A code of 0 or less leaves the task in state 3 with no action. Otherwise it
                // keeps requesting that code until the map id matches it. The owner's TaskRunner is
                // queued only once isDone reports true.
                if (GameStringsKt.getCodeOf(this) > 0) {
                    if (GameMain.getMapId() != GameStringsKt.getCodeOf(this)) {
                        performAction(this, GameStringsKt.getCodeOf(this), -2, -1, -1);
                    } else {
                        GameState.setRange(5, 1, 0);
                        if (GameState.isDone()) {
                            state = 5;
                            GameMain.resetKeys();
                            StaticValues.gameA(new TaskRunner(StringTable.getOwner(this)));
                        }
                    }
                }
                break;
            case 4:
                // Works like state 3 but uses step as the target, and on completion resets keys
                // and state instead of moving to state 5.
                if (getStep(this) > 0) {
                    if (GameMain.getMapId() != getStep(this)) {
                        performAction(this, getStep(this), -2, -1, -1);
                    } else {
                        GameState.setRange(5, 1, 0);
                        if (GameState.isDone()) {
                            GameMain.resetKeys();
                            GameMain.resetState();
                        }
                    }
                } else {
                    // The task stays in state 4, so the new step of 22 is used on the next tick.
                    step = 22;
                }
                break;
            case 5:
                // Blocks this tick for 10000 ms before the current item is checked.
                StringDecoder.sleep(10000L);
                // A non-null current item that differs from itemAt(size) restarts the timed wait
                // in state 1; otherwise state 2 takes the next pair.
                if (StaticValues.getCurrentItem() != null
                        && !StringTable.equalsObj(GameStringsKt.itemAt(StringTable.getSize()), StaticValues.getCurrentItem())) {
                    state = 1;
                    startTime = StaticValues.currentTimeMillis();
                } else {
                    state = 2;
                }
                break;
        }
    }

    @Override
    public final String toString() {
        // Returns a decoded text, or null when the flag check in decodeStringB fails.
        short[] data = getEncodedData();
        int encoded = toInt(ValueAccessors.getKeyG());
        return decodeStringB(data, 0x1AAF92 ^ toInt(ConfigAccessor.getKeyC()), 0x1AB6AC ^ toInt(StringTable.getKeyG()), 0x1AA6E5 ^ encoded);
    }

    public static void clears() {
        // From then on getEncodedData returns null, so later decodes in state 2 or toString
        // receive null data.
        encodedData = null;
    }
}
