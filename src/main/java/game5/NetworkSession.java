/*
 * Singleton session that owns a text-input state and two timers, created with ids 8000 and 8001,
 * the same ids handleMessage switches on. The constructor builds the timers and configures the
 * input state. connect and setAddress store an address and reset the panel's top sprite, and they
 * mark the session dirty when nothing is pending. On 8000 a packet is sent at most once per
 * second; on 8001 the state is reset, and once the target matches the connect kind the session is
 * cleared and the timer stopped.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main.DisplayInfo;
import game.main4.Math2;
import game.main4.StringTable;

public final class NetworkSession implements Listener {

    private static NetworkSession instance;

    /**
     * Short table that the constructor reads through getCinitData; clears sets it to null.
     */
    private static short[] cinitData;

    public MultiTapTextInput state;

    public boolean dirty = false;

    /**
     * Set only by connect, and only in the case where dirty is also set.
     */
    public Drawable listener;

    public Sprite2 sendTimer;

    public Sprite2 pollTimer;

    public Sprite2 retryTimer;

    public String address;

    /**
     * Time of the last send from handleMessage, compared with Constants.getNow() to throttle
     * sends. It starts at 0, so the first check passes once now is at least 1000.
     */
    private long lastSendTime = 0L;

    static { Static.regClass(83); cinitclone(); }

    public static void cinitclone() {
        cinitData = new short[] { 1151, 1140, 1149, 1128};
    }

    protected NetworkSession() {
        // Both timers share the final argument DisplayInfo.getTimerLimit() - Config.getTimerBase()
        // + 1. The poll timer's fifth argument is the poll delay less 53 instead of 1.
        sendTimer = new Sprite2(StringTable.getTimerKind(), this, 8000, null, 1, DisplayInfo.getTimerLimit() - Config.getTimerBase() + 1);
        pollTimer = new Sprite2(DisplayInfo.getPollKind(), this, 8001, null, DisplayInfo.getPollDelay() - 53, DisplayInfo.getTimerLimit() - Config.getTimerBase() + 1);
        retryTimer = null;
        state = new MultiTapTextInput();
        MultiTapTextInput labelInput = Accessors.getState(this);
        short[] data = getCinitData();
        int len = sizeOf(Config.getCodeLimit());
        // The offset, key and count are each a constant XORed with a size from sizeOf. When sizeOf
        // returns 0, the constant is passed unchanged.
        labelInput.label = decodeText(data, 0x1aaedf ^ sizeOf(Math2.getBaseA()), 0x1abe42 ^ sizeOf(Math2.getBaseB()), 0x1aba59 ^ len);

        Accessors.getState(this).cursorX = 16;
        MultiTapTextInput stepInput = Accessors.getState(this);
        StringTable.prepareTable();
        // scrollStep is the width for the table limit less 32, twice the cursorX of 16.
        stepInput.scrollStep = DisplayInfo.getWidth(StringTable.getLimit()) - 32;

        Accessors.getState(this).caretAnchor = ConfigAccessor.getOffset() + 2;
        Accessors.getState(this).valid = true;
        StringTable.setTimerDelay(Accessors.getState(this), 40);
    }

    /**
     * Reuses the instance from currentInstance when there is one; otherwise it builds and stores a
     * new one. Because currentInstance returns null whenever Math2.getMode() is negative, each
     * call in that mode constructs and stores a fresh session.
     */
    public static NetworkSession getInstance() {
        NetworkSession nc;
        if (currentInstance() != null) {
            nc = currentInstance();
        } else {
            nc = new NetworkSession();
            instance = nc;
        }
        return nc;
    }

    public static NetworkSession currentInstance() {
        NetworkSession nc;
        if (Math2.getMode() < 0) {
            nc = null;
        } else {
            nc = instance;
        }
        return nc;
    }

    /**
     * Returns null when ConfigAccessor.getFlag() is positive. Otherwise data must be a short
     * array, or the cast throws ClassCastException.
     */
    public static String decodeText(Object data, int offset, int key, int count) {
        String text;
        if (ConfigAccessor.getFlag() > 0) {
            text = null;
        } else {
            text = Accessors.decodeChars((short[]) data, offset, key, count);
        }
        return text;
    }

    /**
     * The table is returned only when StringTable.getMode() is negative; otherwise null goes on to
     * the constructor's decodeText call.
     */
    public static short[] getCinitData() {
        short[] data;
        if (StringTable.getMode() < 0) {
            data = cinitData;
        } else {
            data = null;
        }
        return data;
    }

    public static long getLastSendTimeOf(Object this_) {
        long result;
        if (StringTable.getMode() > 0) {
            result = 0L;
        } else {
            result = ((NetworkSession) this_).lastSendTime;
        }
        return result;
    }

    /**
     * Counts through StringTable.countOf only when the mode is negative; any other mode gives 0.
     */
    public static int sizeOf(Object array) {
        int sizeOf;
        if (StringTable.getMode() < 0) {
            sizeOf = StringTable.countOf(array);
        } else {
            sizeOf = 0;
        }
        return sizeOf;
    }

    public final void connect(int timeout, Drawable newListener, String addr) {
        Config.getPanel(this).topPanel = Constants.getDefaultSprite();
        address = addr;
        Constants.setIdle(Accessors.getState(this), timeout);
        // listener and dirty change only when the state's target is not already the connect kind
        // and nothing is pending. The address and hint text are stored either way.
        if (!Config.isSameType(Math2.getTarget(Accessors.getState(this)), DisplayInfo.getConnectKind()) && Math2.getPending() == null) {
            listener = newListener;
            dirty = true;
        }
        Accessors.getState(this).hintText = addr;
    }

    @Override
    public final void handleMessage(int id, Object payload) {
        switch (id)
        {
        case 8000:
            // Returns without sending when there is no timer, since sendPacket takes that timer as
            // its first argument.
            if (Constants.getTimer(this) == null) {
                return;
            }
            long now = Constants.getNow();
            // send at most once per second
            if (now - getLastSendTimeOf(this) >= 1000L) {
                // For example, with a last send at 5000, a now of 5800 skips this tick; at 6000
                // the difference reaches 1000 and the packet goes out.
                lastSendTime = now;
                Accessors.sendPacket(Constants.getTimer(this), Math2.getTarget(Accessors.getState(this)), Accessors.getKind(this));
                DisplayInfo.setLast(Accessors.getState(this), DisplayInfo.getConnectKind());
                Config.getPanel(this).topPanel = Constants.getDefaultSprite();
            }
            break;

        case 8001:
            Accessors.resetState(Accessors.getState(this));
            // dirty stays set until the target matches the connect kind, the same kind setLast
            // records after a send.
            if (Config.isSameType(Math2.getTarget(Accessors.getState(this)), DisplayInfo.getConnectKind())) {
                dirty = false;
                Constants.stopTimer(Constants.getTimer(this));
            }
            break;

        default:
            break;
        }
    }

    public final void setAddress(String addr) {
        Config.getPanel(this).topPanel = Constants.getDefaultSprite();
        address = addr;
        // Here only the pending check guards dirty, and the state is also flushed when
        // Config.isEnabled() is true.
        if (Math2.getPending() == null) {
            dirty = true;
            if (Config.isEnabled()) {
                StringTable.flush(Accessors.getState(this));
            }
        }
        Accessors.getState(this).hintText = addr;
    }

    public final void render(Painter s) {
        // Paints only while Constants reports this session active.
        if (Constants.isActive(this)) {
            Accessors.paint(Accessors.getState(this), s);
        }
    }

    public static void clears() {
        instance = null;
        cinitData = null;
    }
}
