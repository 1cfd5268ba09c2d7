package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import game.main.MathUtil2;
import app.main.StaticAccessors;
import app.main.StringConstants;

/**
 * Singleton text box with two command buttons (events 8000 and 8001).
 */
public final class NetworkManager implements Listener
{
    /** Encoded string data. */
    private static short[] z;

    /** Singleton instance of NetworkManager. */
    private static NetworkManager instance;

    /** Time of the last accepted 8000 event. */
    private long lastTick;

    /** The text box shown by this manager. */
    public TextEntry buffer;

    /** Indicates that the NetworkManager instance is active. */
    public boolean dirty;

    /** Listener set by show. */
    public Drawable listener;

    /** Button that raises event 8000. */
    public Sprite3 outQueue;

    /** Button that raises event 8001. */
    public Sprite3 inQueue;

    /** Third button; not set here. */
    public Sprite3 pending;

    /** Current NetworkManager message label. */
    public String label;

    static
    {
        Static.regClass(83);
        cinitclone();
    }

    /**
     * Fills the encoded string table.
     */
    public static void cinitclone()
    {
        z = new short[]
        {
            0x047f, 0x0474, 0x047d, 0x0468
        };
    }

    /**
     * Creates the two command buttons and the text box. Use getInstance
     * to obtain the shared instance.
     */
    protected NetworkManager()
    {
        this.lastTick = 0;

        // Left button of the pair; it raises 8000, which onMessage throttles to one send per 1000
        // time units.
        outQueue = new Sprite3(GameResources2.getDefaultPort(), this, 8000, null, 1,
                GameResources.getScreenHeight() - StringConstants.getMinIndex() + 1);
        // Right button, placed 53 pixels in from the right edge at the same height as the 8000
        // button.
        inQueue = new Sprite3(GameResources.getPortId(), this, 8001, null,
                GameResources.getScreenWidth() - 53,
                GameResources.getScreenHeight() - StringConstants.getMinIndex() + 1);
        pending = null;
        dirty = false;

        // initialize text box elements
        this.buffer = new TextEntry();

        // Every later setting goes through ConnectionFactory.getBuffer(this) rather than the field
        // just assigned, so they act on whatever box that call returns.
        TextEntry buffer = ConnectionFactory.getBuffer(this);
        short[] z = getKeyTable();
        int encKey = getCodeOf(StringConstants.getEventId());
        // The hint is built from the key table with three values, each a constant XORed with a
        // code from getCodeOf; when getCodeOf returns 0 the constant passes through unchanged.
        buffer.hint = decodeText(z, 0x1aaedf ^ getCodeOf(MathUtil2.getFirst()),
                0x1abe42  ^ getCodeOf(MathUtil2.getSecond()), 0x1aba59 ^ encKey);

        ConnectionFactory.getBuffer(this).column = 16;

        TextEntry box = ConnectionFactory.getBuffer(this);
        GameResources2.prepare();
        // prepare runs before the canvas width is read; the box then leaves 32 pixels of the
        // canvas width unused.
        box.width = GameResources.widthOf(GameResources2.getCanvas()) - 32;

        // Box height is two more than StaticAccessors.getIndex().
        ConnectionFactory.getBuffer(this).height = StaticAccessors.getIndex() + 2;
        ConnectionFactory.getBuffer(this).enabled = true;

        GameResources2.setTimeout(ConnectionFactory.getBuffer(this), 40);
    }

    /**
     * Returns the instance of the network manager and initializes it if it
     * has not already been created.
     * @return the unique NetworkManager instance
     */
    public static NetworkManager getInstance()
    {
        NetworkManager n;

        // peekInstance can report null while instance is set, when MathUtil2.getState() is
        // negative; a new manager then replaces the stored one.
        if (peekInstance() == null)
        {
            n = new NetworkManager();
            instance = n;
        }
        else
        {
            n = peekInstance();
        }

        return n;
    }


    /**
     * Returns the current instance without creating one.
     * @return the instance of the network manager object, or null
     */
    public static NetworkManager peekInstance()
    {
        NetworkManager n;

        // The stored instance is visible only while MathUtil2.getState() is zero or more.
        if (MathUtil2.getState() >= 0)
        {
            n = instance;
        }
        else
        {
            n = null;
        }

        return n;
    }

    /**
     * Applies a mode and a label to the text box and, when allowed,
     * activates it for the given listener.
     * @param mode     value applied to the text box
     * @param listener the listener to keep
     * @param title    the label to show
     */
    public final void show(int mode, Drawable listener, String title)
    {
        // The screen selection is reset before the label changes, whether or not the box gets
        // activated.
        StringConstants.getScreen(this).selectedIndex = ConstantAccessors.getIdleValue();
        label = title;
        ConstantAccessors.setMode(ConnectionFactory.getBuffer(this), mode);
        // The listener is kept and the box marked active only when its content differs from the
        // timeout value and nothing is pending; otherwise the old listener stays.
        if (!StringConstants.isSame(MathUtil2.getContent(ConnectionFactory.getBuffer(this)),
                GameResources.getTimeoutValue()) && MathUtil2.getPendingCount() == null)
        {
            this.listener = listener;
            dirty = true;
        }
        // The box label is set even when activation was refused.
        ConnectionFactory.getBuffer(this).label = title;
    }

    /**
     * Handles the events of the two command buttons. Event 8000 passes the
     * text box content on, at most once per 1000 time units; event 8001
     * edits the box and deactivates it once it is empty.
     * @param eventType      The type of event triggered
     * @param eventData      The data to process
     */
    @Override
    public final void onMessage(int eventType, Object eventData)
    {
        switch (eventType)
        {
            case 8000:
                if (ConstantAccessors.getOutQueue(this) != null)
                {
                    // A send is only attempted when an out queue exists; without one the tick is
                    // not touched.
                    long tick = ConstantAccessors.getNow();

                    // Throttle: with lastTick 5000, a tick of 5999 is dropped and 6000 is sent.
                    if (tick - getLastTick(this) >= 1000)
                    {
                        // lastTick is updated before sending, so the next press waits 1000 units
                        // even if this send does nothing.
                        lastTick = tick;
                        ConnectionFactory.sendPacket(ConstantAccessors.getOutQueue(this),
                                MathUtil2.getContent(ConnectionFactory.getBuffer(this)),
                                ConnectionFactory.getTimeout(this));

                        // After sending, the box content is set to the timeout value, the value
                        // that 8001 and show treat as empty.
                        GameResources.setState(ConnectionFactory.getBuffer(this),
                                GameResources.getTimeoutValue());
                        StringConstants.getScreen(this).selectedIndex = ConstantAccessors.getIdleValue();
                    }
                }
                break;

            case 8001:
                // The edit is applied first, so the check below sees the content after the edit.
                ConnectionFactory.flushBuffer(ConnectionFactory.getBuffer(this));

                if (StringConstants.isSame(MathUtil2.getContent(ConnectionFactory.getBuffer(this)),
                        GameResources.getTimeoutValue()))
                {
                    // Once the content equals the timeout value the manager turns inactive and its
                    // out queue is cleared.
                    dirty = false;
                    ConstantAccessors.clearOutQueue(ConstantAccessors.getOutQueue(this));
                }
                break;
        }
    }

    /**
     * Sets the label of the text box and activates it when nothing is pending.
     * @param title the label to show
     */
    public final void setLabel(String title)
    {
        StringConstants.getScreen(this).selectedIndex = ConstantAccessors.getIdleValue();
        label = title;
        // Activation is skipped while something is pending, but the label is still updated below.
        if (MathUtil2.getPendingCount() == null)
        {
            dirty = true;
            // The box's task starts only when the screen can draw.
            if (StringConstants.isDrawable())
            {
                GameResources2.startTask(ConnectionFactory.getBuffer(this));
            }
        }
        ConnectionFactory.getBuffer(this).label = title;
    }



    /**
     * Draws the text box while it is shown.
     * @param g painter to draw on
     */
    public final void draw(Painter g)
    {
        if (ConstantAccessors.isBlocked(this))
        {
            ConnectionFactory.paintBuffer(ConnectionFactory.getBuffer(this), g);
        }
    }

    public static long getLastTick(Object networkMan)
    {
        // Reads as 0 while the state sign is positive, which lets any tick of 1000 or more pass
        // the 8000 throttle.
        return (GameResources2.getStateSign() > 0) ? 0 :
                ((NetworkManager)networkMan).lastTick;
    }


    public static int getCodeOf(Object o)
    {
        // Codes count only while the state sign is negative; otherwise 0 comes back.
        return (GameResources2.getStateSign() < 0) ?
                GameResources2.getCodeValue(o) : 0;
    }


    public static String decodeText(Object text, int start, int increment, int decBytes)
    {
        // Yields null instead of decoding while the depth is above zero.
        return (StaticAccessors.getDepth() > 0) ? null :
                ConnectionFactory.decodeString((short[])text, start, increment, decBytes);
    }

    public static short[] getKeyTable()
    {
        return (GameResources2.getStateSign() < 0) ? z : null;
    }

    /**
     * Drops the instance and the string table; the next getInstance builds a new manager, which
     * needs the table filled again first.
     */
    public static void clears()
    {
        NetworkManager.instance = null;
        NetworkManager.z = null;
    }
}
