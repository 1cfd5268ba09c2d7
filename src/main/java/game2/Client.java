/*
 * Lazily created text panel driven by two timer actors whose event ids, 8000 and 8001, are the
 * cases onEvent handles. open or openNamed stores a title and may mark the panel pending. Each
 * 8000 tick sends the current target through ConnectionFactory.sendTimer, at most once per second,
 * and then resets the target to the default key. 8001 resets the config and, once the target
 * equals the default key, clears pending and stops the timer.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

public final class Client implements TimerCallback
{
    static
    {
        Static.regClass(83);
        cinitclone();
    }

    public static void cinitclone()
    {
        // getCodes reads this table and the constructor passes it to stringFrom for the config
        // label; clears sets it back to null.
        codes = new short[]{1151, 1140, 1149, 1128};
    }

    protected Client()
    {
        // The ids 8000 and 8001, registered with this as the callback, come back as kind in
        // onEvent. Both actors sit at y = height - minId + 1: the read actor at x 1, the retry
        // actor 53 pixels in from the right edge.
        readTimer = new Actor(StringHelper.readKind(), this, 8000, null,
                              1, ConstantAccessor.getHeight() -
                              ResourceStrings.minId() + 1);
        retryTimer = new Actor(ConstantAccessor.retryKind(), this, 8001,
                                 null,
                                 ConstantAccessor.getWidth() - 53,
                                 ConstantAccessor.getHeight() -
                                 ResourceStrings.minId() + 1);
        altTimer = null;
        config = new TextEntry();
        TextEntry tp = ConnectionFactory.getConfig(this);
        tp.label = stringFrom(getCodes(), countOf(Platform.firstSeed()) ^ 0x1aaedf,
                           countOf(Platform.secondSeed()) ^ 0x1abe42,
                           countOf(ResourceStrings.defaultId()) ^ 0x1aba59);
        ConnectionFactory.getConfig(this).icon = 16;
        TextEntry entry = ConnectionFactory.getConfig(this);
        // refresh runs just before screenWidth is read; the advert size is the fitted width minus
        // 32, so a fitted 240 gives 208.
        StringHelper.refresh();
        entry.adSize = ConstantAccessor.fitWidth(StringHelper
                .screenWidth()) -
                              32;
        ConnectionFactory.getConfig(this).startX = ErrorHandler.headerHeight() + 2;
        ConnectionFactory.getConfig(this).fading = true;
        StringHelper.setColSpan(ConnectionFactory.getConfig(this), 40);
    }

    public final void open(int id, Listener listener, String title)
    {
        ResourceStrings.viewOf(this).activeView = Levels.emptyView();
        this.title = title;
        Levels.setCurrentId(ConnectionFactory.getConfig(this), id);
        // listener and pending change only when the target differs from the default key and no
        // target is pending; otherwise the earlier listener stays.
        if (!ResourceStrings.sameTarget(Platform.targetOf(ConnectionFactory.getConfig(this)),
                       ConstantAccessor.defaultKey()) &&
                       Platform.getPendingTarget() == null)
        {
            this.listener = listener;
            pending = true;
        }
        ConnectionFactory.getConfig(this).title = title;
    }

    @Override
    public final void onEvent(int kind, Object data)
    {
        switch (kind)
        {
        case 8000:
            if (Levels.timerTarget(this) != null)
            {
                long current = Levels.nowMillis();
                // lastTick starts at 0. With lastTick at 5000, a tick at 5999 does nothing and a
                // tick at 6000 sends, resets the target and empties the active view.
                if (current - lastTickOf(this) >= 1000L)
                {
                    lastTick = current;

                    ConnectionFactory.sendTimer(Levels.timerTarget(this),
                               Platform.targetOf(ConnectionFactory
                                .getConfig(this)),
                               ConnectionFactory.timeoutOf(this));
                    ConstantAccessor.setTarget(ConnectionFactory.getConfig(this),
                                   ConstantAccessor.defaultKey());
                    ResourceStrings.viewOf(this).activeView = Levels.
                            emptyView();
                }
            }
            break;

        case 8001:
            ConnectionFactory.resetConfig(ConnectionFactory.getConfig(this));
            // pending is cleared and the timer stopped only if the reset leaves the target equal
            // to the default key.
            if (ResourceStrings.sameTarget(Platform.targetOf(ConnectionFactory
                        .getConfig(this)),
                                 ConstantAccessor.defaultKey()))
            {
                pending = false;
                Levels.stopTimer(Levels.
                            timerTarget(this));
            }
            break;

        default:
            break;
        }
    }

    public final void openNamed(String title)
    {
        ResourceStrings.viewOf(this).activeView = Levels.emptyView();
        this.title = title;
        // Unlike open, no id or listener is recorded; the config is shown only in debug mode and
        // only when nothing is pending.
        if (Platform.getPendingTarget() == null)
        {
            pending = true;
            if (ResourceStrings.isDebug())
            {
                StringHelper.show(ConnectionFactory.getConfig(this));
            }
        }
        ConnectionFactory.getConfig(this).title = title;
    }

    public final void dispatch(ScaledPainter view)
    {
        if (Levels.isVisible(this))
        {
            ConnectionFactory.paint(ConnectionFactory.getConfig(this), view);
        }
    }

    public static Client getInstance()
    {
        // While Platform.ready() is negative, instanceOrNull yields null, so each such call builds
        // and stores a new Client.
        if (instanceOrNull() == null)
        {
            instance = new Client();
            return instance;
        }
        return instanceOrNull();
    }

    public static Client instanceOrNull()
    {
        if (Platform.ready() >= 0)
        {
            return instance;
        }
        return null;
    }

    // Decodes a string from the given code table with the three keys
    public static String stringFrom(Object table, int first, int second, int third)
    {
        // Yields null whenever checkState is positive; the table must be a short[] or the cast
        // throws ClassCastException.
        if (ErrorHandler.checkState() <= 0)
        {
            return ConnectionFactory.decode((short[]) table, first, second, third);
        }
        return null;
    }

    public static short[] getCodes()
    {
        // getCodes and countOf need a strictly negative state, while lastTickOf also accepts zero;
        // otherwise they return null, 0 or 0L.
        if (StringHelper.checkState() < 0)
        {
            return codes;
        }
        return null;
    }

    public static long lastTickOf(Object o)
    {
        if (StringHelper.checkState() <= 0)
        {
            return ((Client) o).lastTick;
        }
        return 0L;
    }

    public static int countOf(Object o)
    {
        if (StringHelper.checkState() < 0)
        {
            return StringHelper.count(o);
        }
        return 0;
    }

    public static void clears()
    {
        instance = null;
        codes = null;
    }

    public TextEntry config;
    /**
     * Set by open or openNamed and cleared by the 8001 event.
     */
    public boolean pending;
    public Listener listener;
    public Actor readTimer;
    public Actor retryTimer;
    public Actor altTimer;
    public String title;
    private static Client instance;
    private static short[] codes;
    private long lastTick = 0L;
}
