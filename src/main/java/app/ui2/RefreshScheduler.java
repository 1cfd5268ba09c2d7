/*
 * Singleton that drives a panel's send and retry cycle through two widgets. begin or setTarget
 * records a target and marks the scheduler pending. Message 8000 starts the timer and sends the
 * idle key, at most once per second. Message 8001 resets the panel and clears pending once the
 * panel reports the idle key. The constructor lays out the panel from screen metrics and decoded
 * text, and paint draws it only while the scheduler is active. Most static accessors return their
 * value only for certain global state values, and null or zero otherwise.
 */
package app.ui2;

import game.main2.Config;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

public final class RefreshScheduler implements Updatable {

    /**
     * Created lazily by getInstance and set back to null by clears.
     */
    private static RefreshScheduler instance;
    /**
     * Passed to decodeString in the constructor and reinstalled by cinitclone after clears.
     */
    private static short[] keys;

    public Panel state;
    public boolean pending = false;
    public Drawable listener;
    public Widget sendTimer;
    public Widget retryTimer;
    public Widget pendingTimer;
    public String target;

    /**
     * Millisecond timestamp of the last accepted 8000 message; its starting value of 0 lets the
     * first message through.
     */
    private long lastRun = 0L;

    static {
        Static.regClass(83);
        cinitclone();
    }

    public static void cinitclone() {
        keys = (new short[]{1151, 1140, 1149, 1128});
    }


    protected RefreshScheduler() {
        // The two widgets carry this scheduler and the codes 8000 and 8001 that handleMessage
        // switches on. Both sit at height minus margin plus 1: the first at x 1, the second at
        // width minus 53.
        sendTimer = new Widget(StringTable.titleName(), this, 8000, null,
                1, GameConfig.getHeight() - Config.getMargin() + 1);
        retryTimer = new Widget(GameConfig.subtitleName(), this, 8001, null,
                GameConfig.getWidth() - 53, GameConfig.getHeight() - Config.getMargin() + 1);
        pendingTimer = null;
        state = new Panel();
        Panel panel = ConnectionFactory.panelOf(this);
        short[] keyData = getKeys();
        int flagsCode = intOf(Config.getFlags());
        // Each of the last three arguments is a fixed constant XORed with a value from intOf. When
        // intOf returns 0, the constant passes through unchanged.
        panel.data = decodeString(keyData, 0x1aaedf ^ intOf(Display2.displayCodeA()),
                0x1abe42 ^ intOf(Display2.displayCodeB()), 0x1aba59 ^ flagsCode);
        ConnectionFactory.panelOf(this).gap = 16;
        panel = ConnectionFactory.panelOf(this);
        StringTable.prepare();
        panel.bottomY = GameConfig.getWidth2(StringTable.getPadding()) - 32;
        ConnectionFactory.panelOf(this).offset = Constants.getSpacing() + 2;
        ConnectionFactory.panelOf(this).enabled = true;
        StringTable.setDelay(ConnectionFactory.panelOf(this), 40);
    }


    public static RefreshScheduler getInstance() {
        RefreshScheduler refreshScheduler;
        // When currentInstance yields null, a new scheduler is built and replaces the stored one.
        // This also happens while the display state is negative, so then every call constructs a
        // fresh instance.
        if (currentInstance() == null) {
            refreshScheduler = new RefreshScheduler();
            instance = refreshScheduler;
        } else {
            refreshScheduler = currentInstance();
        }
        return refreshScheduler;
    }


    // Yields the stored instance only while the display state is non-negative.
    public static RefreshScheduler currentInstance() {
        RefreshScheduler refreshScheduler = null;
        if (Display2.displayState() >= 0) {
            refreshScheduler = instance;
        }
        return refreshScheduler;
    }


    public final void begin(int panelId, Drawable listener, String target) {
        Config.widgetOf(this).name = ConfigAccess.defaultWidget();
        this.target = target;
        ConfigAccess.setPanelState(ConnectionFactory.panelOf(this), panelId);
        // The listener and pending flag are set only when the panel's pending value is not the
        // idle key and no global target exists. The target is stored on the scheduler and the
        // panel in every case.
        if (!Config.matches(Display2.pendingOf(ConnectionFactory.panelOf(this)),
                GameConfig.idleKey()) && Display2.currentTarget() == null) {
            this.listener = listener;
            pending = true;
        }
        ConnectionFactory.panelOf(this).target = target;
    }


    /**
     * Returns null without decoding whenever the constants state is positive.
     */
    public static String decodeString(Object keys, int mask, int shift, int tag) {
        String s = null;
        if (Constants.constantsState() <= 0) {
            s = ConnectionFactory.decode((short[]) keys, mask, shift, tag);
        }
        return s;
    }


    @Override
    public final void handleMessage(int code, Object message) {
        switch (code) {
            case 8000:
                // A send message is ignored while no timer is attached.
                if (ConfigAccess.timerOf(this) != null) {
                    long nowMillis = ConfigAccess.nowMillis();
                    // Sends at most once per second.
                    if (nowMillis - lastRunOf(this) >= 1000L) {
                        lastRun = nowMillis;
                        ConnectionFactory.startTimer(ConfigAccess.timerOf(this),
                                Display2.pendingOf(ConnectionFactory.panelOf(this)),
                                ConnectionFactory.targetOf(this));
                        GameConfig.sendTo(ConnectionFactory.panelOf(this), GameConfig.idleKey());
                        Config.widgetOf(this).name = ConfigAccess.defaultWidget();
                    }
                }
                return;

            case 8001:
                // The reset runs before the idle check, so the comparison sees the panel's value
                // after the reset.
                ConnectionFactory.resetPanel(ConnectionFactory.panelOf(this));
                if (Config.matches(Display2.pendingOf(ConnectionFactory.panelOf(this)),
                        GameConfig.idleKey())) {
                    pending = false;
                    ConfigAccess.stopTimer(ConfigAccess.timerOf(this));
                    return;
                }
                return;
        }
    }


    public final void setTarget(String target) {
        Config.widgetOf(this).name = ConfigAccess.defaultWidget();
        this.target = target;
        // Unlike begin, this does not check the panel's pending value or keep a listener. With
        // auto-refresh on, it also schedules a refresh of the panel.
        if (Display2.currentTarget() == null) {
            pending = true;
            if (Config.isAutoRefresh()) {
                StringTable.scheduleRefresh(ConnectionFactory.panelOf(this));
            }
        }
        ConnectionFactory.panelOf(this).target = target;
    }


    public final void paint(Graphics3 g) {
        if (ConfigAccess.isActive(this)) {
            ConnectionFactory.paintPanel(ConnectionFactory.panelOf(this), g);
        }
    }


    /**
     * Converts only while the table state is negative; otherwise yields 0.
     */
    public static int intOf(Object o) {
        int i = 0;
        if (StringTable.tableState() < 0) {
            i = StringTable.toInt(o);
        }
        return i;
    }


    /**
     * Yields 0 while the table state is positive, so the once-per-second check in handleMessage
     * then compares against 0.
     */
    public static long lastRunOf(Object o) {
        long lastRun = 0L;
        if (StringTable.tableState() <= 0) {
            lastRun = ((RefreshScheduler) o).lastRun;
        }
        return lastRun;
    }


    /**
     * Yields null unless the table state is negative.
     */
    public static short[] getKeys() {
        short[] keys = null;
        if (StringTable.tableState() < 0) {
            keys = RefreshScheduler.keys;
        }
        return keys;
    }


    /**
     * After this, getKeys yields null until cinitclone runs again.
     */
    public static void clears() {
        instance = null;
        keys = null;
    }
}
