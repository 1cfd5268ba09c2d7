/*
 * Lazily created shared hub that builds two Sprite2 timers reporting back to itself as ids 8000
 * and 8001, plus a MultiTapInput sized and titled in the constructor. startTimer and setLabel
 * store a label and may mark the hub dirty; handleMessage polls the listener at most once per
 * second on 8000 and clears dirty on 8001 once the state value is the none value. attach draws the
 * input state only while dirty.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

/**
 * Singleton hub that owns the poll and retry sprites and a MultiTapInput state, and receives their
 * timer callbacks through handleMessage.
 */
public final class TimerHub implements Handler {

    /**
     * Filled by cinitclone and nulled by clears; getShortKey hands it out only while the gate
     * check is negative.
     */
    private static short[] shortKey;
    private static TimerHub instance;

    /**
     * Milliseconds of the last poll; starting at 0 lets the first 8000 tick poll once now reaches
     * 1000.
     */
    private long lastTick = 0L;
    public boolean dirty;
    public Drawable listener;
    public Sprite2 pollTimer;
    public Sprite2 retryTimer;
    public Sprite2 idleTimer;
    public MultiTapInput state;
    public String label;

    protected TimerHub() {
        dirty = false;
        // The 8000 and 8001 ids passed here are the ones handleMessage switches on; changing one
        // side without the other silences that timer.
        pollTimer = new Sprite2(GameStringsKt.getPollData(), this, 8000, null, 1, (GameMain.getHeight() - StringTable.getMinId()) + 1);
        // Placed 53 pixels left of the right edge, on the same row as pollTimer.
        retryTimer = new Sprite2(GameMain.getDefaultData(), this, 8001, null, GameMain.getWidth() - 53, (GameMain.getHeight() - StringTable.getMinId()) + 1);
        idleTimer = null;
        state = new MultiTapInput();
        MultiTapInput input = ConfigAccessor.getState(this);
        short key[] = getShortKey();
        int timerKey = readId(StringTable.getTimerId());
        // Offset, length and key for the title each come from a constant XORed with a value read
        // through readId.
        input.title = decodeText(key, 0x1aaedf ^ readId(ValueAccessors.getSeedA()), 0x1abe42 ^ readId(ValueAccessors.getSeedB()), 0x1aba59 ^ timerKey);
        ConfigAccessor.getState(this).x = 16;
        MultiTapInput multiTapInput = ConfigAccessor.getState(this);
        GameStringsKt.init();
        // init runs first so the screen size is ready; for example a scaled size of 240 gives a
        // width of 208.
        multiTapInput.width = GameMain.getScaled(GameStringsKt.getScreenSize()) - 32;
        ConfigAccessor.getState(this).height = GameState.getBorder() + 2;
        ConfigAccessor.getState(this).focused = true;
        GameStringsKt.setMaxLength(ConfigAccessor.getState(this), 40);
    }

    /**
     * A new hub replaces the stored one whenever peekInstance returns null, which also happens
     * while the gate is negative even if an instance exists.
     */
    public static TimerHub getInstance() {
        if (peekInstance() != null) return peekInstance();
        else {
            instance = new TimerHub();
            return instance;
        }
    }

    public static TimerHub peekInstance() {
        if (ValueAccessors.getGate() < 0) return null;
        else return instance;
    }

    // Decodes a slice of the given short[] string table
    public static String decodeText(Object data, int offset, int length, int key) {
        // Yields null whenever checkMode is positive.
        if (GameState.checkMode() > 0) return null;
        else return ConfigAccessor.decodeString((short[]) data, offset, length, key);
    }

    public static short[] getShortKey() {
        if (GameStringsKt.checkGate() < 0) return shortKey;
        else return null;
    }

    /**
     * Reports 0 while checkGate is positive, so the throttle compares now against 0.
     */
    public static long getLastTick(Object hub) {
        if (GameStringsKt.checkGate() > 0) return 0L;
        else return ((TimerHub) hub).lastTick;
    }

    /**
     * Reads the int only while checkGate is negative; otherwise 0.
     */
    public static int readId(Object value) {
        if (GameStringsKt.checkGate() < 0) return GameStringsKt.readInt(value);
        else return 0;
    }

    public final void startTimer(int id, Drawable listener, String text) {
        StringTable.asScreen(this).leftButton = StaticValues.getIdleTimer();
        label = text;
        StaticValues.setValue(ConfigAccessor.getState(this), id);
        // The listener is kept and dirty set only when the state value is not the none value and
        // nothing is pending; the label is written either way.
        if (!StringTable.equalsObj(ValueAccessors.getStateValue(ConfigAccessor.getState(this)), GameMain.getNoneValue()) && ValueAccessors.getPending() == null) {
            this.listener = listener;
            dirty = true;
        }
        ConfigAccessor.getState(this).label = text;
    }

    @Override
    public final void handleMessage(int timerId, Object sprite) {
        switch (timerId) {
            case 8000:
                if (StaticValues.getTimerHubListener(this) != null) {
                    long now = StaticValues.currentTimeMillis();
                    // Poll at most once per second
                    if (now - getLastTick(this) >= 1000L) {
                        lastTick = now;
                        ConfigAccessor.poll(StaticValues.getTimerHubListener(this), ValueAccessors.getStateValue(ConfigAccessor.getState(this)), ConfigAccessor.getPollIndex(this));
                        // Resetting the target to none after each poll is what lets a later 8001
                        // tick clear dirty.
                        GameMain.setTarget(ConfigAccessor.getState(this), GameMain.getNoneValue());
                        StringTable.asScreen(this).leftButton = StaticValues.getIdleTimer();
                    }
                }
                break;
            case 8001:
                ConfigAccessor.stop(ConfigAccessor.getState(this));
                // Dirty is cleared and the listener refreshed only when the stopped state holds
                // the none value.
                if (StringTable.equalsObj(ValueAccessors.getStateValue(ConfigAccessor.getState(this)), GameMain.getNoneValue())) {
                    dirty = false;
                    StaticValues.refreshDrawable(StaticValues.getTimerHubListener(this));
                }
                break;
        }
    }

    /**
     * Like startTimer but keeps the stored id and listener; the input is refreshed only when
     * StringTable reports enabled.
     */
    public final void setLabel(String text) {
        StringTable.asScreen(this).leftButton = StaticValues.getIdleTimer();
        label = text;
        if (ValueAccessors.getPending() == null) {
            dirty = true;
            if (StringTable.isEnabled()) GameStringsKt.refresh(ConfigAccessor.getState(this));
        }
        ConfigAccessor.getState(this).label = text;
    }

    public final void attach(Graphics3 gfx) {
        if (StaticValues.getTimerHubDirty(this)) ConfigAccessor.drawState(ConfigAccessor.getState(this), gfx);
    }

    /**
     * After this, getInstance builds a fresh hub.
     */
    public static void clears() {
        instance = null;
        shortKey = null;
    }

    // Static init
    static {
        Static.regClass(83);
        cinitclone();
    }

    public static void cinitclone() {
        shortKey = new short[]{1151, 1140, 1149, 1128};
    }
}
