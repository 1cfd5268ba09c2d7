/*
 * Lazily created singleton that owns a settings Panel and two Command2 timers placed near the
 * bottom of the display; it receives their events through handleEvent with ids 8000 and 8001.
 * connect or connectNamed stores a label, renews the holder's refresh timer and may mark the
 * client active. Event 8000 sends a request at most once per second, tracked in lastTick. Event
 * 8001 flushes the settings and deactivates the client when the target code matches the current
 * state code. Several static accessors return a field only when a check on another class passes,
 * and return null or 0 otherwise.
 */
package app.ui;

import game.main.ArrayUtil2;
import game.main.Audio;
import game.main.DisplayInfo;
import game.main.MathUtil2;
import game.main.StringTable;
import game.main.StringUtil;

public final class NetworkClient implements Updatable {
    private static NetworkClient instance;
    public boolean active = false;
    public Command2 heartbeatTimer;
    public Command2 retryTimer;
    public Command2 idleTimer;
    public Drawable listener;
    public String name;
    public Panel settings;
    private long lastTick = 0L;
    /**
     * Data passed to decodeString; cinitclone sets it and clears nulls it.
     */
    private static short[] shortTable;

    public static void cinitclone() {
        shortTable = new short[] { 1151, 1140, 1149, 1128 };
    }

    /**
     * Both timers use this client as their listener. The first sits at x 1 and the second at
     * display width minus 53, both at y equal to height minus the base index plus 1.
     */
    protected NetworkClient() {
        idleTimer = null;
        this.heartbeatTimer = new Command2(Audio.getTimerName(), this, 8000, null, 1,
                DisplayInfo.getHeight() - StringTable.getBaseIndex() + 1);
        this.retryTimer = new Command2(DisplayInfo.getIdleName(), this, 8001, null,
                DisplayInfo.getWidth() - 53,
                DisplayInfo.getHeight() - StringTable.getBaseIndex() + 1);
        this.settings = new Panel();
        // The panel is read back through ConnectionFactory.getSettings rather than the field. Its
        // label is decoded from the short table with three keys, each an int constant XORed with a
        // toInt result.
        Panel settings = ConnectionFactory.getSettings(this);
        short[] keys = getShortTable();
        int seed = toInt(StringTable.getDefaultId());
        settings.label = decodeString(keys, 0x1aaedf ^ toInt(MathUtil2.getLimitA()),
                                0x1abe42 ^ toInt(MathUtil2.getLimitB()),
                                0x1aba59 ^ seed);
        ConnectionFactory.getSettings(this).fontSize = 16;
        Panel settings2 = ConnectionFactory.getSettings(this);
        // prepareAudio has to run before Audio.getSize is read for offsetX.
        Audio.prepareAudio();
        settings2.offsetX = DisplayInfo.scaledValue(Audio.getSize()) - 32;
        ConnectionFactory.getSettings(this).offsetY = StringUtil.getPadding() + 2;
        ConnectionFactory.getSettings(this).enabled = true;
        Audio.applyConfig(ConnectionFactory.getSettings(this), 40);
    }

    /**
     * A client is created only when currentInstance returns null. While MathUtil2.getGuard() is
     * negative, currentInstance keeps returning null, so every call builds a new client.
     */
    public static NetworkClient getInstance() {
        NetworkClient client;
        if (currentInstance() == null) {
            client = new NetworkClient();
            instance = client;
        } else {
            client = currentInstance();
        }
        return client;
    }

    public static NetworkClient currentInstance() {
        NetworkClient current;
        if (MathUtil2.getGuard() >= 0) {
            current = instance;
        } else
            current = null;
        return current;
    }

    /**
     * Returns null whenever StringUtil.isReady() is positive, so the constructor then stores a
     * null label.
     */
    public static String decodeString(Object data, int first, int second, int third) {
        String s;
        if (StringUtil.isReady() <= 0) {
            s = ConnectionFactory.decodeChars((short[]) data, first, second, third);
        } else
            s = null;
        return s;
    }

    public static short[] getShortTable() {
        short[] shortTable;
        if (Audio.guard() < 0) {
            shortTable = NetworkClient.shortTable;
        } else
            shortTable = null;
        return shortTable;
    }

    /**
     * Casts without a type check, so an argument that is not a NetworkClient throws
     * ClassCastException when the guard passes.
     */
    public static long getLastTick(Object o) {
        long i;
        if (Audio.guard() <= 0) {
            i = ((NetworkClient) o).lastTick;
        } else
            i = 0L;
        return i;
    }

    /**
     * Yields 0 when Audio.guard() is non-negative, which changes the keys used for the
     * constructor's decode.
     */
    public static int toInt(Object o) {
        int i;
        if (Audio.guard() < 0) {
            i = Audio.getIndex(o);
        } else
            i = 0;
        return i;
    }

    /**
     * The panel state is set from code before the comparison. The client becomes active with this
     * listener only if the panel's target differs from the global state code and no current item
     * exists; the text is updated either way.
     */
    public final void connect(int code, Drawable drawable, String label) {
        StringTable.getTimerHolder(this).refreshTimer = ArrayUtil2.newSelection();
        this.name = label;
        ArrayUtil2.setState(ConnectionFactory.getSettings(this), code);
        if (!StringTable.isSameCode(MathUtil2.getTargetOf(ConnectionFactory.getSettings(this)), DisplayInfo.getStateCode())
                && MathUtil2.getCurrentItem() == null) {
            this.listener = drawable;
            this.active = true;
        }
        ConnectionFactory.getSettings(this).text = label;
    }

    @Override
    public final void handleEvent(int id, Object data) {
        switch (id) {
            // Throttles requests. With lastTick 0 and a clock of 1500, a request goes out and
            // lastTick becomes 1500; a second event at 2200 is ignored because only 700 ms have
            // passed.
            case 8000:
                if (ArrayUtil2.getTimer(this) != null) {
                    long l = ArrayUtil2.now();
                    if (l - getLastTick(this) >= 1000L) {
                        this.lastTick = l;
                        ConnectionFactory.sendRequest(ArrayUtil2.getTimer(this),
                                MathUtil2.getTargetOf(ConnectionFactory.getSettings(this)),
                                ConnectionFactory.getCode(this));
                        DisplayInfo.setStateCode(ConnectionFactory.getSettings(this), DisplayInfo.getStateCode());
                        StringTable.getTimerHolder(this).refreshTimer = ArrayUtil2.newSelection();
                    }
                }
                break;
            // The flush always runs; the timer is stopped and the client deactivated only when the
            // target code matches the current state code.
            case 8001:
                ConnectionFactory.flush(ConnectionFactory.getSettings(this));
                if (StringTable.isSameCode(MathUtil2.getTargetOf(ConnectionFactory.getSettings(this)),
                        DisplayInfo.getStateCode())) {
                    this.active = false;
                    ArrayUtil2.stopTimer(ArrayUtil2.getTimer(this));
                }
                break;
        }
    }

    /**
     * Unlike connect, no code comparison is made. The client activates whenever no current item
     * exists, and plays the panel's track only if StringTable.isEnabled().
     */
    public final void connectNamed(String name) {
        StringTable.getTimerHolder(this).refreshTimer = ArrayUtil2.newSelection();
        this.name = name;
        if (MathUtil2.getCurrentItem() == null) {
            this.active = true;
            if (StringTable.isEnabled()) {
                Audio.playTrack(ConnectionFactory.getSettings(this));
            }
        }
        ConnectionFactory.getSettings(this).text = name;
    }

    /**
     * No network I/O happens here; it only paints the settings panel, and only while
     * ArrayUtil2.isRunning is true for this client.
     */
    public final void sendPacket(Graphics3 graphics) {
        if (ArrayUtil2.isRunning(this)) {
            ConnectionFactory.paint(ConnectionFactory.getSettings(this), graphics);
        }
    }

    /**
     * Drops the singleton and the table. A later getInstance builds a new client, but
     * getShortTable returns null until cinitclone runs again.
     */
    public static void clears() {
        instance = null;
        NetworkClient.shortTable = null;
    }

    static {
        Static.regClass(83);
        cinitclone();
    }
}
