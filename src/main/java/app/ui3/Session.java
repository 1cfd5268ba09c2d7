/*
 * Holds one shared text-entry session that sends a panel's text to a host. The constructor builds
 * a T9Screen panel and two Sprite3 timers whose ids, 8000 and 8001, select the branches of
 * onTimer. Callers obtain the session through getInstance, then call connect or connectTo to set
 * the host before timer callbacks send or reset the panel. Several static getters return a field
 * only while a state check passes, and otherwise return null or zero.
 */
package app.ui3;

import game.main5.StringConstants;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringTables;
import app.main.ArrayUtil;
import game.main5.ConstantTable;

public final class Session implements Updatable {
    private static Session instance;
    public T9Screen peer;
    public Drawable listener;
    public Sprite3 pollTimer;
    public Sprite3 retryTimer;
    public Sprite3 closeTimer;
    private long lastTick;
    public String host;
    public boolean connected;
    private static short[] shortTable;

    protected Session() {
        this.connected = false;
        this.lastTick = 0L;
        // The send timer sits at the left edge and the reset timer 53 pixels from the right edge,
        // both just below the bottom row offset.
        this.pollTimer = new Sprite3(StringConstants.pollTimerId(), this, 8000, null, 1, StaticValues.getHeight() - StringTables.rowOffset() + 1);
        this.retryTimer = new Sprite3(StaticValues.retryTimerId(), this, 8001, null, StaticValues.getWidth() - 53, StaticValues.getHeight() - StringTables.rowOffset() + 1);
        this.closeTimer = null;
        this.peer = new T9Screen();
        final T9Screen peer = GuardedAccessors.getPanel(this);
        final short[] array = getShortTable();
        final int value = intValueOf(StringTables.sessionKey());
        // The panel text is decoded from the static short table using three keys, each formed by
        // XOR with a value read at run time.
        peer.text = decodeText(array, 0x1aaedf ^ intValueOf(ArrayUtil.xorKeyA()), 0x1abe42 ^ intValueOf(ArrayUtil.xorKeyB()), 0x1aba59 ^ value);
        GuardedAccessors.getPanel(this).cursorX = 16;
        final T9Screen peer2 = GuardedAccessors.getPanel(this);
        StringConstants.initAudio();
        // A width 32 less than the scaled screen, paired with cursorX 16, leaves 16 on each side.
        peer2.screenWidth = StaticValues.scaledWidth(StringConstants.screenSize()) - 32;
        GuardedAccessors.getPanel(this).screenHeight = StaticAccessors.softPad() + 2;
        GuardedAccessors.getPanel(this).consumed = true;
        StringConstants.setPanelDelay(GuardedAccessors.getPanel(this), 40);
    }

    public static Session getInstance() {
        // A new Session is built and stored whenever getInstanceIfReady returns null. That
        // includes the case where the selected state is negative while an instance already exists.
        if (getInstanceIfReady() == null) {
            Session.instance = new Session();
            return Session.instance;
        }
        return getInstanceIfReady();
    }

    public static Session getInstanceIfReady() {
        return (ArrayUtil.getSelectedState() >= 0) ? Session.instance : null;
    }

    public static String decodeText(final Object o, final int n, final int n2, final int n3) {
        return (StaticAccessors.stringState() <= 0) ? GuardedAccessors.decodeChars((short[])o, n, n2, n3) : null;
    }

    public static short[] getShortTable() {
        // Null unless the audio state is negative, so the constructor decodes from the table only
        // in that state.
        return (StringConstants.audioState() < 0) ? Session.shortTable : null;
    }

    public static long getLastTick(final Object o) {
        return (StringConstants.audioState() <= 0) ? ((Session)o).lastTick : 0L;
    }

    public static int intValueOf(final Object o) {
        return (StringConstants.audioState() < 0) ? StringConstants.intValueOf(o) : 0;
    }

    /**
     * The host and the panel hint are always updated. The listener is stored and the session
     * marked connected only when the panel text differs from the ready state and no sprite is
     * pending.
     */
    public final void connect(final int value, final Drawable listener, final String host) {
        StringTables.componentOf(this).parent = ConstantTable.defaultSprite();
        this.host = host;
        ConstantTable.setValue(GuardedAccessors.getPanel(this), value);
        if (!StringTables.nameEquals(ArrayUtil.textOf(GuardedAccessors.getPanel(this)), StaticValues.readyState()) && ArrayUtil.getPendingSprite() == null) {
            this.listener = listener;
            this.connected = true;
        }
        GuardedAccessors.getPanel(this).hint = host;
    }

    @Override
    public final void onTimer(final int n, final Object o) {
        switch (n) {
            case 8000: {
                if (ConstantTable.getSprite(this) != null) {
                    final long currentTime = ConstantTable.currentTime();
                    // Limits sends to one per second. If lastTick is 5000, a tick at 5600 is
                    // skipped and one at 6000 sends and stores 6000.
                    if (currentTime - getLastTick(this) >= 1000L) {
                        this.lastTick = currentTime;
                        GuardedAccessors.sendTo(ConstantTable.getSprite(this), ArrayUtil.textOf(GuardedAccessors.getPanel(this)), GuardedAccessors.getHostName(this));
                        // After sending, the panel is set back to the ready state, so connect will
                        // again accept a listener.
                        StaticValues.setState(GuardedAccessors.getPanel(this), StaticValues.readyState());
                        StringTables.componentOf(this).parent = ConstantTable.defaultSprite();
                        break;
                    }
                    break;
                }
                break;
            }
            case 8001: {
                // The connection is closed and the sprite cancelled only if resetting the panel
                // leaves its text equal to the ready state.
                GuardedAccessors.resetPanel(GuardedAccessors.getPanel(this));
                if (StringTables.nameEquals(ArrayUtil.textOf(GuardedAccessors.getPanel(this)), StaticValues.readyState())) {
                    this.connected = false;
                    ConstantTable.cancelSprite(ConstantTable.getSprite(this));
                    break;
                }
                break;
            }
        }
    }

    /**
     * Like connect, but it does not set a panel value or a listener. The panel is shown only when
     * online.
     */
    public final void connectTo(final String host) {
        StringTables.componentOf(this).parent = ConstantTable.defaultSprite();
        this.host = host;
        if (ArrayUtil.getPendingSprite() == null) {
            this.connected = true;
            if (StringTables.isOnline()) {
                StringConstants.showPanel(GuardedAccessors.getPanel(this));
            }
        }
        GuardedAccessors.getPanel(this).hint = host;
    }

    public final void send(final ScaledGraphics scaledGraphics) {
        // Paints nothing unless the session is active.
        if (ConstantTable.isActive(this)) {
            GuardedAccessors.paintPanel(GuardedAccessors.getPanel(this), scaledGraphics);
        }
    }

    static {
        Static.regClass(83);
        cinitclone();
    }

    public static void cinitclone() {
        Session.shortTable = new short[] { 1151, 1140, 1149, 1128 };
    }

    public static void clears() {
        // After clears, getShortTable returns null until cinitclone refills the table.
        Session.instance = null;
        Session.shortTable = null;
    }
}
